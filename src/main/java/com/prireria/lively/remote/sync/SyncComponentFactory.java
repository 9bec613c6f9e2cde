package com.prireria.lively.remote.sync;

import android.os.PowerManager;

import com.prireria.assertions.Assert;
import com.prireria.asynctaskexecutor.AsyncTaskExecutor;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.utilities.WakeLockUtil;
import com.prireria.logging.Log;

public final class SyncComponentFactory
{
    private SyncComponentFactory()
    {
    }

    /**
     * Creates a new sync component.
     *
     * @param asyncTaskExecutor The AsyncTaskExecutor.
     * @param powerManager      The power manager.
     * @return The new sync component.
     */
    public static ISyncComponent create(AsyncTaskExecutor asyncTaskExecutor,
            PowerManager powerManager)
    {
        Log.trace(SyncComponentFactory.class);
        Assert.notNull(asyncTaskExecutor, powerManager);

        // Uses the three-argument constructor, so the authentication status is observed through
        // the main handler executor. Preference storage comes from the database component factory.
        return new SyncComponent(new SyncScheduler(asyncTaskExecutor),
                new WakeLockUtil(powerManager), DatabaseComponentFactory.getPreferenceStorage());
    }
}
