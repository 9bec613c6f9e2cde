/*
 * Stand-in for Google Analytics v4's Tracker (play-services-analytics-impl is not served here). It
 * keeps every hit sent, in order, with the screen name set when it was sent; nothing leaves the
 * machine.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker
{
    /** The key of the screen name in a kept hit. */
    public static final String SCREEN_NAME = "&cd";

    private final String mTrackingId;
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private String mScreenName;

    Tracker(String trackingId)
    {
        mTrackingId = trackingId;
    }

    public String getTrackingId()
    {
        return mTrackingId;
    }

    public synchronized void setScreenName(String screenName)
    {
        mScreenName = screenName;
    }

    public synchronized void send(Map<String, String> hit)
    {
        Map<String, String> kept = new HashMap<>(hit);
        if (mScreenName != null)
        {
            kept.put(SCREEN_NAME, mScreenName);
        }
        mHits.add(kept);
    }

    public synchronized List<Map<String, String>> getSentHits()
    {
        return new ArrayList<>(mHits);
    }
}
