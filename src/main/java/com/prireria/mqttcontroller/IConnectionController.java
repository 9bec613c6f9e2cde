package com.prireria.mqttcontroller;

import android.os.Handler;

/**
 * The purpose of the ConnectionController is to provoke the MQTT client in to establishing,
 * terminating and maintaining connections with the MQTT server. Even when the client stops
 * the ConnectionController will continue to operate.
 */
public interface IConnectionController {

    /**
     * Start the connection. This may be called immediately. If this is called after the connection is stopped,
     * exceptions may be produced. This will attempt to reconnect if necessary.
     * @param backoff the backoff policy
     * @param handler a handler to run the connection operations in (probably not the main thread)
     * @return a configured and connected MQTT client
     */
    IMqttSession start(IBackOff backoff, Handler handler);

    /**
     * Start the connection. This may be called immediately. If this is called after the connection is stopped,
     * exceptions may be produced. This will attempt to reconnect if necessary.
     * @param backoff the backoff policy
     * @param handler a handler to run the connection operations in (probably not the main thread)
     * @param clientObserver client observer added to client
     * @return a configured and connected MQTT client
     */
    IMqttSession start(IBackOff backoff, Handler handler, IClientObserver clientObserver);
}
