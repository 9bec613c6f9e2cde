package com.prireria.lively.remote.softwareupdate;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

/**
 * Receiver for software update completion broadcasts, reporting each one to the callback supplied
 * when it is registered.
 */
public interface ISoftwareUpdateCompleteReceiver extends IBroadcastReceiver
{
    /**
     * Register receiver using supplied callback.
     *
     * @param callback The callback to use to notify update completion.
     */
    void register(ICallback callback);

    /**
     * The observer for software update completion.
     */
    interface ICallback
    {
        /**
         * Called when a software update completes.
         *
         * @param success If the software update was successful.
         */
        void onSoftwareUpdateComplete(boolean success);
    }
}
