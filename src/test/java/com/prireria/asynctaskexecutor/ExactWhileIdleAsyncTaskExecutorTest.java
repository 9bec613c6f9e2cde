/*
 * Checks that the idle-aware executor hands a long delay to an AlarmManager alarm instead of
 * running it by itself: after startTaskIn with twenty minutes, an elapsed-realtime wakeup alarm is
 * set and the task has not run. Firing the alarm's PendingIntent and draining the main looper runs
 * the task with NO_ERROR and leaves no alarm scheduled.
 */
package com.prireria.asynctaskexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.prireria.logging.Log;
import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IDelayRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// The executor alone, without the app's start (whose WorkManager sets an alarm of its own)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExactWhileIdleAsyncTaskExecutorTest
{
    @Test
    public void aLongDelayWaitsForItsAlarmAndThenRuns() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        Application application = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        // A blocking queue lets the test wait, with a timeout, for a task that may run on another
        // thread.
        BlockingQueue<DelayStatus> runs = new LinkedBlockingQueue<>();

        AsyncTaskExecutor executor = AsyncTaskExecutors.newIdleAwareExecutor(application);
        executor.initialize();
        executor.startTaskIn(new IDelayRunnable()
        {
            @Override
            public void run(DelayStatus delayStatus) { runs.add(delayStatus); }
        }, TimeUnit.MINUTES.toMillis(20));

        ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // A short poll returning null shows the task does not run before the alarm fires.
        assertNull(runs.poll(100, TimeUnit.MILLISECONDS));

        // send delivers the alarm's PendingIntent, but its broadcast is only handled once the main
        // looper is drained.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DelayStatus.NO_ERROR, runs.poll(5, TimeUnit.SECONDS));
        // The fired alarm is gone and no new one was scheduled.
        assertNull(alarmManager.getNextScheduledAlarm());
    }
}
