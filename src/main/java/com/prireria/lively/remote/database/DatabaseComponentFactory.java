/*
 * Builds the app's single database component once, on a background thread, and lets any thread
 * wait for it. createDatabase opens the database file, runs the raw migration script in one
 * transaction and builds the storages and migration object on one shared helper and dispatcher. It
 * then publishes the component in sDatabaseFuture. The static getters wait on that future and
 * throw if creation failed, so something must call createDatabase before their result can arrive.
 */
package com.prireria.lively.remote.database;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.database.DatabaseException;
import com.prireria.database.DatabaseFactory;
import com.prireria.database.helper.DatabaseHelperFactory;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.lively.R;
import com.prireria.lively.application.ILivelyConfiguration;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.remote.database.configuration.ConfigurationStorage;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.events.EventStorage;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.remote.database.locations.LocationStorage;
import com.prireria.lively.remote.database.migration.StorageMigration;
import com.prireria.lively.remote.database.migration.migrators.MigratorFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.PreferenceStorage;
import com.prireria.lively.remote.database.queries.QueryFactory;
import com.prireria.lively.remote.database.utilities.ISharedPreferencesHelper;
import com.prireria.lively.remote.database.utilities.SharedPreferenceHelperFactory;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.Future;
import com.prireria.lively.utilities.InputStreamUtil;
import com.prireria.logging.Log;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.database.IDatabaseProvider;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DatabaseComponentFactory
{
    /**
     * The platform's SQLite keeps the database unencrypted.
     */
    private static final String DATABASE_PASSWORD = "";
    /**
     * Sixty seconds, passed to openDatabase as its timeout.
     */
    private static final int OPEN_TIMEOUT_MS = 60000;

    /**
     * Shared by every getter. get waits until the creation task sets either the component or null.
     */
    private static Future<IDatabaseComponent> sDatabaseFuture = new Future<>(CountDownLatch::new);
    /**
     * True while creation is running or has succeeded. It is reset only when creation fails.
     */
    private static AtomicBoolean sCreatingDatabase = new AtomicBoolean(false);

    private DatabaseComponentFactory()
    {
    }

    /**
     * Returns at once; the work runs on the new executor's thread, and creation failures are
     * reported only through getDatabaseComponent throwing.
     */
    public static void createDatabase(final Context context)
    {
        Log.trace(DatabaseComponentFactory.class);
        Assert.notNull(context);

        // getAndSet lets only one caller start creation. Later or concurrent calls return at
        // once; a failed attempt clears the flag, so a later call can try again.
        if (!sCreatingDatabase.getAndSet(true))
        {
            // Single-threaded executor, also handed to the database component
            final ExecutorService executorService = Executors.newSingleThreadExecutor();

            // The exception rethrown in the catch stays inside the Future that submit returns,
            // which is not kept, so the caller of createDatabase never sees it.
            executorService.submit(() ->
            {
                try
                {
                    // Opens the database under the app files directory; the script from the raw
                    // lively_migration resource then makes its tables.
                    final IDatabaseProvider databaseProvider =
                        DatabaseFactory.openDatabase(new File(context.getFilesDir(),
                                                              DatabaseConstants.Databases.Lively.NAME).getPath(),
                                                     DATABASE_PASSWORD,
                                                     OPEN_TIMEOUT_MS);

                    final IDatabase database = databaseProvider.get();
                    // Exceptions thrown here are logged and reported by the catch below, which
                    // also releases the executor and allows creation to be attempted again.
                    if (database == null)
                    {
                        throw new RuntimeException("Unable to create database!");
                    }

                    final IDatabaseHelper databaseHelper =
                        (new DatabaseHelperFactory()).create(database);
                    // A false result from the transaction aborts creation before any storage is
                    // built.
                    if (!runMigrationScript(databaseHelper, getMigrationScript(context)))
                    {
                        throw new RuntimeException("Unable to create database!");
                    }
                    // One helper, dispatcher and shared-preferences helper are passed to all the
                    // storages and migrators, so they all work on the same open database.
                    final QueryFactory queryFactory = new QueryFactory(databaseHelper);
                    final IDataUpdateDispatcher dataUpdateDispatcher = DataUpdateDispatcher.getInstance();
                    final ISharedPreferencesHelper sharedPreferencesHelper =
                        SharedPreferenceHelperFactory.create(databaseHelper, dataUpdateDispatcher);
                    final ILivelyConfiguration livelyConfiguration = LivelyConfig.getInstance();

                    final IEventStorage eventStorage = new EventStorage(databaseHelper, queryFactory, dataUpdateDispatcher);
                    final ILocationStorage locationStorage = new LocationStorage(databaseHelper, queryFactory);
                    final IPreferenceStorage preferenceStorage = new PreferenceStorage(sharedPreferencesHelper);
                    final IConfigurationStorage configurationStorage =
                        new ConfigurationStorage(sharedPreferencesHelper, dataUpdateDispatcher, livelyConfiguration);

                    final MigratorFactory migratorFactory = new MigratorFactory(context,
                                                                                databaseHelper,
                                                                                dataUpdateDispatcher,
                                                                                sharedPreferencesHelper);
                    final StorageMigration storageMigration = new StorageMigration(migratorFactory.getPreferencesMigrationHelpers(),
                                                                                   migratorFactory.getDatabaseMigrationHelpers());

                    // Its constructor already runs preference migration on this thread, before the
                    // component is published.
                    final DatabaseComponent
                        databaseComponent = new DatabaseComponent(databaseProvider,
                                                                  eventStorage,
                                                                  locationStorage,
                                                                  preferenceStorage,
                                                                  configurationStorage,
                                                                  storageMigration,
                                                                  executorService);

                    // Releases every thread waiting in getDatabaseComponent.
                    sDatabaseFuture.set(databaseComponent);
                }
                catch (final Exception exception)
                {
                    Log.error(DatabaseComponentFactory.class, exception);
                    ExceptionReporter.logException(exception);
                    // Waiters are released with no component, so getDatabaseComponent throws
                    // instead of blocking forever.
                    sDatabaseFuture.set(null);
                    executorService.shutdown();
                    sCreatingDatabase.set(false);
                    // The flag and future were reset just above, so a later createDatabase call
                    // can try again.
                    throw new RuntimeException("Unable to create database!");
                }
            });
        }
    }

    /**
     * Throws instead of returning null when creation failed, so callers never have to check for
     * null.
     */
    public static IDatabaseComponent getDatabaseComponent()
    {
        Log.trace(DatabaseComponentFactory.class);

        final IDatabaseComponent databaseComponent = sDatabaseFuture.get();
        if (databaseComponent == null)
        {
            throw new RuntimeException("Unable to get database!");
        }

        return databaseComponent;
    }

    /**
     * Each storage getter goes through getDatabaseComponent, so it waits and throws under the same
     * conditions.
     */
    public static IEventStorage getEventStorage()
    {
        Log.trace(DatabaseComponentFactory.class);
        return getDatabaseComponent().getEventStorage();
    }

    public static ILocationStorage getLocationStorage()
    {
        Log.trace(DatabaseComponentFactory.class);
        return getDatabaseComponent().getLocationStorage();
    }

    public static IPreferenceStorage getPreferenceStorage()
    {
        Log.trace(DatabaseComponentFactory.class);
        return getDatabaseComponent().getPreferenceStorage();
    }

    public static IConfigurationStorage getConfigurationStorage()
    {
        Log.trace(DatabaseComponentFactory.class);
        return getDatabaseComponent().getConfigurationStorage();
    }

    /**
     * Runs each statement of the script (statements end with ';') in one transaction.
     */
    private static boolean runMigrationScript(final IDatabaseHelper databaseHelper, final String script)
    {
        Log.trace(DatabaseComponentFactory.class);
        // Returns the transaction executor's result. An exception from any statement propagates
        // out of the lambda instead of making it return false.
        return databaseHelper.getTransactionExecutor().executeTransaction(helper ->
        {
            // The script must use ';' only as a statement terminator. Example: "CREATE TABLE
            // a(x);\n\nCREATE TABLE b(y);\n" splits into three pieces. The trailing "\n" trims to
            // empty and is skipped, so two statements run.
            for (final String statement : script.split(";"))
            {
                if (!statement.trim().isEmpty())
                {
                    helper.execute(statement);
                }
            }
            return true;
        }).get();
    }

    /**
     * Reads the whole raw lively_migration resource into one string for runMigrationScript.
     */
    private static String getMigrationScript(final Context context)
    {
        Log.trace(DatabaseComponentFactory.class);
        Assert.notNull(context);

        return InputStreamUtil.getStringFromInputStream(context.getResources()
                                                            .openRawResource(R.raw.lively_migration));
    }
}
