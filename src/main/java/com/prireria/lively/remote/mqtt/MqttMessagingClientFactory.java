/*
 * Builds the whole MQTT object graph once, in the constructor, and hands out the resulting
 * messaging client and message sender. Preference and configuration storage from the database
 * component feed the settings, topic policy, sequence numbers, activation milestones and
 * subscription list. A dedicated HandlerThread supplies the Handler passed into the configuration.
 * The client is registered as an observer of the authentication component, whose completion
 * callback starts the connection, and the sender wraps that same client.
 */
package com.prireria.lively.remote.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.prireria.assertions.Assert;
import com.prireria.asynctaskexecutor.AsyncTaskExecutor;
import com.prireria.connectionservice.SecureConnectionService;
import com.prireria.datetimeutils.PrireriaTimestampHelper;
import com.prireria.datetimeutils.SystemTimeHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverter;
import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.utilities.UuidSupplier;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.MqttMessageContractBuilderFactory;
import com.prireria.mqttcontroller.ConnectionControllerFactory;

public class MqttMessagingClientFactory implements IMqttMessagingClientFactory, ILoggable
{
    /**
     * Each call to getMessagingClient returns this one instance, so all callers share its queue
     * and session.
     */
    private final IMqttMessagingClient mMessagingClient;
    private final IMessageSender mMessageSender;

    public MqttMessagingClientFactory(final AsyncTaskExecutor asyncTaskExecutor,
                                      final Context context,
                                      final AuthenticationComponent authenticationComponent,
                                      final IDatabaseComponent databaseComponent)
    {
        Assert.notNull(asyncTaskExecutor, context, authenticationComponent, databaseComponent);

        IPreferenceStorage preferenceStorage = databaseComponent.getPreferenceStorage();
        IConfigurationStorage configurationStorage = databaseComponent.getConfigurationStorage();

        // One SystemTimeHelper is shared by the timestamp helper and the configuration, so both
        // read time the same way.
        final SystemTimeHelper timeHelper = new SystemTimeHelper();
        final PrireriaTimestampHelper timestampHelper = new PrireriaTimestampHelper(timeHelper);

        IJsonConverter gson = new JsonConverter().create();
        final MessageBroadcaster messageBroadcaster = new MessageBroadcaster();
        MqttSettingsProvider mqttSettingsProvider = new MqttSettingsProvider(configurationStorage);
        MqttTopicPolicyProvider mqttTopicPolicyProvider = new MqttTopicPolicyProvider(mqttSettingsProvider, preferenceStorage);

        UuidSupplier uuidSupplier = new UuidSupplier();

        debug("Using stand-alone MQTT client.");

        // The thread is started before getLooper is called, so the Handler is bound to a running
        // looper rather than the caller's thread.
        final HandlerThread backgroundThread = new HandlerThread("MqttMessagingClient");
        backgroundThread.start();
        final Handler backgroundHandler = new Handler(backgroundThread.getLooper());
        // Sequence numbers live in preference storage. The provider advances them for every
        // builder made by builderFactory.
        SequenceNumberDataSource sequenceNumberDataSource = new SequenceNumberDataSource(preferenceStorage);
        SequenceNumberProvider sequenceNumberProvider = new SequenceNumberProvider(sequenceNumberDataSource);
        MqttMessageContractBuilderFactory builderFactory = new MqttMessageContractBuilderFactory(timestampHelper, sequenceNumberProvider, gson);
        MqttMessageFactory messageFactory = new MqttMessageFactory(builderFactory, timestampHelper, uuidSupplier);

        // Endpoint and port are read once here. Later changes reach the connection only when
        // MqttMessagingClient.restart calls updateEndpoint.
        MqttSettings mqttSettings = configurationStorage.getMqttSettings();
        // The same connectionService instance goes to both the configuration and the client, so
        // restart's updateEndpoint affects the service the configuration uses.
        final SecureConnectionService connectionService = new SecureConnectionService(mqttSettings.getEndpoint(), mqttSettings.getPort());
        final ConnectionControllerFactory connectionControllerFactory = new ConnectionControllerFactory();
        SimpleCredentialsAdapter credentialsAdapter = new SimpleCredentialsAdapter();
        // backgroundHandler is passed in last; the client later posts delayed starts through the
        // configuration's getHandler.
        final MqttConfiguration mqttConfiguration = new MqttConfiguration(
            preferenceStorage, messageFactory, mqttSettingsProvider, mqttTopicPolicyProvider,
            databaseComponent.getDatabase(), connectionService, credentialsAdapter,
            asyncTaskExecutor, timeHelper, backgroundHandler);
        final MqttActivationMilestones activationMilestones = new MqttActivationMilestones(context, preferenceStorage);
        SubscriptionProvider subscriptionProvider = new SubscriptionProvider(preferenceStorage);

        mMessagingClient = new MqttMessagingClient(
            messageFactory,
            messageBroadcaster,
            connectionControllerFactory,
            mqttConfiguration,
            mqttSettingsProvider,
            mqttTopicPolicyProvider,
            connectionService,
            activationMilestones,
            subscriptionProvider);

        // Registration happens after the client is fully built, so a completion callback finds all
        // dependencies in place.
        authenticationComponent.registerObserver(mMessagingClient);
        // The sender publishes through the same client built above, so its messages join the same
        // buffer when no session is live.
        mMessageSender = new MqttMessageSender(mMessagingClient, messageFactory, configurationStorage, preferenceStorage);
    }

    @Override
    public IMqttMessagingClient getMessagingClient()
    {
        trace();
        return mMessagingClient;
    }

    @Override
    public IMessageSender getMessageSender()
    {
        trace();
        return mMessageSender;
    }
}
