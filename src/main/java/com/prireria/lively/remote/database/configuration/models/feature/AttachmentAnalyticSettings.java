package com.prireria.lively.remote.database.configuration.models.feature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.lively.utilities.Verifier.IVerifiable;
import com.prireria.lively.utilities.Verifier.Validity;
import com.prireria.logging.ILoggable;

import static com.prireria.lively.utilities.Verifier.notNull;
import static com.prireria.lively.utilities.Verifier.verify;

/** Describes which attachment analytic settings are to be enabled or disabled. */
public class AttachmentAnalyticSettings implements ILoggable, IVerifiable
{
    /** The ID associated with this setting. */
    public static final String SETTINGS_ID = "83";


    private static final String ATTACHMENT_EVENTS_ENABLED = "AttachmentEvents";
    private static final String BATTERY_LEVEL_EVENTS_ENABLED = "BatteryLevelEvents";
    private static final String BUTTON_EVENTS_ENABLED = "ButtonEvents";
    private static final String CONNECTION_EVENTS_ENABLED = "ConnectionEvents";
    private static final String FALL_EVENTS_ENABLED = "FallEvents";
    private static final String FIRMWARE_EVENTS_ENABLED = "FirmwareEvents";
    private static final String ORIENTATION_EVENTS_ENABLED = "OrientationEvents";


    /** <c>true</c> if sending of attachment events is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(ATTACHMENT_EVENTS_ENABLED)
    private final Boolean mAttachmentEventsEnabled;

    /** <c>true</c> if sending of battery level analytics events is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(BATTERY_LEVEL_EVENTS_ENABLED)
    private final Boolean mBatteryLevelEventsEnabled;

    /** <c>true</c> if sending of button events is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(BUTTON_EVENTS_ENABLED)
    private final Boolean mButtonEventsEnabled;

    /** <c>true</c> if sending of connection events is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(CONNECTION_EVENTS_ENABLED)
    private final Boolean mConnectionEventsEnabled;

    /** <c>true</c> if sending of fall events is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(FALL_EVENTS_ENABLED)
    private final Boolean mFallEventsEnabled;

    /** <c>true</c> if sending of firmware events is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(FIRMWARE_EVENTS_ENABLED)
    private final Boolean mFirmwareEventsEnabled;

    /** <c>true</c> if sending of orientation events is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(ORIENTATION_EVENTS_ENABLED)
    private final Boolean mOrientationEventsEnabled;


    /** Creates a new instance given the specified values. */
    public AttachmentAnalyticSettings(boolean attachmentEventsEnabled, boolean batteryLevelEventsEnabled,
                                      boolean buttonEventsEnabled, boolean connectionEventsEnabled,
                                      boolean fallEventsEnabled, boolean firmwareEventsEnabled,
                                      boolean orientationEventsEnabled)
    {
        Assert.notNull(attachmentEventsEnabled, batteryLevelEventsEnabled, buttonEventsEnabled, connectionEventsEnabled,
                       fallEventsEnabled, orientationEventsEnabled);

        // Store the settings.
        mAttachmentEventsEnabled = attachmentEventsEnabled;
        mBatteryLevelEventsEnabled = batteryLevelEventsEnabled;
        mButtonEventsEnabled = buttonEventsEnabled;
        mConnectionEventsEnabled = connectionEventsEnabled;
        mFallEventsEnabled = fallEventsEnabled;
        mFirmwareEventsEnabled = firmwareEventsEnabled;
        mOrientationEventsEnabled = orientationEventsEnabled;
    }


    /** Gets whether sending of attachment events is enabled or not. */
    public boolean areAttachmentEventsEnabled() { return mAttachmentEventsEnabled; }

    /** Gets whether sending of battery level events is enabled or not. */
    public boolean areBatteryLevelEventsEnabled() { return mBatteryLevelEventsEnabled; }

    /** Gets whether sending of attachment button events is enabled or not. */
    public boolean areButtonEventsEnabled() { return mButtonEventsEnabled; }

    /** Gets whether sending of connection events is enabled or not. */
    public boolean areConnectionEventsEnabled() { return mConnectionEventsEnabled; }

    /** Gets whether sending of fall events is enabled or not. */
    public boolean areFallEventsEnabled() { return mFallEventsEnabled; }

    /** Gets whether sending of firmware events is enabled or not. */
    public boolean areFirmwareEventsEnabled() { return mFirmwareEventsEnabled; }

    /** Gets whether sending of orientation events is enabled or not. */
    public boolean areOrientationEventsEnabled() { return mOrientationEventsEnabled; }


    /** {@inheritDoc} */
    @Override
    public Validity isValid()
    {
        trace();

        // The fields are boxed Boolean, so a JSON document that lacks a key or gives it null
        // leaves the field null rather than false. The constructor takes primitives, so only
        // deserialization can produce a null here. Every getter unboxes its field, so calling one
        // on an instance that fails this check throws NullPointerException. Check validity before
        // reading any flag.
        return verify(
            notNull(mAttachmentEventsEnabled, ATTACHMENT_EVENTS_ENABLED),
            notNull(mBatteryLevelEventsEnabled, BATTERY_LEVEL_EVENTS_ENABLED),
            notNull(mButtonEventsEnabled, BUTTON_EVENTS_ENABLED),
            notNull(mConnectionEventsEnabled, CONNECTION_EVENTS_ENABLED),
            notNull(mFallEventsEnabled, FALL_EVENTS_ENABLED),
            notNull(mFirmwareEventsEnabled, FIRMWARE_EVENTS_ENABLED),
            notNull(mOrientationEventsEnabled, ORIENTATION_EVENTS_ENABLED));
    }
}
