/*
 * Tracks location through the platform LocationManager, preferring GPS and falling back to the
 * network provider, and keeps the best fix seen so far. startListening registers this object as
 * the listener for one provider, and the provider enabled and disabled callbacks move that
 * registration as providers come and go, reusing the stored interval. Each new fix is compared
 * with the current best by isBetterLocation, and the current best is written to storage on every
 * update. getLastKnownLocation returns that cached best without asking the system again.
 */
package com.prireria.lively.remote.location.providers;

import android.Manifest;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.remote.location.ILocationProvider;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

public class LocationManagerLocationProvider implements ILocationProvider, LocationListener, ILoggable {

    /**
     * 120000 ms: the age gap beyond which isBetterLocation decides on time alone.
     */
    private static final long TWO_MINUTES = TimeUnit.MINUTES.toMillis(2);

    private final LocationManager mLocationManager;
    private final ILocationStorage mLocationStorage;
    private final IPermissionCheckHelper mPermissionHelper;

    private boolean mIsListening;
    private long mUpdateInterval;
    /**
     * Null until the first fix arrives, either from an update or from the provider's cached fix
     * read in requestLocationUpdates.
     */
    private Location mCurrentBestLocation = null;

    public LocationManagerLocationProvider(LocationManager locationManager,
                                           ILocationStorage locationStorage,
                                           IPermissionCheckHelper permissionCheckHelper) {
        Assert.notNull(locationManager, locationStorage, permissionCheckHelper);
        mLocationManager = locationManager;
        mLocationStorage = locationStorage;
        mPermissionHelper = permissionCheckHelper;
    }

    @Override
    public void startListening(long updateInterval) {
        trace();
        mUpdateInterval = updateInterval;
        // GPS wins when both providers are enabled; only one provider is registered here, and
        // nothing is registered if neither is enabled.
        if (isGpsEnabled()) {
            requestLocationUpdates(LocationManager.GPS_PROVIDER, updateInterval);
        } else if (isNetworkEnabled()) {
            requestLocationUpdates(LocationManager.NETWORK_PROVIDER, updateInterval);
        } else {
            info("GPS & NETWORK not enabled");
        }
    }

    @Override
    public void stopListening() {
        trace();
        if (isListening()) {
            mLocationManager.removeUpdates(this);
            mIsListening = false;
        }
    }

    @Override
    public Location getLastKnownLocation() {
        trace();
        return mCurrentBestLocation;
    }

    /**
     * Example with the current best at t=0 and accuracy 10: a fix at t=3min wins outright, and one
     * at t=-3min loses outright. A fix at t=60s with accuracy 15 has delta 5, so it is less
     * accurate but not by more than 200; it wins only if it comes from the same provider.
     */
    private boolean isBetterLocation(Location location, Location currentBestLocation) {
        trace();
        boolean result = false;
        boolean isAfter;
        if (currentBestLocation == null) {
            // A new location is always better than no location
            result = true;
        } else {
            // Compare age, accuracy and provider of the new fix with the current best one.
            final long timeDelta = location.getTime() - currentBestLocation.getTime();
            final boolean isSignificantlyNewerThanCurrent = timeDelta > TWO_MINUTES;
            final boolean isSignificantlyOlderThanCurrent = timeDelta < -TWO_MINUTES;
            isAfter = timeDelta > 0;

            // If it's significantly newer, it's better.
            if (isSignificantlyNewerThanCurrent) {
                result = true;
            } else if (isSignificantlyOlderThanCurrent) {
                // If it's significantly older, we don't need it.
                result = false;
            } else {
                // The cast truncates toward zero, so differences under one unit count as equal:
                // 10.4 against 10.0 gives 0, and the decision then rests on isAfter.
                final int accuracyDelta =
                        (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
                final boolean isLessAccurate = accuracyDelta > 0;
                final boolean isMoreAccurate = accuracyDelta < 0;
                final boolean isSignificantlyLessAccurate = accuracyDelta > 200;
                final boolean isFromSameProvider = isSameProvider(location.getProvider(),
                        currentBestLocation.getProvider());

                // Determine whether the location is better
                result = isMoreAccurate
                        || (isAfter && !isLessAccurate)
                        || (isAfter && !isSignificantlyLessAccurate && isFromSameProvider);
            }
        }
        return result;
    }

    /**
     * Null-safe equality, in which two null providers count as the same.
     */
    private boolean isSameProvider(String provider1, String provider2) {
        trace();
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    @Override
    public void onLocationChanged(Location location) {
        trace();
        if (isBetterLocation(location, mCurrentBestLocation)) {
            mCurrentBestLocation = location;
        }
        // The current best is stored even when the new fix is rejected, so a rejected update
        // stores the previous best again.
        mLocationStorage.addLocation(mCurrentBestLocation);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Only logs; the registrations are left unchanged on every status.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                info(provider + " Out of Service");
                // Listeners are not re-registered here.
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                info(provider + " Temporarily Unavailable");
                break;
            case LocationProvider.AVAILABLE:
                info(provider + " Available");
                break;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        trace();
        info(provider + " Enabled");
        // removeUpdates(this) drops every registration of this listener, so with network enabled
        // GPS replaces the network updates; otherwise GPS is simply added.
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            if (isNetworkEnabled()) {
                mLocationManager.removeUpdates(this);
            }
            requestLocationUpdates(LocationManager.GPS_PROVIDER, mUpdateInterval);
        } else if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
            // Adds network updates without removing an existing GPS registration.
            requestLocationUpdates(LocationManager.NETWORK_PROVIDER, mUpdateInterval);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        trace();
        info(provider + " Disabled");
        // Switches to network only when it is enabled; otherwise the existing registrations are
        // left as they are.
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            if (isNetworkEnabled()) {
                mLocationManager.removeUpdates(this);
                requestLocationUpdates(LocationManager.NETWORK_PROVIDER, mUpdateInterval);
            }
        } else if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
            if (isGpsEnabled()) {
                mLocationManager.removeUpdates(this);
                requestLocationUpdates(LocationManager.GPS_PROVIDER, mUpdateInterval);
            }
        }
    }

    /**
     * Everything runs inside the permission check. The provider's cached fix seeds the best
     * location before any update arrives, and a minimum distance of 0 makes updates depend on time
     * alone, with callbacks delivered on the main looper.
     */
    private void requestLocationUpdates(String locationProvider, long updateInterval) {
        trace();
        mPermissionHelper.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                () -> {
                    final Location location = mLocationManager.getLastKnownLocation(locationProvider);
                    mLocationManager.requestLocationUpdates(locationProvider, updateInterval,
                            0, this, Looper.getMainLooper());
                    // A null cached fix is ignored by updateLastKnownLocation.
                    updateLastKnownLocation(location);
                    mIsListening = true;
                });
    }

    private void updateLastKnownLocation(Location location) {
        if (location != null && isBetterLocation(location, mCurrentBestLocation)) {
            mCurrentBestLocation = location;
        }
    }

    private boolean isListening() {
        return mIsListening;
    }

    private boolean isNetworkEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private boolean isGpsEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * A package-private accessor that returns the same cached value as getLastKnownLocation.
     */
    Location getCurrentLocation() {
        return mCurrentBestLocation;
    }
}
