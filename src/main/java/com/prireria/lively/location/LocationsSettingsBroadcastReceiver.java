package com.prireria.lively.location;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.logging.ILoggable;

/**
 * Listens for Broadcasts of Location Settings Changes
 */
public class LocationsSettingsBroadcastReceiver extends ExecutorBroadcastReceiver implements IBroadcastReceiver, ILoggable {

    /**
     * Callback for the LocationsSettingsBroadcastReceiver
     */
    public interface IOnLocationSettingsReceiveCallback {
        /**
         * Occurs when the LocationSettingsBroadcastReceiver gets a Location Settings Intent.
         */
        void onLocationBroadcastEvent();
    }

    /**
     * The callback is copied to a local in onReceive before it is tested for null and called.
     */
    private IOnLocationSettingsReceiveCallback mCallback;

    /**
     * Constructs itself with a settings receiver callback
     * @param context Android context.
     * @param callback Location settings callback.
     */
    public LocationsSettingsBroadcastReceiver(Context context, IOnLocationSettingsReceiveCallback callback) {
        super(context);
        mCallback = callback;
    }

    /**
     * @see com.prireria.lively.broadcastreceivers.IBroadcastReceiver#register()
     */
    @Override
    public void register() {
        trace();
        // The platform sends this action when location providers are enabled or disabled, which
        // includes the user toggling location.
        register(new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    /**
     * @see com.prireria.lively.broadcastreceivers.IBroadcastReceiver#unregister()
     */
    @Override
    public void unregister() {
        trace();
        super.unregister();
    }

    /**
     * @see com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver#onReceive(Intent)
     */
    @Override
    protected void onReceive(Intent intent) {
        trace();
        // Reading the field once means the null test and the call use the same reference.
        IOnLocationSettingsReceiveCallback callback = mCallback;
        if (callback != null) {
            callback.onLocationBroadcastEvent();
        }
    }
}
