/*
 * Supplies the MQTT controller with what it needs to connect. The device and client ids come from
 * preference storage, and the endpoint, port and keep-alive come from the settings provider.
 * Timeouts, backoff limits and the initial delay are fixed values from MqttServiceConstants, and
 * the remaining collaborators are passed to the constructor. getConnectionConfig bundles these
 * into a version 3.1 connection config and builds a fresh last will on every call. Building the
 * last will also records the attempt value that getAttempt returns. So getAttempt reflects the
 * latest getLastWill or getConnectionConfig call, and is zero before either one has run.
 */
package com.prireria.lively.remote.mqtt;

import android.os.Handler;

import com.prireria.assertions.Assert;
import com.prireria.asynctaskexecutor.AsyncTaskExecutor;
import com.prireria.datetimeutils.ITimeHelper;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.IMqttMessageContract;
import com.prireria.mqttapplicationclient.MqttMessageException;
import com.prireria.mqttcontroller.IBackOff;
import com.prireria.mqttcontroller.IMqttConfiguration;
import com.prireria.mqttcontroller.xpmf.XpmfLinearBackoffAdapterFactory;
import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.connection.IConnectionService;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.mqtt.ConnectionConfig;
import com.prireria.xpmf.mqtt.ISimpleCredentials;
import com.prireria.xpmf.mqtt.LastWill;
import com.prireria.xpmf.mqtt.MqttVersion;
import com.prireria.xpmf.mqtt.QualityOfService;

import java.util.Locale;

import org.threeten.bp.Duration;

public class MqttConfiguration implements IMqttConfiguration, ILoggable
{
    /**
     * Backs both getCleanSession and getRetainLastWill, so changing it flips both settings
     * together.
     */
    private static final boolean BATCH_MODE = false;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDatabase mDatabase;
    private final IConnectionService mConnectionService;
    private final ISimpleCredentials mCredentials;
    /**
     * Held as the concrete AsyncTaskExecutor but handed out through getAsyncTaskExecutor as
     * IAsyncTaskExecutor.
     */
    private final AsyncTaskExecutor mTaskExecutor;
    private final ITimeHelper mTimeHelper;
    private final IMqttMessageFactory mMessageFactory;
    private final IMqttSettingsProvider mMqttSettingsProvider;
    private final IMqttTopicPolicyProvider mMqttTopicPolicyProvider;
    private final Handler mHandler;
    private final IBackOff mBackoff;
    /**
     * Whole seconds of the time helper's current milliseconds, taken at the last getLastWill call;
     * for example, 1500 ms gives 1. The disconnected message and getAttempt both use this value.
     */
    private long mConnectionAttempt;

    MqttConfiguration(
            IPreferenceStorage preferenceStorage,
            IMqttMessageFactory messageFactory,
            IMqttSettingsProvider mqttSettingsProvider,
            IMqttTopicPolicyProvider mqttTopicPolicyProvider,
            IDatabase database,
            IConnectionService connectionService,
            ISimpleCredentials credentials,
            AsyncTaskExecutor executor,
            ITimeHelper timer,
            Handler handler)
    {
        // Checks all ten dependencies before any of them is stored.
        Assert.notNull(
                preferenceStorage,
                messageFactory,
                mqttSettingsProvider,
                mqttTopicPolicyProvider,
                database,
                connectionService,
                credentials,
                executor,
                timer,
                handler);
        mPreferenceStorage = preferenceStorage;
        mMessageFactory = messageFactory;
        mMqttSettingsProvider = mqttSettingsProvider;
        mMqttTopicPolicyProvider = mqttTopicPolicyProvider;
        mDatabase = database;
        mConnectionService = connectionService;
        mCredentials = credentials;
        mTaskExecutor = executor;
        mTimeHelper = timer;
        mHandler = handler;
        // Runs last, so every field is already assigned when this object is handed to the backoff
        // factory.
        mBackoff = XpmfLinearBackoffAdapterFactory.createXpmfBackoff(this);
    }

    @Override
    public String getDeviceId()
    {
        return mPreferenceStorage.getAccountStatus().getSerialId();
    }

