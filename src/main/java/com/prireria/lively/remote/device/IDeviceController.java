package com.prireria.lively.remote.device;

import com.prireria.component.IComponent;

/**
 * DeviceComponent calls the no-argument initialize from IComponent for a new device and
 * initialize(String) for a given address. It shuts a controller down after cancel or reset.
 */
public interface IDeviceController extends IComponent {

    /**
     * Requests the current state of the device controller.
     *
     * @return The device state.
     */
    DeviceState getDeviceState();

    /**
     * Creates the Bluetooth device.
     *
     * @param macAddress Mac address of the Bluetooth device.
     */
    void initialize(final String macAddress);

    /**
     * Discovers devices advertising specific UUID.
     */
    void startDeviceSearch();

    /**
     * Discovers devices advertising specific UUID and make sure that we're bonded with this device
     * @param deviceID The ID of the preferred device
     */
    void startDeviceSearch(final String deviceID);

    /**
     * Cancels device search.
     */
    void cancelDeviceSearch();

    /**
     * Requests device data sync.
     */
    void requestDataSync();

    /**
     * Requests device reset.
     */
    void resetDevice();

    /**
     * Requests firmware update.
     */
    void requestFirmwareUpdate();

    /**
     * Retries a firmware update.
     */
    void retryFirmwareUpdate();
}
