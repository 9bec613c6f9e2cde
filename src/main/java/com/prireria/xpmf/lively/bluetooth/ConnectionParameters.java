/*
 * Immutable value holding four Bluetooth LE link settings as Java shorts, set once by the
 * constructor and read through getters; the fields are package-private, so code in this package
 * may also read them directly.
 */
package com.prireria.xpmf.lively.bluetooth;

/**
 * Bluetooth LE connection parameters the engine asks of the device
 */
public final class ConnectionParameters {
    final short mMinimumConnectionInterval;
    final short mMaximumConnectionInterval;
    final short mSlaveLatency;
    final short mSupervisionTimeout;

    /**
     * Stores the arguments as given, with no check of range or of minimum against maximum.
     */
    public ConnectionParameters(short minimumConnectionInterval, short maximumConnectionInterval, short slaveLatency, short supervisionTimeout) {
        mMinimumConnectionInterval = minimumConnectionInterval;
        mMaximumConnectionInterval = maximumConnectionInterval;
        mSlaveLatency = slaveLatency;
        mSupervisionTimeout = supervisionTimeout;
    }

    public short getMinimumConnectionInterval() {
        return mMinimumConnectionInterval;
    }

    public short getMaximumConnectionInterval() {
        return mMaximumConnectionInterval;
    }

    public short getSlaveLatency() {
        return mSlaveLatency;
    }

    public short getSupervisionTimeout() {
        return mSupervisionTimeout;
    }
}
