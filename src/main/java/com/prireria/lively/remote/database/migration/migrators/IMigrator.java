/*
 * Single entry point for one migration step, run once per migrator.
 */
package com.prireria.lively.remote.database.migration.migrators;

public interface IMigrator {
    void migrate();
}
