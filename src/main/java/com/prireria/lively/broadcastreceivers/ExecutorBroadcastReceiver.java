package com.prireria.lively.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executes the received broadcasts on a single-threaded Executor Service
 */
public abstract class ExecutorBroadcastReceiver extends BroadcastReceiver implements IBroadcastReceiver, ILoggable {
    protected final Context mContext;
    private boolean mRegistered;
    private ExecutorService mExecutorService;

    /**
     * Initialize the new instance. Note that the {@link #register(IntentFilter)} method
     * must be called to start receiving broadcasts.
     * @param context Context used to register the receiver.
     */
    protected ExecutorBroadcastReceiver(Context context) {
        Assert.notNull(context);
        mContext = context;
    }

    /**
     * Handles execution of the received broadcast to the worker thread.
     * {@inheritDoc}
     */
    @Override
    public final void onReceive(Context context, final Intent intent) {
        trace();
        // Read the field once so that an unregister() that nulls it cannot take effect between the
        // check and submit. Broadcasts that arrive before register() or after unregister() are
        // dropped.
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
        // The guard makes repeated unregister() calls no-ops. unregisterReceiver throws for a
        // receiver that is not registered.
        if (mRegistered) {
            mContext.unregisterReceiver(this);
            mRegistered = false;

            ExecutorService executorService = mExecutorService;
            if (executorService != null) {
                // shutdown() lets intents that are already queued finish. Clearing the field stops
                // any new ones from being queued.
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
        // A second register() while registered is ignored. This keeps one executor and one
        // registration, and the new filter is not applied.
        if (!mRegistered) {
            //Create the SingleThreadExecutor
            mExecutorService = Executors.newSingleThreadExecutor();

            // Pass the exported flag for Oreo and up
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The flags overload of registerReceiver is used from Oreo on. RECEIVER_EXPORTED
                // lets broadcasts sent by other apps reach this receiver.
                mContext.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(this, intentFilter);
            }

            // Set only after registerReceiver returns, so if registration throws the instance
            // still counts as unregistered.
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
