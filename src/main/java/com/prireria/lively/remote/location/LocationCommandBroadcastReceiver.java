/*
 * Turns app-local broadcasts carrying one of two action strings into calls on a single callback.
 * register(callback) stores the callback and then subscribes this receiver to both actions through
 * LocalBroadcastManager, and onReceive routes each arriving intent by its action. unregister
 * removes the subscription but leaves the stored callback set.
 */
package com.prireria.lively.remote.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prireria.logging.ILoggable;

/**
 * <p>Receives location commands through the LocalBroadcastManager and forwards them to the
 * registered callback.</p>
 */
public class LocationCommandBroadcastReceiver extends BroadcastReceiver implements ILocationCommandBroadcastReceiver, ILoggable {

    private static final String ACTION_PATH
            = "com.prireria.lively.remote.location.actions";

    /**
     * Public so senders can build an intent with this exact string; onReceive matches on it.
     */
    public static final String ACTION_STOP_PUBLISHING_LOCATIONS
            = ACTION_PATH + ".STOP_PUBLISHING_LOCATIONS";

    public static final String ACTION_SEND_MARCO_POLO
            = ACTION_PATH + ".SEND_MARCO_POLO";

    private ILocationCommandBroadcastReceiver.ICallback mCallback;

    private LocalBroadcastManager mLocalBroadcastManager;

    public LocationCommandBroadcastReceiver(final Context context) {
        this.mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public void register(final ILocationCommandBroadcastReceiver.ICallback callback) {
        trace();
        // The callback is stored before subscribing, so a broadcast delivered right after
        // registration already finds it set.
        this.mCallback = callback;
        register();
    }

    @Override
    public void register() {
        trace();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_STOP_PUBLISHING_LOCATIONS);
        intentFilter.addAction(ACTION_SEND_MARCO_POLO);

        mLocalBroadcastManager.registerReceiver(this, intentFilter);
    }

    @Override
    public void unregister() {
        trace();
        mLocalBroadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        trace();
        // Broadcasts that arrive while no callback is set, for example after only the plain
        // register() call, are dropped.
        if (mCallback != null) {
            final String action = intent.getAction();

            debug("Received action: " + action);

            if (action != null) {
                // Any action other than the two known ones falls through the switch and is
                // ignored.
                switch (action) {
                    case ACTION_STOP_PUBLISHING_LOCATIONS:
                        mCallback.onStopPublishingLocations();
                        break;
                    case ACTION_SEND_MARCO_POLO:
                        mCallback.onSendMarcoPolo();
                        break;
                }
            }
        }
    }
}
