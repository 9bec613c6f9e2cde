/*
 * Puts an asynchronous Paho client behind the MqttClient interface. Each status change, handler
 * callback and incoming message goes through run, which queues it on the task executor when there
 * is one and otherwise calls it at once on the calling thread. Subscriptions the broker grants are
 * recorded in a local list and mirrored into the optional MqttPersistence; unsubscribes remove
 * them from both. Durable QoS 1 publishes made while disconnected are stored in that persistence
 * with ids that continue after those already stored, and a successful connect sends them before it
 * reports CONNECTED. A refused login sets a flag that is passed to the credentials on the next
 * connect.
 */
package com.prireria.xpmf.mqtt;

import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.async.IDelayRunnable;
import com.prireria.xpmf.async.IRunnable;
import com.prireria.xpmf.connection.IConnectionService;
import com.prireria.xpmf.logger.ILogger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The MqttClient that MqttService creates: the Eclipse Paho client, speaking over the connections
 * the app's IConnectionService makes. Incoming messages are acknowledged only when the handler
 * calls TopicUpdateControl.ackTopicUpdate. Status updates, handlers and topic updates run on the
 * task executor, when one is given.
 */
final class PahoMqttClient extends MqttClient {
    /** Paho takes a server URI; the connection service decides where the socket goes. */
    private static final String SERVER_URI = "tcp://localhost:1883";
    /** Granted QoS of a refused subscription. */
    private static final int SUBSCRIPTION_FAILURE = 0x80;

    private final MqttAsyncClient mClient;
    private final IConnectionService mConnectionService;
    private final IMqttConnectionHandler mConnectionHandler;
    private final ISimpleCredentials mCredentials;
    private final MqttPersistence mPersistence;
    private final IAsyncTaskExecutor mTaskExecutor;
    private final ILogger mLogger;
    /**
     * Guarded by this object's monitor; it is seeded from the persistence's saved subscriptions,
     * so it lists them before any subscribe call.
     */
    private final ArrayList<TopicDef> mSubscriptions = new ArrayList<>();
    /**
     * Volatile because it is set from the app's threads and read on the thread that delivers
     * messages.
     */
    private volatile ITopicUpdateHandler mTopicUpdateHandler;
    private volatile MqttConnectionStatus mStatus = MqttConnectionStatus.DISCONNECTED;
    /**
     * Copied from the settings on each connect; zero or less means publish never starts the
     * EXPIRED timer.
     */
    private volatile int mAckTimeout;
    /**
     * Set when the broker refuses the credentials and cleared on a successful connect; getLogin
     * receives it on the next attempt.
     */
    private boolean mBadLogin;
    /** The handlers of the durable messages held in the persistence until the next connection. */
    private final Map<Integer, IPublishHandler> mHeldHandlers = new HashMap<>();
    /**
     * Highest held-message id used so far, guarded by mHeldHandlers; hold pre-increments it, so
     * stored ids 3 and 7 make the next held message id 8.
     */
    private int mLastHeldId;

