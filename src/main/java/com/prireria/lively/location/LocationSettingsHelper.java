/*
 * Decides whether device location settings are on and pushes the answer into the given
 * ILocationSettingsDataSource. When Google Play services is available and connected,
 * GooglePlayServicesHelper's settings check reports back through callbacks; when it is available
 * but not connected, the check only starts a connection; when it is unavailable,
 * LocationManagerHelper is read directly. The Play services helper and a
 * LocationsSettingsBroadcastReceiver are both handed callbacks that re-run the check without a
 * dialog. start and stop register and unregister the receiver, shutdown disconnects Play services,
 * and the owning Activity must forward handleActivityResult so resolution results reach the
 * helper.
 */
package com.prireria.lively.location;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.prireria.lively.R;
import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.lively.utilities.GooglePlayServicesHelper;
import com.prireria.lively.utilities.LivelyAlertDialog;
import com.prireria.lively.utilities.LocationManagerHelper;
import com.prireria.logging.ILoggable;

/**
 * Responsible for monitoring location settings status and informing the
 * LocationSettingsDataSource (ex, metadata, app navigation pages can use the data)
 */
public class LocationSettingsHelper implements ILocationSettingsHelper, ILoggable {

    private Activity mActivity;
    private final ILocationSettingsDataSource mLocationSettingsDataSource;
    private GooglePlayServicesHelper mGooglePlayServicesHelper;
    private final IBroadcastReceiver mLocationsBroadcastReceiver;

    public LocationSettingsHelper(Activity activity, ILocationSettingsDataSource locationSettingsDataSource) {
        mActivity = activity;
        mLocationSettingsDataSource = locationSettingsDataSource;
        // Whenever the Play services helper invokes this callback, the status is re-checked
        // silently, with no dialog.
        mGooglePlayServicesHelper = new GooglePlayServicesHelper(activity, () -> {
            checkCurrentLocationSettingsStatus(false);
        });
        // Location provider broadcasts also re-run the check without a dialog, so a change made in
        // system settings updates the data source.
        mLocationsBroadcastReceiver = new LocationsSettingsBroadcastReceiver(activity, () -> {
            checkCurrentLocationSettingsStatus(false);
        });
    }

    /**
     * Start the helper.
     */
    public void start() {
        trace();
        registerBroadcastReceiver();
    }

    /**
     * Stop the helper.
     */
    public void stop() {
        trace();
        unregisterBroadcastReceiver();
    }

    /**
     * Shutdown the helper.
     */
    public void shutdown() {
        trace();
        disconnectGooglePlayServices();
    }

    private void registerBroadcastReceiver() {
        trace();
        mLocationsBroadcastReceiver.register();
    }

    private void unregisterBroadcastReceiver() {
        trace();
        mLocationsBroadcastReceiver.unregister();
    }

    /**
     * @see com.prireria.lively.location.ILocationSettingsHelper#checkCurrentLocationSettingsStatus(boolean)
     */
    public void checkCurrentLocationSettingsStatus(boolean shouldShowAlertDialog) {
        trace();
        // Three cases: available and connected runs the settings check; available but not
        // connected only connects and leaves the data source untouched on this call; unavailable
        // falls back to the platform location manager.
        if(mGooglePlayServicesHelper.isServiceAvailable()){
            if (mGooglePlayServicesHelper.isConnected()) {
                mGooglePlayServicesHelper.checkLocationSettings(shouldShowAlertDialog, new GooglePlayServicesHelper.ILocationSettingsCheckCallback() {
                    @Override
                    public void onSuccess() {
                        mLocationSettingsDataSource.setLocationsEnabled(true);
                    }

                    @Override
                    public void onResolutionRequired() {
                        trace();
                        mLocationSettingsDataSource.setLocationsEnabled(false);
                    }

                    // Resolution outcomes leave the data source unchanged; a new value arrives
                    // only from a later check.
                    @Override
                    public void onResolutionSuccess() {
                        trace();
                    }

                    @Override
                    public void onResolutionCancelled() {
                        trace();
                    }

                    // Unlike onResolutionRequired, this path shows the app's own dialog, and only
                    // when the caller asked for one.
                    @Override
                    public void onUnavailable() {
                        trace();
                        mLocationSettingsDataSource.setLocationsEnabled(false);
                        if (shouldShowAlertDialog) {
                            showLocationSettingsDialog();
                        }
                    }
                });
            } else {
                mGooglePlayServicesHelper.connect();
            }
        } else{
            boolean locationEnabled = LocationManagerHelper.isLocationEnabled(mActivity);
            mLocationSettingsDataSource.setLocationsEnabled(locationEnabled);
            // Example: with shouldShowAlertDialog true and location off, false is stored and then
            // the dialog opens; with false passed, only false is stored.
            if(shouldShowAlertDialog && !locationEnabled){
                showLocationSettingsDialog();
            }
        }
    }

    /**
     * Handle result from Activity onActivityResult
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data Intent
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        trace();
        mGooglePlayServicesHelper.handleActivityResult(requestCode,resultCode,data);
    }

    private void disconnectGooglePlayServices() {
        trace();
        if (mGooglePlayServicesHelper.isServiceAvailable()) {
            mGooglePlayServicesHelper.disconnect();
        }
    }

    private void showLocationSettingsDialog(){
        trace();
        // Building and showing a dialog must happen on the UI thread; runOnUiThread runs the block
        // at once if already there, otherwise it posts it.
        mActivity.runOnUiThread(() -> {
            AlertDialog.Builder builder = LivelyAlertDialog.createDefaultThemedAlertDialog(mActivity);
            builder.setMessage(mActivity.getString(R.string.card_locations_alert_description));
            // Not cancelable, so back presses and outside touches cannot dismiss it; the user must
            // choose a button.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                // Opens the system location source settings screen; a resulting provider change is
                // picked up by the receiver while it is registered.
                mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            });
            builder.setNegativeButton(mActivity.getString(R.string.cancel), (dialog, which) -> {
                dialog.cancel();
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        });
    }
}
