/*
 * Holds the storages, database provider and migration object built by DatabaseComponentFactory and
 * hands them to the rest of the app. Preference migration runs inside the constructor. Database
 * migration is queued on the executor by initialize, and shutdown stops that executor. The
 * storages are returned as stored, but getDatabase asks the provider on every call.
 */
package com.prireria.lively.remote.database;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.remote.database.migration.IStorageMigration;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.database.IDatabaseProvider;

import java.util.concurrent.ExecutorService;

class DatabaseComponent implements IDatabaseComponent, ILoggable
{
    private final IEventStorage mEventStorage;

    private final ILocationStorage mLocationStorage;

    private final IPreferenceStorage mPreferenceStorage;

    private final IConfigurationStorage mConfigurationStorage;

    private final IDatabaseProvider mDatabaseProvider;

    private final IStorageMigration mStorageMigration;

    /**
     * The factory passes the same single-thread executor that built this object, so migration
     * queued by initialize runs only after that build task has finished.
     */
    private final ExecutorService mExecutorService;

    DatabaseComponent(final IDatabaseProvider databaseProvider,
                      final IEventStorage eventStorage,
                      final ILocationStorage locationStorage,
                      final IPreferenceStorage preferenceStorage,
                      final IConfigurationStorage configurationStorage,
                      final IStorageMigration storageMigration,
                      final ExecutorService executorService)
    {
        Assert.notNull(databaseProvider, eventStorage, locationStorage, preferenceStorage, configurationStorage, storageMigration);

        mDatabaseProvider = databaseProvider;
        mEventStorage = eventStorage;
        mLocationStorage = locationStorage;
        mPreferenceStorage = preferenceStorage;
        mConfigurationStorage = configurationStorage;

        mStorageMigration = storageMigration;
        mExecutorService = executorService;

        // Preferences are migrated right away; database migration waits for initialize()
        mStorageMigration.migratePreferences();
    }

    @Override
    public void initialize()
    {
        trace();
        // Runs asynchronously, and callers are not told when migration ends. With the factory's
        // executor, calling this after shutdown makes submit throw RejectedExecutionException.
        mExecutorService.submit(mStorageMigration::migrateDatabases);
    }

    @Override
    public void shutdown()
    {
        trace();
        // Tasks already queued, such as a pending database migration, still run; no new tasks are
        // accepted.
        mExecutorService.shutdown();
    }

    @Override
    public IDatabase getDatabase()
    {
        trace();
        // Not cached, so each call returns whatever the provider currently gives.
        return mDatabaseProvider.get();
    }

    @Override
    public IEventStorage getEventStorage()
    {
        trace();
        return mEventStorage;
    }

    @Override
    public ILocationStorage getLocationStorage()
    {
        trace();
        return mLocationStorage;
    }

    @Override
    public IPreferenceStorage getPreferenceStorage()
    {
        trace();
        return mPreferenceStorage;
    }

    @Override
    public IConfigurationStorage getConfigurationStorage()
    {
        trace();
        return mConfigurationStorage;
    }
}
