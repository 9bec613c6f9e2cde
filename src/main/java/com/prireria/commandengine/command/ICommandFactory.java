/*
 * Builds commands from MQTT messages, signalling payloads that cannot become commands with
 * JsonConverterException.
 */
package com.prireria.commandengine.command;

import com.prireria.jsontools.JsonConverterException;
import com.prireria.mqttinterface.IMqttMessage;

public interface ICommandFactory {
	ICommand createFromMqttMessage(IMqttMessage message) throws JsonConverterException;
}
