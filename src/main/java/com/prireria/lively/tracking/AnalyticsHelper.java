/*
 * Instance form of the event-tracking calls, implementing IAnalyticsHelper. Each overload logs a
 * trace and forwards its arguments unchanged to the matching static Analytics method, which
 * handles queuing and the default label and value.
 */
package com.prireria.lively.tracking;

import com.prireria.logging.ILoggable;

public class AnalyticsHelper implements IAnalyticsHelper, ILoggable {
    @Override
    public void trackEvent(final Category category, final Action action) {
        trace();
        Analytics.trackEvent(category, action);
    }

    @Override
    public void trackEvent(final Category category, final Action action, final String label) {
        trace();
        Analytics.trackEvent(category, action, label);
    }

    @Override
    public void trackEvent(final Category category, final Action action, final String label,
                           final long value) {
        trace();
        Analytics.trackEvent(category, action, label, value);
    }

}
