/*
 * Holds one authorization scope as three strings: scope, subject and scope domain. Scopes keeps
 * one device instance and one user instance.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

public class Scope
{
    @Expose @SerializedName("Scope") private String mScope;
    @Expose @SerializedName("Subject") private String mSubject;
    @Expose @SerializedName("ScopeDomain") private String mScopeDomain;

    public Scope(String scope, String subject, String scopeDomain)
    {
        // All three values are asserted non-null.
        Assert.notNull(scope, subject, scopeDomain);
        mScope = scope;
        mSubject = subject;
        mScopeDomain = scopeDomain;
    }

    public String getScope()
    {
        return mScope;
    }

    public String getSubject()
    {
        return mSubject;
    }

    public String getScopeDomain()
    {
        return mScopeDomain;
    }
}
