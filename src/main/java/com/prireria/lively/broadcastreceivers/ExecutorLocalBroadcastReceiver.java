package com.prireria.lively.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executes the received broadcasts on a single-threaded Executor Service.
 * Uses the {@link LocalBroadcastManager} to ensure local only broadcasts.
 */
public abstract class ExecutorLocalBroadcastReceiver extends BroadcastReceiver implements IBroadcastReceiver, ILoggable {
    protected final Context mContext;
    private final LocalBroadcastManager mLocalBroadcastManager;
    private boolean mRegistered;
    private ExecutorService mExecutorService;

    /**
     * Send a local broadcast from anywhere in the process.
     * @param appContext The application context from which to broadcast.
     * @param intent The Intent to broadcast; all receivers matching this Intent will receive the broadcast.
     */
    protected static void sendBroadcast(Context appContext, Intent intent) {
        // This method is static, so it traces by class instead of calling the instance trace().
        Log.trace(ExecutorLocalBroadcastReceiver.class);
        Assert.notNull(appContext, intent);

        // Only receivers registered with this same process-wide LocalBroadcastManager receive it,
        // for example subclasses of this class.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * Initialize the new instance. Note that the {@link #register(IntentFilter)} method
     * must be called to start receiving broadcasts.
     * @param context Context used to register the receiver.
     */
    protected ExecutorLocalBroadcastReceiver(Context context) {
        Assert.notNull(context);
        mContext = context;
        // Cached so that register() and unregister() talk to the same manager instance.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Handles execution of the received broadcast to the worker thread.
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        // Unlike ExecutorBroadcastReceiver this method is not final. An override that does not
        // call super bypasses the worker thread and the single-thread guarantee.
        trace();
        // Read the field once so that a concurrent unregister() nulling it cannot take effect
        // between the check and submit. Intents arriving while unregistered are dropped.
        ExecutorService executorService = mExecutorService;
        if (executorService != null) {
            executorService.submit(
                    () -> {
                        trace();
                        onReceive(intent);
                    });
        }
    }

    @Override
    public void unregister() {
        trace();
        // The guard makes repeated unregister() calls no-ops for both the manager and the
        // executor.
        if (mRegistered) {
            mLocalBroadcastManager.unregisterReceiver(this);
            mRegistered = false;

            ExecutorService executorService = mExecutorService;
            if (executorService != null) {
                executorService.shutdown();
                mExecutorService = null;
            }
        }
    }

    /**
     * Registers the receiver to start receiving broadcasts.
     * This will automatically start a worker thread to process received broadcasts. The
     * worker thread will be automatically terminated when {@link #unregister()} is called.
     * @param intentFilter Filter that specifies which broadcasts will be received.
     */
    protected void register(IntentFilter intentFilter) {
        trace();
        Assert.notNull(intentFilter);
        // A second register() while registered is ignored, together with its filter.
        if (!mRegistered) {
            //Create the SingleThreadExecutor
            mExecutorService = Executors.newSingleThreadExecutor();

            // No exported flag is needed here, because LocalBroadcastManager only delivers
            // broadcasts sent within this process.
            mLocalBroadcastManager.registerReceiver(this, intentFilter);
            mRegistered = true;
        }
    }

    /**
     * Handles the received intent. This method is guaranteed to only be called on the
     * same thread and not called concurrently.
     *
     * This is the method that child classes must override.
     *
     * @param intent Received intent to process.
     */
    protected abstract void onReceive(Intent intent);
}
