/*
 * Turns the status broadcasts sent by LocationSender into success or failure calls on a registered
 * callback, with the event source rebuilt from its id. register(callback) stores the callback
 * before registering an intent filter for the sender's action, and unregister clears it after
 * unregistering. Broadcasts that arrive while no callback is set, or with a null intent, are
 * ignored.
 */
package com.prireria.lively.remote.location;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.logging.ILoggable;

public class LocationSenderResponseReceiver extends ExecutorBroadcastReceiver implements
        ILocationSenderResponseReceiver, ILoggable {
    private ICallback mCallback;

    public LocationSenderResponseReceiver(Context context) {
        super(context);
    }

    @Override
    public void register(ICallback callback) {
        trace();
        mCallback = callback;
        register();
    }

    @Override
    public void register() {
        trace();
        final IntentFilter intentFilter = new IntentFilter(LocationSender.BROADCAST_ACTION);
        register(intentFilter);
    }

    @Override
    public void unregister() {
        trace();
        super.unregister();
        mCallback = null;
    }

    @Override
    protected void onReceive(Intent intent) {
        trace();
        if (mCallback != null && intent != null) {
            // A missing status extra defaults to failure, so a malformed broadcast never reports
            // success.
            final int status = intent.getIntExtra(LocationSender.EXTRA_STATUS,
                    LocationSender.STATUS_SEND_LOCATION_FAILURE);

            // A missing event extra defaults to the HandsetMobileOriginated id, and the same
            // source is passed to fromInt as its default.
            final int eventId = intent.getIntExtra(LocationSender.EXTRA_EVENT_SOURCE,
                    LocationEventSource.HandsetMobileOriginated.getId());
            final LocationEventSource source = LocationEventSource.fromInt(eventId,
                    LocationEventSource.HandsetMobileOriginated);
            // Notify the callback of the result.
            if (status == LocationSender.STATUS_SEND_LOCATION_SUCCESS) {
                mCallback.onSendLocationSuccess(source);
            } else {
                mCallback.onSendLocationFailure(source);
            }
        }
    }
}
