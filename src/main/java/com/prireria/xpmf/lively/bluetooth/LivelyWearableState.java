package com.prireria.xpmf.lively.bluetooth;

/**
 * Where the wearable engine stands with the device, from idle to logged in or updating firmware
 */
public enum LivelyWearableState {
    IDLE,
    SCANNING,
    CONNECTING,
    CONNECTED,
    CLAIMING,
    LOGGING_IN,
    CONFIGURING,
    LOGGED_IN,
    PREPARING_FIRMWARE_UPDATE,
    UPDATING_FIRMWARE,
    DISCONNECTED
}
