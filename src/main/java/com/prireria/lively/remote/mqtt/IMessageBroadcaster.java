/*
 * Contract for registering IMessageObserver instances and pushing an IMqttMessage to them.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.mqttinterface.IMqttMessage;

public interface IMessageBroadcaster
{
    void registerObserver(IMessageObserver observer);

    void broadcastMessage(IMqttMessage mqttMessage);
}
