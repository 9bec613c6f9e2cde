package com.prireria.xpmf.lively.bluetooth;

/**
 * Requests the app makes of the wearable engine through ILivelyWearableDevice.processAppEvent
 */
public enum LivelyWearableAppEvent {
    START_SCANNING,
    STOP_SCANNING,
    RESET_DEVICE,
    REQUEST_FIRMWARE_UPDATE,
    RETRY_FIRMWARE_UPDATE,
    REQUEST_EVENT_LOG_TRANSFER
}
