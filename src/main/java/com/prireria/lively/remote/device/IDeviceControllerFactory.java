/*
 * Supplies a new device controller on each call; DeviceComponent calls it only when it holds none.
 */
package com.prireria.lively.remote.device;

public interface IDeviceControllerFactory {
    IDeviceController createDeviceController();
}
