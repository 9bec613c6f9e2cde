/*
 * Repeats a sync callback by chaining one-shot delayed tasks on the AsyncTaskExecutor. Each run
 * notifies the observer and then schedules itself again after the same interval. A cancel counter,
 * captured when schedule is called, ends the chain: cancel increments it and cancels the current
 * delayed task. A run already in progress sees the changed counter and does not reschedule. State
 * changes happen under the instance monitor.
 */
package com.prireria.lively.remote.sync;

import com.prireria.assertions.Assert;
import com.prireria.asynctaskexecutor.AsyncTaskExecutor;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IDelayRunnable;
import com.prireria.xpmf.async.IDelayedTask;

import java.util.concurrent.TimeUnit;

class SyncScheduler implements ISyncScheduler, ILoggable
{
    private final AsyncTaskExecutor mAsyncTaskExecutor;
    private IDelayedTask mDelayedTask;
    private int mCancelCount;

    SyncScheduler(AsyncTaskExecutor asyncTaskExecutor)
    {
        Assert.notNull(asyncTaskExecutor);
        mAsyncTaskExecutor = asyncTaskExecutor;
    }

    @Override
    public synchronized void schedule(ISyncObserver observer, long intervalMillis)
    {
        trace();
        Assert.notNull(observer);
        Assert.notNegative(intervalMillis);

        // Example: schedule captures 0, and cancel raises the counter to 1 while a run is inside
        // onSync. That run finishes but does not reschedule.
        final int cancelCount = mCancelCount;
        IDelayRunnable delayRunnable = new IDelayRunnable()
        {
            @Override
            public void run(DelayStatus delayStatus)
            {
                trace();

                // Any status other than NO_ERROR ends the chain without notifying the observer.
                if (DelayStatus.NO_ERROR.equals(delayStatus))
                {
                    debug("Processing periodic sync.");
                    observer.onSync();
                    synchronized (SyncScheduler.this)
                    {
                        if (cancelCount == mCancelCount)
                        {
                            scheduleTask(this, intervalMillis);
                        }
                    }
                }
                else
                {
                    debug("Periodic sync cancelled.");
                }
            }
        };

        scheduleTask(delayRunnable, intervalMillis);
    }

    @Override
    public synchronized void cancel()
    {
        trace();

        mCancelCount++;
        if (mDelayedTask != null)
        {
            mDelayedTask.cancel();
        }
    }

    private synchronized void scheduleTask(IDelayRunnable delayRunnable, long intervalMillis)
    {
        trace();
        debug("Scheduling periodic sync in " + TimeUnit.MILLISECONDS.toMinutes(intervalMillis)
                + " minutes.");
        // Only the newest task is kept, so cancel can reach the pending run of the latest chain.
        mDelayedTask = mAsyncTaskExecutor.startTaskIn(delayRunnable, intervalMillis);
    }
}
