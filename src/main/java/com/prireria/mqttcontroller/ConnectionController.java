/*
 * Drives an MQTT client adapter through its connect, reconnect and restart cycles. start builds
 * one MqttSession, whose construction hooks its connection observer onto the adapter, then
 * schedules the first connect after the configured initial delay. That observer resets the
 * back-off on connect and schedules a delayed reconnect on each disconnect. Connect attempts take
 * the read side of mStartLock while start holds the write side, so a scheduled attempt waits until
 * start has installed mMqttSession. The session, its messaging client and its observers share the
 * outer mMqttSession, mMqttClientAdapter and mHandler. After stop clears mMqttSession, publish
 * returns a no-op future and subscribe and unsubscribe throw.
 */
package com.prireria.mqttcontroller;

import android.os.Handler;
import android.os.IBinder;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.mqttcontroller.xpmf.XpmfMqttClientAdapterFactory;
import com.prireria.persistentstorage.futures.IBooleanFuture;
import com.prireria.mqttinterface.IMessagingClient;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IDelayRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The purpose of the ConnectionController is to provoke the MQTT client in to establishing,
 * terminating and maintaining connections with the MQTT server. Even when the client stops
 * the ConnectionController will continue to operate.
 */
public class ConnectionController implements IConnectionController, ILoggable
{
    /**
     * How long a scheduled connect attempt waits for the read lock. If tryLock returns false after
     * 1000 ms, that attempt skips connect and schedules nothing further.
     */
    private static final int LOCK_TIMEOUT_IN_MS = 1000;

    /**
     * Builds a fresh adapter from the configuration; only restartConnection calls it, to replace
     * mMqttClientAdapter after the old adapter disconnects.
     */
    interface IClientAdapterSupplier
    {
        IClientAdapter get(IMqttConfiguration configuration);
    }
    
    /**
     * Set by start; the messaging client posts every publish, subscribe and unsubscribe future
     * here.
     */
    private Handler mHandler;
    /**
     * Not final because restartConnection swaps in a new adapter. The session and client read this
     * field on each use, so they follow the swap.
     */
    private IClientAdapter mMqttClientAdapter;
    private final IMqttConfiguration mMqttConfiguration;
    /**
     * Null before start and after stop has run; a non-null value makes a further start throw.
     */
    private MqttSession mMqttSession;
    private final IClientAdapterSupplier mClientAdapterSupplier;
    /**
     * The write side guards start's check-and-set of mMqttSession; each delayed connect attempt
     * takes the read side.
     */
    private ReadWriteLock mStartLock = new ReentrantReadWriteLock();

    /**
     * Keeps the given adapter as the current one; the supplier is consulted only when
     * restartConnection replaces it.
     */
    ConnectionController(IClientAdapter clientAdapter, IMqttConfiguration mqttConfiguration,
                         IClientAdapterSupplier clientAdapterSupplier)
    {
        trace();
        Assert.notNull(clientAdapter, mqttConfiguration, clientAdapterSupplier);

        mMqttClientAdapter = clientAdapter;
        mMqttConfiguration = mqttConfiguration;
        mClientAdapterSupplier = clientAdapterSupplier;
    }

    ConnectionController(IClientAdapter clientAdapter,
                         IMqttConfiguration mqttConfiguration)
    {
        // Uses the same factory method that ConnectionControllerFactory uses to build the first
        // adapter, so replacement adapters are built the same way.
        this(clientAdapter, mqttConfiguration, XpmfMqttClientAdapterFactory::createXpmfMqttClient);
    }
    
    @Override
    public IMqttSession start(IBackOff backOff, Handler handler)
    {
        trace();
        return start(backOff, handler, null);
    }

