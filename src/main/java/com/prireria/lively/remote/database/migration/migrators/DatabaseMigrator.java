/*
 * Base for migrators that open a legacy SQLite database through SQLiteOpenHelper. It provides a
 * full-table read, a check that the file exists, and deletion of the file. onCreate and onUpgrade
 * only trace, so opening the helper never creates or alters any tables.
 */
package com.prireria.lively.remote.database.migration.migrators;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prireria.logging.ILoggable;

import java.io.File;

abstract class DatabaseMigrator extends SQLiteOpenHelper implements IDatabaseMigrator, ILoggable {
    private final Context mContext;

    DatabaseMigrator(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
        mContext = context;
    }

    /**
     * Creates no schema. Opening a missing database through this helper therefore produces an
     * empty file, which is why subclasses call exists() before reading.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Database should already exist, no need to create a new one.
        trace();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        trace();
    }

    /**
     * Returns every column of every row in the table through the readable database. The caller
     * owns the returned cursor and must close it.
     */
    synchronized Cursor getItemsFromTable(String table) {
        trace();
        return getReadableDatabase().query(table, null, null, null, null, null, null, null);

    }

    boolean exists() {
        trace();
        // Checks the file at the path that Context.getDatabasePath gives for this helper's
        // database name.
        return getDatabaseFile().exists();
    }

    void delete() {
        trace();
        // The helper is closed first so that no open connection holds the file while it is being
        // deleted.
        close();

        // When File.delete returns false, a warning is logged and nothing is thrown.
        if (getDatabaseFile().delete()) {
            info("Deleted database: " + getDatabaseName());
        } else {
            warn("Unable to delete database: " + getDatabaseName());
        }
    }

    private File getDatabaseFile() {
        trace();
        return mContext.getDatabasePath(getDatabaseName());
    }
}
