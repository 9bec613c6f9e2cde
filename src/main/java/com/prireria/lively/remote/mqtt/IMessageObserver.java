/*
 * Callback through which an IMessageBroadcaster passes on a received MQTT message.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.mqttinterface.IMqttMessage;

public interface IMessageObserver
{
    void onMessageReceived(IMqttMessage mqttMessage);
}
