package com.prireria.lively.remote.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.prireria.asynctaskexecutor.AsyncTaskExecutor;
import com.prireria.asynctaskexecutor.AsyncTaskExecutors;
import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** The periodic sync on the remote service's idle-aware executor: each alarm runs the sync and sets the next one. */
@RunWith(RobolectricTestRunner.class)
public class SyncSchedulerTest
{
    @Test
    public void eachSyncAlarmRunsTheSyncAndSetsTheNextOne() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        Application application = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        AsyncTaskExecutor executor = AsyncTaskExecutors.newIdleAwareExecutor(application);
        executor.initialize();
        Semaphore syncs = new Semaphore(0);

        new SyncScheduler(executor).schedule(syncs::release, TimeUnit.MINUTES.toMillis(20));

        for (int run = 1; run <= 2; run++)
        {
            // The next alarm is set once the sync before it has returned, on the executor's thread.
            ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.getNextScheduledAlarm();
            for (long end = System.currentTimeMillis() + 5000; alarm == null && System.currentTimeMillis() < end; )
            {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                alarm = alarmManager.getNextScheduledAlarm();
            }
            assertNotNull("alarm " + run, alarm);
            assertEquals(0, syncs.availablePermits());
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(true, syncs.tryAcquire(5, TimeUnit.SECONDS));
        }
    }
}