    @Override
    public String getClientId()
    {
        // Prefixes the serial id; for example, serial ABC123 gives device-ABC123.
        return String.format(Locale.getDefault(), "device-%1$s", getDeviceId());
    }

    @Override
    public String getUri()
    {
        // Settings are fetched from the provider on every call rather than cached, and the same
        // holds for port and keep-alive.
        return mMqttSettingsProvider.getMqttSettings().getEndpoint();
    }

    @Override
    public int getPort()
    {
        return mMqttSettingsProvider.getMqttSettings().getPort();
    }

    @Override
    public int getInitialBackoff()
    {
        // The backoff values and timeouts here are fixed constants and are not read from the
        // settings provider.
        return MqttServiceConstants.MQTT_INITIAL_BACKOFF_TIME_MILLIS;
    }

    @Override
    public int getMaximumBackoff()
    {
        return MqttServiceConstants.MQTT_MAXIMUM_BACKOFF_TIME_MILLIS;
    }

    @Override
    public int getBackoffGrowth()
    {
        return MqttServiceConstants.MQTT_BACKOFF_GROWTH_TIME_MILLIS;
    }

    @Override
    public int getConnectionTimeout()
    {
        return MqttServiceConstants.MQTT_CONNECTION_TIMEOUT_MILLIS;
    }

    @Override
    public IDatabase getDatabase()
    {
        trace();
        return mDatabase;
    }

    @Override
    public int getAckTimeout()
    {
        return MqttServiceConstants.MQTT_ACK_TIMEOUT;
    }

    @Override
    public int getKeepAliveInterval()
    {
        return mMqttSettingsProvider.getMqttSettings().getKeepAliveInterval();
    }

    @Override
    public LastWill getLastWill()
    {
        // Last will message has to follow the topic policy
        long autoClearMilliseconds = mTimeHelper.currentTimeInMilliseconds();
        // The value is written to the field before the message is built, so getAttempt and the
        // last will message carry the same number.
        mConnectionAttempt = Duration.ofMillis(autoClearMilliseconds).getSeconds();
        IMqttMessageContract message = mMessageFactory.getMqttDisconnectedMessage(mConnectionAttempt);

        // build last will message
        String topic = message.buildTopic(mMqttTopicPolicyProvider.getTopicPolicy());
        // Starts empty so that a failed payload build still yields a last will with its topic and
        // an empty payload. The failure is logged, printed and passed to ExceptionReporter instead
        // of being thrown.
        byte[] payload = new byte[] {};
        try
        {
            payload = message.buildPayload();
        }
        catch (MqttMessageException e)
        {
            error("Could not build last will payload!");
            e.printStackTrace();
            ExceptionReporter.logException(e);
        }

        // create last will
        return new LastWill(QualityOfService.ATLEASTONCE, getRetainLastWill(), topic, payload);
    }

    @Override
    public long getAttempt()
    {
        return mConnectionAttempt;
    }

    @Override
    public int getInitialConnectDelay()
    {
        return MqttServiceConstants.MQTT_CONNECTION_DELAY_MILLIS;
    }

    @Override
    public IBackOff getBackoff()
    {
        return mBackoff;
    }

    @Override
    public boolean getCleanSession()
    {
        return BATCH_MODE;
    }

    @Override
    public boolean getRetainLastWill()
    {
        return BATCH_MODE;
    }

    @Override
    public ConnectionConfig getConnectionConfig()
    {
        // Arguments in order: protocol version, clean session, last will, connection timeout, ack
        // timeout, keep-alive, then a flag fixed at false. Because getLastWill runs here, each
        // build also updates the attempt value.
        return new ConnectionConfig(
                MqttVersion.V_3_1,
                getCleanSession(),
                getLastWill(),
                getConnectionTimeout(),
                getAckTimeout(),
                getKeepAliveInterval(),
                false);
    }

    @Override
    public Handler getHandler()
    {
        return mHandler;
    }

    @Override
    public IConnectionService getConnectionService()
    {
        return mConnectionService;
    }

    @Override
    public ISimpleCredentials getSimpleCredentials()
    {
        return mCredentials;
    }

    @Override
    public IAsyncTaskExecutor getAsyncTaskExecutor()
    {
        return mTaskExecutor;
    }
}
