/*
 * Listens for the service's check-for-update broadcast and turns its boolean success extra into
 * one of the two callback methods. The owner passes in the callback and a context, calls register
 * before the update check can finish, and calls unregister when it is done. The mIsRegistered flag
 * keeps unregister from reaching the context when the receiver is not registered.
 */
package com.prireria.lively.termsandconditions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.logging.ILoggable;

/**
 * This is used to check if toc update was successful
 */
public class TermsAndConditionsUpdateReceiver extends BroadcastReceiver implements
    IBroadcastReceiver, ILoggable {
    /**
     * Callbacks for when toc update is successful or failed.
     */
    public interface ICallback {
        void onCheckUpdateSuccess();

        void onCheckUpdateFailure();
    }

    private ICallback mCallback;
    private Context mContext;
    /**
     * Tracks registration so unregister can skip the call, since Context.unregisterReceiver throws
     * for a receiver that is not registered.
     */
    private boolean mIsRegistered;

    public TermsAndConditionsUpdateReceiver(final ICallback callback, final Context context) {
        mCallback = callback;
        mContext = context;
    }

    /**
     * Register for broadcasting receiver
     */
    @Override
    public void register() {
        trace();
        IntentFilter intentFilter =
            new IntentFilter(TermsAndConditionsService.BROADCAST_CHECK_UPDATE_RESPONSE_ACTION);
        // From Android O onward the overload that takes flags is used, and the receiver is marked
        // exported; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(this, intentFilter);
        }
        mIsRegistered = true;
    }

    /**
     * Unregister for broadcasting receiver
     */
    @Override
    public void unregister() {
        trace();
        if (mIsRegistered) {
            mContext.unregisterReceiver(this);
            mIsRegistered = false;
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        trace();
        // With a null callback, or with any action other than the update response, the broadcast
        // is ignored.
        if ((mCallback != null) &&
            TermsAndConditionsService.BROADCAST_CHECK_UPDATE_RESPONSE_ACTION
                .equals(intent.getAction())) {
            handleCheckUpdateResponse(intent);
        }
    }

    private void handleCheckUpdateResponse(final Intent intent) {
        trace();
        // A broadcast missing the extra defaults to false, so it is reported as a failure.
        boolean success =
            intent.getBooleanExtra(TermsAndConditionsService.SUCCESS_EXTRA, false);
        if (success) {
            mCallback.onCheckUpdateSuccess();
        } else {
            mCallback.onCheckUpdateFailure();
        }
    }

}
