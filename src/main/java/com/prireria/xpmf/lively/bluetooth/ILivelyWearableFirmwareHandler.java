package com.prireria.xpmf.lively.bluetooth;

/**
 * The device's firmware version, and each step of a firmware update; the engine asks it for the
 * image and the target version.
 */
public abstract class ILivelyWearableFirmwareHandler {
    public abstract void onDeviceFirmwareVersionAvailable(byte bootloaderMinorVersion, byte bootloaderMajorVersion,
                                                          byte mainApplicationMinorVersion, int mainApplicationBuildVersion);

    public abstract void onFirmwareImageRequest(IFirmwareRequestResult callback);

    public abstract void onFirmwareVersionRequest(IFirmwareRequestResult callback);

    public abstract void onFirmwareUpdatePreparationStarted();

    public abstract void onFirmwareUpdatePreparationCompleted();

    public abstract void onFirmwareUpdateTransferStarted();

    public abstract void onFirmwareUpdateTransferCompleted();

    public abstract void onFirmwareUpdateFailed(LivelyWearableFirmwareError livelyWearableFirmwareError);

    public abstract void onFirmwareUpdateFinished();

    public abstract void onFirmwareUpdateProgress(short blockNumber, int totalBlocks);
}
