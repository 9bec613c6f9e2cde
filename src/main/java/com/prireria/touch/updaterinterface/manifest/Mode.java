/*
 * Holds four strings for SMS, phone, browser and launcher. Settings keeps two instances of it, one
 * for each mode.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

public class Mode
{
    @Expose @SerializedName("Sms") private String mSms;
    @Expose @SerializedName("Phone") private String mPhone;
    @Expose @SerializedName("Browser") private String mBrowser;
    @Expose @SerializedName("Launcher") private String mLauncher;

    public Mode(String sms, String phone, String browser, String launcher)
    {
        // All four values are asserted non-null.
        Assert.notNull(sms, phone, browser, launcher);
        mSms = sms;
        mPhone = phone;
        mBrowser = browser;
        mLauncher = launcher;
    }

    public String getSms()
    {
        return mSms;
    }

    public String getPhone()
    {
        return mPhone;
    }

    public String getBrowser()
    {
        return mBrowser;
    }

    public String getLauncher()
    {
        return mLauncher;
    }

    @Override
    public String toString()
    {
        // Produces text such as "[sms=a, phone=b, browser=c, launcher=d]". A null field prints as
        // "null".
        return String.format("[sms=%s, phone=%s, browser=%s, launcher=%s]", mSms, mPhone, mBrowser, mLauncher);
    }
}
