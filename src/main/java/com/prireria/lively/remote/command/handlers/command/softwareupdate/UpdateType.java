package com.prireria.lively.remote.command.handlers.command.softwareupdate;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes each constant as its quoted number string, so "3" maps to
 * APPLICATION_MANIFEST_AND_SETTINGS; renaming a constant does not change the wire value.
 */
public enum UpdateType
{
    // SUPPRESS CHECKSTYLE EnumValueNameCheck|ArrayTypeStyleCheck
    /**
     * The complete update type.
     */
    @SerializedName("1")
    COMPLETE,

    /**
     * The system settings update type.
     */
    @SerializedName("2")
    SYSTEM_SETTINGS,

    /**
     * The application settings with the manifest update type.
     */
    @SerializedName("3")
    APPLICATION_MANIFEST_AND_SETTINGS,

    /**
     * The application settings update type.
     */
    @SerializedName("4")
    APPLICATION_SETTINGS
}
