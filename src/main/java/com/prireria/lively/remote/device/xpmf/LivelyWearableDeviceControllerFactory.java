/*
 * Assembles a wearable device controller and the shared pieces it runs with. These are a Bluetooth
 * callback handler, a GATT handler built on it, a started handler thread with a handler on its
 * looper, and a component list. The device factory fills the component list, and the controller
 * then initializes and shuts down the same list. After construction, a one-time migration posts a
 * claim of a device already recorded in the older storage fields onto the device thread.
 */
package com.prireria.lively.remote.device.xpmf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.prireria.component.IComponent;
import com.prireria.lively.bluetooth.BluetoothCallbackHandler;
import com.prireria.lively.bluetooth.BluetoothGattHandler;
import com.prireria.lively.bluetooth.BluetoothRadioBroadcastReceiver;
import com.prireria.lively.firebase.IFireBaseEventHandler;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.database.preferences.models.ApplicationStatus;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.device.DeviceDataSyncReceiver;
import com.prireria.lively.remote.device.IDeviceController;
import com.prireria.lively.remote.device.IDeviceControllerFactory;
import com.prireria.lively.remote.device.IDeviceObserver;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.messaging.IRemoteServiceClientMessageSender;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableDevice;

import java.util.ArrayList;

/**
 * Creates a Lively Wearable device controller
 */
public class LivelyWearableDeviceControllerFactory implements IDeviceControllerFactory {
    /**
     * Dependencies kept only to be passed to the device factory and the controller on each
     * createDeviceController call.
     */
    private final Context mContext;
    private final IDeviceObserver mDeviceObserver;
    private final IRemoteServiceClientMessageSender mClientMessageSender;
    private final INotificationComponent mNotificationComponent;
    private final IMessageSender mMessageSender;
    private final IDatabaseComponent mDatabaseComponent;
    private final IFallDetectionAnalytics mFallDetectionAnalytics;
    private final IFireBaseEventHandler mIFireBaseEventHandler;

    public LivelyWearableDeviceControllerFactory(
            Context context,
            IDeviceObserver deviceObserver,
            IRemoteServiceClientMessageSender clientMessageSender,
            INotificationComponent notificationComponent,
            IDatabaseComponent databaseComponent,
            IMessageSender messageSender,
            IFallDetectionAnalytics fallDetectionAnalytics,
            IFireBaseEventHandler iFireBaseEventHandler
    ) {
        mContext = context;
        mDeviceObserver = deviceObserver;
        mClientMessageSender = clientMessageSender;
        mNotificationComponent = notificationComponent;
        mDatabaseComponent = databaseComponent;
        mMessageSender = messageSender;
        mFallDetectionAnalytics = fallDetectionAnalytics;
        mIFireBaseEventHandler = iFireBaseEventHandler;
    }

    @Override
    public IDeviceController createDeviceController() {
        // The callback handler is shared: the GATT handler reports into it, and the controller
        // registers itself with it as an observer.
        BluetoothCallbackHandler bluetoothCallbackHandler = new BluetoothCallbackHandler();
        BluetoothGattHandler bluetoothGattHandler = new BluetoothGattHandler(mContext, bluetoothCallbackHandler);
        HandlerThread deviceHandlerThread = new HandlerThread(ILivelyWearableDevice.class.getName());
        // The thread must be started before getLooper, because HandlerThread returns a null looper
        // for a thread that is not alive.
        deviceHandlerThread.start();
        Handler deviceHandler = new Handler(deviceHandlerThread.getLooper());
        // Starts empty and is filled by the device factory; the controller receives this same list
        // instance.
        ArrayList<IComponent> components = new ArrayList<>();
        ILivelyWearableDevice livelyWearableDevice = LivelyWearableDeviceFactory.createDevice(
                components,
                mContext,
                mDeviceObserver,
                mClientMessageSender,
                bluetoothCallbackHandler,
                bluetoothGattHandler,
                deviceHandler,
                mNotificationComponent,
                mDatabaseComponent,
                mMessageSender,
                mFallDetectionAnalytics,
                mIFireBaseEventHandler);
        LivelyWearableDeviceController controller = new LivelyWearableDeviceController(
                mContext,
                livelyWearableDevice,
                components,
                bluetoothCallbackHandler,
                deviceHandlerThread,
                deviceHandler,
                new DeviceDataSyncReceiver(mContext),
                new BluetoothRadioBroadcastReceiver(mContext));
        // Runs after the controller exists, but its work is posted to the device handler, so the
        // claim happens later on the device thread.
        initializeLegacyDevices(deviceHandler, livelyWearableDevice);
        return controller;
    }

    // Populates the new storage with the information from the old storage one time on
    // instantiation of lively wearable device controller.
    private void initializeLegacyDevices(Handler deviceHandler, ILivelyWearableDevice livelyWearableDevice) {
        IPreferenceStorage preferenceStorage = mDatabaseComponent.getPreferenceStorage();
        final LivelyWearableStatus livelyWearableStatus = preferenceStorage.getLivelyWearableStatus();
        final AccountStatus accountStatus = preferenceStorage.getAccountStatus();
        final ApplicationStatus applicationStatus = preferenceStorage.getApplicationStatus();
        // All three conditions must hold: a stored MAC address, the component flag not yet set,
        // and a known serial ID. For example, once the flag is set, a later controller skips this
        // block, which keeps the migration to a single run.
        if (livelyWearableStatus.hasMacAddress() && !applicationStatus.isUsingXpmfBluetoothComponent() &&
                accountStatus.hasSerialId()) {
            deviceHandler.post(() -> {
                livelyWearableDevice.setClaimedDevice(accountStatus.getSerialId(), livelyWearableStatus.getMacAddress
                        ());
                // The flag is set inside the posted task, right after the claim, so it is recorded
                // only once the claim has run on the device thread.
                preferenceStorage.setUsingXpmfBluetoothComponent();
            });
        }
    }
}
