/*
 * Runs immediate tasks, and delays of up to one minute, on a backup executor, and schedules longer
 * delays as alarms allowed to fire while the device is idle. Each long delay gets a generated id,
 * which is stored in mDelayedTasks together with a wrapper runnable. The alarm's PendingIntent
 * targets StaticReceiver, which rebroadcasts the id locally to AlarmReceiver; AlarmReceiver looks
 * up the wrapper and submits it to the worker executor. The wrapper removes its entry, cancels the
 * alarm and runs the task with NO_ERROR, while the returned handle's cancel does the same with
 * CANCELLED. initialize registers the local receiver, and shutdown undoes this and stops both
 * executors.
 */
package com.prireria.asynctaskexecutor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prireria.assertions.Assert;
import com.prireria.function.Function;
import com.prireria.function.Supplier;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IDelayRunnable;
import com.prireria.xpmf.async.IDelayedTask;
import com.prireria.xpmf.async.IRunnable;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Executor that schedules delays longer than one minute with exact-while-idle alarms and hands everything else to a
 * backup executor.
 */
class ExactWhileIdleAsyncTaskExecutor extends AsyncTaskExecutor implements ILoggable
{
    /**
     * The static action addresses the system alarm broadcast, and the local action is used only
     * from StaticReceiver to AlarmReceiver. Both carry the task id under EXTRA_ID.
     */
    private static final String ACTION_ALARM_LOCAL = "com.prireria.asynctaskexecutor.actions.EXACT_WHILE_IDLE_ALARM";
    private static final String ACTION_ALARM_STATIC = "com.prireria.asynctaskexecutor.actions.STATIC_EXACT_WHILE_IDLE_ALARM";
    private static final String EXTRA_ID = "com.prireria.asynctaskexecutor.extras.UUID";

    /**
     * From API level S onward, a PendingIntent must state its mutability, so FLAG_MUTABLE is added
     * there. FLAG_UPDATE_CURRENT on every level makes a matching PendingIntent take the new
     * intent's extras.
     */
    private static int getPendingIntentFlags()
    {
        int flags = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            flags |= PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        else
        {
            flags |= PendingIntent.FLAG_UPDATE_CURRENT;
        }

        return flags;
    }

    /**
     * Returned when a request is rejected; its cancel has nothing to undo.
     */
    class NullDelayedTask extends IDelayedTask
    {
        @Override
        public void cancel()
        {
        }
    }

    /**
     * An inner class, so onReceive can read the outer mDelayedTasks map by id.
     */
    private class AlarmReceiver extends BroadcastReceiver
    {
        private final ExecutorService mExecutorService;
        private final ILocalBroadcastManager mLocalBroadcastManager;
        /**
         * Guarded by this receiver's monitor through the synchronized register and unregister, so
         * repeated calls register at most once.
         */
        private boolean mRegistered;

        public AlarmReceiver(
                final ExecutorService executorService,
                final ILocalBroadcastManager broadcastManager)
        {
            mExecutorService = executorService;
            mLocalBroadcastManager = broadcastManager;
        }

        private synchronized void register()
        {
            trace();
            if(!mRegistered)
            {
                try
                {
                    mLocalBroadcastManager.registerReceiver(this, new IntentFilter(ACTION_ALARM_LOCAL));
                    // Set only after registerReceiver returns, so a failed attempt is logged and
                    // leaves the flag false for a later retry.
                    mRegistered = true;
                }
                catch (final RuntimeException exception)
                {
                    error(exception);
                }
            }
        }

