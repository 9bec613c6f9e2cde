/*
 * Lifecycle and messaging contract for the MQTT client: it is a component and observes
 * authentication, and it starts, restarts, pauses with a millisecond timeout, registers observers
 * and sends contracts.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.component.IComponent;
import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.mqttapplicationclient.IMqttMessageContract;

public interface IMqttMessagingClient extends AuthenticationComponent.Observer, IComponent
{
    void start();
    void registerObserver(IMessageObserver observer);
    void sendMessage(IMqttMessageContract mqttMessage);
    void restart();
    boolean pause(long timeoutMillis);
}
