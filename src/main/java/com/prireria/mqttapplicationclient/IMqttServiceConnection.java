/*
 * Binds and unbinds the service connection and reports the outcome to a registered observer.
 */
package com.prireria.mqttapplicationclient;

interface IMqttServiceConnection {

    void registerObserver(IMqttServiceConnectionObserver observer);

    boolean bindService();
    void unbindService();
}
