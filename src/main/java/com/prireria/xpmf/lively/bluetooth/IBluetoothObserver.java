package com.prireria.xpmf.lively.bluetooth;

/**
 * The wearable engine's ear on the app's Bluetooth: the connectivity handler reports scan results,
 * connections, discovered services and failures here.
 */
public abstract class IBluetoothObserver {
    public abstract void onDeviceFound(String macAddress, byte[] scanRecord);

    public abstract void onConnected(String macAddress);

    public abstract void onDisconnected(String macAddress, String reason);

    public abstract void onServicesDiscovered();

    public abstract void onError(LivelyWearableBluetoothError error);
}
