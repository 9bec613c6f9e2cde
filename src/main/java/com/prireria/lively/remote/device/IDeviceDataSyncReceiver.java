package com.prireria.lively.remote.device;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

/**
 * register(IDeviceController) stores the controller that sync broadcasts are forwarded to.
 */
public interface IDeviceDataSyncReceiver extends IBroadcastReceiver {

    /**
     * Register the broadcast receiver.
     *
     * @param deviceController Device controller instance.
     */
    void register(final IDeviceController deviceController);
}
