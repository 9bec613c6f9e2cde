/*
 * Receives airplane mode change broadcasts and passes the new on/off state to a single ICallback
 * that is stored at registration and cleared at unregistration.
 */
package com.prireria.lively.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.logging.ILoggable;

/**
 * Specializes BroadcastReceiver to listen for changes to airplane mode status.
 */
public class AirplaneModeReceiver extends ExecutorBroadcastReceiver implements IAirplaneModeReceiver, ILoggable {
    private static final String EXTRA_STATE = "state";
    private ICallback mCallback;

    /**
     * Initializes a new instance of the AirplaneModeReceiver class.
     * @param context The application context.
     */
    public AirplaneModeReceiver(Context context) {
        super(context);
    }

    /**
     * @see IAirplaneModeReceiver#register(ICallback)
     */
    @Override
    public void register(ICallback callback) {
        trace();
        // Stored before registering so a broadcast that arrives right after registration already
        // finds the callback.
        mCallback = callback;
        register();
    }

    /**
     * @see com.prireria.lively.broadcastreceivers.IBroadcastReceiver#register()
     */
    @Override
    public void register() {
        // Registering without a callback is allowed; onReceive then ignores broadcasts until one
        // is set.
        trace();
        register(new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
    }

    /**
     * @see com.prireria.lively.broadcastreceivers.IBroadcastReceiver#unregister()
     */
    @Override
    public void unregister(){
        trace();
        super.unregister();
        // Cleared after unregistering, so a later delivery finds no callback and is dropped.
        mCallback = null;
    }

    /**
     * @see com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver#onReceive(Intent)
     */
    @Override
    protected void onReceive(Intent intent) {
        trace();
        if (mCallback != null && intent != null && intent.getAction() != null) {
            if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
                // A missing state extra reads as false, meaning airplane mode off; an intent
                // carrying state true yields onAirplaneModeChanged(true).
                mCallback.onAirplaneModeChanged(intent.getBooleanExtra(EXTRA_STATE, false));
            }
        }
    }
}
