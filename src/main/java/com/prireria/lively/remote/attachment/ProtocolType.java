/*
 * Lists attachment protocols, each carrying a fixed numeric value that getValue returns.
 */
package com.prireria.lively.remote.attachment;

public enum ProtocolType
{
    Unknown(0),
    Bluetooth(1);

    private int mValue;

    ProtocolType(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }
}
