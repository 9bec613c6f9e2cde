package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no constructor. Either scope is null when its key is absent.
 */
public class Scopes
{
    /**
     * JSON key "PrireRia" maps to the device scope, and "PrireRiaUser" maps to the user scope.
     */
    @Expose @SerializedName("PrireRia") private Scope mPrireRiaDeviceScope;
    @Expose @SerializedName("PrireRiaUser") private Scope mPrireRiaUserScope;

    public Scope getPrireRiaDeviceScope()
    {
        return mPrireRiaDeviceScope;
    }

    public Scope getPrireRiaUserScope()
    {
        return mPrireRiaUserScope;
    }
}
