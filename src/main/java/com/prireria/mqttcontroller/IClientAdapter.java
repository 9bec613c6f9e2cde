package com.prireria.mqttcontroller;

import com.prireria.mqttinterface.IMqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.xpmf.mqtt.IPublishHandler;
import com.prireria.xpmf.mqtt.ISubscriptionHandler;
import com.prireria.xpmf.mqtt.IUnsubscribeHandler;

/**
 * ConnectionController may replace its adapter on restartConnection, so callers must not hold one
 * instance for the session's whole life.
 */
public interface IClientAdapter
{
    void registerObserver(IClientObserver observer);
    void deregisterObserver(IClientObserver observer);
    /**
     * ConnectionController registers one observer per session and removes it on stop, so a
     * deliberate disconnect triggers no reconnect.
     */
    void registerConnectionObserver(IConnectionObserver iConnectionObserver);
    void deregisterConnectionObserver(IConnectionObserver connectionObserver);
    
    void sendMessage(String topic, IMqttMessage message, IPublishHandler publishHandler);
    void subscribe(String topic, QualityOfService qos, ISubscriptionHandler subscriptionHandler);
    void unsubscribe(String topic, IUnsubscribeHandler unsubscribeHandler);
    /**
     * Connect to MQTT and reconnect if need be. Once this is disconnected it will not attempt to reconnect.
     */
    void connect();

    boolean isConnected();
    
    /**
     * Disconnect
     *
     * @param disconnectTimeoutMs - Timeout in millis. If set to 0, there will not be a timeout.
     */
    void disconnect(int disconnectTimeoutMs);
}
