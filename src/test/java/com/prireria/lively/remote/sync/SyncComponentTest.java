/*
 * Builds the sync component alone on an idle-aware executor after resetting the database factory's
 * static state. It registers an observer that counts runs on a semaphore and records whether the
 * latest wake lock is held. Two alarms are then fired in turn. Each round waits for the next alarm
 * to be set, checks that no sync has run before it fires, sends its PendingIntent and waits for
 * the observer.
 */
package com.prireria.lively.remote.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import com.prireria.asynctaskexecutor.AsyncTaskExecutor;
import com.prireria.asynctaskexecutor.AsyncTaskExecutors;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.utilities.Future;
import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The periodic sync as the remote service builds it (on its idle-aware executor): each alarm runs
 * the observers under a wake lock and sets the next alarm. The test builds it alone, without the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncComponentTest
{
    @Test
    public void eachSyncAlarmRunsTheObserversAndSetsTheNextOne() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        Application application = RuntimeEnvironment.getApplication();
        LivelyConfig.initialize(application);
        // The factory keeps one database a process; this test starts as a fresh process would.
        for (String name : new String[] {"sDatabaseFuture", "sCreatingDatabase"})
        {
            // Reflection replaces the factory's static database future with a new Future and its
            // creating flag with false, so createDatabase below builds a database rather than
            // reusing one.
            Field field = DatabaseComponentFactory.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("sDatabaseFuture")
                    ? new Future<IDatabaseComponent>(CountDownLatch::new) : new AtomicBoolean(false));
        }
        DatabaseComponentFactory.createDatabase(application);
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        AsyncTaskExecutor executor = AsyncTaskExecutors.newIdleAwareExecutor(application);
        executor.initialize();
        Semaphore syncs = new Semaphore(0);
        // A one-element array lets the observer lambda write a value the test reads after the
        // semaphore is acquired.
        boolean[] heldWakeLock = new boolean[1];

        ISyncComponent sync = SyncComponentFactory.create(executor,
                (PowerManager) application.getSystemService(Context.POWER_SERVICE));
        sync.registerObserver(() ->
        {
            // Checks that the most recently created wake lock is held at the moment the observer
            // runs.
            heldWakeLock[0] = ShadowPowerManager.getLatestWakeLock().isHeld();
            syncs.release();
        });
        sync.initialize();

        for (int run = 1; run <= 2; run++)
        {
            // The next alarm is set once the sync before it has returned, on the executor's thread.
            ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.getNextScheduledAlarm();
            // Polls every 10 ms for up to 5 s, idling the main looper in between.
            for (long end = System.currentTimeMillis() + 5000; alarm == null && System.currentTimeMillis() < end; )
            {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                alarm = alarmManager.getNextScheduledAlarm();
            }
            assertNotNull("alarm " + run, alarm);
            // No permits yet, so in either round the observer has not run before this alarm fires.
            assertEquals(0, syncs.availablePermits());
            // Sending the alarm's PendingIntent and idling the main looper delivers it; the
            // observer's release is then awaited for up to 5 s.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(syncs.tryAcquire(5, TimeUnit.SECONDS));
            assertTrue(heldWakeLock[0]);
        }
        sync.shutdown();
    }
}
