/*
 * Passes each incoming MQTT message to every registered observer, in the order they registered.
 * Broadcasting and registering both lock on this instance, so a registration waits until any
 * broadcast in progress finishes.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.logging.ILoggable;
import com.prireria.mqttinterface.IMqttMessage;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageBroadcaster implements IMessageBroadcaster, ILoggable
{
    private Queue<IMessageObserver> mMessageObservers = new ConcurrentLinkedQueue<>();

    MessageBroadcaster()
    {
    }

    @Override
    public synchronized void broadcastMessage(IMqttMessage message)
    {
        trace();
        // If an observer throws, the observers after it do not receive that message.
        for (IMessageObserver observer : mMessageObservers)
        {
            observer.onMessageReceived(message);
        }
    }

    @Override
    public synchronized void registerObserver(IMessageObserver observer)
    {
        trace();
        mMessageObservers.add(observer);
    }
}
