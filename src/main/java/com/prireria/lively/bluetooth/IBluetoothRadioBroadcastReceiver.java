/*
 * Declares a receiver that is registered with a callback told when the radio turns on or off.
 */
package com.prireria.lively.bluetooth;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

public interface IBluetoothRadioBroadcastReceiver extends IBroadcastReceiver {

    void register(ICallback callback);

    interface ICallback {
        void onTurnedOn();
        void onTurnedOff();
    }
}
