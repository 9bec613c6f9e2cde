/*
 * Checks the phone's location settings for one Activity through Google Play services. connect and
 * disconnect only flip a flag, and connect also calls the callback. checkLocationSettings reports
 * through its callback and, when the user can fix the settings, may launch the system's resolution
 * dialog and keep the callback pending. The Activity must pass its activity results to
 * handleActivityResult, which matches the request code, clears the pending callback and reports
 * success or cancellation.
 */
package com.prireria.lively.utilities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.prireria.logging.ILoggable;

/**
 * Checks the phone's location settings through Google Play services, and asks the user to fix
 * them when asked to show a dialog.
 */
public class GooglePlayServicesHelper implements ILoggable
{
    /**
     * Ties the resolution dialog's result back to handleActivityResult; any other request from the
     * Activity using the same code would be taken for this one.
     */
    private static final int REQUEST_CHECK_SETTINGS = 0x1001;
    private static final long LOCATION_INTERVAL_MILLISECONDS = 10000;

    /**
     * Told once the helper is connected.
     */
    public interface IConnectionCallback
    {
        void onConnected();
    }

    /**
     * The outcome of a location settings check.
     */
    public interface ILocationSettingsCheckCallback
    {
        void onSuccess();

        void onResolutionRequired();

        void onResolutionSuccess();

        void onResolutionCancelled();

        void onUnavailable();
    }

    private final Activity mActivity;
    private final IConnectionCallback mConnectionCallback;
    /**
     * Only one callback is held, so a second dialog started before the first returns replaces the
     * first callback.
     */
    private ILocationSettingsCheckCallback mPendingResolutionCallback;
    private boolean mConnected;

    public GooglePlayServicesHelper(Activity activity, IConnectionCallback connectionCallback)
    {
        mActivity = activity;
        mConnectionCallback = connectionCallback;
    }

    public boolean isServiceAvailable()
    {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SUCCESS;
    }

    public boolean isConnected()
    {
        return mConnected;
    }

    public void connect()
    {
        trace();
        mConnected = true;
        mConnectionCallback.onConnected();
    }

    public void disconnect()
    {
        trace();
        mConnected = false;
        // With the pending callback dropped, a dialog result that arrives later is ignored by
        // handleActivityResult.
        mPendingResolutionCallback = null;
    }

    /**
     * Reports whether high accuracy location is available. When it is not and the settings can be
     * fixed, the system's dialog is shown if shouldShowAlertDialog; its answer comes through
     * handleActivityResult.
     */
    public void checkLocationSettings(boolean shouldShowAlertDialog, ILocationSettingsCheckCallback callback)
    {
        trace();
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_INTERVAL_MILLISECONDS).build();
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        LocationServices.getSettingsClient(mActivity).checkLocationSettings(request)
                .addOnSuccessListener(response -> callback.onSuccess())
                .addOnFailureListener(exception -> {
                    // Only a ResolvableApiException can be fixed by the user through a dialog; any
                    // other failure is reported as unavailable.
                    if (!(exception instanceof ResolvableApiException))
                    {
                        callback.onUnavailable();
                        return;
                    }
                    // Fires whether or not a dialog follows, so callers learn the state even when
                    // shouldShowAlertDialog is false.
                    callback.onResolutionRequired();
                    if (shouldShowAlertDialog)
                    {
                        try
                        {
                            // Stored before the dialog starts so that handleActivityResult can
                            // find it; cleared again below if the launch throws.
                            mPendingResolutionCallback = callback;
                            ((ResolvableApiException) exception).startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
                        }
                        catch (IntentSender.SendIntentException sendIntentException)
                        {
                            error(sendIntentException);
                            mPendingResolutionCallback = null;
                        }
                    }
                });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        trace();
        // Results with another request code, or with no dialog pending, are ignored here.
        if (requestCode != REQUEST_CHECK_SETTINGS || mPendingResolutionCallback == null)
        {
            return;
        }
        ILocationSettingsCheckCallback callback = mPendingResolutionCallback;
        // Cleared before the callback runs, so each dialog result reaches it only once.
        mPendingResolutionCallback = null;
        // Any result code other than RESULT_OK, including a back press, counts as cancelled.
        if (resultCode == Activity.RESULT_OK)
        {
            callback.onResolutionSuccess();
        }
        else
        {
            callback.onResolutionCancelled();
        }
    }
}
