/*
 * Static calls that each forward to the BluetoothManager singleton, fetched anew on every call, so
 * callers need neither an instance nor a Context.
 */
package com.prireria.lively.utilities;

import com.prireria.lively.bluetooth.BluetoothManager;

/**
 * Static access to the Bluetooth radio, through BluetoothManager.
 */
public final class BluetoothUtil
{
    private BluetoothUtil()
    {
    }

    public static boolean isBluetoothEnabled()
    {
        return BluetoothManager.getInstance().isBluetoothEnabled();
    }

    public static void enableBluetooth()
    {
        BluetoothManager.getInstance().enableBluetooth();
    }

    public static void disableBluetooth()
    {
        BluetoothManager.getInstance().disableBluetooth();
    }
}
