package com.prireria.xpmf.lively.bluetooth;

/**
 * What the device reports of itself: battery, button presses, event logs, falls, panics, mode,
 * storage and connection parameters
 */
public abstract class ILivelyWearableAlertHandler {
    public abstract void onBatteryUpdate(BatteryStatus batteryStatus);

    public abstract void onButtonPressTime(byte buttonPressTime);

    public abstract void onEventLogAvailable(byte[] eventLogData);

    public abstract void onFall();

    public abstract void onPanic();

    public abstract void onModeChanged(Mode mode);

    public abstract void onStorageUpdate(StorageStatus storageStatus);

    public abstract void onConnectionParametersUpdate(int maximumConnectionInterval, int minimumConnectionInterval, int slaveLatency);
}
