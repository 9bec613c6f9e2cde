/*
 * States a call passes through, from ringing and dialing to active and disconnected, each mapped
 * to a fixed integer code.
 */
package com.prireria.lively.remote.fivestar;

public enum CallEventState {
    UNKNOWN(0),
    RINGING(1),
    INITIAL(2),
    DIALING(3),
    ACTIVE(4),
    DISCONNECTING(5),
    BUSY(6),
    DISCONNECTED(7),
    ERROR(8);

    private int mValue;

    CallEventState(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
