/*
 * Declares a factory that hands out the MQTT message sender and messaging client.
 */
package com.prireria.lively.remote.mqtt;

public interface IMqttMessagingClientFactory
{
    IMessageSender getMessageSender();

    IMqttMessagingClient getMessagingClient();
}
