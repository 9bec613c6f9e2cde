/*
 * Extends AppSetting with two endpoint strings, DeviceLogsEndpoint and SimAnalyticsEndpoint, which
 * are serialized alongside the inherited app fields.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.touch.updaterinterface.CommaSeparatedList;

public class CoreSetting extends AppSetting
{
    @Expose @SerializedName("DeviceLogsEndpoint") private String deviceLogsEndpoint;
    @Expose @SerializedName("SimAnalyticsEndpoint") private String simAnalyticsEndpoint;

    CoreSetting(String appId, String packageName, CommaSeparatedList criticalActions, String deviceLogsEndpoint, String simAnalyticsEndpoint)
    {
        super(appId, packageName, criticalActions);
        // Only the device logs endpoint is asserted non-null. The analytics endpoint may be null,
        // so callers of getSimAnalyticsEndpoint must handle that case.
        Assert.notNull(deviceLogsEndpoint);
        this.deviceLogsEndpoint = deviceLogsEndpoint;
        this.simAnalyticsEndpoint = simAnalyticsEndpoint;
    }

    public String getDeviceLogsEndpoint()
    {
        return deviceLogsEndpoint;
    }

    public String getSimAnalyticsEndpoint()
    {
        return simAnalyticsEndpoint;
    }
}
