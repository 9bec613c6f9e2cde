/*
 * Looks up the transport handler name for an MQTT command type.
 */
package com.prireria.commandengine.transport;

import com.prireria.commandengine.transport.mqtt.MqttCommandType;

public interface ITransportHandlerNameProvider {
	String get(MqttCommandType commandType);
}
