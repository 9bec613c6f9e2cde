/*
 * Abstract callbacks the app implements to carry out the engine's GATT work on a device: reading a
 * characteristic, writing one, switching notifications or indications on or off through a named
 * descriptor, and cancelling.
 */
package com.prireria.xpmf.lively.bluetooth;

/**
 * The app's GATT requests on the engine's behalf; each answers through the IBluetoothRequestResult
 * it is given.
 */
public abstract class ILivelyWearableCharacteristicHandler {
    public abstract void onReadCharacteristic(String serviceUuid, String characteristicUuid, IBluetoothRequestResult bluetoothRequestResult);

    public abstract void onSetCharacteristicNotification(String serviceUuid, String characteristicUuid, String descriptorUuid,
                                                         boolean enableNotification, IBluetoothRequestResult bluetoothRequestResult);

    public abstract void onSetCharacteristicIndication(String serviceUuid, String characteristicUuid, String descriptorUuid,
                                                       boolean enableIndication, IBluetoothRequestResult bluetoothRequestResult);

    public abstract void onWriteCharacteristic(String serviceUuid, String characteristicUuid, byte[] value,
                                               IBluetoothRequestResult bluetoothRequestResult);

    /**
     * Takes no UUID and no result object, so it names no single request to cancel.
     */
    public abstract void onCancelRequest();
}
