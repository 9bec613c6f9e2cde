/*
 * Contract for moving legacy databases and legacy preferences into current storage.
 */
package com.prireria.lively.remote.database.migration;

public interface IStorageMigration {
    void migrateDatabases();

    void migratePreferences();
}
