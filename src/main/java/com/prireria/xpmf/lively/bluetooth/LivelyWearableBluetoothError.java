package com.prireria.xpmf.lively.bluetooth;

/**
 * Bluetooth failures the app's connectivity handler reports through IBluetoothObserver.onError
 */
public enum LivelyWearableBluetoothError {
    FAILED_TO_START_SCANNING,
    FAILED_TO_CONNECT_DEVICE,
    FAILED_TO_DISCOVER_SERVICES
}
