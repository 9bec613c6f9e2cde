/*
 * Wraps one writable SQLite database, opened once in the constructor, behind the ISQLOpenHelper
 * interface so callers run SQL, row operations and transactions without holding a SQLiteDatabase
 * themselves. Most methods trace the call and reject a null SQL string, table name or values with
 * NullPointerException. Each then forwards to the same SQLiteDatabase handle and returns its
 * result unchanged. Transactions are driven from outside: beginTransaction, then
 * setTransactionSuccessful if the work should be kept, then endTransaction.
 */
package com.prireria.persistentstorage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.prireria.logging.ILoggable;

public class SQLOpenHelper implements ISQLOpenHelper, ILoggable {
    /**
     * Opened at construction and shared by every method; close() releases it and nothing reopens
     * it, so no other method should be called after close().
     */
    private final SQLiteDatabase mWritableDatabase;

    public SQLOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.trace();
        // The database is opened right away rather than on first use, so any failure to open
        // surfaces from the constructor itself.
        mWritableDatabase = new OpenHelper(context, name, factory, version).getWritableDatabase();
    }

    public SQLOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        if (context == null | name == null) {
            throw new NullPointerException();
        }

        this.trace();
        mWritableDatabase = new OpenHelper(context, name, factory, version, errorHandler).getWritableDatabase();
    }

    @Override
    public void close() {
        this.trace();
        mWritableDatabase.close();
    }

    @Override
    public int getVersion() {
        this.trace();
        return mWritableDatabase.getVersion();
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        this.trace();
        if (sql == null) {
            throw new NullPointerException();
        }

        return mWritableDatabase.rawQuery(sql, selectionArgs);
    }

    @Override
    public void beginTransaction() {
        this.trace();
        mWritableDatabase.beginTransaction();
    }

    @Override
    public void execSQL(String sql) {
        this.trace();
        if (sql == null) {
            throw new NullPointerException();
        }

        mWritableDatabase.execSQL(sql);
    }

    @Override
    public void execSQLWithArguments(String sql, String[] bindArguments) {
        this.trace();
        if (sql == null) {
            throw new NullPointerException();
        }

        mWritableDatabase.execSQL(sql, bindArguments);
    }

    @Override
    public int delete(String table, String whereClause, String[] args) {
        this.trace();
        if (table == null) {
            throw new NullPointerException();
        }

        // A null whereClause is passed through, which makes SQLiteDatabase.delete remove every
        // row; the result is the number of rows removed.
        return mWritableDatabase.delete(table, whereClause, args);
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        this.trace();
        if (table == null | values == null) {
            throw new NullPointerException();
        }

        // Returns the new row id, or -1 when SQLiteDatabase.insert reports an error instead of
        // throwing.
        return mWritableDatabase.insert(table, nullColumnHack, values);
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        this.trace();
        if (table == null | values == null) {
            throw new NullPointerException();
        }

        // Returns the number of rows changed; a null whereClause applies the values to every row.
        return mWritableDatabase.update(table, values, whereClause, whereArgs);
    }

    @Override
    public long replace(String table, ContentValues values) {
        // Passes a null column hack; SQL REPLACE inserts the row, first deleting any existing row
        // that conflicts on a unique key, and returns the row id or -1.
        return mWritableDatabase.replace(table, null, values);
    }

    @Override
    public void setTransactionSuccessful() {
        this.trace();
        // Only marks the current transaction to be kept; nothing is committed until endTransaction
        // runs.
        mWritableDatabase.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        this.trace();
        // Commits if setTransactionSuccessful was called since beginTransaction, otherwise rolls
        // the transaction back.
        mWritableDatabase.endTransaction();
    }

    @Override
    public String getPath() {
        this.trace();
        return mWritableDatabase.getPath();
    }
}
