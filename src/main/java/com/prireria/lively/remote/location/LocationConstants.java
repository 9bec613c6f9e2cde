/*
 * Supplies the placeholder Location the component falls back to when neither the provider nor
 * storage has a fix.
 */
package com.prireria.lively.remote.location;

import android.location.Location;

import com.prireria.logging.Log;

public class LocationConstants {
    /**
     * 999.999 lies outside the ±90 range a real latitude can take, so it cannot be mistaken for a
     * fix.
     */
    public static final double UNKNOWN_LATITUDE = 999.999d;

    public static final double UNKNOWN_LONGITUDE = 999.999d;

    private static final String UNKNOWN_PROVIDER = "?";

    public static final float UNKNOWN_ACCURACY = 999f;

    private LocationConstants() {
    }

    public static Location getUnknownLocation() {
        Log.trace(LocationConstants.class);
        final Location location = new Location(UNKNOWN_PROVIDER);
        location.setLatitude(UNKNOWN_LATITUDE);
        location.setLongitude(UNKNOWN_LONGITUDE);
        location.setAccuracy(UNKNOWN_ACCURACY);
        // Stamped with the current wall-clock time, so each call returns a new object with a fresh
        // timestamp.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
