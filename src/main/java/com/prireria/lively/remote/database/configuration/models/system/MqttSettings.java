package com.prireria.lively.remote.database.configuration.models.system;

import static com.prireria.lively.utilities.Verifier.greaterThanOrEqualTo;
import static com.prireria.lively.utilities.Verifier.notEmpty;
import static com.prireria.lively.utilities.Verifier.verify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.lively.utilities.Verifier.IVerifiable;
import com.prireria.lively.utilities.Verifier.Validity;
import com.prireria.logging.ILoggable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * MQTT settings.
 */
public class MqttSettings implements ILoggable, IVerifiable {
    public static final String SETTINGS_ID = "Mqtt";

    private static final String COMMAND_TOPIC = "CmdTopic";
    private static final String ENDPOINT = "Endpoint";
    private static final String EVENT_TOPIC = "EventTopic";
    private static final String KEEP_ALIVE = "KeepAlive";
    private static final String LOG_TOPIC = "LogTopic";
    private static final String PORT = "Port";

    /**
     * Compared with the keep-alive value, so that value is read as milliseconds. For example,
     * 60000 passes and 30000 fails.
     */
    private static final long MINIMUM_KEEP_ALIVE_INTERVAL = TimeUnit.MINUTES.toMillis(1);
    /**
     * Ports 1025 and above pass validation. Anything up to 1024, and any negative value, fails.
     */
    private static final long MINIMUM_PORT = 1025;

    @SerializedName(ENDPOINT)
    @Expose
    private final String mEndpoint;

    @SerializedName(PORT)
    @Expose
    private final Integer mPort;

    @SerializedName(KEEP_ALIVE)
    @Expose
    private final Integer mKeepAliveInterval;

    @SerializedName(EVENT_TOPIC)
    @Expose
    private final String mEventTopic;

    @SerializedName(COMMAND_TOPIC)
    @Expose
    private final String mCommandTopic;

    @SerializedName(LOG_TOPIC)
    @Expose
    private final String mLogTopic;

    /**
     * Instantiate a new instance of this class.
     *
     * @param endpoint The endpoint to which the MQTT client should connect.
     * @param port The port to which the MQTT client should connect.
     * @param keepAliveInterval The interval used between keep alive packets.
     * @param eventTopic The topic to which events are published.
     * @param commandTopic The topic to which commands are published.
     * @param logTopic The topic to which logs are published.
     */
    public MqttSettings(String endpoint, int port, int keepAliveInterval, String eventTopic,
            String commandTopic, String logTopic) {
        // port and keepAliveInterval are primitives and cannot be null, so only the strings are
        // checked.
        Assert.notNull(endpoint, eventTopic, commandTopic, logTopic);

        mEndpoint = endpoint;
        mPort = port;
        mKeepAliveInterval = keepAliveInterval;
        mEventTopic = eventTopic;
        mCommandTopic = commandTopic;
        mLogTopic = logTopic;
    }

    /**
     * Returns the endpoint to which the MQTT client should connect to
     *
     * @return endpoint
     */
    public String getEndpoint() {
        return mEndpoint;
    }

    /**
     * Returns the port to which the MQTT client should connect
     *
     * @return port
     */
    public int getPort() {
        // Unboxing a null Integer throws NullPointerException.
        return mPort;
    }

    /**
     * Returns the interval used between keep alive packets
     *
     * @return keepAliveInterval
     */
    public int getKeepAliveInterval() {
        return mKeepAliveInterval;
    }

    /**
     * Returns the topic to which events are published
     *
     * @return eventTopic
     */
    public String getEventTopic() {
        return mEventTopic;
    }

    /**
     * Returns the topic to which commands are published
     *
     * @return commandTopic
     */
    public String getCommandTopic() {
        return mCommandTopic;
    }

    /**
     * Returns the topic to which logs are published
     *
     * @return logTopic
     */
    public String getLogTopic() {
        return mLogTopic;
    }

    @Override
    public Validity isValid() {
        trace();

        // All six fields are checked. Keep this list in step with any field that is added.
        return verify(notEmpty(mEndpoint, ENDPOINT),
                greaterThanOrEqualTo(mPort, MINIMUM_PORT, PORT),
                greaterThanOrEqualTo(mKeepAliveInterval, MINIMUM_KEEP_ALIVE_INTERVAL, KEEP_ALIVE),
                notEmpty(mEventTopic, EVENT_TOPIC), notEmpty(mCommandTopic, COMMAND_TOPIC),
                notEmpty(mLogTopic, LOG_TOPIC));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // getClass rather than instanceof, so a subclass instance never equals an MqttSettings.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        MqttSettings mqttSettings = (MqttSettings) object;

        // True only when all six fields match. Objects.equals counts two nulls as equal.
        return !(!Objects.equals(mEndpoint, mqttSettings.mEndpoint) || !Objects.equals(mPort,
                mqttSettings.mPort) || !Objects.equals(mKeepAliveInterval,
                mqttSettings.mKeepAliveInterval) || !Objects.equals(mEventTopic,
                mqttSettings.mEventTopic) || !Objects.equals(mCommandTopic,
                mqttSettings.mCommandTopic) || !Objects.equals(mLogTopic, mqttSettings.mLogTopic));
    }

    @Override
    public int hashCode() {
        // This must hash the same fields that equals compares, or equal objects could land in
        // different hash buckets.
        return Objects.hash(mEndpoint, mPort, mKeepAliveInterval, mEventTopic, mCommandTopic,
                mLogTopic);
    }
}
