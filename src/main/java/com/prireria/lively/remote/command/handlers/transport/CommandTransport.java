/*
 * Lists the transport kinds the command engine can use. Each constant overrides
 * createTransportHandler to build its handler from the same message sender, JSON converter and
 * error-context helper. Mqtt yields the plain MQTT handler, and SoftwareUpdateMqtt yields its
 * subclass that adds update-started and config reporting.
 */
package com.prireria.lively.remote.command.handlers.transport;

import com.prireria.commandengine.helpers.IErrorContextHelper;
import com.prireria.commandengine.transport.ITransportHandler;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.logging.ILoggable;

public enum CommandTransport implements ILoggable
{
    /*
     * MQTT Transport
     */
    Mqtt
        {
            @Override
            public ITransportHandler createTransportHandler(final IMessageSender messageSender,
                                                            final IJsonConverter jsonConverter,
                                                            final IErrorContextHelper errorContextHelper)
            {
                return new MqttTransportHandler(messageSender, jsonConverter, errorContextHelper);
            }
        },
    /*
     * MQTT Transport whose handler extends MqttTransportHandler with the behavior
     * needed for software update commands.
     */
    SoftwareUpdateMqtt
        {
            @Override
            public ITransportHandler createTransportHandler(final IMessageSender messageSender,
                                                            final IJsonConverter jsonConverter,
                                                            final IErrorContextHelper errorContextHelper)
            {
                return new SoftwareUpdateMqttTransportHandler(messageSender, jsonConverter, errorContextHelper);
            }
        };

    /**
     * Returns the lower-case name of this transport type.
     *
     * @return Name of transport
     */
    public String getName()
    {
        trace();
        // Built from the constant name, so Mqtt gives "mqtt" and SoftwareUpdateMqtt gives
        // "softwareupdatemqtt". Renaming a constant changes this string.
        return this.name()
            .toLowerCase();
    }

    /**
     * Abstract, so every new constant must supply its own body with an override or the enum will
     * not compile.
     */
    public abstract ITransportHandler createTransportHandler(
        IMessageSender messageSender,
        IJsonConverter jsonConverter,
        IErrorContextHelper errorContextHelper);
}
