/*
 * Marker type for migrators that move a legacy database.
 */
package com.prireria.lively.remote.database.migration.migrators;

public interface IDatabaseMigrator extends IMigrator {
}
