package com.prireria.xpmf.mqtt;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Configuration for MQTT connections.
 */
public final class ConnectionConfig {
    /** Supported versions of the MQTT protocol.  */
    final MqttVersion mVersion;

    /** True to connect with the "clean session" flag (i.e., purge cached MQTT data from previous sessions). */
    final boolean mCleanSession;

    /** Last Will and Testament */
    final LastWill mLastWill;

    /** Duration in milliseconds to wait for a connection to be fulfilled before timing out. */
    final int mConnectionTimeout;

    /** Duration in milliseconds to wait for acks from the broker after receiving a publish (during quality of service 1). */
    final int mAckTimeout;

    /** Duration in milliseconds for keep alive pings to be sent to the broker. */
    final int mKeepAliveInterval;

    /** True to enable batch mode when transmitting to the broker. */
    final boolean mBatchMode;

    /**
     * Nothing is validated. lastWill may be null, and the three timing values are stored as given,
     * in milliseconds per the field comments, including zero or negative.
     */
    public ConnectionConfig(@Nonnull MqttVersion version, boolean cleanSession, @CheckForNull LastWill lastWill, int connectionTimeout, int ackTimeout, int keepAliveInterval, boolean batchMode) {
        mVersion = version;
        mCleanSession = cleanSession;
        mLastWill = lastWill;
        mConnectionTimeout = connectionTimeout;
        mAckTimeout = ackTimeout;
        mKeepAliveInterval = keepAliveInterval;
        mBatchMode = batchMode;
    }

    @Nonnull
    public MqttVersion getVersion() {
        return mVersion;
    }

    public boolean getCleanSession() {
        return mCleanSession;
    }

    /**
     * Returns null when the config was built without a last will, so callers must check before
     * use.
     */
    @CheckForNull
    public LastWill getLastWill() {
        return mLastWill;
    }

    public int getConnectionTimeout() {
        return mConnectionTimeout;
    }

    public int getAckTimeout() {
        return mAckTimeout;
    }

    public int getKeepAliveInterval() {
        return mKeepAliveInterval;
    }

    public boolean getBatchMode() {
        return mBatchMode;
    }

    @Override
    public String toString() {
        // Embeds LastWill's own toString, or the text "null" when no last will was given.
        return "ConnectionConfig{" +
                "mVersion=" + mVersion +
                ",mCleanSession=" + mCleanSession +
                ",mLastWill=" + mLastWill +
                ",mConnectionTimeout=" + mConnectionTimeout +
                ",mAckTimeout=" + mAckTimeout +
                ",mKeepAliveInterval=" + mKeepAliveInterval +
                ",mBatchMode=" + mBatchMode +
                "}";
    }
}
