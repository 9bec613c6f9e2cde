/*
 * Holds auth server settings: an endpoint, an issuer, and a Scopes object carrying the device and
 * user scopes.
 */
package com.prireria.touch.updaterinterface.manifest;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

public class Auth
{
    @Expose @SerializedName("Endpoint") private String mEndpoint;
    @Expose @SerializedName("Issuer") private String mIssuer;
    @Expose @SerializedName("Scopes") private Scopes mScopes;

    public Auth(String endpoint, String issuer, Scopes scopes)
    {
        // All three values are asserted non-null.
        Assert.notNull(endpoint, issuer, scopes);
        mEndpoint = endpoint;
        mIssuer = issuer;
        mScopes = scopes;
    }
    /**
     * Reads the endpoint, then the issuer, then the scopes, so the parcel must have been written
     * in that same order. No null checks are made on this path.
     */
    protected Auth(Parcel in)
    {
        mEndpoint = in.readString();
        mIssuer = in.readString();
        mScopes = in.readParcelable(Scopes.class.getClassLoader());
    }

    public String getEndpoint()
    {
        return mEndpoint;
    }

    public String getIssuer()
    {
        return mIssuer;
    }

    public Scopes getScopes()
    {
        return mScopes;
    }
}
