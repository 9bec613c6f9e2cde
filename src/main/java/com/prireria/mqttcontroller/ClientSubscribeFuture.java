/*
 * Subscribes to one topic at a given quality of service through an IClientAdapter and completes
 * the resolver when the adapter reports the result. startWork skips the request and completes at
 * once if the session is stopped; otherwise it hands a handler to subscribe whose callback logs
 * each subscribed topic and then completes the resolver.
 */
package com.prireria.mqttcontroller;

import android.os.IBinder;

import com.prireria.assertions.Assert;
import com.prireria.mqttinterface.CompletableBooleanFuture;
import com.prireria.mqttinterface.ICompletableFutureResolver;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.xpmf.mqtt.ISubscriptionHandler;
import com.prireria.xpmf.mqtt.MqttClient;
import com.prireria.xpmf.mqtt.SubscriptionResult;

import java.util.ArrayList;

/**
 * ClientSubscribeFuture is responsible for sending a subscription request to an mqtt broker and
 * notifying the {@link ICompletableFutureResolver} upon completion.
 */
public class ClientSubscribeFuture extends CompletableBooleanFuture {

    private IClientAdapter mClientAdapter;
    private IMqttSession mMqttSession;
    private String mTopicName;
    private QualityOfService mQualityOfService;

    public ClientSubscribeFuture(IClientAdapter clientAdapter, IMqttSession mqttSession, String topicName, QualityOfService qualityOfService) {
        Assert.notNull(clientAdapter, mqttSession, topicName, qualityOfService);
        this.mClientAdapter = clientAdapter;
        this.mMqttSession = mqttSession;
        this.mTopicName = topicName;
        this.mQualityOfService = qualityOfService;
    }

    @Override
    public void startWork(ICompletableFutureResolver resolver) {
        trace();
        Assert.notNull(resolver);
        // Stopped session: the resolver is completed without contacting the broker, so the caller
        // is not blocked.
        if (mMqttSession.isStopped()) {
            debug("MQTT session is Stopped");
            resolver.completeWork();
            return;
        }

        ISubscriptionHandler subscriptionHandler = new ISubscriptionHandler() {
            @Override
            public void subscribeComplete(MqttClient mqttClient, ArrayList<SubscriptionResult> subscriptionResults) {
                trace();
                // Results are only logged; the resolver completes whatever the list holds,
                // including null or an empty list.
                if (subscriptionResults != null) {
                    for (SubscriptionResult subscription : subscriptionResults) {
                        info("Subscribed to topic: "+ subscription.getTopicDef().getTopicName());
                    }
                }
                resolver.completeWork();
            }
        };

        mClientAdapter.subscribe(mTopicName, mQualityOfService, subscriptionHandler);
    }

    @Override
    public IBinder asBinder() {
        // Returns null because no binder stands behind this future.
        return null;
    }
}
