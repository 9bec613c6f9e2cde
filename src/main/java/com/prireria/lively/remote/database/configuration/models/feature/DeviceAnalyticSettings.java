package com.prireria.lively.remote.database.configuration.models.feature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.lively.utilities.Verifier.IVerifiable;
import com.prireria.lively.utilities.Verifier.Validity;
import com.prireria.logging.ILoggable;

import static com.prireria.lively.utilities.Verifier.notNull;
import static com.prireria.lively.utilities.Verifier.verify;

/** Describes which analytic settings are to be enabled or disabled. */
public class DeviceAnalyticSettings implements ILoggable, IVerifiable
{
    /** The ID associated with this setting. */
    public static final String SETTINGS_ID = "13";


    /**
     * Gson maps the fields by these serialized names, and isValid uses them as labels. Editing a
     * string orphans JSON already received or stored and leaves that field null.
     */
    private static final String BATTERY_LEVEL_EVENTS_ENABLED = "BatteryLevelEvents";
    private static final String BUTTON_EVENTS_ENABLED = "ButtonEvents";
    private static final String LOCATION_EVENTS_ENABLED = "LocationEvents";


    /** <c>true</c> if sending of battery level analytics events to the cloud is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(BATTERY_LEVEL_EVENTS_ENABLED)
    private final Boolean mBatteryLevelEventsEnabled;

    /** <c>true</c> if sending of button events to the cloud is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(BUTTON_EVENTS_ENABLED)
    private final Boolean mButtonEventsEnabled;

    /** <c>true</c> if sending of location events to the cloud is enabled, <c>false</c> otherwise. */
    @Expose
    @SerializedName(LOCATION_EVENTS_ENABLED)
    private final Boolean mLocationEventsEnabled;


    /** Creates a new instance given the specified values. */
    public DeviceAnalyticSettings(boolean batteryLevelEventsEnabled, boolean buttonEventsEnabled,
                                  boolean locationEventsEnabled)
    {
        Assert.notNull(batteryLevelEventsEnabled, buttonEventsEnabled, locationEventsEnabled);

        // Store the settings.
        mBatteryLevelEventsEnabled = batteryLevelEventsEnabled;
        mButtonEventsEnabled = buttonEventsEnabled;
        mLocationEventsEnabled = locationEventsEnabled;
    }


    /** Gets whether sending of battery level events to the cloud is enabled or not. */
    public boolean areBatteryLevelEventsEnabled() { return mBatteryLevelEventsEnabled; }

    /** Gets whether sending of device button events to the cloud is enabled or not. */
    public boolean areButtonEventsEnabled() { return mButtonEventsEnabled; }

    /** Gets whether sending of location events to the cloud is enabled or not. */
    public boolean areLocationEventsEnabled() { return mLocationEventsEnabled; }


    // /////
    // IVerifiable
    // /////

    /** {@inheritDoc} */
    @Override
    public Validity isValid()
    {
        trace();

        // All three flags are required. A null can only come from deserialization, because the
        // constructor takes primitives. The getters unbox and throw NullPointerException on a null
        // field, so an instance should pass this check before any getter is read.
        return verify(
            notNull(mBatteryLevelEventsEnabled, BATTERY_LEVEL_EVENTS_ENABLED),
            notNull(mButtonEventsEnabled, BUTTON_EVENTS_ENABLED),
            notNull(mLocationEventsEnabled, LOCATION_EVENTS_ENABLED));
    }
}
