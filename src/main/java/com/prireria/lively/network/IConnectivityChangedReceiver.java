package com.prireria.lively.network;

/**
 * Specialized BroadcastReceiver to listen for connectivity changed broadcast messages from the operating system.
 */
public interface IConnectivityChangedReceiver {
    /**
     * Interface for callback to receive updates when network connectivity changes.
     */
    interface ICallback {
        /**
         * Called when network connectivity changes.
         *
         * @param isConnected
         *     True if network is connected, otherwise false.
         */
        void onConnectivityChanged(boolean isConnected);
    }

    /**
     * Register to receive callback when network connectivity changes.
     *
     * @param callback
     *     ICallback instance to receive updates.
     */
    void register(ICallback callback);

    /**
     * Unregisters broadcast receiver.
     */
    void unregister();
}
