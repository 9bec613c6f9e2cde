package com.prireria.lively.remote.fivestar;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

/**
 * A broadcast receiver component for receiving the 5★ call broadcast events.
 */
public interface IFiveStarCallReceiver extends IBroadcastReceiver {

    /**
     * Callback for objects that should handle 5★ call events.
     */
    interface ICallback {
        /**
         * Notification to end the in-progress 5★ call.
         */
        void onEndFiveStarCall();
    }

    /**
     * Registers a 5★ call callback.
     *
     * @param callback The callback to register
     */
    void register(ICallback callback);
}
