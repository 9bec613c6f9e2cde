/*
 * Forwards broadcasts and receiver registration to the androidx LocalBroadcastManager for the
 * given context after asserting that each argument is non-null. It keeps its own list of the
 * receivers it has registered. Registering a receiver twice, or unregistering one it never
 * registered, therefore does nothing and never reaches the manager.
 */
package com.prireria.asynctaskexecutor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;

class LocalBroadcastManagerProxy implements ILocalBroadcastManager, ILoggable
{
    // <editor-fold desc="Private Fields">
    private final LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Only the synchronized register and unregister methods read or change this list, so a check
     * and the matching add or remove happen together.
     */
    private final List<BroadcastReceiver> mReceivers;
    // </editor-fold>

    LocalBroadcastManagerProxy(final Context context)
    {
        Assert.notNull(context);

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        mReceivers = new ArrayList<>();
    }

    @Override
    public void sendBroadcastSync(final Intent message)
    {
        trace();
        Assert.notNull(message);
        // LocalBroadcastManager delivers to the matching receivers on the calling thread before
        // this returns.
        mLocalBroadcastManager.sendBroadcastSync(message);
    }

    @Override
    public boolean sendBroadcast(final Intent message)
    {
        trace();
        Assert.notNull(message);
        // Returns true only if at least one registered receiver matched the intent.
        return mLocalBroadcastManager.sendBroadcast(message);
    }

    @Override
    public synchronized void registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter)
    {
        trace();
        Assert.notNull(receiver, filter);

        // A receiver that is already listed is not registered again, so a second call with a
        // different filter leaves the first filter in place.
        if (!mReceivers.contains(receiver))
        {
            mReceivers.add(receiver);
            mLocalBroadcastManager.registerReceiver(receiver, filter);
        }
    }

    @Override
    public synchronized void unregisterReceiver(final BroadcastReceiver receiver)
    {
        trace();
        Assert.notNull(receiver);

        if (mReceivers.contains(receiver))
        {
            mReceivers.remove(receiver);
            mLocalBroadcastManager.unregisterReceiver(receiver);
        }
    }
}
