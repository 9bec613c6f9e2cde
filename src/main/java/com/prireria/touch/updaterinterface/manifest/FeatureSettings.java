/*
 * Pairs an etag with the per-app Settings. There is no constructor, so these fields are set only
 * by deserialization and otherwise stay zero or null.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureSettings
{
    @Expose @SerializedName("Etag") private int mEtag;
    @Expose @SerializedName("Settings") private Settings mSettings;

    public int getEtag()
    {
        return mEtag;
    }

    public Settings getSettings()
    {
        return mSettings;
    }
}
