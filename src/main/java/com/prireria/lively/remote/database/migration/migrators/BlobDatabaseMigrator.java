/*
 * Removes the legacy blob database file when it is present on the device, without reading or
 * copying any of its rows.
 */
package com.prireria.lively.remote.database.migration.migrators;

import android.content.Context;

/**
 * Deletes blob database from old lively installations.
 */
class BlobDatabaseMigrator extends DatabaseMigrator {
    BlobDatabaseMigrator(Context context) {
        // Opens the helper with the legacy blob file name and version from
        // LegacyDatabaseConstants.
        super(context, LegacyDatabaseConstants.Databases.Blob.NAME, LegacyDatabaseConstants.Databases.Blob.VERSION);
    }

    @Override
    public void migrate() {
        trace();
        // The exists check runs first, so a device without the legacy file is left unchanged.
        if (exists()) {
            info("Deleting blob database.");
            delete();
        }
    }
}
