package com.prireria.lively.remote.location;

import android.location.Location;

public interface ILocationProvider {

    /**
     * May return null. Callers fall back to stored or unknown locations.
     */
    Location getLastKnownLocation();

    /**
     * <p>Starts listening for location updates at the given interval.</p>
     *
     * @param interval - the interval to receive location changes for.
     */
    void startListening(long interval);

    /**
     * <p>Stops listening for location updates.</p>
     */
    void stopListening();
}
