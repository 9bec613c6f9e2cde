/*
 * Lets a class observe GATT client events by overriding only the callbacks it needs, since every
 * method has an empty default body; each call passes the connection that raised the event.
 */
package com.prireria.lively.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Interface for BluetoothGatt callbacks that can be observed.
 */
public interface IBluetoothGattObserver {
    default void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    }

    default void onServicesDiscovered(BluetoothGatt gatt, int status) {
    }

    default void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    default void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    default void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    default void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    /**
     * Takes no status, since a change notification reports a new value rather than the result of a
     * request.
     */
    default void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // do nothing
    }
}