    /**
     * The session is built before the lock is taken, so its constructor has already reset the
     * back-off and registered on the adapter. A second call throws IllegalStateException and
     * leaves the first session in place, removing again the client observer it had added.
     */
    @Override
    public IMqttSession start(IBackOff backOff, Handler handler, IClientObserver clientObserver) {
        trace();
        Assert.notNull(backOff, handler);
        // Overwritten even when this call goes on to throw.
        mHandler = handler;

        Lock lock = mStartLock.writeLock();

        MqttSession mqttSession = new MqttSession(backOff, handler);
        if (clientObserver != null) {
            mqttSession.registerObserver(clientObserver);
        }
        lock.lock();
        try {
            if (mMqttSession != null) {
                mMqttClientAdapter.registerConnectionObserver(mMqttSession.mConnectionObserver);
                if (clientObserver != null) {
                    mqttSession.deregisterObserver(clientObserver);
                }
                throw new IllegalStateException("Connection Controller already started");
            }
            mMqttSession = mqttSession;
            // The first attempt runs getInitialConnectDelay ms later. It blocks on the read lock
            // until the finally below releases the write lock.
            mqttSession.reconnectToMqtt(mMqttConfiguration.getInitialConnectDelay());
        } finally {
            lock.unlock();
        }

        return mqttSession;
    }

    /**
     * Each operation wraps its request in a future built with the current adapter and session,
     * then posts it to mHandler, so the adapter is called on that handler's thread.
     */
    private class MqttClient implements IMessagingClient
    {
        @Override
        public IBooleanFuture publish(String topic, MqttMessage message) {
            trace();
            Assert.notNull(topic, message);
            // A stopped client degrades publish to a no-op future, whereas subscribe and
            // unsubscribe below throw IllegalStateException.
            if (mMqttSession == null) {
                debug("MQTT client is stopped");
                return new ClientNoOpPublishFuture();
            }

            ClientPublishFuture future = new ClientPublishFuture(mMqttClientAdapter, mMqttSession, topic, message);
            mHandler.post(future);
            return future;
        }

        @Override
        public IBooleanFuture subscribe(String topic, QualityOfService qos) {
            trace();
            Assert.notNull(topic, qos);
            if (mMqttSession == null) {
                throw new IllegalStateException("Client is stopped");
            }
            ClientSubscribeFuture future = new ClientSubscribeFuture(mMqttClientAdapter, mMqttSession, topic, qos);
            mHandler.post(future);
            return future;
        }

