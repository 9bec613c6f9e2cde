/*
 * Runs tasks by posting them to an Android Handler, so each one runs on that Handler's thread in
 * queue order. Delayed tasks use postDelayed with the delay in milliseconds, and the returned
 * handle removes that exact Runnable and then posts a CANCELLED callback. initialize and shutdown
 * only trace, so the Handler and its thread stay under the caller's control.
 */
package com.prireria.asynctaskexecutor;

import android.os.Handler;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IDelayRunnable;
import com.prireria.xpmf.async.IDelayedTask;
import com.prireria.xpmf.async.IRunnable;

public class HandlerAsyncTaskExecutor extends AsyncTaskExecutor implements ILoggable
{
    // <editor-fold desc="Private Fields">
    private Handler mHandler;
    // </editor-fold>

    public HandlerAsyncTaskExecutor(Handler handler)
    {
        trace();
        Assert.notNull(handler);

        mHandler = handler;
    }

    @Override
    public void addTask(IRunnable runnable)
    {
        trace();

        if (runnable != null)
        {
            mHandler.post(() -> runnable.run());
        }
    }

    @Override
    public IDelayedTask startTaskIn(IDelayRunnable delayRunnable, long delay)
    {
        trace();

        // Held in a local so that cancel can pass this same instance to removeCallbacks, which
        // removes only the matching Runnable.
        final Runnable runnable = () ->
        {
            trace();
            if (delayRunnable != null)
            {
                delayRunnable.run(DelayStatus.NO_ERROR);
            }
        };

        mHandler.postDelayed(runnable, delay);

        return new IDelayedTask()
        {
            @Override
            public void cancel()
            {
                trace();
                // Removal only affects a run that has not yet been dispatched; if it already ran
                // with NO_ERROR, the CANCELLED callback below is still posted and runs afterwards.
                mHandler.removeCallbacks(runnable);

                // The cancel handler is added at the end of the queue.
                mHandler.post( () ->
                {
                    trace();
                    if (delayRunnable != null)
                    {
                        delayRunnable.run(DelayStatus.CANCELLED);
                    }
                });
            }
        };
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
    }
}
