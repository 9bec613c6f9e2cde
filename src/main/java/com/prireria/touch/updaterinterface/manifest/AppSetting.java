/*
 * Holds one app's settings as the exposed JSON fields AppId, PackageName and CriticalActions, with
 * read-only getters.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.touch.updaterinterface.CommaSeparatedList;

public class AppSetting
{
    @Expose @SerializedName("AppId") private String mAppId;
    @Expose @SerializedName("PackageName") private String mPackageName;
    /**
     * The constructor always replaces this empty default. It remains only on instances that were
     * not built through that constructor.
     */
    @Expose @SerializedName("CriticalActions") private CommaSeparatedList mCriticalActions = new CommaSeparatedList();

    /**
     * Package-private, so only code in this package, such as CoreSetting, can call it. All three
     * arguments are asserted non-null.
     */
    AppSetting(String appId, String packageName, CommaSeparatedList criticalActions)
    {
        Assert.notNull(appId, packageName, criticalActions);
        mAppId = appId;
        mPackageName = packageName;
        mCriticalActions = criticalActions;
    }

    public String getAppId()
    {
        return mAppId;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    public CommaSeparatedList getCriticalActions()
    {
        return mCriticalActions;
    }
}
