/*
 * Network a call uses, cellular or VoIP, each with a fixed integer code.
 */
package com.prireria.lively.remote.fivestar;

public enum CallTransport {
    Unknown(0),
    Cell(1),
    Voip(2);

    private int mValue;

    CallTransport(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
