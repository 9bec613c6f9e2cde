/*
 * Decides whether Google Play Services can serve location on this device and, when it can, builds
 * the location provider backed by it. The constructor captures the context and the shared
 * GoogleApiAvailability instance. isGooglePlayServicesAvailable asks that instance about the same
 * context, and newLocationProvider hands that context plus the caller's storages and permission
 * helper to a new GooglePlayServicesLocationProvider.
 */
package com.prireria.lively.remote.location;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.prireria.assertions.IAssertionLoggable;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.remote.location.providers.GooglePlayServicesLocationProvider;
import com.prireria.lively.utilities.IPermissionCheckHelper;

/**
 * A facade for the Google Play Services APIs used for location.
 */
class GooglePlayServicesFacade implements IAssertionLoggable {

    private final Context mContext;
    private final GoogleApiAvailability mGoogleApiAvailability;

    public GooglePlayServicesFacade(final Context context) {
        this.mContext = context;
        this.mGoogleApiAvailability = GoogleApiAvailability.getInstance();
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available; any other status code yields false.
     */
    public boolean isGooglePlayServicesAvailable() {
        return mGoogleApiAvailability.isGooglePlayServicesAvailable(mContext)
                == ConnectionResult.SUCCESS;
    }

    public ILocationProvider newLocationProvider(final ILocationStorage locationStorage,
                                                 final IConfigurationStorage configurationStorage,
                                                 final IPermissionCheckHelper
                                                         permissionCheckHelper) {
        // Does not check availability itself; the factory calls it only after
        // isGooglePlayServicesAvailable returned true.
        return new GooglePlayServicesLocationProvider(
                mContext, locationStorage, configurationStorage, permissionCheckHelper);
    }
}
