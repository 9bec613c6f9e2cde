package com.prireria.mqttcontroller;

import com.prireria.mqttinterface.IMessagingClient;

/**
 * The purpose of the ConnectionController is to provoke the MQTT client in to establishing,
 * terminating and maintaining connections with the MQTT server. Even when the client stops
 * the ConnectionController will continue to operate.
 */
public interface IMqttSession
{
    IMessagingClient getClient();

    /** Register an observer to get client notifications */
    void registerObserver(final IClientObserver observer);

    /**
     * Deregister an observer to stop getting notifications. Some observers get removed in the cases where they
     * are bound to an activity and never get used again. As a result if we don't remove them we could produce memory
     * leaks.
     */
    void deregisterObserver(final IClientObserver observer);

    /**
     * Use if you need to reset the connection because something might have gone wrong and a NoopPublish future
     * might have been sent as a result.
     */
    void restartConnection();

    /**
     * Asynchronous: the disconnect is posted to the session handler, so isStopped may still be
     * false when this returns.
     */
    void stop(int timeoutInMs);

    boolean isStopped();
}
