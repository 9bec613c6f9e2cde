/*
 * Turns broadcast responses about the terms of use into calls on an ICallback. register listens
 * for two actions, the URL response and the accept response. onReceive sends each to a handler
 * that picks the success or failure callback from the intent extras.
 */
package com.prireria.lively.termsandconditions;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.logging.ILoggable;

public class TermsAndConditionsResponseReceiver extends ExecutorBroadcastReceiver implements IBroadcastReceiver, ILoggable {
    /**
     * Never reassigned after construction; a null callback makes onReceive ignore every broadcast.
     */
    private ICallback mCallback;

    public TermsAndConditionsResponseReceiver(ICallback callback, Context context) {
        super(context);

        mCallback = callback;
    }

    @Override
    public void register() {
        trace();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prireria.lively.termsandconditions.BROADCAST_GET_URL_RESPONSE");
        intentFilter.addAction("com.prireria.lively.termsandconditions.BROADCAST_ACCEPT_RESPONSE");

        // Delegates to ExecutorBroadcastReceiver with the filter for both response actions.
        register(intentFilter);
    }

    @Override
    protected void onReceive(Intent intent) {
        trace();

        // Broadcasts without a callback or an action are dropped without any callback.
        if (mCallback == null || intent == null || intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "com.prireria.lively.termsandconditions.BROADCAST_GET_URL_RESPONSE": {
                handleUrlResponse(intent);
                break;
            }

            case "com.prireria.lively.termsandconditions.BROADCAST_ACCEPT_RESPONSE": {
                handleAcceptResponse(intent);
                break;
            }
        }
    }

    private void handleUrlResponse(Intent intent) {
        trace();

        String url = intent.getStringExtra("com.prireria.lively.termsandconditions.extra.URL");

        // A missing URL extra counts as failure; any non-null string, even an empty one, counts as
        // success.
        if (url != null) {
            mCallback.onGetUrlSuccess(url);
        }
        else {
            mCallback.onGetUrlFailure();
        }
    }

    private void handleAcceptResponse(Intent intent) {
        trace();

        // A missing success extra defaults to false, so it is reported as onAcceptFailure.
        boolean didSucceed = intent.getBooleanExtra("com.prireria.lively.termsandconditions.extra.SUCCESS", false);

        if (didSucceed) {
            mCallback.onAcceptSuccess();
        }
        else {
            mCallback.onAcceptFailure();
        }
    }

    /**
     * Every method has an empty default, so a caller overrides only the responses it cares about.
     */
    public interface ICallback {
        default void onGetUrlSuccess(String url) {
        }
        default void onGetUrlFailure() {
        }
        default void onAcceptSuccess() {
        }
        default void onAcceptFailure() {
        }
    }
}
