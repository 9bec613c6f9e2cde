package com.prireria.mqttcontroller;

/**
 * Receives changes of the MQTT connection status.
 */

public interface IConnectionObserver
{
    /**
     * Called when connection status becomes {@link com.prireria.xpmf.mqtt.MqttConnectionStatus#CONNECTING}.
     */
    void onConnecting();

    /**
     * Called when connection status becomes {@link com.prireria.xpmf.mqtt.MqttConnectionStatus#CONNECTED}.
     */
    void onConnect();

    /**
     * Called when connection status becomes {@link com.prireria.xpmf.mqtt.MqttConnectionStatus#DISCONNECTED}.
     */
    void onDisconnect();
}
