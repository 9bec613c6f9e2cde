/*
 * Turns an END_CALL broadcast into a call on the stored ICallback, and accepts the broadcast only
 * from senders that hold the FIVE_STAR permission. mRegistered makes registration with the context
 * idempotent. unregister drops the callback, so after unregistering no broadcast is forwarded
 * until register(ICallback) supplies one again.
 */
package com.prireria.lively.remote.fivestar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

/**
 * Broadcast receiver that handles Five Star call broadcast intents.
 */
public class FiveStarCallReceiver extends BroadcastReceiver implements IFiveStarCallReceiver, ILoggable
{
    /**
     * Guards against registering twice, and against unregistering a receiver the context does not
     * know, which Android rejects with an IllegalArgumentException.
     */
    private boolean mRegistered;
    private IFiveStarCallReceiver.ICallback mCallback;
    private Context mContext;

    public FiveStarCallReceiver(Context context)
    {
        Assert.notNull(context);
        mContext = context;
    }

    @Override
    public void register(ICallback callback)
    {
        trace();

        mCallback = callback;
        // The callback is stored before registering, so a broadcast delivered right after
        // registration already finds it; calling this while registered only swaps the callback.
        register();
    }

    @Override
    public void register()
    {
        trace();

        if (!mRegistered)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.prireria.lively.fivestar.action.END_CALL");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.registerReceiver(this, intentFilter, "com.prireria.lively.permission.FIVE_STAR",
                        null, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(this, intentFilter, "com.prireria.lively.permission.FIVE_STAR", null);
            }
            mRegistered = true;
        }
    }

    @Override
    public void unregister()
    {
        trace();

        if (mRegistered)
        {
            mContext.unregisterReceiver(this);
            mCallback = null;
            mRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        trace();

        // With no callback, for example after register() without one, the broadcast is dropped.
        if (mCallback != null)
        {
            if (intent != null && "com.prireria.lively.fivestar.action.END_CALL".equals(intent.getAction()))
            {
                debug("Received cancel 5Star request!");
                mCallback.onEndFiveStarCall();
            }
        }
    }
}
