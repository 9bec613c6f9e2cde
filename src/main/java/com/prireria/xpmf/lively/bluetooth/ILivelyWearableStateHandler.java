package com.prireria.xpmf.lively.bluetooth;

/**
 * Told as the engine's connection to the device changes state
 */
public abstract class ILivelyWearableStateHandler {
    public abstract void onConnecting(String macAddress);

    public abstract void onConnected(String macAddress);

    public abstract void onLoggedIn(String macAddress);

    public abstract void onUpdatingFirmware(String macAddress);

    public abstract void onDisconnected(String macAddress, String reason);
}
