package com.prireria.lively.broadcastreceivers;

/**
 * Interface for broadcast receivers.
 */
public interface IBroadcastReceiver {

    /**
     * Register the broadcast receiver.
     */
    void register();

    /**
     * Unregister the broadcast receiver.
     */
    void unregister();
}
