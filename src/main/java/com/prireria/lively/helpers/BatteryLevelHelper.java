/*
 * Maps a raw voltage reading to a battery level band, reading the critical and low thresholds from
 * the stored wearable settings on every call.
 */
package com.prireria.lively.helpers;

import com.prireria.lively.event.BatteryLevel;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyWearableSettings;
import com.prireria.logging.ILoggable;

public class BatteryLevelHelper implements IBatteryLevelHelper, ILoggable
{
    private static final int INVALID_BATTERY_LEVEL = -1;

    private final IConfigurationStorage mConfigurationStorage;

    public BatteryLevelHelper(IConfigurationStorage configurationStorage)
    {
        mConfigurationStorage = configurationStorage;
    }

    @Override
    public BatteryLevel fromVoltage(int voltage)
    {
        trace();
        LivelyWearableSettings settings = mConfigurationStorage.getLivelyWearableSettings();
        // Bands are tested from the lowest up; with critical 3400 and low 3600, voltage 3500 gives
        // Low, 3400 gives Critical, and -1 gives Invalid.
        return INVALID_BATTERY_LEVEL >= voltage ? BatteryLevel.Invalid :
                settings.getCriticalBatteryLevel() >= voltage ? BatteryLevel.Critical :
                settings.getLowBatteryLevel() >= voltage ? BatteryLevel.Low : BatteryLevel.Good;
    }
}
