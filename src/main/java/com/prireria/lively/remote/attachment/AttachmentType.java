/*
 * Lists attachment kinds, each pairing a numeric value with a lowercase, hyphenated name, and
 * returns both unchanged.
 */
package com.prireria.lively.remote.attachment;

public enum AttachmentType
{
    Unknown(0, "unknown"),
    LivelyWearable(1, "lively-wearable");

    private int mValue;
    private String mName;

    AttachmentType(int value, String name)
    {
        mValue = value;
        mName = name;
    }

    public int getValue()
    {
        return mValue;
    }

    public String getName()
    {
        return mName;
    }
}
