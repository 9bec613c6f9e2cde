/*
 * Unsubscribes from one topic through an IClientAdapter and completes the resolver once the
 * adapter confirms. A stopped session short-circuits to completion without a request; otherwise
 * startWork passes a handler to unsubscribe whose callback logs the returned topic names and
 * completes the resolver.
 */
package com.prireria.mqttcontroller;

import android.os.IBinder;
import android.text.TextUtils;

import com.prireria.assertions.Assert;
import com.prireria.mqttinterface.CompletableBooleanFuture;
import com.prireria.mqttinterface.ICompletableFutureResolver;
import com.prireria.xpmf.mqtt.IUnsubscribeHandler;
import com.prireria.xpmf.mqtt.MqttClient;

import java.util.ArrayList;

/**
 * ClientUnsubscribeFuture is responsible for sending an unsubscribe request to an mqtt broker and
 * notifying the {@link ICompletableFutureResolver} upon completion.
 */
public class ClientUnsubscribeFuture extends CompletableBooleanFuture {

    private IClientAdapter mClientAdapter;
    private IMqttSession mMqttSession;
    private String mTopicName;

    public ClientUnsubscribeFuture(IClientAdapter clientAdapter, IMqttSession mqttSession, String topicName) {
        Assert.notNull(clientAdapter, mqttSession, topicName);
        this.mClientAdapter = clientAdapter;
        this.mMqttSession = mqttSession;
        this.mTopicName = topicName;
    }

    @Override
    public void startWork(ICompletableFutureResolver resolver) {
        trace();
        Assert.notNull(resolver);
        // Completing here keeps the waiter from blocking when the session cannot send anything.
        if (mMqttSession.isStopped()) {
            debug("MQTT session is Stopped");
            resolver.completeWork();
            return;
        }

        IUnsubscribeHandler unsubscribeHandler = new IUnsubscribeHandler() {
            @Override
            public void unsubscribed(MqttClient mqttClient, ArrayList<String> arrayList) {
                trace();

                if (arrayList != null) {
                    // Topic names are joined with commas, so a list of a/b and c logs as a/b,c; a
                    // null list skips only the log.
                    info("Unsubscribe complete. Now unsubscribed from: "+ TextUtils.join(",", arrayList));
                }
                resolver.completeWork();
            }
        };

        mClientAdapter.unsubscribe(mTopicName, unsubscribeHandler);
    }

    @Override
    public IBinder asBinder() {
        // No binder exists for this future, so null is returned.
        return null;
    }
}
