/*
 * Resolves a transport handler name by looking up the command type's value in a map supplied at
 * construction.
 */
package com.prireria.commandengine.transport;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.transport.mqtt.MqttCommandType;
import com.prireria.logging.ILoggable;

import java.util.Map;

public class TransportHandlerNameProvider implements ITransportHandlerNameProvider, ILoggable {

	private final Map<String, String> mMqttCommandTypeTransportHandlerMap;

	public TransportHandlerNameProvider(Map<String, String> mqttCommandTypeTransportHandlerMap) {
		mMqttCommandTypeTransportHandlerMap = mqttCommandTypeTransportHandlerMap;
	}

	@Override
	public String get(MqttCommandType commandType) {
		trace();
		Assert.notNull(commandType);
		// Returns null for a type with no entry; CommandFactory then falls back to mqtt.
		return mMqttCommandTypeTransportHandlerMap.get(commandType.get());
	}
}
