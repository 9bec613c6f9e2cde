package com.prireria.lively.link;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

/**
 * A broadcast receiver that reports the outcome of each link invite to the observer supplied at
 * registration.
 */
public interface ILinkInviteResponseReceiver extends IBroadcastReceiver
{
    /**
     * Register the broadcast receiver with the given observer
     *
     * @param responseObserver The observer to notify of link invite responses
     */
    void register(IObserver responseObserver);

    /**
     * Handle link invite responses:
     *   - Success (invite sent successfully)
     *   - Failure (invite did not send successfully)
     */
    interface IObserver
    {
        /**
         * On successful invite
         */
        void onLinkInviteSuccessful();

        /**
         * On failed invite
         */
        void onLinkInviteFailed();
    }
}
