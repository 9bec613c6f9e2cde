package com.prireria.xpmf.lively.bluetooth;

/**
 * The outcome of a characteristic read or write, or of a descriptor write, the engine asked of
 * the app's characteristic handler
 */
public abstract class IBluetoothRequestResult {
    public abstract void onReadCharacteristicSuccess(String characteristicUuid, byte[] value);

    public abstract void onReadCharacteristicFailure(String characteristicUuid);

    public abstract void onWriteCharacteristicSuccess(String characteristicUuid);

    public abstract void onWriteCharacteristicFailure(String characteristicUuid);

    public abstract void onWriteDescriptorSuccess(String characteristicUuid, String descriptorUuid);

    public abstract void onWriteDescriptorFailure(String characteristicUuid, String descriptorUuid);
}
