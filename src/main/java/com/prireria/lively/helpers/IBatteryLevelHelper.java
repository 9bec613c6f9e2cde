package com.prireria.lively.helpers;

import com.prireria.lively.event.BatteryLevel;

/**
 * Helper to convert battery voltage level to {@link BatteryLevel}
 */
public interface IBatteryLevelHelper
{
    /**
     * Maps a raw voltage reading to a battery level category.
     */
    BatteryLevel fromVoltage(int voltage);
}
