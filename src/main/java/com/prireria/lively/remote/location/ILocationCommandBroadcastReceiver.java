package com.prireria.lively.remote.location;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

public interface ILocationCommandBroadcastReceiver extends IBroadcastReceiver {

    /**
     * Invoked from onReceive, one method per command action the receiver listens for.
     */
    interface ICallback {
        void onStopPublishingLocations();

        void onSendMarcoPolo();
    }

    /**
     * Registers the broadcast receiver so that clients can be notified of actions that need to be taken.
     *
     * @param callback
     */
    void register(final ICallback callback);
}
