/*
 * Marker type for migrators that move a legacy preferences file.
 */
package com.prireria.lively.remote.database.migration.migrators;

public interface IPreferencesMigrator extends IMigrator {
}
