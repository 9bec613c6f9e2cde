package com.prireria.lively.remote.location;

import android.location.Location;

import com.prireria.lively.location.LocationEventSource;

/**
 * Callers in this package always pass a non-null location, using the unknown-location sentinel
 * when nothing else is known.
 */
public interface ILocationSender {
    /**
     * Sends the provided location reliably.
     *
     * @param location
     * @param locationEventSource
     */
    void sendLocationReliably(final Location location, final LocationEventSource locationEventSource);

    /**
     * Sends a location immediately without reliability.
     *
     * @param location
     * @param locationEventSource
     */
    void sendLocationUnreliably(final Location location, final LocationEventSource locationEventSource);
}
