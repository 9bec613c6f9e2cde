/*
 * Wraps the Google Play Services fused location client to feed continuous high-accuracy updates
 * into location storage and to offer a blocking one-shot read of the last known location.
 * startListening stores the interval and requests updates on the main looper; the callback stores
 * the last location of each result, and stopListening removes the updates only when the listening
 * flag is set. getLastKnownLocation waits up to ten seconds on a latch for the asynchronous task
 * and returns whatever the container holds, which is null if the task failed, did not finish in
 * time or the permission helper did not run the lambda.
 */
package com.prireria.lively.remote.location.providers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.remote.location.ILocationProvider;
import com.prireria.lively.utilities.Container;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.logging.ILoggable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GooglePlayServicesLocationProvider implements ILocationProvider, ILoggable {
    /**
     * 10 seconds, i.e. 10000 ms: the upper bound on how long getLastKnownLocation blocks its
     * caller.
     */
    private static final long LAST_KNOWN_LOCATION_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

    private final IConfigurationStorage mConfigurationStorage;

    private final IPermissionCheckHelper mPermissionHelper;
    private final LocationCallback mLocationCallback;
    private final FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Used both as the requested interval and as the minimum interval between updates.
     */
    private long mUpdateInterval;
    /**
     * Guards stopListening so that removeLocationUpdates is called only after startLocationUpdates
     * has run.
     */
    private boolean mIsListening;

    public GooglePlayServicesLocationProvider(Context context,
                                              ILocationStorage locationStorage,
                                              IConfigurationStorage configurationStorage,
                                              IPermissionCheckHelper permissionCheckHelper) {
        // locationStorage is not kept in a field; it is captured by the callback created below.
        Assert.notNull(context, locationStorage, configurationStorage, permissionCheckHelper);

        mConfigurationStorage = configurationStorage;
        mPermissionHelper = permissionCheckHelper;
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                trace();
                // Null results are skipped; of a batch of locations, only the last one is stored.
                if (locationResult != null) {
                    debug("Got a location update: " + locationResult.getLastLocation());
                    locationStorage.addLocation(locationResult.getLastLocation());
                }
            }
        };
    }

    @Override
    public void startListening(long updateInterval) {
        trace();
        mUpdateInterval = updateInterval;
        startLocationUpdates();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void stopListening() {
        trace();
        if (mIsListening) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            mIsListening = false;
        }
    }

    @Override
    public Location getLastKnownLocation() {
        trace();
        final Container<Location> apiLocation = new Container<>();

        mPermissionHelper.checkPermission(

                Manifest.permission.ACCESS_FINE_LOCATION,
                () -> {
                    // One count is enough, since the completion listener fires once per task.
                    final CountDownLatch mLatch = new CountDownLatch(1);
                    mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            apiLocation.set(task.getResult());
                        } else {
                            info("Failed to get last known location!");
                        }
                        // Counting down in both branches ends the wait as soon as the task
                        // completes, whether or not it succeeded.
                        mLatch.countDown();
                    });

                    // Synchronous wait for the location to be fetched
                    try {
                        // The boolean returned by await is ignored, so on timeout the container is
                        // still empty and null is returned, even if the listener sets it later.
                        mLatch.await(LAST_KNOWN_LOCATION_TIMEOUT, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        error(e);
                        ExceptionReporter.logException(e);
                        // Restores the interrupt flag that catching InterruptedException cleared,
                        // so callers further up can still see it.
                        Thread.currentThread().interrupt();
                    }
                });

        // A Container is used because the lambdas cannot assign to a local variable of this
        // method.
        return apiLocation.get();
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        trace();
        debug("Starting location updates with interval: " + mUpdateInterval);
        // Setting the minimum interval equal to the desired one keeps updates from arriving faster
        // than requested: an interval of 60000 gives one update at most every 60 seconds.
        LocationRequest locationRequest = new LocationRequest.Builder(mUpdateInterval)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(mUpdateInterval).build();

        mPermissionHelper.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                () -> mFusedLocationProviderClient.requestLocationUpdates(locationRequest,
                        mLocationCallback, Looper.getMainLooper()));
        // Set after checkPermission returns, whether or not the helper ran the request.
        mIsListening = true;
    }
}
