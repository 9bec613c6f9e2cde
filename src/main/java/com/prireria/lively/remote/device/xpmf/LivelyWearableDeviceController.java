/*
 * Connects the app's device-controller interface to a wearable device object whose processing runs
 * on a dedicated handler thread. Commands such as searching, resetting, firmware update and data
 * sync become app events posted to that thread. Characteristic changes from the Bluetooth callback
 * handler are read at once and also posted there. Initialization starts the components, registers
 * every observer and receiver, turns Bluetooth on and then starts a search, and shutdown undoes
 * these steps and stops the thread. Bluetooth turning back on and location-setting updates each
 * trigger a new search, which only proceeds when location permissions are granted.
 */
package com.prireria.lively.remote.device.xpmf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.prireria.assertions.Assert;
import com.prireria.component.IComponent;
import com.prireria.lively.bluetooth.BluetoothCallbackHandler;
import com.prireria.lively.bluetooth.IBluetoothGattObserver;
import com.prireria.lively.bluetooth.IBluetoothRadioBroadcastReceiver;
import com.prireria.lively.constants.Constants;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.location.ILocationSettingsDataSource;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.device.DeviceState;
import com.prireria.lively.remote.device.IDeviceController;
import com.prireria.lively.remote.device.IDeviceDataSyncReceiver;
import com.prireria.lively.utilities.BluetoothUtil;
import com.prireria.touch.asynctools.HandlerFuture;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableDevice;
import com.prireria.xpmf.lively.bluetooth.LivelyWearableAppEvent;
import com.prireria.xpmf.lively.bluetooth.LivelyWearableState;

import java.util.List;

/**
 * Manages the state of the Lively Wearable Device. Controls lifetime of device and components.
 * Passes device events from the bluetooth callback handler to the device for processing.
 */