        private synchronized void unregister()
        {
            trace();
            if(mRegistered)
            {
                try
                {
                    mLocalBroadcastManager.unregisterReceiver(this);
                }
                catch (final RuntimeException exception)
                {
                    error(exception);
                }
                finally
                {
                    // Cleared in finally, so even a failing unregister leaves the receiver marked
                    // unregistered and a later register starts fresh.
                    mRegistered = false;
                }
            }
        }

        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            trace();
            if(intent == null)
            {
                warn("Received a null intent.");
            }
            else
            {
                try
                {
                    final String id = intent.getStringExtra(EXTRA_ID);
                    if(id != null)
                    {
                        final Runnable runnable;
                        // Only the lookup holds the map lock; the wrapper removes its own entry
                        // when it runs.
                        synchronized (mDelayedTasks)
                        {
                            runnable = mDelayedTasks.get(id);
                        }
                        if (runnable != null)
                        {
                            // Submitting moves the task off the thread that delivers the broadcast
                            // and onto the worker executor.
                            mExecutorService.submit(runnable);
                        }
                        else
                        {
                            warn("No runnable for id " + id + " found.");
                        }
                    }
                    else
                    {
                        warn("No id found in intent.");
                    }
                }
                catch (final ClassCastException exception)
                {
                    error(exception);
                }
            }
        }
    }

    private final Context mContext;
    private final AlarmManager mAlarmManager;
    private final AsyncTaskExecutor mBackupExecutor;
    private final ExecutorService mExecutorService;
    /**
     * Id, clock, intent and PendingIntent creation are injected through the second constructor;
     * the first supplies random UUIDs, elapsedRealtime and broadcast PendingIntents.
     */
    private final Supplier<String> mUuidSupplier;
    private final Supplier<Long> mSystemTimeSupplier;
    private final Function<String, Intent> mIntentSupplier;
    private final Function<Intent, PendingIntent> mPendingIntentSupplier;
    /**
     * A plain HashMap, so every access in this class synchronizes on the map itself.
     */
    private final HashMap<String, Runnable> mDelayedTasks;
    private final AlarmReceiver mAlarmReceiver;

    /**
     * Given an {@link AlarmManager} and backup executor, construct an {@link AsyncTaskExecutor}.
     *
     * @param alarmManager the alarm manager capable of waking the system whilst idle.
     * @param backupExecutor the executor used for immediate tasks and for delays of at most one minute.
     */
    ExactWhileIdleAsyncTaskExecutor(
            final Context context,
            final AlarmManager alarmManager,
            final AsyncTaskExecutor backupExecutor,
            final ILocalBroadcastManager localBroadcastManager)
    {
        // The clock is elapsedRealtime to match the ELAPSED_REALTIME_WAKEUP alarm type. Every
        // PendingIntent uses request code 0, so alarms stay distinct only through their intent
        // data.
        this(
                context,
                alarmManager,
                backupExecutor,
                localBroadcastManager,
                Executors.newSingleThreadExecutor(),
                () -> UUID.randomUUID().toString(),
                () -> SystemClock.elapsedRealtime(),
                (final String action) -> new Intent(action),
                (final Intent intent) -> PendingIntent.getBroadcast(context, 0, intent, getPendingIntentFlags()));
    }

    /**
     * Given an {@link AlarmManager} and backup executor, construct an {@link AsyncTaskExecutor}.
     *
     * @param alarmManager the alarm manager capable of waking the system whilst idle.
     * @param backupExecutor the executor used for immediate tasks and for delays of at most one minute.
     */
    ExactWhileIdleAsyncTaskExecutor(
            final Context context,
            final AlarmManager alarmManager,
            final AsyncTaskExecutor backupExecutor,
            final ILocalBroadcastManager localBroadcastManager,
            final ExecutorService executorService,
            final Supplier<String> uuidSupplier,
            final Supplier<Long> systemTimeSupplier,
            final Function<String, Intent> intentSupplier,
            final Function<Intent, PendingIntent> pendingIntentSupplier)
    {
        trace();
        // All nine collaborators are checked first; a null one fails with NullPointerException
        // before any field is set.
        Assert.notNull(
                context,
                alarmManager,
                backupExecutor,
                localBroadcastManager,
                executorService,
                uuidSupplier,
                systemTimeSupplier,
                intentSupplier,
                pendingIntentSupplier);

        mContext = context;
        mAlarmManager = alarmManager;
        mBackupExecutor = backupExecutor;
        mExecutorService = executorService;
        mUuidSupplier = uuidSupplier;
        mSystemTimeSupplier = systemTimeSupplier;
        mIntentSupplier = intentSupplier;
        mPendingIntentSupplier = pendingIntentSupplier;
        mDelayedTasks = new HashMap<String, Runnable>();
        // The receiver shares the worker executor that shutdown later stops.
        mAlarmReceiver = new AlarmReceiver(executorService, localBroadcastManager);
    }

    @Override
    public void addTask(final IRunnable runnable)
    {
        trace();
        // A null runnable is dropped without any log entry.
        if(runnable != null)
        {
            mBackupExecutor.addTask(runnable);
        }
    }

    /**
     * Invalid input is logged and gets a no-op handle, delays up to 60000 ms go to the backup
     * executor, and longer delays become alarms. For example, 60000 ms uses the backup executor
     * and 60001 ms uses an alarm.
     */
    @Override
    public IDelayedTask startTaskIn(final IDelayRunnable runnable, final long delayInMillis)
    {
        trace();
        IDelayedTask delayedTask = null;

        if(runnable == null)
        {
            error("Runnable must not be null.");
            delayedTask = new NullDelayedTask();
        }
        else if (delayInMillis < 0)
        {
            error("Delay must not be negative.");
            delayedTask = new NullDelayedTask();
        }
        else if(delayInMillis <= TimeUnit.MINUTES.toMillis(1))
        {
            delayedTask = mBackupExecutor.startTaskIn(runnable, delayInMillis);
        }
        else
        {
            final String id = mUuidSupplier.get();
            
            final Intent intent = mIntentSupplier.apply(ACTION_ALARM_STATIC);
            // Names StaticReceiver explicitly; StaticReceiver turns the system broadcast into the
            // local one that AlarmReceiver hears.
            intent.setClass(mContext, StaticReceiver.class);
            intent.putExtra(EXTRA_ID, id);
            // PendingIntent matching ignores extras, so the whole intent, id included, is encoded
            // as its data URI. Without this, request code 0 and FLAG_UPDATE_CURRENT would make
            // every alarm share one PendingIntent.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            final PendingIntent pendingIntent = mPendingIntentSupplier.apply(intent);
            // The wrapper is stored before the alarm is set, so a firing alarm finds its entry.
            synchronized (mDelayedTasks)
            {
            mDelayedTasks.put(id, () ->
                                  {
                                      trace();
                                      debug("Processing delayed task: " + id);
                                      synchronized (mDelayedTasks)
                                      {
                                          // After removal, any later broadcast for this id finds
                                          // nothing and only logs a warning.
                                          mDelayedTasks.remove(id);
                                      }
                                      mAlarmManager.cancel(pendingIntent);
                                      runnable.run(DelayStatus.NO_ERROR);
                                  });
            }

            // toMinutes truncates, so a 90000 ms delay is logged as 1 minute.
            debug("Scheduling alarm for " + TimeUnit.MILLISECONDS.toMinutes(delayInMillis) + " minutes from now (" + id + ").");
            // The trigger time is the current elapsed time plus the delay. For example, a clock of
            // 5000 and a delay of 120000 give 125000.
            mAlarmManager.setAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    (mSystemTimeSupplier.get() + delayInMillis),
                    pendingIntent);

            // cancel removes the entry and the alarm, then still calls the task, with CANCELLED,
            // so the caller learns of the cancellation through the same run method.
            delayedTask = new IDelayedTask()
            {
                @Override
                public void cancel()
                {
                    trace();
                    debug("Cancelling delayed task: " + id);
                    synchronized (mDelayedTasks)
                    {
                        mDelayedTasks.remove(id);
                    }
                    mAlarmManager.cancel(pendingIntent);
                    runnable.run(DelayStatus.CANCELLED);
                }
            };
        }
        return delayedTask;
    }

    @Override
    public void initialize()
    {
        trace();
        // The backup executor starts first, then the local receiver is registered; local
        // rebroadcasts sent before registration have no receiver here.
        mBackupExecutor.initialize();
        mAlarmReceiver.register();
    }

    @Override
    public void shutdown()
    {
        trace();
        mBackupExecutor.shutdown();
        // Unregistering before shutting down the worker executor stops later broadcasts from
        // reaching submit.
        mAlarmReceiver.unregister();
        mExecutorService.shutdown();
    }

    /**
     * Public and static with a no-argument constructor, so the system can instantiate it for the
     * alarm broadcast. It only forwards the id to a local broadcast.
     */
    public static class StaticReceiver extends BroadcastReceiver implements ILoggable
    {
        public StaticReceiver()
        {
        }

        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            trace();
            // The action check rejects any other broadcast. A null id is forwarded unchanged, and
            // AlarmReceiver then warns.
            if(context != null && intent != null && ACTION_ALARM_STATIC.equals(intent.getAction()))
            {
                final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
                final Intent localIntent = new Intent(ACTION_ALARM_LOCAL);
                localIntent.putExtra(EXTRA_ID, intent.getStringExtra(EXTRA_ID));
                localBroadcastManager.sendBroadcast(localIntent);
            }
            else
            {
                warn("Received an unknown intent.");
            }
        }
    }
}
