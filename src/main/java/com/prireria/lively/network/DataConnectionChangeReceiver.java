package com.prireria.lively.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.logging.ILoggable;

/**
 * Listens for Broadcasts of Data Settings Changes
 */
public class DataConnectionChangeReceiver extends ExecutorBroadcastReceiver implements IBroadcastReceiver, ILoggable {

    /**
     * Callback for the DataConnectionChangeReceiver
     */
    public interface ICallback {
        /**
         * Occurs when the DataConnectionChangeReceiver gets a Data Settings Intent.
         */
        void onDataConnectionChanged();
    }

    private ICallback mCallback;

    /**
     * Constructs itself with connection receiver callback
     * @param context Android context.
     * @param callback Connection change callback.
     */
    public DataConnectionChangeReceiver(Context context, ICallback callback) {
        super(context);
        // The callback must be non-null, because it is called on every broadcast without a check.
        // It is never cleared, and unregister leaves it in place.
        mCallback = callback;
    }

    /**
     * @see com.prireria.lively.broadcastreceivers.IBroadcastReceiver#register()
     */
    @Override
    public void register() {
        trace();
        // The intent content is not inspected, so every connectivity broadcast simply triggers the
        // callback.
        register(new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * @see com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver#onReceive(Intent)
     */
    @Override
    protected void onReceive(Intent intent) {
        trace();
        mCallback.onDataConnectionChanged();
    }
}
