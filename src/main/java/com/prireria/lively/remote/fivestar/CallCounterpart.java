/*
 * Who an outbound call reaches, each paired with the fixed integer getValue returns.
 */
package com.prireria.lively.remote.fivestar;

public enum CallCounterpart {
    Unknown(0),
    PrireRiaErcc(1),
    EmergencyCall911(2);

    private int mValue;

    CallCounterpart(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
