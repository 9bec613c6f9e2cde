package com.prireria.xpmf.lively.bluetooth;

/**
 * The firmware image, and its version, the app's firmware handler gives the engine on request
 */
public abstract class IFirmwareRequestResult {
    public abstract void onFirmwareImageAvailable(byte[] image);

    public abstract void onFirmwareVersionAvailable(byte minorVersion, byte majorVersion, byte buildVersionLowByte, int buildVersion);
}
