/*
 * Lets callers subscribe, unsubscribe and publish at any time while the remote MQTT service comes
 * and goes. start posts a bind to the handler thread, and the service connection later calls
 * onServiceConnected, which fetches the connection, starts a messaging client and flushes buffered
 * requests. Each request runs on the handler thread while holding the lock on this object, and
 * that same monitor guards the buffer and the connection fields. A request is queued in the buffer
 * and retried on the next connect when no messaging client exists or when its call throws
 * RemoteException. stop and onServiceDisconnected clear the connection, so requests made after
 * them are buffered again.
 */
package com.prireria.mqttapplicationclient;

import android.os.Handler;
import android.os.RemoteException;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.futures.IBooleanFuture;
import com.prireria.mqttinterface.IMessagingClient;
import com.prireria.mqttinterface.IMqttConnection;
import com.prireria.mqttinterface.IMqttService;
import com.prireria.mqttinterface.ITopicUpdateHandler;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;

import java.util.ArrayList;
import java.util.List;

/**
 * A facade for the IMqttService interface provided by the Core MQTT Service.
 * <p>
 * The lifecycle of the core MQTT service is decoupled from the lifecycle of the application that
 * uses it.  The application may start and stop the MQTT client, any messaging requests outside of
 * the connected state are buffered such that when a connection is established, the buffered
 * requests are made.
 * </p>
 */
