package com.prireria.lively.remote.device;

import com.prireria.xpmf.lively.bluetooth.Mode;

/**
 * Callbacks from a device controller, implemented by DeviceObserver. The macAddress arguments
 * identify the wearable. onRemoved is also invoked by DeviceComponent before the controller resets
 * the device.
 */
public interface IDeviceObserver {

    /**
     * Called when device is in a connecting state.
     */
    void onConnecting(final String macAddress);

    /**
     * Called when device has been connected.
     */
    void onConnected(final String macAddress);

    /**
     * Called when device has been disconnected.
     */
    void onDisconnected(final String macAddress, final String reason);

    /**
     * Called when firmware update has started.
     *
     * @param macAddress The mac address of the lively wearable.
     */
    void onUpdatingFirmware(final String macAddress);

    /**
     * Called when device has been removed.
     */
    void onRemoved(final String macAddress);

    /**
     * Called when panic button has been pressed.
     */
    void onPanicButtonPressed();

    /**
     * Called when a fall event has occurred.
     */
    void onFallEventOccurred();

    /**
     * Called when the connection parameters change.
     *
     * @param connectionInterval The connection interval.
     * @param slaveLatency The slave latency.
     * @param supervisionTimeout The supervision timeout.
     */
    void onConnectionParametersUpdate(final int connectionInterval,
                                      final int slaveLatency,
                                      final int supervisionTimeout);

    /**
     * Called when the devices mode changes.
     *
     * @param mode The new mode.
     */
    void onModeChanged(final Mode mode);
}
