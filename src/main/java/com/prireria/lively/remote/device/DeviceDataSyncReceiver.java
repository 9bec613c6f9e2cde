/*
 * Turns a private broadcast action into data-sync requests on a device controller.
 * sendDataSyncRequest broadcasts the action, and any registered receiver forwards it to its
 * controller's requestDataSync. register(controller) stores the controller before registering the
 * intent filter. unregister drops it, so broadcasts after that are ignored.
 */
package com.prireria.lively.remote.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public class DeviceDataSyncReceiver extends ExecutorBroadcastReceiver implements IDeviceDataSyncReceiver,
        ILoggable {
    private static String ACTION_DEVICE_DATA_SYNC = "com.prireria.lively.remote.device.action.DEVICE_DATA_SYNC";

    private IDeviceController mDeviceController;

    public static void sendDataSyncRequest(final Context context) {
        Log.trace(DeviceDataSyncReceiver.class);

        context.sendBroadcast(new Intent(ACTION_DEVICE_DATA_SYNC));
    }

    public DeviceDataSyncReceiver(final Context context) {
        super(context);
    }

    // IDeviceDataSyncReceiver

    @Override
    public void register(final IDeviceController deviceController) {
        trace();

        // Stored before registering, so a broadcast arriving right after registration already
        // finds a controller.
        mDeviceController = deviceController;

        register();
    }

    // IBroadcastReceiver

    @Override
    public void register() {
        trace();

        register(new IntentFilter(ACTION_DEVICE_DATA_SYNC));
    }

    @Override
    public void unregister() {
        trace();

        super.unregister();

        // Cleared after the superclass unregisters; onReceive then ignores any delivery still in
        // flight.
        mDeviceController = null;
    }

    // ExecutorBroadcastReceiver

    @Override
    protected void onReceive(final Intent intent) {
        trace();

        if (mDeviceController != null) {
            mDeviceController.requestDataSync();
        }
    }
}
