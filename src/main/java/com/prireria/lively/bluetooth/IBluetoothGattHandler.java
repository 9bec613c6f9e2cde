package com.prireria.lively.bluetooth;

/**
 * This interface provides functionality for interacting with the Bluetooth GATT server.
 */
public interface IBluetoothGattHandler
{
    //
    // Public Methods
    //

    /**
     * Shutdown the handler. This will shutdown all related threads.
     */
    void shutdown();

    /**
     * Starts a scan for bluetooth devices.
     * This is an asynchronous operation, so an observer must be registered to receive callbacks.  Additionally, only
     * devices matching the given address are reported.
     * @param address Address of the device to scan for, or 'null' for any device.
     * @param scanResult Scan result callback handler.
     * @param errorHandler Error handler.
     */
    void startScan(final String address, final IBluetoothScanResult scanResult, final IBluetoothErrorHandler errorHandler);

    /**
     * Stops a scan for bluetooth devices.
     */
    void stopScan();

    /**
     * Connects to the Bluetooth GATT server hosted on the Bluetooth device.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param deviceAddress Address of the device to connect to.
     * @param errorHandler Error handler.
     */
    void connect(final String deviceAddress, final IBluetoothErrorHandler errorHandler);

    /**
     * Discovers the services offered by the connected Bluetooth device.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when the services have been discovered.
     * @param errorHandler Error handler.
     */
    void discoverServices(final IBluetoothErrorHandler errorHandler);

    /**
     * Disconnects from the Bluetooth GATT server hosted on the Bluetooth device.
     * This operation terminates the connection and ensures that the bluetooth gatt
     * is ready to connect to a new device.
     */
    void disconnect();

    /**
     * Read the value of a characteristic from the  Bluetooth device.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param serviceUuid Service unique identifier.
     * @param characteristicUuid Characteristic unique identifier.
     * @param errorHandler Error handler.
     */
    void readCharacteristic(final String serviceUuid, final String characteristicUuid, final IBluetoothErrorHandler errorHandler);

    /**
     * Write the value of a characteristic to the Bluetooth device.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param serviceUuid Service unique identifier.
     * @param characteristicUuid Characteristic unique identifier.
     * @param value New value for characteristic.
     * @param errorHandler Error handler.
     */
    void writeCharacteristic(final String serviceUuid, final String characteristicUuid, final byte[] value, final IBluetoothErrorHandler errorHandler);

    /**
     * Set the value of a characteristic's notification.
     * If the notification is set to true, then the characteristic will notify and send a callback to
     * IBluetoothGattObserver.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param serviceUuid Service unique identifier.
     * @param characteristicUuid Characteristic unique identifier.
     * @param descriptorUuid Descriptor unique identifier.
     * @param enable 'true' to enable the notification, 'false' to disable.
     * @param errorHandler Error handler.
     */
    void setCharacteristicNotification(final String serviceUuid, final String characteristicUuid, final String descriptorUuid, final boolean enable, final IBluetoothErrorHandler errorHandler);

    /**
     * Set the value of a characteristic's indication.
     * If the notification is set to true, then the characteristic will indicate and send a callback to
     * IBluetoothGattObserver.
     * This is an asynchronous operation, so IBluetoothGattObserver should be implemented
     * to receive a callback when new characteristic values are available.
     * @param serviceUuid Service unique identifier.
     * @param characteristicUuid Characteristic unique identifier.
     * @param descriptorUuid Descriptor unique identifier.
     * @param enable 'true' to enable the indication, 'false' to disable.
     * @param errorHandler Error handler.
     */
    void setCharacteristicIndication(final String serviceUuid, final String characteristicUuid, final String descriptorUuid, final boolean enable, final IBluetoothErrorHandler errorHandler);

    /**
     * Cancel all pending requests that have not yet occurred, as well as the active request.
     * This will immediately stop all processing and shutdown the current bluetooth executor.
     * This can be used in the case of errors to immediately recover the system.
     */
    void cancelRequests();
}
