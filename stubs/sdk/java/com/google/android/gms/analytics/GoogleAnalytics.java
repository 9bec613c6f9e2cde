/*
 * Stand-in for Google Analytics v4's GoogleAnalytics (play-services-analytics-impl is not served
 * here). It hands out trackers; each keeps the hits sent to it.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalytics
{
    private static GoogleAnalytics sInstance;
    private final Map<String, Tracker> mTrackers = new HashMap<>();

    private GoogleAnalytics()
    {
    }

    public static synchronized GoogleAnalytics getInstance(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** The tracker of the property; the same one for the same tracking id. */
    public synchronized Tracker newTracker(String trackingId)
    {
        return mTrackers.computeIfAbsent(trackingId, Tracker::new);
    }
}
