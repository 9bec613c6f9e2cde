package com.prireria.xpmf.lively.bluetooth;

import com.prireria.xpmf.logger.LogLevel;

/**
 * What the wearable engine is built with: its log level, the battery level it treats as critical,
 * the connection parameters, the timeouts and how often a failed step is retried
 */
public final class LivelyWearableDeviceConfiguration {
    final LogLevel mLogLevel;
    final short mCriticalBatteryLevel;
    final ConnectionParameters mConnectionParameters;
    final LivelyWearableTimeouts mTimeouts;
    final int mErrorRetries;

    public LivelyWearableDeviceConfiguration(LogLevel logLevel, short criticalBatteryLevel, ConnectionParameters connectionParameters,
                                             LivelyWearableTimeouts timeouts, int errorRetries) {
        mLogLevel = logLevel;
        mCriticalBatteryLevel = criticalBatteryLevel;
        mConnectionParameters = connectionParameters;
        mTimeouts = timeouts;
        mErrorRetries = errorRetries;
    }

    public LogLevel getLogLevel() {
        return mLogLevel;
    }

    public short getCriticalBatteryLevel() {
        return mCriticalBatteryLevel;
    }

    public ConnectionParameters getConnectionParameters() {
        return mConnectionParameters;
    }

    public LivelyWearableTimeouts getTimeouts() {
        return mTimeouts;
    }

    public int getErrorRetries() {
        return mErrorRetries;
    }
}
