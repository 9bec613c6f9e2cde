package com.prireria.lively.remote.database.migration;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.migration.migrators.IDatabaseMigrator;
import com.prireria.lively.remote.database.migration.migrators.IMigrator;
import com.prireria.lively.remote.database.migration.migrators.IPreferencesMigrator;
import com.prireria.logging.ILoggable;

import java.util.List;

/**
 *  Public class that migrates from the old lively to the new lively.
 *  This is for data migration not Android version migration
 */
public class StorageMigration implements IStorageMigration, ILoggable {
    private final List<IPreferencesMigrator> mPreferencesMigrators;
    private final List<IDatabaseMigrator> mDatabaseMigrators;

    /**
     * The lists are kept as given; migrators run in list order.
     */
    public StorageMigration(List<IPreferencesMigrator> preferencesMigrators,
                            List<IDatabaseMigrator> databaseMigrators) {
        Assert.notNull(preferencesMigrators, databaseMigrators);
        mPreferencesMigrators = preferencesMigrators;
        mDatabaseMigrators = databaseMigrators;
    }

    /**
     * Runs every preferences migrator.
     */
    @Override
    public void migratePreferences() {
        trace();
        // An exception from one migrator stops the ones after it.
        for (IMigrator migrator : mPreferencesMigrators) {
            migrator.migrate();
        }
    }

    /**
     * Runs every database migrator.
     */
    @Override
    public void migrateDatabases() {
        trace();
        // An exception from one migrator stops the ones after it.
        for (IMigrator migrator : mDatabaseMigrators) {
            migrator.migrate();
        }
    }
}
