/*
 * Listens for shutdown, charger connected and charger disconnected broadcasts through the
 * executor-based base receiver and dispatches each to the stored callback. registerObserver stores
 * the callback and then registers the filter. unregister drops the callback, after which incoming
 * intents are ignored.
 */
package com.prireria.lively.remote.power;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.logging.ILoggable;

public class PowerReceiver extends ExecutorBroadcastReceiver implements IPowerReceiver, ILoggable {

    /**
     * Holds one observer only: a second registerObserver replaces the first and calls register
     * again.
     */
    private ICallback mCallback;

    PowerReceiver(final Context context) {
        super(context);
    }

    @Override
    public void registerObserver(final ICallback callback) {
        trace();

        // The callback is set before registering, so an intent that arrives straight after
        // registration finds it.
        mCallback = callback;
        register();
    }

    @Override
    public void register() {
        trace();

        IntentFilter powerOnOffFilter = new IntentFilter();
        powerOnOffFilter.addAction(Intent.ACTION_SHUTDOWN);
        powerOnOffFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerOnOffFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        register(powerOnOffFilter);
    }

    @Override
    public void unregister() {
        trace();

        super.unregister();
        mCallback = null;
    }

    @Override
    protected void onReceive(final Intent intent) {
        trace();

        // Null intents, null actions and intents arriving after unregister are dropped. Actions
        // other than the three filtered ones fall through the switch.
        if (intent != null && mCallback != null) {
            final String action = intent.getAction();

            if (action != null) {
                switch (action) {
                    case Intent.ACTION_SHUTDOWN:
                        mCallback.onPowerOff();
                        break;
                    case Intent.ACTION_POWER_CONNECTED:
                        mCallback.onChargerConnected();
                        break;
                    case Intent.ACTION_POWER_DISCONNECTED:
                        mCallback.onChargerDisconnected();
                        break;
                }
            }
        }
    }
}
