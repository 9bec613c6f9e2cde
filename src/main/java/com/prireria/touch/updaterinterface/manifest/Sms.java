/*
 * Holds SMS settings: a short code and the prefix used for system messages.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

public class Sms
{
    @Expose @SerializedName("ShortCode") private String mShortCode;
    @Expose @SerializedName("SystemMsgPrefix") private String mSystemMessagePrefix;

    public Sms(String shortCode, String systemMessagePrefix)
    {
        // Both values are asserted non-null.
        Assert.notNull(shortCode, systemMessagePrefix);
        mShortCode = shortCode;
        mSystemMessagePrefix = systemMessagePrefix;
    }

    public String getShortCode()
    {
        return mShortCode;
    }

    public String getSystemMessagePrefix()
    {
        return mSystemMessagePrefix;
    }
}