public class LivelyWearableDeviceController implements IDeviceController, IBluetoothGattObserver,
        ILoggable {
    /**
     * Device state machine; every event posted by this class is processed on mDeviceHandler.
     */
    private final ILivelyWearableDevice mDevice;
    /**
     * Components initialized in init and shut down in shutdown; the factory passes the same list
     * it gave the device factory.
     */
    private final List<IComponent> mDeviceComponents;
    private final BluetoothCallbackHandler mBluetoothCallbackHandler;
    /**
     * Thread whose looper backs mDeviceHandler; shutdown quits it, so a controller cannot be
     * reused after shutdown.
     */
    private final HandlerThread mDeviceHandlerThread;
    private final Handler mDeviceHandler;
    private final IDeviceDataSyncReceiver mDeviceDataSyncReceiver;
    private final IBluetoothRadioBroadcastReceiver mBluetoothRadioBroadcastReceiver;
    /**
     * Built here rather than injected, because its observer is an inner class that calls back into
     * this controller.
     */
    private final LocationPermissionSettingsBroadcastReceiver mLocationPermissionSettingsBroadcastReceiver;
    private final IPermissionCheckHelper mPermissionCheckHelper;

    LivelyWearableDeviceController(
            ILivelyWearableDevice device,
            List<IComponent> deviceComponents,
            BluetoothCallbackHandler bluetoothCallbackHandler,
            HandlerThread deviceHandlerThread,
            Handler deviceHandler,
            IDeviceDataSyncReceiver deviceDataSyncReceiver,
            IBluetoothRadioBroadcastReceiver bluetoothRadioBroadcastReceiver,
            IPermissionCheckHelper permissionCheckHelper
    ) {
        mDevice = device;
        mDeviceComponents = deviceComponents;
        mBluetoothCallbackHandler = bluetoothCallbackHandler;
        mDeviceHandlerThread = deviceHandlerThread;
        mDeviceHandler = deviceHandler;
        mDeviceDataSyncReceiver = deviceDataSyncReceiver;
        mBluetoothRadioBroadcastReceiver = bluetoothRadioBroadcastReceiver;
        mPermissionCheckHelper = permissionCheckHelper;
        // The inner observer holds a reference to this controller, so any location-setting update
        // starts a new device search.
        mLocationPermissionSettingsBroadcastReceiver = new LocationPermissionSettingsBroadcastReceiver(
                new LocationPermissionSettingChangedObserver());
    }

    // Creates the default permission check helper from the given context.
    LivelyWearableDeviceController(
            Context context,
            ILivelyWearableDevice device,
            List<IComponent> deviceComponents,
            BluetoothCallbackHandler bluetoothCallbackHandler,
            HandlerThread deviceHandlerThread,
            Handler deviceHandler,
            IDeviceDataSyncReceiver deviceDataSyncReceiver,
            IBluetoothRadioBroadcastReceiver bluetoothRadioBroadcastReceiver
    ) {
        this(device,
                deviceComponents,
                bluetoothCallbackHandler,
                deviceHandlerThread,
                deviceHandler,
                deviceDataSyncReceiver,
                bluetoothRadioBroadcastReceiver,
                new PermissionCheckHelper(context));
    }

    // Interface method
    @Override
    public void initialize() {
        trace();
        // The runnable is run last in init, after every receiver is registered and Bluetooth has
        // been enabled.
        init(this::startDeviceSearch);
    }

    // Interface method
    @Override
    public void initialize(String macAddress) {
        trace();
        init(() -> startDeviceSearch(macAddress));
    }

    // Interface method
    @Override
    public void shutdown() {
        trace();

        // Components are shut down first, then each registration made in init is removed, before
        // the thread is stopped.
        mDeviceComponents.forEach(IComponent::shutdown);
        mBluetoothCallbackHandler.unregisterObserver(this);
        mDeviceDataSyncReceiver.unregister();
        mBluetoothRadioBroadcastReceiver.unregister();
        mLocationPermissionSettingsBroadcastReceiver.unregister();

        // quitSafely stops the looper after messages already due; removing callbacks and messages
        // with a null token then drops everything still pending on this handler.
        mDeviceHandlerThread.quitSafely();
        mDeviceHandler.removeCallbacksAndMessages(null);
    }

    // Interface method
    @Override
    public void startDeviceSearch(String macAddress) {
        trace();
        // A device is claimed only when no MAC address is stored yet; otherwise an error is logged
        // with a fresh exception for its stack trace, and no search starts. setClaimedDevice runs
        // on the caller's thread here, not on the device handler.
        Assert.notNull(macAddress);
        IPreferenceStorage preferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
        if (!preferenceStorage.getLivelyWearableStatus().hasMacAddress()) {
            String serialId = preferenceStorage.getAccountStatus().getSerialId();
            mDevice.setClaimedDevice(serialId, macAddress);
            startDeviceSearch();
        } else {
            error("Cannot start searching for device when address is already known!",
                    new IllegalStateException());
        }
    }

    // Interface method
    @Override
    public void startDeviceSearch() {
        trace();

        // Without location permissions the search is skipped with only a warning. The radio-on
        // callback and the location-setting observer both call back into this method, so a later
        // attempt passes through the same check.
        if (!mPermissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions())) {
            warn("Location permission not granted, cannot start scanning for devices!");
            return;
        }

        debug("Starting search for Lively Wearable");
        processAppEvent(LivelyWearableAppEvent.START_SCANNING);
    }

    // Interface method
    @Override
    public void cancelDeviceSearch() {
        trace();
        debug("Stopping search for Lively Wearable");
        processAppEvent(LivelyWearableAppEvent.STOP_SCANNING);
    }

    // Interface method
    @Override
    public DeviceState getDeviceState() {
        trace();
        // The future runs getState on the device handler thread, and get() blocks the caller until
        // that result is ready.
        HandlerFuture.FutureSupplier<LivelyWearableState> supplier = mDevice::getState;
        HandlerFuture<LivelyWearableState> future = new HandlerFuture<>(mDeviceHandler, supplier);
        LivelyWearableState implState = future.get();
        DeviceState controllerState;
        // Maps the finer device states onto four controller states. For example, CLAIMING or
        // CONFIGURING reports Connecting, only LOGGED_IN reports Connected, and any state not
        // listed falls to Disconnected.
        switch (implState) {
            case CONNECTING:
            case CONNECTED:
            case CLAIMING:
            case LOGGING_IN:
            case CONFIGURING: {
                controllerState = DeviceState.Connecting;
                break;
            }
            case LOGGED_IN: {
                controllerState = DeviceState.Connected;
                break;
            }
            case PREPARING_FIRMWARE_UPDATE:
            case UPDATING_FIRMWARE: {
                controllerState = DeviceState.UpdatingFirmware;
                break;
            }
            default: {
                controllerState = DeviceState.Disconnected;
                break;
            }
        }
        return controllerState;
    }

    // Interface method
    @Override
    public void resetDevice() {
        trace();
        processAppEvent(LivelyWearableAppEvent.RESET_DEVICE);
    }

    // Interface method
    @Override
    public void requestFirmwareUpdate() {
        trace();
        processAppEvent(LivelyWearableAppEvent.REQUEST_FIRMWARE_UPDATE);
    }

    // Interface method
    @Override
    public void retryFirmwareUpdate() {
        trace();
        processAppEvent(LivelyWearableAppEvent.RETRY_FIRMWARE_UPDATE);
    }

    // Interface method
    @Override
    public void requestDataSync() {
        trace();
        processAppEvent(LivelyWearableAppEvent.REQUEST_EVENT_LOG_TRANSFER);
    }

    // Interface method
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        trace();
        // The UUID and value are read on the callback thread before posting, so the posted task
        // works on the values captured at callback time.
        String uuid = characteristic.getUuid().toString();
        byte[] value = characteristic.getValue();
        mDeviceHandler.post(() -> mDevice.processDeviceEvent(uuid, value));
    }

    private void init(Runnable runnable) {
        // Components are initialized before observers are registered, so they are ready before
        // callbacks can reach the device.
        mDeviceComponents.forEach(IComponent::initialize);
        mBluetoothCallbackHandler.registerObserver(this);
        mDeviceDataSyncReceiver.register(this);
        // A new callback object is registered on each init, and shutdown unregisters the receiver
        // itself.
        mBluetoothRadioBroadcastReceiver.register(new BluetoothRadioBroadcastReceiver());
        mLocationPermissionSettingsBroadcastReceiver.register();
        BluetoothUtil.enableBluetooth();
        runnable.run();
    }

    private void processAppEvent(LivelyWearableAppEvent appEvent) {
        trace();
        // Every app event passes through here. Posting to the single device handler keeps events
        // processed one at a time, in the order they were posted.
        mDeviceHandler.post(() -> mDevice.processAppEvent(appEvent));
    }

    /**
     * Bluetooth being turned off leads to another attempt to enable it. Turning on restarts the
     * device search, which still passes the permission check.
     */
    private class BluetoothRadioBroadcastReceiver implements IBluetoothRadioBroadcastReceiver.ICallback {
        @Override
        public void onTurnedOff() {
            BluetoothUtil.enableBluetooth();
        }

        @Override
        public void onTurnedOn() {
            startDeviceSearch();
        }
    }

    /**
     * The data key is ignored; any update for the registered location-enabled key triggers a
     * search.
     */
    private class LocationPermissionSettingChangedObserver implements IDataUpdateObserver {
        @Override
        public void onDataUpdated(String dataKey) {
            startDeviceSearch();
        }
    }

    /**
     * Wraps dispatcher registration for the single location-enabled key. register and unregister
     * must pass the same observer instance, which is why it is held in a final field.
     */
    private static class LocationPermissionSettingsBroadcastReceiver {
        private final IDataUpdateObserver observer;

        LocationPermissionSettingsBroadcastReceiver(IDataUpdateObserver observer) {
            this.observer = observer;
        }

        void register() {
            DataUpdateDispatcher.getInstance().registerObserver(
                    observer,
                    ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS);
        }

        void unregister() {
            DataUpdateDispatcher.getInstance().unregisterObserver(
                    observer,
                    ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS);
        }
    }
}
