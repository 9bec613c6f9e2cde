/*
 * Has the same shape as DeviceManifest but without a template id. Its application list is what
 * DeviceState.getInstallers returns.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

import java.util.ArrayList;
import java.util.List;

public class InstallerManifest
{
    @Expose @SerializedName("Etag") private int mEtag;
    @Expose @SerializedName("Release") private String mRelease;
    @Expose @SerializedName("Applications") private List<Application> mApplications = new ArrayList<>();

    public InstallerManifest(int etag, String release, List<Application> applications)
    {
        // Release and applications are asserted non-null. The list is stored and returned by
        // reference, not copied.
        Assert.notNull(release, applications);
        mEtag = etag;
        mRelease = release;
        mApplications = applications;
    }

    public int getEtag()
    {
        return mEtag;
    }

    public String getRelease()
    {
        return mRelease;
    }

    public List<Application> getApplications()
    {
        return mApplications;
    }
}
