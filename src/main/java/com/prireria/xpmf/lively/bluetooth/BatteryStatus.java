package com.prireria.xpmf.lively.bluetooth;

/**
 * Defined constants for representing a battery status value
 */
public enum BatteryStatus {
    /** INVALID comes first with ordinal 0, as in the other status enums. */
    INVALID,
    /** A periodic update from the wearable */
    PERIODIC_UPDATE,
    /** Battery status for critical */
    CRITICAL,
    /** Battery status for low */
    LOW,
    /** Battery is charging */
    CHARGING
}