class MqttApplicationClient implements
        IMqttApplicationClient,
        IMqttServiceConnectionObserver,
        ILoggable {

    private final IMqttServiceConnection mServiceConnection;
    private final Handler mHandler;
    /**
     * Holds requests that could not run; it is only changed while holding the lock on this object,
     * and flushRequests drains it.
     */
    private final List<IRequest> mBufferedRequests;

    /**
     * Null until onServiceConnected and again after stop or a disconnect; a null mMessagingClient
     * makes every request go to the buffer.
     */
    private IMqttConnection mMqttConnection;
    private IMessagingClient mMessagingClient;

    /**
     * Saved by start and passed to the connection in onServiceConnected, where both are read when
     * the messaging client is started.
     */
    private ITopicUpdateHandler mTopicUpdateHandler;
    private boolean mCleanSession;

    MqttApplicationClient(IMqttServiceConnection serviceConnection, Handler handler) {
        Assert.notNull(serviceConnection, handler);

        mServiceConnection = serviceConnection;
        mHandler = handler;
        mBufferedRequests = new ArrayList<>();
        // Registering here, before start can bind, means the connect and disconnect callbacks
        // reach this client.
        mServiceConnection.registerObserver(this);
    }

    @Override
    public void start(ITopicUpdateHandler handler, boolean cleanSession) {
        trace();
        Assert.notNull(handler);

        mTopicUpdateHandler = handler;
        mCleanSession = cleanSession;

        // Binding is skipped when a connection is already held, so a second start while connected
        // does not bind again.
        dispatch( () -> {
            if (mMqttConnection == null) {
                mServiceConnection.bindService();
            }
        });
    }

    @Override
    public void subscribe(String topicFilter, QualityOfService qualityOfService) {
        trace();
        Assert.notNull(topicFilter, qualityOfService);
        // This overload carries no callback, so execute returns without waiting for the subscribe
        // result.
        dispatchRequest(new SubscribeRequest(topicFilter, qualityOfService));
    }

    @Override
    public void subscribe(String topicFilter,
                          QualityOfService qualityOfService,
                          IResultCallback callback,
                          long timeoutMilliseconds) {

        trace();
        Assert.notNull(topicFilter, qualityOfService, callback);
        Assert.notNegative(timeoutMilliseconds);
        dispatchRequest(new SubscribeRequest(topicFilter,
                                             qualityOfService,
                                             callback,
                                             timeoutMilliseconds));
    }

    @Override
    public void unsubscribe(String topicFilter) {
        trace();
        Assert.notNull(topicFilter);
        dispatchRequest(new UnsubscribeRequest(topicFilter));
    }

    @Override
    public void publish(String topicName, MqttMessage mqttMessage) {
        trace();
        Assert.notNull(topicName, mqttMessage);
        dispatchRequest(new PublishRequest(topicName, mqttMessage));
    }

    @Override
    public void stop() {
        trace();
        // Runs on the handler thread after any requests already posted, then drops the connection
        // so later requests are buffered.
        dispatch( () -> {
            mServiceConnection.unbindService();
            mMqttConnection = null;
            mMessagingClient = null;
        });
    }

    @Override
    public void onServiceConnected(IMqttService service) {
        trace();
        Assert.notNull(service);

        debug("Connected to MQTT service, starting connection.");
        try {
            // The lock keeps handler-thread requests from seeing a connection that is set while
            // its messaging client is not yet started.
            synchronized (this) {
                mMqttConnection = service.getMqttConnection();
                mMessagingClient = mMqttConnection.start(mTopicUpdateHandler, mCleanSession);
            }
            // Flushing after the client is set lets the re-dispatched requests execute rather than
            // being buffered again.
            flushRequests();

        } catch (RemoteException exception) {
            // When the remote call fails, flushRequests is skipped and buffered requests stay
            // queued until a later connect.
            error(exception);
        }
    }

    @Override
    public void onServiceDisconnected() {
        trace();
        // Clearing under the same lock makes any request that runs afterwards find no client and
        // be buffered.
        synchronized (this) {
            mMqttConnection = null;
            mMessagingClient = null;
        }
    }


    //----------------------------------------------------------------------------------------------
    // Buffered Requests
    //----------------------------------------------------------------------------------------------

    /**
     * Special runnable-like interface that is allowed to raise remote exception, which all clients
     * of the IPC interface must deal with.
     */
    private interface IRequest {
        void execute() throws RemoteException;
    }

    /**
     * Dispatch again any requests that the client has buffered.
     */
    private void flushRequests() {
        trace();

        List<IRequest> bufferedRequests;
        synchronized (this) {
            // Copying and clearing under the lock lets the requests be re-dispatched outside it;
            // any that fail again are added back to the now empty buffer instead of being lost.
            bufferedRequests = new ArrayList<>(mBufferedRequests);
            mBufferedRequests.clear();
        }

        debug("Flushing " + bufferedRequests.size() + " requests.");

        for (IRequest request : bufferedRequests) {
            // Each request is posted to the handler again, so it runs after work already queued
            // there and checks the messaging client afresh.
            dispatchRequest(request);
        }
    }

    /**
     * Dispatch a messaging client request for execution in the handler thread.  If the messaging
     * client is not available to execute the request, the request is added to the buffered requests
     * to better ensure that it is executed later.
     */
    private void dispatchRequest(IRequest request) {
        trace();
        Assert.notNull(request);
        dispatch( () -> {
            if (mMessagingClient != null) {
                try {
                    request.execute();
                    // Returning here is the only path that keeps a request out of the buffer.
                    return;

                } catch (RemoteException exception) {
                    // A remote failure falls through to the buffering below, so the request is
                    // retried on the next connect.
                    exception.printStackTrace();
                }

            } else {
                debug("Unable to complete request, no messaging client.");
            }

            debug("Adding request to buffer.");
            mBufferedRequests.add(request);
        });
    }

    private void dispatch(Runnable runnable) {
        trace();
        Assert.notNull(runnable);
        // All work runs in order on the single handler thread, and because this inside a lambda
        // refers to the enclosing client, the block shares the monitor used by the service
        // callbacks.
        mHandler.post(() -> {
            trace();
            synchronized (this) {
                runnable.run();
            }
        });
    }


    //----------------------------------------------------------------------------------------------
    // Requests
    //----------------------------------------------------------------------------------------------

    private class UnsubscribeRequest implements IRequest {
        private final String mTopicFilter;

        UnsubscribeRequest(String topicFilter) {
            Assert.notNull(topicFilter);
            mTopicFilter = topicFilter;
        }

        @Override
        public void execute() throws RemoteException {
            trace();
            debug("Unsubscribing from topic filter: " + mTopicFilter);
            // Called only from dispatchRequest after the null check on mMessagingClient, while the
            // lock is held.
            mMessagingClient.unsubscribe(mTopicFilter);
        }
    }

    private class SubscribeRequest implements IRequest {
        /**
         * Marker meaning that no wait was asked for; execute compares mTimeout with it to decide
         * whether to block on the future.
         */
        private static final long NULL_TIMEOUT = -1;

        private final String mTopicFilter;
        private final QualityOfService mQualityOfService;
        private final IResultCallback mResultCallback;
        private final long mTimeout;

        SubscribeRequest(String topicFilter, QualityOfService qualityOfService) {
            // A null callback combined with the marker makes execute ignore the returned future.
            this(topicFilter, qualityOfService, null, NULL_TIMEOUT);
        }

        SubscribeRequest(String topicFilter,
                         QualityOfService qualityOfService,
                         IResultCallback resultCallback,
                         long timeout) {
            Assert.notNull(topicFilter, qualityOfService);

            mTopicFilter = topicFilter;
            mQualityOfService = qualityOfService;
            mResultCallback = resultCallback;
            mTimeout = timeout;
        }

        @Override
        public void execute() throws RemoteException {
            trace();
            debug("Subscribing to topic filter: " + mTopicFilter);
            IBooleanFuture booleanFuture = mMessagingClient.subscribe(mTopicFilter,
                                                                      mQualityOfService);
            // The future is awaited only when both a callback and a real timeout were given.
            if (mResultCallback != null && mTimeout != NULL_TIMEOUT) {
                try {
                    // Blocks the handler thread for up to mTimeout while holding the lock, so
                    // queued requests and the service callbacks wait behind it; for example, a
                    // timeout of 5000 can delay each later request by that long.
                    if (booleanFuture.getWithTimeout(mTimeout)) {
                        mResultCallback.onSuccess();
                    } else {
                        mResultCallback.onFailure();
                    }

                } catch (RemoteException exception) {
                    // A RemoteException from the wait is reported as a timeout, and because it is
                    // caught here the subscribe is not buffered again.
                    error(exception);
                    mResultCallback.onTimeout();
                }
            }
        }
    }

    private class PublishRequest implements IRequest {
        private final String mTopic;
        private final MqttMessage mMessage;

        PublishRequest(String topic, MqttMessage message) {
            Assert.notNull(topic, message);

            mTopic = topic;
            mMessage = message;
        }

        @Override
        public void execute() throws RemoteException {
            trace();
            debug("Publishing message on topic: " + mTopic);
            // A RemoteException here propagates to dispatchRequest, which puts the publish back
            // into the buffer.
            mMessagingClient.publish(mTopic, mMessage);
        }
    }
}
