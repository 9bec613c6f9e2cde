/*
 * Runs tasks on a caller-supplied ScheduledExecutorService, which this executor shuts down when
 * asked. Immediate tasks are submitted at once; delayed tasks are scheduled with the delay read as
 * milliseconds and return a handle whose cancel drops the pending run and then submits a separate
 * call that reports CANCELLED. Every task body goes through runLogged, so a RuntimeException or
 * Error thrown by a task is logged at SEVERE level.
 */
package com.prireria.asynctaskexecutor;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IDelayRunnable;
import com.prireria.xpmf.async.IDelayedTask;
import com.prireria.xpmf.async.IRunnable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/** An IAsyncTaskExecutor implementation that is based on an ExecutorService. */
class ExecutorServiceAsyncTaskExecutor extends AsyncTaskExecutor implements ILoggable
{
    private final ScheduledExecutorService mExecutorService;

    ExecutorServiceAsyncTaskExecutor(final ScheduledExecutorService executorService)
    {
        Assert.notNull(executorService);

        mExecutorService = executorService;
    }

    @Override
    public void addTask(final IRunnable runnable)
    {
        trace();

        if (runnable != null)
        {
            // A null runnable is ignored without any error.
            mExecutorService.submit(() -> runLogged(() -> runnable.run()));
        }
    }

    @Override
    public IDelayedTask startTaskIn(final IDelayRunnable delayedRunnable, final long delay)
    {
        trace();
        Assert.notNull(delayedRunnable);

        final ScheduledFuture scheduledFuture = mExecutorService.schedule(
                () ->
                {
                    if (delayedRunnable != null) runLogged(() -> delayedRunnable.run(DelayStatus.NO_ERROR));
                },
                delay,
                TimeUnit.MILLISECONDS);

        return new IDelayedTask()
        {
            @Override
            public void cancel()
            {
                // cancel(false) does not interrupt a run already in progress, and the CANCELLED
                // call is submitted either way, so a task that has already run with NO_ERROR can
                // still receive CANCELLED afterwards.
                scheduledFuture.cancel(false);
                if (delayedRunnable != null)
                {
                    mExecutorService.submit( () -> runLogged(() -> delayedRunnable.run(DelayStatus.CANCELLED)));
                }
            }
        };
    }

    /**
     * submit and schedule capture a thrown exception in the returned Future, and nothing here
     * reads those Futures, so logging here is what makes a task failure visible.
     */
    private static void runLogged(final Runnable task)
    {
        try
        {
            task.run();
        }
        catch (final RuntimeException | Error e)
        {
            Logger.getLogger(ExecutorServiceAsyncTaskExecutor.class.getName()).log(Level.SEVERE, "Task failed", e);
        }
    }

    @Override
    public void initialize()
    {
        trace();
    }

    @Override
    public void shutdown()
    {
        trace();
        // After this the service accepts no new tasks, so later addTask or cancel calls have their
        // submissions refused by the service.
        mExecutorService.shutdown();
    }
}
