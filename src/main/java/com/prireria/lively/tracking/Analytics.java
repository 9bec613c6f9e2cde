/*
 * Sends Google Analytics event and screen-view hits through one shared tracker, queuing them until
 * that tracker exists. initialize builds the tracker on a one-off background thread from the
 * tracking id in the stored application settings. It then sets sInitialized and drains the queue.
 * Track calls made before that point are wrapped as requests and held in sAnalyticRequests; later
 * calls execute at once. Every request reads sTracker only when it executes, which happens only
 * after sInitialized is true.
 */
package com.prireria.lively.tracking;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class Analytics {
    private static final String TAG = "Analytics";
    /**
     * Zero stands for "no value". The shorter trackEvent overloads pass it, and the event log then
     * leaves Value out, but the hit is still sent with setValue(0).
     */
    private static final long NULL_VALUE = 0;
    /**
     * Set only after sTracker is assigned, so a thread that reads true through this AtomicBoolean
     * also sees the tracker.
     */
    private static final AtomicBoolean sInitialized = new AtomicBoolean(false);
    /**
     * Guarded by its own monitor, which both addRequest and flushRequests lock.
     */
    private static final List<IAnalyticRequest> sAnalyticRequests = new ArrayList<>();
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    public static synchronized void initialize(final Application application) {
        Log.trace(TAG);
        if (!sInitialized.get()) {
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.submit(() -> {
                LivelyApplicationSettings livelyApplicationSettings =
                    DatabaseComponentFactory.getConfigurationStorage().getLivelyApplicationSettings();
                sAnalytics = GoogleAnalytics.getInstance(application);
                sTracker = sAnalytics.newTracker(
                    livelyApplicationSettings.getGoogleAnalyticsTrackingId());

                sInitialized.set(true);
                // Drains the requests that were queued while the tracker was being built.
                flushRequests();
            });
            // shutdown lets the one submitted task run to completion and then releases the
            // executor's thread.
            singleThreadExecutor.shutdown();
        }
    }

    public static void trackEvent(final Category category, final Action action) {
        Log.trace(TAG);
        trackEvent(category, action, null);  //set a "null" label
    }

    public static void trackEvent(final Category category, final Action action, final String label) {
        trackEvent(category, action, label, NULL_VALUE);  //set a "null" value
    }

    public static void trackEvent(final Category category, final Action action, final String label,
                                  final long value) {
        Log.trace(TAG);
        IAnalyticRequest request = new TrackEventRequest(category, action, label, value);
        if (!sInitialized.get()) {
            // If initialization completes between the flag check and this add, the flush inside
            // addRequest still sends the request, so it is not left in the queue.
            addRequest(request);
        } else {
            request.execute();
        }
    }

    public static void trackView(final ViewLabel viewLabel) {
        Log.trace(TAG);
        IAnalyticRequest request = new TrackViewRequest(viewLabel);
        if (!sInitialized.get()) {
            addRequest(request);
        } else {
            request.execute();
        }
    }

    private static void addRequest(final IAnalyticRequest analyticRequest) {
        Log.trace(TAG);
        Log.debug(TAG, "Adding analytic request to queue: " + analyticRequest);
        synchronized (sAnalyticRequests) {
            sAnalyticRequests.add(analyticRequest);
        }
        flushRequests();
    }

    private static void flushRequests() {
        Log.trace(TAG);
        if (sInitialized.get()) {
            synchronized (sAnalyticRequests) {
                // The queue is copied and cleared before sending, and the lock is held throughout,
                // so requests added meanwhile wait and are sent in the order they were queued.
                List<IAnalyticRequest> requests = new ArrayList<>(sAnalyticRequests);
                sAnalyticRequests.clear();
                for (IAnalyticRequest request : requests) {
                    request.execute();
                }
            }
        }
    }

    private interface IAnalyticRequest {
        void execute();
    }

    /**
     * Tracks specific events
     */
    private static class TrackEventRequest implements IAnalyticRequest, ILoggable {
        private final Action mAction;
        private final String mLabel;
        private final Category mCategory;
        private final long mValue;

        private TrackEventRequest(Category category, Action action, String label, long value) {
            mCategory = category;
            mAction = action;
            mLabel = label;
            mValue = value;
        }

        @Override
        public void execute() {
            trace();
            final String logString = buildTrackEventLog(mCategory.name(), mAction.name(), mLabel,
                mValue);
            verbose(logString);
            sTracker.send(new HitBuilders.EventBuilder()
                .setCategory(mCategory.name())
                .setAction(mAction.name())
                .setLabel(mLabel)
                .setValue(mValue)
                .build()
            );
        }

        private String buildTrackEventLog(final String category, final String action,
                                          final String label, final long value) {
            trace();
            StringBuilder builder = new StringBuilder();
            builder.append("trackEvent ");
            builder.append("Category: ");
            builder.append(category);
            builder.append(", Action: ");
            builder.append(action);
            builder.append(", ");

            // For example, category Errors with label "tap" and value 3 gives "trackEvent
            // Category: Errors, Action: " plus the action's name, then ", Label: tap, Value: 3".
            // With a null label and value 0, the string ends after the action with a trailing
            // comma and space.
            if (label != null && !label.isEmpty()) {
                builder.append("Label: ");
                builder.append(label);
                builder.append(", ");
            }

            if (value != NULL_VALUE) {
                builder.append("Value: ");
                builder.append(value);
            }

            return builder.toString();
        }
    }

    /**
     * Track the current view name
     */
    private static class TrackViewRequest implements IAnalyticRequest, ILoggable {
        private final ViewLabel mViewLabel;

        private TrackViewRequest(ViewLabel viewLabel) {
            this.mViewLabel = viewLabel;
        }

        @Override
        public void execute() {
            trace();
            verbose("Tracking view: " + mViewLabel.getName());
            // The screen name stays set on the shared tracker, so it also applies to hits sent
            // after this one.
            sTracker.setScreenName(mViewLabel.getName());
            sTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
