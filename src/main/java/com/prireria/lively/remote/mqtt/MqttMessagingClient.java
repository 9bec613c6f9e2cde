/*
 * Wraps an MQTT connection controller and session so the app can publish messages, receive them,
 * and pause or restart the link. Authentication completion calls start, which creates the
 * controller and the session at most once each and then flushes buffered messages. sendMessage
 * publishes through the session's client when a live session exists; otherwise the message goes
 * into mMessageQueue, which the next start drains. Session callbacks advance the activation
 * milestones, subscribe to topic filters on connect, forward received messages to the broadcaster,
 * and drop the session reference once a stopped session disconnects.
 */
package com.prireria.lively.remote.mqtt;

import android.os.RemoteException;

import com.prireria.assertions.Assert;
import com.prireria.connectionservice.ConnectionService;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.IMqttMessageContract;
import com.prireria.mqttapplicationclient.MqttMessageBuilder;
import com.prireria.mqttapplicationclient.MqttMessageException;
import com.prireria.mqttcontroller.IClientObserver;
import com.prireria.mqttcontroller.IConnectionController;
import com.prireria.mqttcontroller.IConnectionControllerFactory;
import com.prireria.mqttcontroller.IMqttConfiguration;
import com.prireria.mqttcontroller.IMqttSession;
import com.prireria.mqttinterface.IMessagingClient;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.xpmf.mqtt.TopicUpdateControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MqttMessagingClient implements IMqttMessagingClient, IClientObserver, ILoggable
{
    /**
     * Messages waiting for a usable session, kept in arrival order. sendMessage fills it and
     * flushMessageQueue drains it, and both hold this object's monitor while they do.
     */
    private ArrayList<IMqttMessageContract> mMessageQueue = new ArrayList<>();

    private final IMqttActivationMilestones mActivationMilestones;
    private final ConnectionService mConnectionService;
    private final IConnectionControllerFactory mConnectionControllerFactory;
    private final IMessageBroadcaster mMessageBroadcaster;
    private final IMqttConfiguration mMqttConfiguration;
    private final IMqttMessageFactory mMessageFactory;
    private final IMqttSettingsProvider mMqttSettingsProvider;
    private final IMqttTopicPolicyProvider mMqttTopicPolicyProvider;
    private final ISubscriptionProvider mSubscriptionProvider;

    /**
     * Created lazily by start and then reused; no shown code sets it back to null.
     */
    private IConnectionController mConnectionController;
    /**
     * Null until start runs, and reset to null by cleanupSession when a stopped session
     * disconnects. A non-null session may still be stopped, so callers also check isStopped.
     */
    private IMqttSession mMqttSession;

    MqttMessagingClient(
        final IMqttMessageFactory messageFactory,
        final IMessageBroadcaster messageBroadcaster,
        final IConnectionControllerFactory connectionControllerFactory,
        final IMqttConfiguration mqttConfiguration,
        final IMqttSettingsProvider mqttSettingsProvider,
        final IMqttTopicPolicyProvider mqttTopicPolicyProvider,
        final ConnectionService connectionService,
        final IMqttActivationMilestones activationMilestones,
        final ISubscriptionProvider subscriptionProvider)
    {
        trace();
        Assert.notNull(
            messageFactory,
            messageBroadcaster,
            connectionControllerFactory,
            mqttConfiguration,
            mqttSettingsProvider,
            mqttTopicPolicyProvider,
            connectionService,
            activationMilestones,
            subscriptionProvider);

        mMessageFactory = messageFactory;
        mMqttConfiguration = mqttConfiguration;
        mMessageBroadcaster = messageBroadcaster;
        mConnectionControllerFactory = connectionControllerFactory;
        mMqttSettingsProvider = mqttSettingsProvider;
        mMqttTopicPolicyProvider = mqttTopicPolicyProvider;
        mConnectionService = connectionService;
        mActivationMilestones = activationMilestones;
        mSubscriptionProvider = subscriptionProvider;
    }

    @Override
    public void initialize()
    {
        trace();
    }

    @Override
    public void shutdown()
    {
        trace();
    }

    @Override
    public void onAuthenticationComplete()
    {
        trace();
        // Authentication completion opens the connection. Repeated calls reuse the existing
        // controller and session and only flush the queue.
        start();
    }

    /**
     * Only a successful publish returns early. Every other path falls through to buffering, so the
     * message is retried on the next start: no live session, no client, a RemoteException or
     * IllegalStateException from publish, or a MqttMessageException while building.
     */
    @Override
    public synchronized void sendMessage(final IMqttMessageContract messageContract)
    {
        trace();
        Assert.notNull(messageContract);

        if (mMqttSession != null && !mMqttSession.isStopped())
        {
            try
            {
                // The topic is built from a fresh topic policy on each send, so changed settings
                // apply to the next message.
                String topic = messageContract.buildTopic(mMqttTopicPolicyProvider.getTopicPolicy());
                com.prireria.mqttinterface.MqttMessage mqttMessage = MqttMessageBuilder.buildMessage(messageContract);

                IMessagingClient messagingClient = mMqttSession.getClient();

                if (messagingClient != null)
                {
                    try
                    {
                        info("Publishing message on topic: " + topic);
                        messagingClient.publish(topic, mqttMessage);
                        return;
                    }
                    catch (final RemoteException | IllegalStateException e)
                    {
                        error(e);
                        ExceptionReporter.logException(e);
                    }
                }
            }
            catch (final MqttMessageException e)
            {
                error("Unable to publish, could not build message!", e);
                ExceptionReporter.logException(e);
            }
        }

        info("No messaging client available, buffering message.");
        // When flushMessageQueue calls this, the message goes back into the field list, which was
        // cleared before that loop began.
        mMessageQueue.add((messageContract));
    }
    @Override
    public void registerObserver(final IMessageObserver messageObserver)
    {
        trace();
        mMessageBroadcaster.registerObserver(messageObserver);
    }

    @Override
    public void start()
    {
        trace();
        if (mConnectionController == null)
        {
            mConnectionController = mConnectionControllerFactory.createConnectionController(mMqttConfiguration);
        }

        // A new session is made only when none is held. A stopped session that has not yet been
        // cleaned up blocks a second one. Passing this registers the client for the session
        // callbacks.
        if (mMqttSession == null)
        {
            mMqttSession = mConnectionController.start(
                mMqttConfiguration.getBackoff(),
                mMqttConfiguration.getHandler(),
                this);
        }

        // The flush runs after the session exists. If the client is still unavailable, each
        // message is simply buffered again.
        flushMessageQueue();
    }

    /**
     * The duration is in minutes, so pauseDuration 5 posts start after
     * TimeUnit.MINUTES.toMillis(5) = 300000 ms. The method returns true whether or not a session
     * existed.
     */
    @Override
    public boolean pause(final long pauseDuration)
    {
        trace();

        if (mMqttSession != null)
        {
            info("Pausing MQTT connection for " + pauseDuration + " minutes.");
            // stop leaves mMqttSession set; only onClientDisconnected clears it. The delayed start
            // therefore builds a fresh session only if that cleanup has happened by then.
            stop();
            mMqttConfiguration.getHandler().postDelayed(this::start, TimeUnit.MINUTES.toMillis(pauseDuration));
        }
        else
        {
            info("Unable to pause MQTT connection, no MQTT connection.");
        }

        return true;
    }

    @Override
    public void restart()
    {
        trace();

        // The endpoint is pushed into the connection service before reconnecting, so the restarted
        // or newly started connection uses the stored host and port.
        MqttSettings mqttSettings = mMqttSettingsProvider.getMqttSettings();
        mConnectionService.updateEndpoint(mqttSettings.getEndpoint(), mqttSettings.getPort());
        if (mMqttSession != null && !mMqttSession.isStopped())
        {
            // A live session reconnects in place. A missing or stopped session goes through start
            // instead.
            mMqttSession.restartConnection();
        }
        else
        {
            start();
        }
    }

    @Override
    public void onClientWillStartConnecting()
    {
        trace();
        // The milestone callbacks map in order: will-start begins connection, started-connecting
        // begins authentication, connected completes authentication, and subscribed completes
        // connection.
        mActivationMilestones.startConnection();
    }

    @Override
    public void onClientStartedConnecting()
    {
        trace();
        mActivationMilestones.startAuthentication();
    }

    @Override
    public void onClientConnected()
    {
        trace();
        mActivationMilestones.completeAuthentication();

        // The milestone is recorded even when the session is gone or stopped; then nothing else
        // happens.
        if (mMqttSession == null || mMqttSession.isStopped())
        {
            return;
        }

        IMessagingClient messagingClient = mMqttSession.getClient();

        if (messagingClient != null)
        {
            try
            {
                List<String> subscriptions = mSubscriptionProvider.getSupportedTopicFilters();
                // An exception from one subscribe ends the loop, so later filters are skipped in
                // this pass. The connected message below is still sent.
                for (String subscription : subscriptions)
                {
                    messagingClient.subscribe(subscription, QualityOfService.AtLeastOnce);
                }
            }
            catch (final RemoteException | IllegalStateException e)
            {
                error(e);
                ExceptionReporter.logException(e);
            }
        }

        // The message carries the configuration's attempt count and goes through sendMessage, so
        // it is buffered if publishing fails.
        final IMqttMessageContract message = mMessageFactory.getMqttConnectedMessage(mMqttConfiguration.getAttempt());
        sendMessage(message);
    }

    @Override
    public void onClientDisconnected()
    {
        trace();
        // A session that is still running is kept; only a stopped one is released.
        cleanupSession();
    }

    @Override
    public void onClientSubscribed(final String subscribedTopic)
    {
        trace();
        Assert.notNull(subscribedTopic);

        info("Subscribed to topic: " + subscribedTopic);
        mActivationMilestones.completeConnection();
    }

    @Override
    public void clientReceivedMessage(final String topic,
                                      final com.prireria.mqttinterface.MqttMessage mqttMessage,
                                      final TopicUpdateControl topicPackageControl)
    {
        trace();
        Assert.notNull(topic, mqttMessage, topicPackageControl);

        info("Received message on topic: " + topic);
        // The update is acknowledged before observers registered through registerObserver receive
        // the message.
        topicPackageControl.ackTopicUpdate();
        mMessageBroadcaster.broadcastMessage(mqttMessage);
    }

    private void stop()
    {
        trace();

        if (mMqttSession != null)
        {
            info("Stopping MQTT connection.");
            // MQTT_DISCONNECT_QUIESCENT_TIMEOUT is 20000 ms.
            mMqttSession.stop(MqttServiceConstants.MQTT_DISCONNECT_QUIESCENT_TIMEOUT);
        }
    }

    private synchronized void flushMessageQueue()
    {
        trace();
        // The queue is copied and then cleared, because sendMessage appends to mMessageQueue when
        // it cannot publish. Looping over the field itself would change it during iteration. Java
        // monitors are reentrant, so this synchronized method can call the synchronized
        // sendMessage.
        List<IMqttMessageContract> messageQueue = new ArrayList<>(mMessageQueue);
        mMessageQueue.clear();

        for (final IMqttMessageContract messageContract : messageQueue)
        {
            sendMessage(messageContract);
        }
    }

    private void cleanupSession()
    {
        trace();

        if (mMqttSession != null && mMqttSession.isStopped())
        {
            // The client deregisters before dropping the reference, so the old session stops
            // calling back into it.
            mMqttSession.deregisterObserver(this);
            mMqttSession = null;
        }
    }
}
