/*
 * Builds the migrator lists that StorageMigration runs in order. The preference list holds the
 * main and then the remote preferences migrator, both sharing one preferences helper. The database
 * list holds the main and then the blob database migrator. Each call creates new migrator
 * instances in a new list, so callers may keep or change the lists without affecting later calls.
 */
package com.prireria.lively.remote.database.migration.migrators;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.remote.database.utilities.ISharedPreferencesHelper;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief Used to create instances of the specific migrators needed when updating Lively.
 */
public class MigratorFactory implements ILoggable {
    private final Context mContext;
    private final IDatabaseHelper mDatabaseHelper;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ISharedPreferencesHelper mSharedPreferencesHelper;

    public MigratorFactory(Context context, IDatabaseHelper databaseHelper, IDataUpdateDispatcher dataUpdateDispatcher,
                           ISharedPreferencesHelper sharedPreferencesHelper) {
        // All four dependencies are checked here, so each migrator built later receives the same
        // checked instances.
        Assert.notNull(context, databaseHelper, dataUpdateDispatcher, sharedPreferencesHelper);

        mContext = context;
        mDatabaseHelper = databaseHelper;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mSharedPreferencesHelper = sharedPreferencesHelper;
    }

    public List<IPreferencesMigrator> getPreferencesMigrationHelpers() {
        trace();
        List<IPreferencesMigrator> migrators = new ArrayList<>();

        // The main preferences migrator is added before the remote one, and StorageMigration runs
        // them in that order.
        migrators.add(new MainPreferencesMigrator(mContext, mSharedPreferencesHelper));
        migrators.add(new RemotePreferencesMigrator(mContext, mSharedPreferencesHelper));

        return migrators;
    }

    public List<IDatabaseMigrator> getDatabaseMigrationHelpers() {
        trace();
        List<IDatabaseMigrator> migrators = new ArrayList<>();

        // The main database migrator needs the current database helper and the dispatcher, because
        // it copies events and then notifies listeners. The blob migrator only deletes its file,
        // so it needs just the context.
        migrators.add(new MainDatabaseMigrator(mContext, mDatabaseHelper, mDataUpdateDispatcher));
        migrators.add(new BlobDatabaseMigrator(mContext));

        return migrators;
    }
}
