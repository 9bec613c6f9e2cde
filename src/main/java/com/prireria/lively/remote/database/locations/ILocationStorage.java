/*
 * Contract for storing device locations and reading back the most recent one.
 */
package com.prireria.lively.remote.database.locations;

import android.location.Location;

import com.prireria.logging.ILoggable;

public interface ILocationStorage extends ILoggable {
    void addLocation(Location location);

    Location getLastKnownLocation();
}
