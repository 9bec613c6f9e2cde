/*
 * Event-tracking contract with three overloads; a missing label or value is filled in by the
 * implementation.
 */
package com.prireria.lively.tracking;

public interface IAnalyticsHelper {
    void trackEvent(Category category, Action action);

    void trackEvent(Category category, Action action,
                    String label);

    void trackEvent(Category category, Action action,
                    String label,
                    long value);
}
