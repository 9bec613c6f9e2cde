package com.prireria.xpmf.lively.bluetooth;

/**
 * Defined constants for representing a flash memory status value
 */
public enum StorageStatus {

    /**
     * INVALID comes first with ordinal 0; inserting constants before the end shifts ordinals.
     */
    INVALID,

    /** A periodic update from the wearable */
    PERIODIC_UPDATE,

    /** Flash memory status for critical */
    CRITICAL,

    /** Flash memory status for severe */
    SEVERE,

    /** Flash memory status for low */
    LOW
}
