package com.prireria.lively.remote.device;

import com.prireria.component.IComponent;

/**
 * Exposes the current device state. Lifecycle methods come from IComponent.
 */
public interface IDeviceComponent extends IComponent {

    /**
     * Gets the state of the device.
     *
     * @return The device state.
     */
    DeviceState getDeviceState();
}
