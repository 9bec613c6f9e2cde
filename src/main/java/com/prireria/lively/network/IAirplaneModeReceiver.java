package com.prireria.lively.network;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

/**
 * Specialized broadcast receiver that listens for changes to airplane mode status.
 */
public interface IAirplaneModeReceiver extends IBroadcastReceiver {
    /**
     * Interface for callback to receive updates when airplane mode is turned on or off.
     */
    interface ICallback {
        /**
         * Called when airplane mode is turned on or off.
         *
         * @param isOn
         *     true if airplane mode is turned on; false if turned off.
         */
        void onAirplaneModeChanged(boolean isOn);
    }

    /**
     * Register object to receive updates when airplane mode is turned on or off.
     *
     * @param callback
     *     ICallback instance to receive updates.
     */
    void register(ICallback callback);
}
