/*
 * Callback for each found device, with its raw scan record bytes.
 */
package com.prireria.lively.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface IBluetoothScanResult {
    void onDeviceFound(BluetoothDevice device, byte[] scanRecord);
}
