/*
 * Resets the database factory and the Analytics and GoogleAnalytics statics as a fresh process
 * would have them. It tracks a home screen view before Analytics is initialized and an event after
 * it. Both must reach, in order, the tracker made with the configured tracking id, and the event
 * must carry the screen name from the view.
 */
package com.prireria.lively.tracking;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.utilities.Future;
import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
    @Test
    public void aScreenViewAndAnEventReachTheConfiguredTracker() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        Application application = RuntimeEnvironment.getApplication();
        LivelyConfig.initialize(application);
        // a fresh process: no database yet
        setStatic(DatabaseComponentFactory.class, "sDatabaseFuture", new Future<IDatabaseComponent>(CountDownLatch::new));
        setStatic(DatabaseComponentFactory.class, "sCreatingDatabase", new AtomicBoolean(false));
        DatabaseComponentFactory.createDatabase(application);
        // and no analytics yet: nothing queued by earlier tests, no tracker
        ((AtomicBoolean) getStatic(Analytics.class, "sInitialized")).set(false);
        ((List<?>) getStatic(Analytics.class, "sAnalyticRequests")).clear();
        setStatic(GoogleAnalytics.class, "sInstance", null);

        // sent before the tracker exists: kept and sent once it does
        Analytics.trackView(ViewLabel.Home);
        Analytics.initialize(application);
        // Asks for a tracker with the tracking id from the configuration storage, and its sent
        // hits are read below.
        Tracker tracker = GoogleAnalytics.getInstance(application).newTracker(
                DatabaseComponentFactory.getConfigurationStorage().getLivelyApplicationSettings().getGoogleAnalyticsTrackingId());
        // The wait returns silently on timeout; a missing hit then shows up in the assertEquals
        // below.
        awaitHits(tracker, 1);
        new AnalyticsHelper().trackEvent(Category.UserFlow, Action.EnteredPhoneNumber, "manual", 3);
        awaitHits(tracker, 2);

        // Hit values are strings, so the event value 3 appears as "3", and the event keeps the
        // home screen name set by the earlier view.
        assertEquals(List.of(
                Map.of("&t", "screenview", "&cd", "home"),
                Map.of("&t", "event", "&ec", "UserFlow", "&ea", "EnteredPhoneNumber", "&el", "manual", "&ev", "3", "&cd", "home")),
                tracker.getSentHits());
    }

    // the tracker is set up on a worker thread
    private static void awaitHits(Tracker tracker, int count) throws InterruptedException
    {
        // At most 200 sleeps of 10 ms, about two seconds, before giving up.
        for (int i = 0; i < 200 && tracker.getSentHits().size() < count; i++)
        {
            Thread.sleep(10);
        }
    }

    /**
     * Writes a private static field of the given class; the null target addresses the static.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception
    {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Reads a private static field, so its contents can be reset in place.
     */
    private static Object getStatic(Class<?> owner, String name) throws Exception
    {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
