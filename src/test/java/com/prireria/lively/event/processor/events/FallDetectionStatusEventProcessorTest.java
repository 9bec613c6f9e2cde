/*
 * Builds a fresh database component under Robolectric, stores a fall-detection level of 1, then
 * runs two fall-detection events at level 3 through the processor, with a proxy standing in for
 * the analytics interface and recording its calls. The assertions check that the stored level
 * becomes 3 and that exactly one report is made. That report carries the new level, the old level
 * and the first event's time, so the second event at the same level adds no report.
 */
package com.prireria.lively.event.processor.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.utilities.Future;
import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** A fall-detection level in the wearable's event log is stored and reported as the new level after the old one. */
@RunWith(RobolectricTestRunner.class)
public class FallDetectionStatusEventProcessorTest
{
    /**
     * Sets a static field of DatabaseComponentFactory by reflection; the null target works only
     * because the field is static, and getDeclaredField throws NoSuchFieldException if the name
     * does not match a declared field.
     */
    private static void setStatic(String name, Object value) throws Exception
    {
        Field field = DatabaseComponentFactory.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void aNewLevelIsStoredAndReportedAsCurrentThenPrevious() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        Application application = RuntimeEnvironment.getApplication();
        LivelyConfig.initialize(application);
        // Each test starts as a fresh process would.
        setStatic("sDatabaseFuture", new Future<IDatabaseComponent>(CountDownLatch::new));
        setStatic("sCreatingDatabase", new AtomicBoolean(false));
        DatabaseComponentFactory.createDatabase(application);
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        // Level 1 is the old value that the report must carry as its second argument.
        preferences.setFallDetectionLevel(1);

        List<List<Object>> reported = new ArrayList<>();
        // The dynamic proxy records the argument array of each fallDetectionLevelUpdated call, and
        // every other method just returns null.
        IFallDetectionAnalytics analytics = (IFallDetectionAnalytics) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IFallDetectionAnalytics.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("fallDetectionLevelUpdated")) {
                        reported.add(Arrays.asList(args));
                    }
                    return null;
                });

        // Two events of the same type and level at times 5000 and 6000; the stored 3 and the
        // reported (3, 1, 5000) show that the third argument is the level.
        new FallDetectionStatusEventProcessor(preferences, analytics).processEvents(List.of(
                new Event(EventType.FallDetectionStatus, 5000, 3),
                new Event(EventType.FallDetectionStatus, 6000, 3)));

        assertEquals(3, preferences.getLivelyWearableStatus().getFallDetectionLevel());
        // One expected entry of new level 3, old level 1 and time 5000; the list equality compares
        // boxed values, so 5000L matches only a Long argument. A second entry would mean the
        // repeated level was reported again.
        assertEquals(List.of(Arrays.asList(3, 1, 5000L)), reported);
    }
}
