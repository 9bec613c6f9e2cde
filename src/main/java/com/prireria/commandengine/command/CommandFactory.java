/*
 * Turns an incoming MQTT message into a Command: the payload is parsed as MqttCommand JSON and
 * checked for required fields, the lowercased command name selects a transport handler name
 * through the provider, and the TTL becomes a timeout in milliseconds.
 */
package com.prireria.commandengine.command;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineConstants;
import com.prireria.commandengine.transport.ITransportHandlerNameProvider;
import com.prireria.commandengine.transport.mqtt.MqttCommandType;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.MqttCommand;
import com.prireria.mqttinterface.IMqttMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CommandFactory implements ICommandFactory, ILoggable {

	private final IJsonConverter mJsonConverter;
	private final ITransportHandlerNameProvider mTransportHandlerNameProvider;

	public CommandFactory(
		IJsonConverter jsonConverter,
		ITransportHandlerNameProvider transportHandlerNameProvider) {

		Assert.notNull(jsonConverter, transportHandlerNameProvider);
		mJsonConverter = jsonConverter;
		mTransportHandlerNameProvider = transportHandlerNameProvider;
	}

	@Override
	public ICommand createFromMqttMessage(IMqttMessage message) throws JsonConverterException {
		trace();
		Assert.notNull(message);

		// Decodes the payload bytes with the platform default charset; an empty payload is
		// rejected before the converter is called.
		final String rawBody = new String(message.getPayload());
		if (rawBody.isEmpty()) {
			throw error(new JsonConverterException("Failed to deserialize `MqttCommand`!"));
		}

		final MqttCommand body = mJsonConverter.fromJson(rawBody, MqttCommand.class);
		// A payload lacking the command's Body, Id, Command, Resource or Ttl is not a command either.
		if (body == null || body.body == null || body.body.id == null || body.body.command == null
			|| body.body.resource == null || body.ttl == null) {
			throw error(new JsonConverterException("Failed to deserialize `MqttCommand`!"));
		}

		final MqttCommandType type = new MqttCommandType(body.body.command.toLowerCase());
		final String transportHandlerName = mTransportHandlerNameProvider.get(type);
		// With no name from the provider for this type, the transport defaults to mqtt.
		final String transport = (transportHandlerName != null) ? transportHandlerName
			: /* Default */ "mqtt";

		final Map<String, String> extras = new HashMap<>();
		extras.put("Resource",
			body.body.resource.toLowerCase());

		Date now = new Date();

		// Milliseconds left until the TTL: a TTL 30 seconds ahead gives 30000, one already past
		// gives a negative value.
		long timeout = body.ttl.getTime() - now.getTime();

		if (timeout < 0L) {
			warn("Timeout calculated to less then 0. (" + timeout
				+ ") Command maybe expired. Adjusting to default timeout.");
			timeout = CommandEngineConstants.Command.DEFAULT_TIMEOUT;
		}

		// Expiration keeps the original TTL even when the timeout was replaced, and the body is
		// the whole raw payload.
		return new Command(
			body.body.id,
			type.get(),
			rawBody,
			transport,
			body.ttl,
			timeout,
			extras);
	}
}
