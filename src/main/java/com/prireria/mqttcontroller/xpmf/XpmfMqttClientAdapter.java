/*
 * Adapts an xpmf MqttClient to IClientAdapter. Outgoing calls such as connect, publish, subscribe,
 * unsubscribe and disconnect go to the client. Incoming events fan out to a list of
 * IClientObserver and to at most one IConnectionObserver. Connection events reach this class
 * because the constructor registers it as the connection observer of the supplied
 * ConnectionHandler. Incoming messages arrive through the inner TopicUpdateHandler, which wraps
 * the raw fields in an MqttMessage for the observers.
 */
package com.prireria.mqttcontroller.xpmf;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.mqttcontroller.ConnectionHandler;
import com.prireria.mqttcontroller.IClientAdapter;
import com.prireria.mqttcontroller.IClientObserver;
import com.prireria.mqttcontroller.IConnectionObserver;
import com.prireria.mqttcontroller.IMqttConfiguration;
import com.prireria.mqttcontroller.QualityOfServiceAdapter;
import com.prireria.mqttinterface.IMqttMessage;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.xpmf.mqtt.IMqttDisconnectHandler;
import com.prireria.xpmf.mqtt.IPublishHandler;
import com.prireria.xpmf.mqtt.ISubscriptionHandler;
import com.prireria.xpmf.mqtt.ITopicUpdateHandler;
import com.prireria.xpmf.mqtt.IUnsubscribeHandler;
import com.prireria.xpmf.mqtt.MqttClient;
import com.prireria.xpmf.mqtt.MqttConnectionStatus;
import com.prireria.xpmf.mqtt.SubscriptionResult;
import com.prireria.xpmf.mqtt.TopicDef;
import com.prireria.xpmf.mqtt.TopicUpdateControl;

import java.util.ArrayList;
import java.util.List;

public class XpmfMqttClientAdapter implements ILoggable, IClientAdapter, IConnectionObserver {

    private MqttClient mMqttClient;
    /**
     * Holds a single connection observer; registering another replaces the previous one.
     */
    private IConnectionObserver mConnectionObserver;
    private IMqttConfiguration mMqttConfiguration;
    /**
     * Observers are notified in registration order, and nothing stops duplicates, so an observer
     * added twice is called twice.
     */
    private List<IClientObserver> mObservers;
    /**
     * Set only in onConnect and cleared only in onDisconnect, so it is false until the first
     * connection event.
     */
    private boolean mIsConnected = false;

    XpmfMqttClientAdapter(IMqttConfiguration mqttConfiguration, MqttClient mqttClient,
            ConnectionHandler connectionHandler) {
        trace();
        Assert.notNull(mqttConfiguration, mqttClient, connectionHandler);
        mMqttClient = mqttClient;
        mMqttConfiguration = mqttConfiguration;
        mObservers = new ArrayList<>();
        // From here on the handler forwards connecting, connect and disconnect events to this
        // adapter.
        connectionHandler.setMqttConnectionObserver(this);
        mMqttClient.setTopicUpdateHandler(new TopicUpdateHandler());
    }

    @Override
    public void connect() {
        trace();

        // onClientWillStartConnecting fires before the client is asked to connect;
        // onClientStartedConnecting follows later, from the onConnecting callback.
        for (IClientObserver observer : mObservers) {
            observer.onClientWillStartConnecting();
        }
        // Installs a fresh TopicUpdateHandler on every connect, replacing the one set in the
        // constructor.
        mMqttClient.setTopicUpdateHandler(new TopicUpdateHandler());
        mMqttClient.connect(mMqttConfiguration.getConnectionConfig());
    }

    @Override
    public void disconnect(int timeoutMs) {
        trace();
        // The completion handler only logs the status; mIsConnected changes only through
        // onDisconnect.
        mMqttClient.disconnect(timeoutMs, new IMqttDisconnectHandler() {
            @Override
            public void disconnected(MqttClient client, MqttConnectionStatus status) {

                trace();
                Assert.notNull(status);
                info("Device Disconnected with Status: " + status);
            }
        });
    }

    @Override
    public void sendMessage(String topicName, IMqttMessage message, IPublishHandler publishHandler) {
        trace();
        Assert.notNull(topicName, message, publishHandler);

        byte[] payload = message.getPayload();

        // A null payload or null quality of service fails with NullPointerException before
        // anything is published.
        if (payload == null) {
            throw new NullPointerException("Message Payload is null");
        }

        boolean retained = message.isRetain();

        if (message.getQualityOfService() == null) {
            throw new NullPointerException("Message Quality Of Service is null");
        }
        // AtMostOnce and AtLeastOnce each map to their own publish call; ExactlyOnce throws, so
        // nothing is sent at that level.
        switch (message.getQualityOfService()) {
            case AtMostOnce: {
                mMqttClient.publishAtMostOnce(topicName, payload, retained, publishHandler);
                break;
            }
            case AtLeastOnce: {
                mMqttClient.publishAtLeastOnce(topicName, payload, retained, publishHandler);
                break;
            }
            case ExactlyOnce: {
                throw new UnsupportedOperationException("Exactly once is currently not supported");
            }
        }
    }

