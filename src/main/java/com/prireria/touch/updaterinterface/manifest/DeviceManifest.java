/*
 * Lists the applications for a device release, together with an integer etag and a template id.
 * DeviceState.getApplications returns this list.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

import java.util.ArrayList;
import java.util.List;

public class DeviceManifest
{
    @Expose @SerializedName("Etag") private int mEtag;
    @Expose @SerializedName("Release") private String mRelease;
    @Expose @SerializedName("Applications") private List<Application> mApplications = new ArrayList<>();
    @Expose @SerializedName("TemplateId") private String mTemplateId;

    public DeviceManifest(int etag, String release, List<Application> applications, String templateId)
    {
        // Release and applications are asserted non-null. The template id may be null, and the
        // etag is stored unchecked.
        Assert.notNull(release, applications);
        mEtag = etag;
        mRelease = release;
        // The caller's list is kept by reference, so later changes to it show through
        // getApplications.
        mApplications = applications;
        mTemplateId = templateId;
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

    public String getTemplateId()
    {
        return mTemplateId;
    }
}
