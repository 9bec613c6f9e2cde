/*
 * Operations on the writable SQLite database used by Database and Transaction: queries,
 * statements, row changes, the steps of a transaction, and the version and path.
 */
package com.prireria.persistentstorage.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The writable SQLite database behind {@link Database} and {@link Transaction}.
 */
public interface ISQLOpenHelper {
    void close();

    int getVersion();

    Cursor rawQuery(String sql, String[] selectionArgs);

    void beginTransaction();

    void execSQL(String sql);

    void execSQLWithArguments(String sql, String[] bindArguments);

    int delete(String table, String whereClause, String[] args);

    long insert(String table, String nullColumnHack, ContentValues values);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    /**
     * Unlike insert, replace takes no nullColumnHack argument.
     */
    long replace(String table, ContentValues values);

    void setTransactionSuccessful();

    void endTransaction();

    String getPath();
}
