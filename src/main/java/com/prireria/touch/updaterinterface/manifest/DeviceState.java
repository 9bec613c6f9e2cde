package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.touch.updaterinterface.ManifestJsonConverterFactory;

import java.util.Collections;
import java.util.List;

/**
 * Top-level state parsed from JSON. Any section whose key is absent stays null, so getters may
 * return null.
 */
public class DeviceState
{
    @Expose @SerializedName("SystemSettings") private SystemSettings mSystemSettings;
    @Expose @SerializedName("DeviceManifest") private DeviceManifest mDeviceManifest;
    @Expose @SerializedName("InstallerManifest") private InstallerManifest mInstallerManifest;
    @Expose @SerializedName("FeatureSettings") private FeatureSettings mFeatureSettings;
    @Expose @SerializedName("Capabilities") private Capabilities mCapabilities;

    /**
     * Private, so instances come only from fromJson().
     */
    private DeviceState()
    {
    }

    /**
     * Method to construct <code>DeviceState</code> from provided JSON string.
     * @param json String in JSON format.
     * @return DeviceState object filled with data from JSON string.
     * @throws JsonConverterException when conversion of a JSON string into object fails.
     */
    public static DeviceState fromJson(String json) throws JsonConverterException
    {
        Assert.notNull(json);
        // Builds a new converter on every call. Conversion failures surface as
        // JsonConverterException.
        return ManifestJsonConverterFactory.create().fromJson(json, DeviceState.class);
    }

    /**
     * Method which represents this object in JSON format.
     * @return String in JSON base.
     * @throws JsonConverterException when conversion from object to JSON string fails.
     */
    public String toJson() throws JsonConverterException
    {
        return ManifestJsonConverterFactory.create().toJson(this);
    }

    public SystemSettings getSystemSettings()
    {
        return mSystemSettings;
    }

    public DeviceManifest getDeviceManifest()
    {
        return mDeviceManifest;
    }

    public InstallerManifest getInstallerManifest()
    {
        return mInstallerManifest;
    }

    public FeatureSettings getFeatureSettings()
    {
        return mFeatureSettings;
    }

    public Capabilities getCapabilities()
    {
        return mCapabilities;
    }

    /**
     * Convenience method to get the list of all installers from an instance of a device state.
     * @return A list of installers
     */
    public List<Application> getInstallers()
    {
        // With no installer manifest, this returns a shared immutable empty list. Otherwise it
        // returns the manifest's own list. Callers should not modify either.
        List<Application> result = Collections.emptyList();
        if (mInstallerManifest != null)
        {
            result = mInstallerManifest.getApplications();
        }
        return result;
    }

    /**
     * Convenience method to get the list of all applications from an instance of a device state.
     * @return a list of applications
     */
    public List<Application> getApplications()
    {
        // Same rule as getInstallers(). The result is an immutable empty list when the device
        // manifest is absent, or else the manifest's live list.
        List<Application> result = Collections.emptyList();
        if (mDeviceManifest != null)
        {
            result = mDeviceManifest.getApplications();
        }
        return result;
    }
}
