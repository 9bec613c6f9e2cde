/*
 * Keeps at most one device controller at a time and forwards remote-service messages (sync,
 * firmware update, retry, reset) to it, doing nothing when none exists. A controller is created
 * through the factory when a device search starts, or at initialize when preferences already hold
 * a MAC address. The component registers itself as a messaging observer in its constructor and
 * unregisters in shutdown. Cancelling a search or removing the device clears the reference at once
 * and shuts the old controller down after a 3-second delay. The firmware-update decision reads
 * only the stored wearable status, not the controller.
 */
package com.prireria.lively.remote.device;

import android.os.Handler;

import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageObserver;
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

public class DeviceComponent implements IDeviceComponent,
        IRemoteServiceMessageObserver,
        ILoggable {
    /**
     * Three seconds, in milliseconds: the time between dropping the controller reference and
     * calling its shutdown in shutdownDeviceController.
     */
    private static final long DEVICE_CONTROLLER_CLEANUP_DELAY = TimeUnit.SECONDS.toMillis(3);

    private final IDeviceControllerFactory mDeviceControllerFactory;
    private final IDeviceObserver mDeviceObserver;
    private final IRemoteServiceMessagingComponent mRemoteServiceMessagingComponent;
    private final IPreferenceStorage mPreferenceStorage;
    /**
     * Null whenever no device is being added or attached; each message handler checks it, and
     * addDevice creates one only while it is null.
     */
    private IDeviceController mDeviceController;

    DeviceComponent(final IDeviceControllerFactory deviceControllerFactory,
                                final IDeviceObserver deviceObserver,
                                final IRemoteServiceMessagingComponent remoteServiceMessagingComponent,
                                final IPreferenceStorage preferenceStorage) {
        mDeviceControllerFactory = deviceControllerFactory;
        mDeviceObserver = deviceObserver;
        mRemoteServiceMessagingComponent = remoteServiceMessagingComponent;
        mPreferenceStorage = preferenceStorage;

        // Registration happens in the constructor, so messages can arrive before initialize runs.
        mRemoteServiceMessagingComponent.registerObserver(this);
    }

    @Override
    public void initialize() {
        trace();

        addExistingDevices();
    }

    @Override
    public void shutdown() {
        trace();

        mRemoteServiceMessagingComponent.unregisterObserver(this);

        // Unlike cancel and remove, shutdown stops the controller immediately and leaves the
        // reference in place.
        if (mDeviceController != null) {
            mDeviceController.shutdown();
        }
    }

    // IDeviceComponent

    @Override
    public DeviceState getDeviceState() {
        trace();

        // NoDevice is returned when no controller exists, for example after a cancel or removal
        // has cleared it.
        DeviceState deviceState = DeviceState.NoDevice;

        if (mDeviceController != null) {
            deviceState = mDeviceController.getDeviceState();
        }

        return deviceState;
    }

    // IRemoteServiceMessageObserver

    @Override
    public void onRequestSync() {
        trace();

        if (mDeviceController != null) {
            mDeviceController.requestDataSync();
        }
    }

    @Override
    public void onStartDeviceSearch() {
        trace();

        addDevice(null);
    }

    @Override
    public void onStartDeviceSearch(final String predefinedId) {
        trace();

        addDevice(predefinedId);
    }

    @Override
    public void onCancelDeviceSearch() {
        trace();

        if (mDeviceController != null) {
            info("Cancel adding a new device.");

            mDeviceController.cancelDeviceSearch();

            shutdownDeviceController();
        }
    }

    @Override
    public void onRemoveDevice() {
        trace();

        final LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();

        // The observer is told about the removal using the stored MAC address even when no
        // controller exists; a reset and teardown happen only if a controller is present.
        mDeviceObserver.onRemoved(livelyWearableStatus.getMacAddress());

        if (mDeviceController != null) {
            mDeviceController.resetDevice();

            shutdownDeviceController();
        }
    }

    @Override
    public void onUpdateFirmware() {
        trace();

        if (mDeviceController != null) {
            mDeviceController.requestFirmwareUpdate();
        }
    }

    @Override
    public Boolean onShouldUpdateFirmware() {
        trace();

        final LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();

        // True only when a build number is stored and it is below 34: a stored 33 gives true, 34
        // gives false, and no stored build number gives false.
        return livelyWearableStatus.hasFirmwareBuildNumber() && (livelyWearableStatus.getFirmwareBuildNumber() < 34);
    }

    @Override
    public void onRetryFirmwareUpdate() {
        trace();

        if (mDeviceController != null) {
            mDeviceController.retryFirmwareUpdate();
        }
    }

    /**
     * Adds a new device. Creates a device controller if one does not already exists.
     *
     * @param predefinedId Address of the device to add, or null to add a new device.
     */
    private void addDevice(final String predefinedId) {
        trace();

        // A search request while a controller already exists is ignored, even one with a different
        // predefinedId.
        if (mDeviceController == null) {
            mDeviceController = mDeviceControllerFactory.createDeviceController();

            // A null id uses the no-argument initialize; otherwise the controller is initialized
            // with the given address.
            if (predefinedId == null) {
                info("Adding a new device.");

                mDeviceController.initialize();
            } else {
                info("Adding a new device with address: " + predefinedId);

                mDeviceController.initialize(predefinedId);
            }
        }
    }

    /**
     * Looks for any existing attached devices.
     */
    private void addExistingDevices() {
        trace();

        final LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();

        // A stored MAC address means a device was claimed earlier, so a controller is created with
        // no predefined id.
        if (livelyWearableStatus.hasMacAddress()) {
            info("Existing device claimed, add device.");

            addDevice(null);
        }
    }

    /**
     * Cleans up the existing device controller. The device controller will be removed immediately
     * and there will be a slight delay before it is shutdown.
     */
    private void shutdownDeviceController() {
        trace();

        if (mDeviceController != null) {
            final IDeviceController deviceController = mDeviceController;

            // The field is cleared before the delayed shutdown, so a search started during the
            // delay builds a fresh controller rather than reusing the one being torn down.
            mDeviceController = null;

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; the captured controller is shut down on that thread after the delay.
            new Handler().postDelayed(() -> {
                info("Shutting down device controller.");

                deviceController.shutdown();
            }, DEVICE_CONTROLLER_CLEANUP_DELAY);
        }
    }
}
