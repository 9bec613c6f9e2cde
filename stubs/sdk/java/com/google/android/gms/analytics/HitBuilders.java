/*
 * Stand-in for Google Analytics v4's HitBuilders (play-services-analytics-impl is not served here):
 * a hit is a map of its parameters, with the hit type under "&t".
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds each hit as a map of string parameters; an event starts with hit type "event", its
 * setters skip null values, and build returns a copy.
 */
public class HitBuilders
{
    public static final String HIT_TYPE = "&t";
    public static final String CATEGORY = "&ec";
    public static final String ACTION = "&ea";
    public static final String LABEL = "&el";
    public static final String VALUE = "&ev";

    public static class EventBuilder
    {
        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder()
        {
            mHit.put(HIT_TYPE, "event");
        }

        public EventBuilder setCategory(String category)
        {
            return put(CATEGORY, category);
        }

        public EventBuilder setAction(String action)
        {
            return put(ACTION, action);
        }

        public EventBuilder setLabel(String label)
        {
            return put(LABEL, label);
        }

        public EventBuilder setValue(long value)
        {
            return put(VALUE, Long.toString(value));
        }

        private EventBuilder put(String key, String value)
        {
            if (value != null)
            {
                mHit.put(key, value);
            }
            return this;
        }

        public Map<String, String> build()
        {
            return new HashMap<>(mHit);
        }
    }

    public static class ScreenViewBuilder
    {
        public Map<String, String> build()
        {
            Map<String, String> hit = new HashMap<>();
            hit.put(HIT_TYPE, "screenview");
            return hit;
        }
    }
}
