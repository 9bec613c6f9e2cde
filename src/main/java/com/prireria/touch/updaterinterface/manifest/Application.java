/*
 * Describes one application entry in a manifest: id, version, signature, path and size. The equals
 * and hashCode methods compare and hash the same five fields, which keeps them consistent for use
 * in sets or as map keys.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.touch.updaterinterface.IVersion;
import com.prireria.touch.updaterinterface.Version;

public class Application
{
    @Expose @SerializedName("AppId") private String mAppId;
    @Expose @SerializedName("Version") private Version mVersion;
    @Expose @SerializedName("Signature") private String mSignature;
    @Expose @SerializedName("Path") private String mPath;
    @Expose @SerializedName("Size") private long mSize;

    public Application(String appId, Version version, String signature, String path, long size)
    {
        // The four reference arguments are asserted non-null. Size is not range-checked, so zero
        // or negative values are stored as given.
        Assert.notNull(appId, version, signature, path);
        mAppId = appId;
        mVersion = version;
        mSignature = signature;
        mPath = path;
        mSize = size;
    }

    public String getAppId()
    {
        return mAppId;
    }

    /**
     * Returns the stored Version typed as IVersion.
     */
    public IVersion getVersion()
    {
        return mVersion;
    }

    public String getSignature()
    {
        return mSignature;
    }

    public String getPath()
    {
        return mPath;
    }

    public long getSize()
    {
        return mSize;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Because it compares exact classes rather than using instanceof, a subclass instance
        // never equals a plain Application.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        Application tag = (Application) obj;

        if (mSize != tag.getSize())
        {
            return false;
        }
        // Each reference field uses a null-safe comparison: two nulls match, but a null against a
        // value does not.
        if (mAppId != null ? !mAppId.equals(tag.getAppId()) : tag.getAppId() != null)
        {
            return false;
        }
        if (mVersion != null ? !mVersion.equals(tag.getVersion()) : tag.getVersion() != null)
        {
            return false;
        }
        if (mSignature != null ? !mSignature.equals(tag.getSignature()) : tag.getSignature() != null)
        {
            return false;
        }
        return mPath != null ? mPath.equals(tag.getPath()) : tag.getPath() == null;

    }

    @Override
    public int hashCode()
    {
        int result = mAppId != null ? mAppId.hashCode() : 0;
        result = 31 * result + (mVersion != null ? mVersion.hashCode() : 0);
        result = 31 * result + (mSignature != null ? mSignature.hashCode() : 0);
        result = 31 * result + (mPath != null ? mPath.hashCode() : 0);
        // Folds the 64-bit size into 32 bits. For example, size 0x100000002 gives 0x100000002 ^
        // 0x1 = 0x100000003, whose int cast is 3.
        result = 31 * result + (int) (mSize ^ (mSize >>> 32));
        return result;
    }
}