        @Override
        public IBooleanFuture unsubscribe(String topic) {
            trace();
            Assert.notNull(topic);
            if (mMqttSession == null) {
                throw new IllegalStateException("Client is stopped");
            }
            ClientUnsubscribeFuture future = new ClientUnsubscribeFuture(mMqttClientAdapter, mMqttSession, topic);
            mHandler.post(future);
            return future;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    
    private class MqttSession implements IMqttSession, ILoggable
    {
        private IBackOff mBackoff;
        private IMessagingClient mMqttClient;
        private boolean mStopped;
        /**
         * True while a reconnect is pending. Back-to-back disconnects with no connect in between
         * therefore grow the wait.
         */
        private boolean mWaitingToReconnect;
        private Handler mHandler;
        /**
         * Kept so that restartConnection can re-register every observer on the replacement
         * adapter.
         */
        private final List<IClientObserver> mClientObservers;

        /*
            Resets the backoff on connect; on disconnect, backs off further if a reconnect was already
            pending and schedules the next reconnection attempt.
        */
        private IConnectionObserver mConnectionObserver = new IConnectionObserver()
        {
            @Override
            public void onConnecting() {
                trace();
            }

            @Override
            public void onConnect()
            {
                trace();
                mBackoff.reset();
                mWaitingToReconnect = false;
            }

            // Example: a disconnect after a successful connect finds the flag false and waits the
            // reset wait time. If that attempt fails and disconnects again before any connect,
            // backOff() runs first and the next wait grows.
            @Override
            public void onDisconnect()
            {
                trace();
                if(mWaitingToReconnect)
                {
                    mBackoff.backOff();
                }
                int waitTimeInMs = mBackoff.getWaitTime();
                info("Will attempt to reconnect to mqtt in " + waitTimeInMs + "ms");
                mWaitingToReconnect = true;
                reconnectToMqtt(waitTimeInMs);
            }
        };


        /**
         * The flag starts true when the adapter is not connected, so even the first disconnect
         * counts as a failed attempt and grows the back-off.
         */
        MqttSession(IBackOff backoff, Handler handler)
        {
            Assert.notNull(backoff, handler);
            mBackoff = backoff;
            mHandler = handler;
            mClientObservers = new ArrayList<>();
            mMqttClientAdapter.registerConnectionObserver(mConnectionObserver);
            mMqttClient = new MqttClient();

            //reset backoff to initial value.
            mBackoff.reset();

            if (mMqttClientAdapter.isConnected())
            {
                mWaitingToReconnect = false;
            }
            else
            {
                mWaitingToReconnect = true;
            }
        }

        /**
         * Schedules a single connect on the configuration's async executor. A cancelled delay logs
         * a warning and does not reschedule. An interrupt while waiting for the lock schedules the
         * attempt again with the same delay. A null mMqttSession throws inside the task instead of
         * connecting.
         */
        void reconnectToMqtt(final int waitTimeInMs){
            trace();
            mMqttConfiguration.getAsyncTaskExecutor().startTaskIn(new IDelayRunnable() {
                @Override
                public void run(DelayStatus delayStatus) {
                    trace();

                    Assert.notNull(delayStatus);
                    if (delayStatus == DelayStatus.CANCELLED) {
                        warn("Reconnection attempt was cancelled.");
                        return;
                    }

                    Lock lock = mStartLock.readLock();
                    try {
                        if (lock.tryLock(LOCK_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)) {
                            try {
                                if (mMqttSession == null) {
                                    throw new IllegalStateException("Client is stopped");
                                }

                                // The next disconnect event reaches onDisconnect, which schedules
                                // the following attempt.
                                mMqttClientAdapter.connect();
                            } finally {
                                lock.unlock();
                            }
                        }
                    } catch (InterruptedException e) {
                        reconnectToMqtt(waitTimeInMs);
                    }
                }
            }, waitTimeInMs);
        }

        @Override
        public IMessagingClient getClient()
        {
            trace();
            return mMqttClient;
        }

        /**
         * The observer goes both into the local list and onto the current adapter; only the list
         * survives an adapter swap.
         */
        @Override
        public void registerObserver(final IClientObserver observer) {
            trace();
            Assert.notNull(observer);

            mClientObservers.add(observer);
            mMqttClientAdapter.registerObserver(observer);
        }

        @Override
        public void deregisterObserver(final IClientObserver observer) {
            trace();
            Assert.notNull(observer);

            mClientObservers.remove(observer);
            mMqttClientAdapter.deregisterObserver(observer);
        }


        /**
         * Works in two phases. The session observer is detached, and a temporary observer waits
         * for the disconnect caused by disconnect(0). On that disconnect it builds a new adapter
         * and tells each client observer it was disconnected. It then re-registers each client
         * observer and the session observer on the new adapter and schedules an immediate connect.
         */
        @Override
        public void restartConnection()
        {
            trace();
            //Remove the original connection observer that was set up for this session
            mMqttClientAdapter.deregisterConnectionObserver(mConnectionObserver);

            mMqttClientAdapter.registerConnectionObserver(new IConnectionObserver() {
                @Override
                public void onConnecting() {
                    trace();
                }

                @Override
                public void onConnect() {
                    trace();
                }

                @Override
                public void onDisconnect() {
                    trace();
                    IClientAdapter oldAdapter = mMqttClientAdapter;
                    mMqttClientAdapter = mClientAdapterSupplier.get(mMqttConfiguration);

                    //Register the clients observer back on the new adapter to forward the message
                    for(IClientObserver clientObserver : new ArrayList<>(mClientObservers)){
                        clientObserver.onClientDisconnected();
                        mMqttClientAdapter.registerObserver(clientObserver);
                    }

                    //Remove this temporary connection observer
                    oldAdapter.deregisterConnectionObserver(this);

                    //Add the connection observer back in
                    mMqttClientAdapter.registerConnectionObserver(mConnectionObserver);
                    reconnectToMqtt(0);
                }
            });
            //Do not wait for message to finish to do this.
            mMqttClientAdapter.disconnect(0);

        }

        /**
         * Runs on the session handler after any client operations already posted there. The
         * connection observer is removed before disconnecting, so this disconnect does not trigger
         * onDisconnect's reconnect. isStopped stays false until the posted runnable has run.
         */
        @Override
        public void stop(final int timeoutInMs)
        {
            trace();
            Runnable disconnectRequest = () -> {
                mMqttClientAdapter.deregisterConnectionObserver(mConnectionObserver);
                mMqttClientAdapter.disconnect(timeoutInMs);
                mMqttSession = null;
                mStopped = true;
            };
            mHandler.post(disconnectRequest);
        }

        @Override
        public boolean isStopped()
        {
            trace();
            return mStopped;
        }
    }
}
