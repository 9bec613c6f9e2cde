package com.prireria.lively.subscription.services;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

/**
 * Listener for SubscriptionService status broadcasts. register(ICallback) both stores where
 * responses go and registers the intent filter, so callers need not call the inherited register()
 * themselves.
 */
public interface ISubscriptionResponseReceiver extends IBroadcastReceiver
{
    /**
     * Callback for a broadcast response to a subscription service request for status
     */
    interface ICallback
    {
        /**
         * Method called when an intent is broadcasted that indicates that an attempt to get the
         * subscription status was successful.
         */
        void onGetSubscriptionSuccess();

        /**
         * Method called when an intent is broadcasted that indicates that an attempt to get the
         * subscription status failed.
         */
        void onGetSubscriptionFailed();
    }

    /**
     * Register the intent filter for a subscription service request for status and specify the callback
     * to receive the response for the subscription status request.
     *
     * @param callback The callback to report a subscription status response to the caller.
     */
    void register(ICallback callback);
}
