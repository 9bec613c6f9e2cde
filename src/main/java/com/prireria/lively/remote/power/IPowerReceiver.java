/*
 * A broadcast receiver that forwards shutdown and charger connect or disconnect events to a
 * registered callback.
 */
package com.prireria.lively.remote.power;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

interface IPowerReceiver extends IBroadcastReceiver {

    void registerObserver(ICallback callback);

    interface ICallback {

        void onPowerOff();

        void onChargerConnected();

        void onChargerDisconnected();
    }
}
