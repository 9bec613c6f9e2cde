package com.prireria.xpmf.lively.bluetooth;

import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.logger.ILoggingService;

/**
 * The wearable engine: it pairs with, logs in to and talks to the Lively wearable through the
 * app's handlers. Every call is made on the device thread.
 */
public abstract class ILivelyWearableDevice {
    /**
     * Builds the engine; it registers its Bluetooth observer on the connectivity handler.
     */
    public static ILivelyWearableDevice createDevice(ILivelyWearableAlertHandler alertHandler,
                                                     ILivelyWearableCharacteristicHandler characteristicHandler,
                                                     ILivelyWearableConnectivityHandler connectivityHandler,
                                                     ILivelyWearableErrorHandler errorHandler,
                                                     ILivelyWearableFirmwareHandler firmwareHandler,
                                                     ILivelyWearableStateHandler stateHandler,
                                                     IAsyncTaskExecutor taskExecutor,
                                                     ILoggingService loggingService,
                                                     IDatabase database,
                                                     LivelyWearableDeviceConfiguration configuration) {
        return new StandInLivelyWearableDevice(alertHandler, characteristicHandler, connectivityHandler, errorHandler,
                firmwareHandler, stateHandler, taskExecutor, loggingService.createLogger(ILivelyWearableDevice.class.getName()),
                configuration);
    }

    /**
     * The device the account owns: the engine connects to it alone.
     */
    public abstract void setClaimedDevice(String serialId, String macAddress);

    /**
     * A notification or indication from the device.
     */
    public abstract void processDeviceEvent(String characteristicUuid, byte[] value);

    public abstract void processAppEvent(LivelyWearableAppEvent appEvent);

    public abstract LivelyWearableState getState();
}
