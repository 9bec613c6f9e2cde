package com.prireria.xpmf.lively.bluetooth;

/**
 * The app's Bluetooth radio on the engine's behalf: scanning, connecting, service discovery;
 * results come back through the registered IBluetoothObserver.
 */
public abstract class ILivelyWearableConnectivityHandler {
    public abstract void onConnect(String macAddress);

    public abstract void onDisconnect(String macAddress);

    public abstract void onScan();

    public abstract void onScanUsingDevice(String macAddress);

    public abstract void onStopScan();

    public abstract void onDiscoverServices();

    public abstract void onRestartBluetooth();

    public abstract void onRegisterBluetoothObserver(IBluetoothObserver callback);
}
