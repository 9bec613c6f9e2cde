/*
 * Runs a sync every 20 minutes and passes each run on to the registered observers while holding a
 * partial wake lock. initialize starts the scheduler at once when no core is available. Otherwise
 * it waits, on the main-thread executor, until the stored authentication status becomes Success.
 * The scheduler calls back into onSync. shutdown cancels the scheduler and removes any pending
 * authentication observer.
 */
package com.prireria.lively.remote.sync;

import android.os.PowerManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.prireria.assertions.Assert;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.setup.AuthenticationStatus;
import com.prireria.lively.utilities.IWakeLock;
import com.prireria.lively.utilities.IWakeLockUtil;
import com.prireria.lively.utilities.MainHandlerExecutor;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

class SyncComponent implements ISyncComponent, ISyncObserver, ILoggable
{
    private static final long SYNC_INTERVAL = TimeUnit.MINUTES.toMillis(20);
    /**
     * One minute (60,000 ms), the timeout passed when the sync wake lock is acquired.
     */
    private static final long WAKE_LOCK_TIMEOUT = TimeUnit.MINUTES.toMillis(1);

    private final ISyncScheduler mSyncScheduler;
    private final IWakeLockUtil mWakeLockUtil;
    private final List<ISyncObserver> mSyncObservers = new ArrayList<>();
    private final LiveData<AuthenticationStatus> mAuthenticationStatusLiveData;
    private final Executor mExecutor;
    /**
     * The pending authentication observer is kept here so shutdown can remove it. It is written
     * only inside tasks run on mExecutor.
     */
    private Observer<AuthenticationStatus> mAuthenticationStatusObserver;

    public SyncComponent(ISyncScheduler syncScheduler, IWakeLockUtil wakeLockUtil,
            IPreferenceStorage preferenceStorage, Executor executor)
    {
        Assert.notNull(syncScheduler, wakeLockUtil, preferenceStorage);
        mSyncScheduler = syncScheduler;
        mWakeLockUtil = wakeLockUtil;
        mAuthenticationStatusLiveData = preferenceStorage.getAuthenticationStatus();
        mExecutor = executor;
    }

    SyncComponent(ISyncScheduler syncScheduler, IWakeLockUtil wakeLockUtil,
            IPreferenceStorage preferenceStorage)
    {
        // The default is a main-thread executor because LiveData observers must be added and
        // removed on the main thread.
        this(syncScheduler, wakeLockUtil, preferenceStorage, new MainHandlerExecutor());
    }

    @Override
    public void initialize()
    {
        trace();

        if (CoreValidator.isCoreAvailable())
        {
            scheduleAfterSetupComplete();
        }
        else
        {
            schedule();
        }
    }

    private void scheduleAfterSetupComplete()
    {
        if (mAuthenticationStatusLiveData.getValue() == AuthenticationStatus.Success.INSTANCE)
        {
            schedule();
        }
        else
        {
            // observeForever must run on the main thread, so registration is posted to mExecutor.
            // The observer is also stored in the field so shutdown can detach it.
            mExecutor.execute(() ->
                    mAuthenticationStatusLiveData.observeForever(mAuthenticationStatusObserver =
                            new Observer<AuthenticationStatus>()
            {
                @Override
                public void onChanged(AuthenticationStatus authenticationStatus)
                {
                    // Other statuses leave the observer attached. The first Success detaches it
                    // before scheduling, so later Success values do not schedule a second time.
                    if (authenticationStatus == AuthenticationStatus.Success.INSTANCE)
                    {
                        mAuthenticationStatusLiveData.removeObserver(this);
                        schedule();
                    }
                }
            }));
        }
    }

    private void schedule()
    {
        mSyncScheduler.schedule(this, SYNC_INTERVAL);
    }

    @Override
    public void shutdown()
    {
        trace();
        mSyncScheduler.cancel();

        // LiveData.removeObserver must also be called on the main thread.
        mExecutor.execute(() ->
        {
            if (mAuthenticationStatusObserver != null)
            {
                mAuthenticationStatusLiveData.removeObserver(mAuthenticationStatusObserver);
                mAuthenticationStatusObserver = null;
            }
        });
    }

    @Override
    public void registerObserver(ISyncObserver observer)
    {
        trace();
        synchronized (mSyncObservers)
        {
            // Duplicates are kept, so an observer added twice is notified twice per sync.
            // unregisterObserver removes only the first matching entry.
            mSyncObservers.add(observer);
        }
    }

    @Override
    public void unregisterObserver(ISyncObserver observer)
    {
        trace();
        synchronized (mSyncObservers)
        {
            mSyncObservers.remove(observer);
        }
    }

    @Override
    public void onSync()
    {
        trace();

        // A partial wake lock keeps the CPU running while observers sync, even with the screen
        // off.
        IWakeLock wakeLock = mWakeLockUtil.createWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "SyncComponent");

        try
        {
            wakeLock.acquire(WAKE_LOCK_TIMEOUT);

            List<ISyncObserver> observers;

            synchronized (mSyncObservers)
            {
                // The list is copied under the lock and notified outside it. An observer can
                // therefore register or unregister during its callback without a
                // ConcurrentModificationException, and the change takes effect from the next sync.
                observers = new ArrayList<>(mSyncObservers);
            }

            for (ISyncObserver observer : observers)
            {
                observer.onSync();
            }
        }
        finally
        {
            // The lock is released in finally so that an observer that throws does not leave it
            // held.
            wakeLock.release();
        }
    }
}
