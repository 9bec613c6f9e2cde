/*
 * Carries three integer capability codes from the JSON, with no validation or range checks on any
 * of them.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Capabilities
{
    @Expose @SerializedName("NetworkType") private int mNetworkType;
    /**
     * Stored under the JSON key MaxDataPipe and returned by getMaxDataType.
     */
    @Expose @SerializedName("MaxDataPipe") private int mMaxDataType;
    @Expose @SerializedName("PreferredTransportMessageFormat") private int mPreferredTransportMessageFormat;

    public Capabilities(int networkType, int maxDataType, int preferredTransportMessageFormat)
    {
        mNetworkType = networkType;
        mMaxDataType = maxDataType;
        mPreferredTransportMessageFormat = preferredTransportMessageFormat;
    }

    public int getNetworkType()
    {
        return mNetworkType;
    }

    public int getMaxDataType()
    {
        return mMaxDataType;
    }

    public int getPreferredTransportMessageFormat() { return mPreferredTransportMessageFormat; }
}