    PahoMqttClient(String clientId, IConnectionService connectionService, IMqttConnectionHandler connectionHandler,
                   ISimpleCredentials credentials, MqttPersistence persistence, IAsyncTaskExecutor taskExecutor,
                   ILogger logger) throws MqttException {
        mConnectionService = connectionService;
        mConnectionHandler = connectionHandler;
        mCredentials = credentials;
        mPersistence = persistence;
        mTaskExecutor = taskExecutor;
        mLogger = logger;
        // Without a persistence, the client starts with no subscriptions and never holds messages.
        if (persistence != null) {
            mSubscriptions.addAll(persistence.getCurrentSubs());
            // Messages an earlier client left held keep their ids; new ones are numbered after them.
            MsgIterator held = persistence.getPendingMsgIter();
            // Held messages from an earlier client have no entry in mHeldHandlers, so publishHeld
            // later sends them with no handler to report to.
            while (held != null && held.hasMore()) {
                mLastHeldId = Math.max(mLastHeldId, held.getNextMsg().getPacketId());
            }
        }
        // Paho keeps its own in-flight state in memory; the app's MqttPersistence is separate from
        // it.
        mClient = new MqttAsyncClient(SERVER_URI, clientId, new MemoryPersistence());
        // With manual acks, an arriving QoS 1 or 2 message is acknowledged only when
        // messageArrivedComplete is called from ackTopicUpdate.
        mClient.setManualAcks(true);
        mClient.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                // Automatic reconnect is off, so a lost connection only reports DISCONNECTED, and
                // reconnecting is left to the caller.
                log("Connection lost: " + cause);
                setStatus(MqttConnectionStatus.DISCONNECTED);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                onMessage(topic, message);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    @Override
    public synchronized void connect(ConnectionConfig settings) {
        // A second connect while one is pending or up would replace nothing and confuse the
        // status, so it is dropped with a log line.
        if (mStatus == MqttConnectionStatus.CONNECTING || mStatus == MqttConnectionStatus.CONNECTED) {
            log("Connect ignored while " + mStatus);
            return;
        }
        setStatus(MqttConnectionStatus.CONNECTING);
        MqttConnectOptions options = new MqttConnectOptions();
        // Any version other than V_3_1 is sent as 3.1.1.
        options.setMqttVersion(settings.getVersion() == MqttVersion.V_3_1
                ? MqttConnectOptions.MQTT_VERSION_3_1 : MqttConnectOptions.MQTT_VERSION_3_1_1);
        options.setCleanSession(settings.getCleanSession());
        // toSeconds truncates, so 1500 ms becomes 1 s and anything under 1000 ms becomes 0, which
        // Paho reads as no connect timeout and no keep-alive.
        options.setConnectionTimeout(toSeconds(settings.getConnectionTimeout()));
        options.setKeepAliveInterval(toSeconds(settings.getKeepAliveInterval()));
        options.setAutomaticReconnect(false);
        options.setSocketFactory(new ConnectionSocketFactory(mConnectionService));
        // Read here rather than per publish, so a changed ack timeout applies from the next
        // connect.
        mAckTimeout = settings.getAckTimeout();
        LastWill lastWill = settings.getLastWill();
        if (lastWill != null) {
            options.setWill(lastWill.getTopic(), lastWill.getPayload(), toPahoQos(lastWill.getQos()),
                    lastWill.getRetainMessage());
        }
        if (mCredentials != null) {
            // A null login ends the attempt with ERRORGETTINGCREDENTIALS then DISCONNECTED,
            // without touching Paho.
            Login login = mCredentials.getLogin(mBadLogin);
            if (login == null) {
                fail(MqttConnectionStatus.ERRORGETTINGCREDENTIALS);
                return;
            }
            // An empty username sends a CONNECT with neither username nor password.
            if (!login.getUsername().isEmpty()) {
                options.setUserName(login.getUsername());
                options.setPassword(login.getPassword().toCharArray());
            }
        }
        try {
            mClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    mBadLogin = false;
                    // Held messages are handed to Paho before CONNECTED is reported, so they go
                    // out ahead of anything the status handler publishes in response.
                    publishHeld();
                    setStatus(MqttConnectionStatus.CONNECTED);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    log("Connect failed: " + exception);
                    // Paho reports asynchronous failures here and synchronous ones through the
                    // catch below; both go through fail so the status sequence is the same.
                    fail(toStatus(exception));
                }
            });
        } catch (MqttException e) {
            log("Connect failed: " + e);
            fail(toStatus(e));
        }
    }

    /**
     * A failed connect reports its cause, then DISCONNECTED, which is what the app's connection
     * controller backs off and reconnects on.
     */
    private void fail(MqttConnectionStatus status) {
        // Only these two causes mark the login as bad; other failures keep the flag as it was.
        if (status == MqttConnectionStatus.ERRORBADCREDENTIAL || status == MqttConnectionStatus.ERRORUNAUTHORIZED) {
            mBadLogin = true;
        }
        // The cause is reported first so the handler sees why before it sees DISCONNECTED.
        setStatus(status);
        setStatus(MqttConnectionStatus.DISCONNECTED);
    }

    @Override
    public void disconnect(int timeoutInMilliseconds, IMqttDisconnectHandler handler) {
        // With no live connection, DISCONNECTED is reported directly and Paho is not asked to
        // disconnect.
        if (!mClient.isConnected()) {
            disconnected(handler);
            return;
        }
        setStatus(MqttConnectionStatus.DISCONNECTING);
        try {
            mClient.disconnect(timeoutInMilliseconds, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    disconnected(handler);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    // When the graceful disconnect fails, falling back to the forced one still
                    // ends with the handler hearing DISCONNECTED.
                    disconnectForcibly(timeoutInMilliseconds, handler);
                }
            });
        } catch (MqttException e) {
            disconnectForcibly(timeoutInMilliseconds, handler);
        }
    }

    @Override
    public void disconnectForcibly(int timeoutInMilliseconds, IMqttDisconnectHandler handler) {
        try {
            // No DISCONNECT packet goes out, so the broker publishes the last will.
            mClient.disconnectForcibly(0, timeoutInMilliseconds, false);
        } catch (MqttException e) {
            log("Forced disconnect: " + e);
        }
        // Runs even when Paho threw, so a caller always gets DISCONNECTED.
        disconnected(handler);
    }

    private void disconnected(IMqttDisconnectHandler handler) {
        setStatus(MqttConnectionStatus.DISCONNECTED);
        if (handler != null) {
            run(() -> handler.disconnected(this, MqttConnectionStatus.DISCONNECTED));
        }
    }

    @Override
    public void subscribeTopic(TopicDef topic, ISubscriptionHandler handler) {
        // Wrapped in a mutable ArrayList because subscribeTopics and subscribed take ArrayList.
        subscribeTopics(new ArrayList<>(Collections.singletonList(topic)), handler);
    }

    @Override
    public void subscribeTopics(ArrayList<TopicDef> topics, ISubscriptionHandler handler) {
        // Paho takes parallel arrays, so index i of names and qos describe the same topic.
        String[] names = new String[topics.size()];
        int[] qos = new int[topics.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = topics.get(i).getTopicName();
            qos[i] = toPahoQos(topics.get(i).getQos());
        }
        IMqttActionListener listener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                subscribed(topics, token.getGrantedQos(), handler);
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                log("Subscribe failed: " + exception);
                subscribed(topics, null, handler);
            }
        };
        try {
            mClient.subscribe(names, qos, null, listener);
        } catch (MqttException e) {
            // A synchronous error goes to the same listener, so the handler hears from each
            // subscribe call only once.
            listener.onFailure(null, e);
        }
    }

    private void subscribed(ArrayList<TopicDef> topics, int[] grantedQos, ISubscriptionHandler handler) {
        ArrayList<SubscriptionResult> results = new ArrayList<>();
        for (int i = 0; i < topics.size(); i++) {
            // A topic counts as granted only when an array came back, has an entry at its index
            // and that entry is not 0x80; topics a and b granted {1, 0x80} give a true and b
            // false, and a failed subscribe (null array) makes every result false.
            boolean success = grantedQos != null && i < grantedQos.length && grantedQos[i] != SUBSCRIPTION_FAILURE;
            if (success) {
                // Only granted topics are recorded, so getCurrentSubscriptions and the persistence
                // list what the broker accepted.
                saveSubscription(topics.get(i));
            }
            results.add(new SubscriptionResult(topics.get(i), success));
        }
        if (handler != null) {
            run(() -> handler.subscribeComplete(this, results));
        }
    }

    private synchronized void saveSubscription(TopicDef topic) {
        // Removing first makes a repeat subscribe replace the earlier entry, for example one with
        // another QoS, instead of adding a second one.
        removeSubscription(topic.getTopicName());
        mSubscriptions.add(topic);
        if (mPersistence != null) {
            mPersistence.saveSub(topic);
        }
    }

    private synchronized void removeSubscription(String topic) {
        mSubscriptions.removeIf(subscription -> subscription.getTopicName().equals(topic));
        if (mPersistence != null) {
            mPersistence.deleteSub(topic);
        }
    }

    @Override
    public void setTopicUpdateHandler(ITopicUpdateHandler callback) {
        mTopicUpdateHandler = callback;
    }

    @Override
    public void unsubscribe(String topic, IUnsubscribeHandler handler) {
        unsubscribeTopics(new ArrayList<>(Collections.singletonList(topic)), handler);
    }

    @Override
    public void unsubscribeTopics(ArrayList<String> topics, IUnsubscribeHandler handler) {
        IMqttActionListener listener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                // Local and persisted subscriptions are dropped only after the broker confirms the
                // unsubscribe.
                for (String topic : topics) {
                    removeSubscription(topic);
                }
                if (handler != null) {
                    run(() -> handler.unsubscribed(PahoMqttClient.this, topics));
                }
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                log("Unsubscribe failed: " + exception);
                if (handler != null) {
                    // An empty list tells the handler that none of the topics were unsubscribed.
                    run(() -> handler.unsubscribed(PahoMqttClient.this, new ArrayList<>()));
                }
            }
        };
        try {
            mClient.unsubscribe(topics.toArray(new String[0]), null, listener);
        } catch (MqttException e) {
            listener.onFailure(null, e);
        }
    }

    @Override
    public synchronized ArrayList<TopicDef> getCurrentSubscriptions() {
        return new ArrayList<>(mSubscriptions);
    }

    @Override
    public void publishAtMostOnce(String topic, byte[] payload, boolean retain, IPublishHandler resultHandler) {
        // QoS 0 gets no PUBACK, so publish starts no EXPIRED timer for it.
        publish(topic, payload, 0, retain, resultHandler);
    }

    @Override
    public void publishAtLeastOnce(String topic, byte[] payload, boolean retain, IPublishHandler resultHandler) {
        // Held only with a persistence and no live connection; otherwise it is sent now, and a
        // send while disconnected reports FAILED.
        if (!hold(topic, payload, retain, resultHandler)) {
            publish(topic, payload, 1, retain, resultHandler);
        }
    }

    @Override
    public void publishAtLeastOnceNonDurable(String topic, byte[] payload, boolean retain, IPublishHandler resultHandler) {
        // Never held, so a send while disconnected reports FAILED instead of waiting for the next
        // connection.
        publish(topic, payload, 1, retain, resultHandler);
    }

    /**
     * A durable message published while the client is not connected waits in the persistence, and
     * its handler with it, until the next connection sends it, oldest first.
     */
    private boolean hold(String topic, byte[] payload, boolean retain, IPublishHandler resultHandler) {
        synchronized (mHeldHandlers) {
            // The connection check and the save share the lock with publishHeld, so a message
            // saved here is either in the snapshot that publishHeld sends or held until the next
            // connect.
            if (mPersistence == null || mClient.isConnected()) {
                return false;
            }
            mPersistence.saveMsg(topic, payload, ++mLastHeldId, retain, QualityOfService.ATLEASTONCE);
            mHeldHandlers.put(mLastHeldId, resultHandler);
            return true;
        }
    }

    private void publishHeld() {
        synchronized (mHeldHandlers) {
            MsgIterator held = mPersistence != null ? mPersistence.getPendingMsgIter() : null;
            while (held != null && held.hasMore()) {
                QueuedMessage message = held.getNextMsg();
                int id = message.getPacketId();
                // Null for messages held by an earlier client, whose handlers were never
                // registered here.
                IPublishHandler handler = mHeldHandlers.get(id);
                // Sent through publish so the SENT, FAILED and EXPIRED rules apply to held
                // messages too.
                publish(message.getTopic(), message.getPayload(), message.getQos().ordinal(),
                        message.getRetainMessage(), new IPublishHandler() {
                            @Override
                            public void publishStatusUpdate(MqttClient client, PublishStatus status) {
                                // Only SENT erases the message; after FAILED or EXPIRED it stays
                                // stored, with its handler, and the next connect sends it again.
                                if (status == PublishStatus.SENT) {
                                    synchronized (mHeldHandlers) {
                                        mPersistence.eraseMsg(id);
                                        mHeldHandlers.remove(id);
                                    }
                                }
                                if (handler != null) {
                                    // This wrapper already runs through run or on the timer, so
                                    // the original handler is called directly.
                                    handler.publishStatusUpdate(client, status);
                                }
                            }
                        });
            }
        }
    }

    /**
     * The handler hears SENT once the broker has the message (QoS 1: its PUBACK), FAILED when the
     * client is not connected or the send fails, and EXPIRED when no PUBACK comes within the ack
     * timeout. It hears exactly one of them.
     */
    private void publish(String topic, byte[] payload, int qos, boolean retain, IPublishHandler resultHandler) {
        // Shared by the listener and the timer; whichever reports first sets it, and the later
        // report is dropped.
        AtomicBoolean reported = new AtomicBoolean();
        IMqttActionListener listener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                report(PublishStatus.SENT);
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                log("Publish failed: " + exception);
                report(PublishStatus.FAILED);
            }

            private void report(PublishStatus status) {
                if (resultHandler != null && !reported.getAndSet(true)) {
                    run(() -> resultHandler.publishStatusUpdate(PahoMqttClient.this, status));
                }
            }
        };
        try {
            mClient.publish(topic, payload, qos, retain, null, listener);
        } catch (MqttException e) {
            // A synchronous send error reports FAILED and returns before any timer starts.
            listener.onFailure(null, e);
            return;
        }
        // Without an executor or a positive ack timeout, no EXPIRED is reported and the handler
        // waits for Paho's answer alone.
        if (qos > 0 && mAckTimeout > 0 && mTaskExecutor != null) {
            mTaskExecutor.startTaskIn(new IDelayRunnable() {
                @Override
                public void run(DelayStatus delayStatus) {
                    // If the PUBACK arrives after EXPIRED, the flag is already set and SENT is not
                    // reported.
                    if (resultHandler != null && !reported.getAndSet(true)) {
                        resultHandler.publishStatusUpdate(PahoMqttClient.this, PublishStatus.EXPIRED);
                    }
                }
            }, mAckTimeout);
        }
    }

    private void onMessage(String topic, MqttMessage message) {
        ITopicUpdateHandler handler = mTopicUpdateHandler;
        // Paho's QoS number is used as the index into QualityOfService.values().
        QualityOfService qos = QualityOfService.values()[message.getQos()];
        TopicUpdateControl control = new TopicUpdateControl() {
            // Paho is told at most once per message, even if the handler calls ackTopicUpdate more
            // than once.
            private final AtomicBoolean mAcked = new AtomicBoolean();

            @Override
            public void ackTopicUpdate() {
                if (!mAcked.getAndSet(true)) {
                    try {
                        mClient.messageArrivedComplete(message.getId(), message.getQos());
                    } catch (MqttException e) {
                        log("Acknowledgement failed: " + e);
                    }
                }
            }
        };
        // With no handler set, the message is acknowledged at once so it does not stay
        // unacknowledged.
        if (handler == null) {
            control.ackTopicUpdate();
            return;
        }
        run(() -> handler.topicUpdate(message.getId(), message.isDuplicate(), message.isRetained(), topic,
                message.getPayload(), qos, control));
    }

    @Override
    public void flush() {
        // Paho writes each message as it is published; nothing waits in a batch.
    }

    @Override
    public void shutdown() {
        // No handler is passed, so shutdown reports DISCONNECTED only to the connection handler.
        disconnectForcibly(0, null);
        try {
            // Closes even when the disconnect failed, so the Paho client cannot be used again
            // after shutdown.
            mClient.close(true);
        } catch (MqttException e) {
            log("Close: " + e);
        }
    }

    @Override
    public MqttConnectionStatus getConnectionStatus() {
        return mStatus;
    }

    private void setStatus(MqttConnectionStatus status) {
        // The field is set before the handler is dispatched, so getConnectionStatus already
        // returns the new value when the handler runs.
        mStatus = status;
        if (mConnectionHandler != null) {
            run(() -> mConnectionHandler.connectionStatusUpdate(this, status));
        }
    }

    private void run(Runnable runnable) {
        // Without an executor, callbacks run on the thread that reached this point, often Paho's
        // own.
        if (mTaskExecutor == null) {
            runnable.run();
            return;
        }
        mTaskExecutor.addTask(new IRunnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    private void log(String message) {
        if (mLogger != null) {
            mLogger.log(message);
        }
    }

    private static int toSeconds(int milliseconds) {
        // Truncates toward zero, so 2999 ms gives 2.
        return (int) TimeUnit.MILLISECONDS.toSeconds(milliseconds);
    }

    private static int toPahoQos(QualityOfService qos) {
        // ATLEASTONCE and any other value map to 1.
        return qos == QualityOfService.ATMOSTONCE ? 0 : qos == QualityOfService.EXACTLYONCE ? 2 : 1;
    }

    private static MqttConnectionStatus toStatus(Throwable exception) {
        // Anything that is not an MqttException, such as an error from the socket, reports a
        // general communication error.
        if (!(exception instanceof MqttException)) {
            return MqttConnectionStatus.ERRORGENERALCOMMUNICATION;
        }
        switch (((MqttException) exception).getReasonCode()) {
            case MqttException.REASON_CODE_INVALID_CLIENT_ID:
                return MqttConnectionStatus.ERRORREJECTEDCLIENTID;
            case MqttException.REASON_CODE_FAILED_AUTHENTICATION:
                return MqttConnectionStatus.ERRORBADCREDENTIAL;
            case MqttException.REASON_CODE_NOT_AUTHORIZED:
                return MqttConnectionStatus.ERRORUNAUTHORIZED;
            case MqttException.REASON_CODE_BROKER_UNAVAILABLE:
                return MqttConnectionStatus.ERRORSERVERUNAVAILABLE;
            case MqttException.REASON_CODE_INVALID_PROTOCOL_VERSION:
                return MqttConnectionStatus.ERRORUNSUPPORTEDPROTOCOL;
            case MqttException.REASON_CODE_SERVER_CONNECT_ERROR:
            // Both a failed socket connect and a timeout report ERRORESTABLISHINGCONNECTION.
            case MqttException.REASON_CODE_CLIENT_TIMEOUT:
                return MqttConnectionStatus.ERRORESTABLISHINGCONNECTION;
            default:
                return MqttConnectionStatus.ERRORGENERALCOMMUNICATION;
        }
    }
}
