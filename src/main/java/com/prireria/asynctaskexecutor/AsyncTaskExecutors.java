package com.prireria.asynctaskexecutor;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;

import com.prireria.assertions.Assert;
import com.prireria.logging.Log;

import java.util.Objects;

/**
 * Factory class used to create AsyncTaskExecutors.
 */
public final class AsyncTaskExecutors
{
    private AsyncTaskExecutors()
    {
    }

    /**
     * Obtains an idle-aware AsyncTaskExecutor backed by a new ThreadPoolAsyncTaskExecutor.
     *
     * @return AsyncTaskExecutor instance
     */
    public static AsyncTaskExecutor newIdleAwareExecutor(final Context context)
    {
        Log.trace(AsyncTaskExecutors.class);
        // The backup executor handles immediate tasks and delays of one minute or less.
        return newIdleAwareExecutor(context, newThreadPoolExecutor());
    }

    public static AsyncTaskExecutor newIdleAwareExecutor(
            final Context context,
            final AsyncTaskExecutor executor)
    {
        Log.trace(AsyncTaskExecutors.class);
        // Checked before getSystemService so a null context fails through the logged assertion
        // path. requireNonNull throws NullPointerException if no AlarmManager is returned. The
        // returned executor initializes and shuts down the given executor along with itself.
        Assert.notNull(context, executor);
        return new ExactWhileIdleAsyncTaskExecutor(
                context,
                Objects.requireNonNull((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)),
                executor,
                    new LocalBroadcastManagerProxy(context));
    }

    /**
     * Obtains a AsyncTaskExecutor on top of a given Handler.
     *
     * @param handler the handler on which this AsyncTaskExecutor exists.
     * @return a AsyncTaskExecutor bound on to the passed in Handler
     */
    public static AsyncTaskExecutor newHandlerExecutor(final Handler handler)
    {
        Log.trace(AsyncTaskExecutors.class);
        Assert.notNull(handler);
        return new HandlerAsyncTaskExecutor(handler);
    }

    /**
     * Obtains a AsyncTaskExecutor propped on the default SingleThreadedAsyncTaskExecutor.
     *
     * @return AsyncTaskExecutor instance
     */
    public static AsyncTaskExecutor newSingleThreadedExecutor()
    {
        Log.trace(AsyncTaskExecutors.class);
        return new SingleThreadedAsyncTaskExecutor();
    }

    /**
     * Obtains a AsyncTaskExecutor propped on the default ThreadPoolAsyncTaskExecutor.
     *
     * @return AsyncTaskExecutor instance
     */
    public static AsyncTaskExecutor newThreadPoolExecutor()
    {
        Log.trace(AsyncTaskExecutors.class);
        return new ThreadPoolAsyncTaskExecutor();
    }
}
