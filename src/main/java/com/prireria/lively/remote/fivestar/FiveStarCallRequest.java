/*
 * Holds the location event source and the call source of one call request, each set at
 * construction with no null check; the package-private getters log a trace and return them as
 * given.
 */
package com.prireria.lively.remote.fivestar;

import com.prireria.lively.fivestar.CallSource;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.logging.ILoggable;

/**
 * Bundles a call source and a location event source.
 */
public class FiveStarCallRequest implements ILoggable
{
    /** The source of the call. */
    private CallSource mCallSource;

    private LocationEventSource mLocationEventSource;

    public FiveStarCallRequest(LocationEventSource locationEventSource, CallSource callSource)
    {
        mLocationEventSource = locationEventSource;
        mCallSource = callSource;
    }

    LocationEventSource getLocationEventSource()
    {
        trace();

        return mLocationEventSource;
    }
    CallSource getCallSource()
    {
        trace();

        return mCallSource;
    }
}
