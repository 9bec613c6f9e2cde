/*
 * What started a call, hardware, software or fall, each mapped to a fixed integer code.
 */
package com.prireria.lively.remote.fivestar;

public enum CallTrigger {
    Unknown(0),
    HardwareInitiated(1),
    SoftwareInitiated(2),
    FallInitiated(3);

    private int mValue;

    CallTrigger(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
