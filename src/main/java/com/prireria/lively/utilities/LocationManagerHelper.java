package com.prireria.lively.utilities;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether location is switched on, asked of the system's LocationManager.
 */
public final class LocationManagerHelper
{
    private LocationManagerHelper()
    {
    }

    public static boolean isLocationEnabled(Context context)
    {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isLocationEnabled();
    }
}
