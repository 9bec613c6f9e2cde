/*
 * Opens a named SQLite database and builds or migrates its schema from a JSON raw resource named
 * after the database. SQLiteOpenHelper calls onCreate, onUpgrade or onDowngrade depending on the
 * stored version; each one loads the script through getDatabaseMigrationScripts, collects the SQL
 * for the needed version range and runs it through batchExecute in one transaction. A missing
 * resource only logs a warning and leaves the database untouched, while a resource that cannot be
 * parsed or fails validation throws and so aborts the open.
 */
package com.prireria.persistentstorage.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.database.versioning.DatabaseVersioning;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** SQLite database lifecycle manager. */
class OpenHelper extends SQLiteOpenHelper implements ILoggable {

    //region Fields

    private final Context mContext;

    /**
     * The same name serves as the database file name given to the superclass, as the raw resource
     * name and as the name the script must declare.
     */
    private final String mDatabaseName;
    /**
     * Kept here so onCreate can compute which upgrades to add after the create statements.
     */
    private final int mTargetVersion;

    //endregion

    //region Constructors

    public OpenHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory cursorFactory, final int version) {
        // A null error handler lets SQLiteOpenHelper use its default handler.
        this(context, name, cursorFactory, version, null);
    }

    /** Creates a helper, used to open or create a database. */
    public OpenHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory cursorFactory,
                      final int version, final DatabaseErrorHandler dbErrorHandler) {
        super(context, name, cursorFactory, version, dbErrorHandler);

        // The checks run after super because the superclass call must be the first statement in a
        // constructor.
        Assert.notNull(context, name);
        trace();

        this.mContext = context;
        this.mDatabaseName = name;
        this.mTargetVersion = version;
    }

    //endregion

    //region Methods

    //region SQLiteOpenHelper Members

    /** Called when the database is created for the first time. */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        trace();

        // The script is read from resources on every callback; it is not cached between calls.
        final DatabaseVersioning migration = getDatabaseMigrationScripts();

        // null comes back only when the raw resource is missing; parse and validation failures
        // throw instead.
        if (migration == null) {
            warn(String.format("No script to create DB %s", this.mDatabaseName));
        } else {
            info(String.format("Creating DB %s version %d", this.mDatabaseName, this.mTargetVersion));

            final List<String> queries = new ArrayList<>();

            // Create statements come first, so any upgrades below run on top of the freshly
            // created schema.
            queries.addAll(migration.getCreateQueries()); // create DB

            // SQLiteOpenHelper calls onCreate when the stored version is 0, so for a target of 3
            // this normally appends getUpgradesFor(0, 3); when the target is not above the stored
            // version no upgrades are added.
            final int currentVersion = db.getVersion();
            if (currentVersion < this.mTargetVersion) {
                final List<String> upgrades = migration.getUpgradesFor(currentVersion, this.mTargetVersion);
                queries.addAll(upgrades);
            }

            // Create and upgrade statements run in one transaction, so a failing statement rolls
            // back the whole creation.
            batchExecute(db, queries);
        }
    }

    /** Called when the database needs to be upgraded. */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int currentVersion, final int targetVersion) {
        trace();

        final DatabaseVersioning migration = getDatabaseMigrationScripts();

        if (migration == null) {
            warn(String.format("No script to upgrade DB %s", this.mDatabaseName));
        } else {
            info(String.format("Upgrading DB %s from %d to %d", this.mDatabaseName, currentVersion, targetVersion));

            // Here currentVersion is below targetVersion; the script provides the statements for
            // that range.
            final List<String> queries = migration.getUpgradesFor(currentVersion, targetVersion);

            batchExecute(db, queries);
        }
    }

    /** Called when the database needs to be downgraded. */
    @Override
    public void onDowngrade(final SQLiteDatabase db, final int currentVersion, final int targetVersion) {
        trace();

        final DatabaseVersioning migration = getDatabaseMigrationScripts();

        if (migration == null) {
            warn(String.format("No script to downgrade DB %s", this.mDatabaseName));
        } else {
            info(String.format("Downgrading DB %s from %d to %d", this.mDatabaseName, currentVersion, targetVersion));

            // Here currentVersion is above targetVersion, so the downgrade statements for that
            // range are used.
            final List<String> queries = migration.getDowngradesFor(currentVersion, targetVersion);

            batchExecute(db, queries);
        }
    }

    //endregion

    private void batchExecute(final SQLiteDatabase db, final List<String> queries) {
        // An empty list opens no transaction at all.
        if (queries.isEmpty()) return;

        // If any execSQL throws, setTransactionSuccessful is skipped, endTransaction rolls
        // everything back and the exception propagates to the caller.
        db.beginTransaction(); // all or nothing
        try {
            for (final String query : queries) {
                db.execSQL(query);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Loads and validates the JSON migration script stored as a raw resource named after the database. */
    private DatabaseVersioning getDatabaseMigrationScripts() {
        trace();

        DatabaseVersioning result;

        final String packageName = this.mContext.getPackageName();
        // getIdentifier returns 0 when no such resource exists; a database named "notes" is looked
        // up as the raw resource "notes".
        int resourceId = this.mContext.getResources().getIdentifier(this.mDatabaseName, "raw", packageName);

        if (resourceId == 0) {
            warn(String.format("No migration script for <%s, %s, %s>", this.mDatabaseName, "raw", packageName));
            return null;
        }

        final Gson gson = new GsonBuilder().serializeNulls().create();
        final InputStream inputStream = this.mContext.getResources().openRawResource(resourceId);

        try {
            result = gson.fromJson(new BufferedReader(new InputStreamReader(inputStream)), DatabaseVersioning.class);
            // Gson returns null for an empty stream, which is reported here as an empty script.
            if (result == null) {
                throw new RuntimeException("Migration script was found, but empty");
            }
        } catch (final JsonIOException | JsonSyntaxException intercepted) {
            // Parse errors become a RuntimeException that propagates out of the open callback.
            throw new RuntimeException("Cannot parse JSON file");
        } finally {
            // The stream is closed on every path; a failure while closing is ignored.
            try {
                inputStream.close();
            } catch (final IOException ignored) {
                // nothing more to release
            }
        }

        // The script must declare this helper's database name, at least one create statement and a
        // version section; the first check that fails throws.
        if (result.getDatabaseName() == null)
            throw new NullPointerException("Database name not specified");

        if (!result.getDatabaseName().equals(this.mDatabaseName))
            throw new RuntimeException("Incorrect database name on resource file");

        if (!result.hasCreationQueries())
            throw new RuntimeException("Create scripts are not present or empty");

        if (!result.hasVersionEntries())
            throw new RuntimeException("Versions section is empty or not available");

        return result;
    }

    //endregion
}
