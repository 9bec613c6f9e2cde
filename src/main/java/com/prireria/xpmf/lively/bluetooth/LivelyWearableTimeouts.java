package com.prireria.xpmf.lively.bluetooth;

/**
 * LivelyWearable timeout durations
 */
public final class LivelyWearableTimeouts {

    /** Time needed to scan for devices */
    final int mScanTimeout;

    /** Time needed to connect to device */
    final int mConnectDeviceTimeout;

    /** Time needed to configure device */
    final int mConfigureDeviceTimeout;

    /** Time needed to disconnect from device */
    final int mDisconnectDeviceTimeout;

    /** Time for which a request to send or receive data over bluetooth can take before it times out */
    final int mBluetoothRequestTimeout;

    /** Time needed to prepare to perform a firmware update */
    final int mFirmwareUpdatePreparationTimeout;

    /** Time needed to reconnect to watch once after updating firmware */
    final int mFirmwareUpdateReconnectTimeout;

    /** Time allowed for an entire firmware file to transfer before timing out */
    final int mFirmwareUpdateTransferTimeout;

    /** Time allowed for an event transfer before timing out */
    final int mEventTransferTimeout;

    /**
     * All fields are final and set only here, so an instance never changes after construction. No
     * argument is range-checked: zero or negative values are stored as given, and this class fixes
     * no unit.
     */
    public LivelyWearableTimeouts(int scanTimeout, int connectDeviceTimeout, int configureDeviceTimeout, int disconnectDeviceTimeout, int bluetoothRequestTimeout,
                                  int firmwareUpdatePreparationTimeout, int firmwareUpdateReconnectTimeout, int firmwareUpdateTransferTimeout, int eventTransferTimeout) {
        // Assignments follow parameter order. All nine parameters are int, so swapping two
        // arguments at a call site still compiles and silently mixes up two timeouts.
        mScanTimeout = scanTimeout;
        mConnectDeviceTimeout = connectDeviceTimeout;
        mConfigureDeviceTimeout = configureDeviceTimeout;
        mDisconnectDeviceTimeout = disconnectDeviceTimeout;
        mBluetoothRequestTimeout = bluetoothRequestTimeout;
        mFirmwareUpdatePreparationTimeout = firmwareUpdatePreparationTimeout;
        mFirmwareUpdateReconnectTimeout = firmwareUpdateReconnectTimeout;
        mFirmwareUpdateTransferTimeout = firmwareUpdateTransferTimeout;
        mEventTransferTimeout = eventTransferTimeout;
    }

    public int getScanTimeout() {
        return mScanTimeout;
    }

    public int getConnectDeviceTimeout() {
        return mConnectDeviceTimeout;
    }

    public int getConfigureDeviceTimeout() {
        return mConfigureDeviceTimeout;
    }

    public int getDisconnectDeviceTimeout() {
        return mDisconnectDeviceTimeout;
    }

    public int getBluetoothRequestTimeout() {
        return mBluetoothRequestTimeout;
    }

    public int getFirmwareUpdatePreparationTimeout() {
        return mFirmwareUpdatePreparationTimeout;
    }

    public int getFirmwareUpdateReconnectTimeout() {
        return mFirmwareUpdateReconnectTimeout;
    }

    public int getFirmwareUpdateTransferTimeout() {
        return mFirmwareUpdateTransferTimeout;
    }

    public int getEventTransferTimeout() {
        return mEventTransferTimeout;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. A new timeout needs adding here as well as in
        // the constructor and a getter, or it stays out of logged output.
        return "LivelyWearableTimeouts{" +
                "mScanTimeout=" + mScanTimeout +
                ",mConnectDeviceTimeout=" + mConnectDeviceTimeout +
                ",mConfigureDeviceTimeout=" + mConfigureDeviceTimeout +
                ",mDisconnectDeviceTimeout=" + mDisconnectDeviceTimeout +
                ",mBluetoothRequestTimeout=" + mBluetoothRequestTimeout +
                ",mFirmwareUpdatePreparationTimeout=" + mFirmwareUpdatePreparationTimeout +
                ",mFirmwareUpdateReconnectTimeout=" + mFirmwareUpdateReconnectTimeout +
                ",mFirmwareUpdateTransferTimeout=" + mFirmwareUpdateTransferTimeout +
                ",mEventTransferTimeout=" + mEventTransferTimeout +
                "}";
    }
}
