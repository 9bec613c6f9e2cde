/*
 * Listens for the SubscriptionService result broadcast and turns its status extra into a success
 * or failure call on the callback passed to register(ICallback). The callback is held only from
 * that call until unregister, which clears it after the base class stops listening.
 */
package com.prireria.lively.subscription.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.logging.ILoggable;

public class SubscriptionResponseReceiver extends ExecutorBroadcastReceiver implements ISubscriptionResponseReceiver, ILoggable
{
    private ICallback mCallback;

    public SubscriptionResponseReceiver(Context context)
    {
        super(context);
    }

    @Override
    public void register(ICallback callback)
    {
        trace();
        mCallback = callback;
        register();
    }

    @Override
    public void register()
    {
        trace();
        final IntentFilter intentFilter = new IntentFilter(SubscriptionService.BROADCAST_ACTION);
        register(intentFilter);
    }

    @Override
    public void unregister()
    {
        trace();
        super.unregister();
        mCallback = null;
    }

    @Override
    protected void onReceive(Intent intent)
    {
        trace();
        // Broadcasts that arrive with no callback are ignored, for example after unregister or
        // after the plain register() overload.
        if (mCallback != null && intent != null)
        {
            // A missing STATUS extra defaults to STATUS_FAILURE, so anything other than
            // STATUS_SUCCESS, absence included, reports failure.
            int status = intent.getIntExtra(SubscriptionService.STATUS, SubscriptionService.STATUS_FAILURE);

            if (status == SubscriptionService.STATUS_SUCCESS)
            {
                mCallback.onGetSubscriptionSuccess();
            }
            else
            {
                mCallback.onGetSubscriptionFailed();
            }
        }
    }
}