    @Override
    public void subscribe(final String topicName, QualityOfService qos,
            final ISubscriptionHandler subscriptionHandler) {
        trace();
        Assert.notNull(topicName, qos, subscriptionHandler);
        // The public QualityOfService and the xpmf one are separate types, so the value is
        // converted before building the TopicDef.
        com.prireria.xpmf.mqtt.QualityOfService xpmfQos = QualityOfServiceAdapter.getXpmfQualityOfService(qos);

        // The caller's handler is wrapped, so client observers hear about the subscription first
        // and the caller then receives the library's results unchanged.
        mMqttClient.subscribeTopic(new TopicDef(topicName, xpmfQos), new ISubscriptionHandler() {
            @Override
            public void subscribeComplete(MqttClient client, ArrayList<SubscriptionResult> results) {
                // Observers are notified whatever the per-topic results contain.
                for (IClientObserver observer : mObservers) {
                    observer.onClientSubscribed(topicName);
                }
                subscriptionHandler.subscribeComplete(client, results);
            }
        });
    }

    @Override
    public void unsubscribe(String topicName, IUnsubscribeHandler unsubscribeHandler) {
        trace();
        Assert.notNull(topicName, unsubscribeHandler);
        // Unsubscribing goes straight to the client; client observers are not told about it.
        mMqttClient.unsubscribe(topicName, unsubscribeHandler);

    }

    @Override
    public void registerObserver(IClientObserver observer) {
        trace();
        Assert.notNull(observer);
        mObservers.add(observer);
    }

    @Override
    public void deregisterObserver(IClientObserver observer) {
        trace();
        Assert.notNull(observer);
        // ArrayList.remove drops only the first matching entry, so an observer added twice stays
        // registered once.
        mObservers.remove(observer);
    }

    @Override
    public void registerConnectionObserver(IConnectionObserver connectionObserver) {
        trace();
        Assert.notNull(connectionObserver);
        mConnectionObserver = connectionObserver;
    }

    @Override
    public void deregisterConnectionObserver(IConnectionObserver connectionObserver) {
        trace();
        Assert.notNull(connectionObserver);
        // Clears the observer whatever argument is passed, without comparing it to the stored one.
        mConnectionObserver = null;
    }

    /**
     * Called from TopicUpdateHandler; every client observer receives the same MqttMessage and
     * control objects.
     */
    void onReceivedMessage(String topicName, MqttMessage message, TopicUpdateControl topicUpdateControl) {
        trace();
        Assert.notNull(topicName, message, topicUpdateControl);
        for (IClientObserver observer : mObservers) {
            observer.clientReceivedMessage(topicName, message, topicUpdateControl);
        }
    }

    /**
     * The three connection callbacks are synchronized on the adapter, so they do not interleave
     * with each other. Here the connection observer is told first and then the client observers;
     * onConnect uses the reverse order.
     */
    @Override
    public synchronized void onConnecting() {
        trace();
        if (mConnectionObserver != null) {
            mConnectionObserver.onConnecting();
        }

        for (IClientObserver observer : mObservers) {
            observer.onClientStartedConnecting();
        }
    }

    @Override
    public synchronized void onConnect() {
        trace();
        for (IClientObserver observer : mObservers) {
            observer.onClientConnected();
        }
        if (mConnectionObserver != null) {
            mConnectionObserver.onConnect();
        }
        // Set only after every observer has run, so a call to isConnected from onClientConnected
        // still returns false.
        mIsConnected = true;
    }

    @Override
    public synchronized void onDisconnect() {
        trace();
        if (mConnectionObserver != null) {
            mConnectionObserver.onDisconnect();
        }

        for (IClientObserver observer : mObservers) {
            observer.onClientDisconnected();
        }
        // Cleared after the observers run, so during onClientDisconnected isConnected still
        // returns true.
        mIsConnected = false;
    }

    private class TopicUpdateHandler extends ITopicUpdateHandler {
        @Override
        public void topicUpdate(int messageId, boolean duplicate, boolean retainedMessage, String topicName,
                byte[] payload, com.prireria.xpmf.mqtt.QualityOfService qualityOfService,
                TopicUpdateControl topicUpdateControl) {
            trace();
            Assert.notNull(topicName, payload, qualityOfService);
            info("Received message on topic: " + topicName);
            // An update without a TopicUpdateControl is logged and then dropped, without reaching
            // any observer.
            if (topicUpdateControl != null) {
                QualityOfService qos = QualityOfServiceAdapter.getQualityOfServiceFromXpmf(qualityOfService);
                // The retained flag comes before the duplicate flag here, which is the reverse of
                // the callback's order. For example, messageId 7, duplicate true, retained false
                // becomes MqttMessage(7, payload, qos, false, true).
                MqttMessage message = new MqttMessage(messageId, payload, qos, retainedMessage, duplicate);
                onReceivedMessage(topicName, message, topicUpdateControl);
            }
        }
    }

    @Override
    public boolean isConnected() {
        trace();
        // Reports the last state set by onConnect or onDisconnect rather than querying the client.
        return mIsConnected;
    }
}
