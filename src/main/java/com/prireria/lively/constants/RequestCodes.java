package com.prireria.lively.constants;

/**
 * The request codes of the results the app's activities wait for.
 */
public enum RequestCodes
{
    PermissionRequest(1),
    CompanionDeviceLinkRequest(2);

    private final int mId;

    RequestCodes(int id)
    {
        mId = id;
    }

    public int getId()
    {
        return mId;
    }
}
