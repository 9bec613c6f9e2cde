/*
 * Publishes one MQTT message through an IClientAdapter and signals the resolver when the adapter
 * reports back. startWork first checks the session; if it is stopped, it completes at once without
 * sending. Otherwise it passes a handler to sendMessage whose callback logs the outcome and
 * completes the resolver.
 */
package com.prireria.mqttcontroller;

import android.os.IBinder;

import com.prireria.assertions.Assert;
import com.prireria.mqttinterface.CompletableBooleanFuture;
import com.prireria.mqttinterface.ICompletableFutureResolver;
import com.prireria.mqttinterface.IMqttMessage;
import com.prireria.xpmf.mqtt.IPublishHandler;
import com.prireria.xpmf.mqtt.MqttClient;
import com.prireria.xpmf.mqtt.PublishStatus;

import java.nio.charset.StandardCharsets;

/**
 * ClientPublishFuture is responsible for publishing an MQtt message to the broker and notifying
 * the {@link ICompletableFutureResolver} upon completion
 */
public class ClientPublishFuture extends CompletableBooleanFuture {

    private IClientAdapter mClientAdapter;
    private String mTopic;
    private IMqttMessage mMqttMessage;
    private IMqttSession mMqttSession;

    public ClientPublishFuture(IClientAdapter clientAdapter, IMqttSession mqttSession, String topic, IMqttMessage mqttMessage) {
        Assert.notNull(clientAdapter, mqttSession, topic, mqttMessage);
        this.mClientAdapter = clientAdapter;
        this.mTopic = topic;
        this.mMqttMessage = mqttMessage;
        mMqttSession = mqttSession;
    }

    @Override
    public void startWork(ICompletableFutureResolver resolver) {
        trace();
        Assert.notNull(resolver);
        // A stopped session still completes the resolver, so a waiter is released even though
        // nothing is sent.
        if (mMqttSession.isStopped()) {
            debug("MQTT session is Stopped");
            resolver.completeWork();
            return;
        }

        IPublishHandler publishHandler = new IPublishHandler() {
            @Override
            public void publishStatusUpdate(MqttClient mqttClient, PublishStatus publishStatus) {
                trace();

                // The payload is decoded as UTF-8 only for the log line; a null status skips
                // logging but still completes the work.
                if (publishStatus != null) {
                    info("Message "
                            + new String(mMqttMessage.getPayload(), StandardCharsets.UTF_8)
                            + " published with status: " + publishStatus.name());
                }
                resolver.completeWork();
            }
        };

        mClientAdapter.sendMessage(mTopic, mMqttMessage, publishHandler);
    }

    @Override
    public IBinder asBinder() {
        // No binder backs this future, so null is returned.
        return null;
    }
}
