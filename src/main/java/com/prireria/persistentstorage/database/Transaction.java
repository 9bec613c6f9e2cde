/*
 * Represents one open database transaction on a shared ISQLOpenHelper: the constructor begins it,
 * the query and write methods run inside it, and commit or rollback ends it and then notifies the
 * optional completion callback. Results of the query and write methods come back in
 * already-resolved BaseFuture objects, so every call runs synchronously on the caller's thread.
 * Each Transaction must be ended exactly once with commit or rollback, since the underlying SQLite
 * transaction stays open until then.
 */
package com.prireria.persistentstorage.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.futures.BaseFuture;

public class Transaction implements ITransaction, ILoggable {

    /**
     * Lets the creator learn that this transaction has been committed or rolled back; it is called
     * only after endTransaction has returned.
     */
    interface TransactionCompleteCallback {
        void transactionComplete();
    }

    private final ISQLOpenHelper mSQLOpenHelper;
    /**
     * May be null; nested transactions created by beginTransaction have none.
     */
    private final TransactionCompleteCallback mCallback;

    public Transaction(ISQLOpenHelper sqlOpenHelper, TransactionCompleteCallback callback) {
        this.trace();
        if (sqlOpenHelper == null) {
            throw new NullPointerException();
        }
        mSQLOpenHelper = sqlOpenHelper;
        mCallback = callback;
        // The transaction is already open when the object is handed out; there is no separate
        // begin step.
        mSQLOpenHelper.beginTransaction();
    }

    @Override
    public IDatabaseFuture<Boolean> execute(String sql) {
        this.trace();
        if (sql == null) {
            throw new NullPointerException();
        }

        // A failure is logged and reported as a false result rather than thrown, so the caller
        // must check the future's value; the transaction itself stays open either way.
        boolean success = false;
        try {
            mSQLOpenHelper.execSQL(sql);
            success = true;
        }
        catch (Exception ex) {
            this.error(ex);
        }
        return new BaseFuture<>(success);
    }

    @Override
    public IDatabaseFuture<Boolean> executeWithArguments(String sql, String[] bindArguments) {
        this.trace();
        if (sql == null) {
            throw new NullPointerException();
        }

        boolean success = false;
        try {
            mSQLOpenHelper.execSQLWithArguments(sql, bindArguments);
            success = true;
        }
        catch (Exception ex) {
            this.error(ex);
        }
        return new BaseFuture<>(success);
    }

    @Override
    public IDatabaseFuture<Cursor> rawQuery(String sql, String[] selectionArgs) {
        this.trace();
        if (sql == null) {
            throw new NullPointerException();
        }
        // Unlike execute, exceptions from the query reach the caller; the returned Cursor is open
        // and is the caller's to close.
        return new BaseFuture(mSQLOpenHelper.rawQuery(sql, selectionArgs));
    }

    @Override
    public IDatabaseFuture<Long> insert(String tableName, String[] columnNames, String[] values) {
        this.trace();
        if (tableName == null | columnNames == null | values == null) {
            throw new NullPointerException();
        }
        // Column names and values are paired by index, so the arrays must have equal length.
        if (columnNames.length != values.length) {
            throw new IllegalArgumentException();
        }

        // Example: columnNames {"name","age"} with values {"Ann","7"} give name=Ann and age=7,
        // both stored as strings; a repeated column name keeps its last value.
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < values.length; i++) {
            contentValues.put(columnNames[i], values[i]);
        }
        // The helper reports an insert error as id -1 rather than an exception, so -1 here means
        // no row was added.
        long id = mSQLOpenHelper.insert(tableName, null, contentValues);
        return new BaseFuture<>(id);
    }

    @Override
    public IDatabaseFuture<Integer> update(String tableName, String[] columnNames, String[] values, String whereClause, String[] whereArgs) {
        this.trace();
        if (tableName == null | columnNames == null | values == null) {
            throw new NullPointerException();
        }
        if (columnNames.length != values.length) {
            throw new IllegalArgumentException();
        }

        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < values.length; i++) {
            contentValues.put(columnNames[i], values[i]);
        }
        // Row count from the helper; a null whereClause updates every row in the table.
        int rows = mSQLOpenHelper.update(tableName, contentValues, whereClause, whereArgs);
        return new BaseFuture<>(rows);
    }

    @Override
    public IDatabaseFuture<Long> replace(String tableName, String[] columnNames, String[] values) {
        this.trace();
        if (tableName == null | columnNames == null | values == null) {
            throw new NullPointerException();
        }
        if (columnNames.length != values.length) {
            throw new IllegalArgumentException();
        }

        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < values.length; i++) {
            contentValues.put(columnNames[i], values[i]);
        }
        long id = mSQLOpenHelper.replace(tableName, contentValues);
        return new BaseFuture<>(id);
    }

    @Override
    public IDatabaseFuture<Integer> delete(String tableName, String whereClause, String[] whereArgs) {
        this.trace();
        if (tableName == null) {
            throw new NullPointerException();
        }

        // Rows deleted; a null whereClause deletes every row in the table.
        return new BaseFuture(mSQLOpenHelper.delete(tableName, whereClause, whereArgs));
    }

    @Override
    public IDatabaseFuture<ITransaction> beginTransaction() {
        this.trace();
        // Begins a transaction nested in the current one on the same helper, with no callback, so
        // ending it notifies nobody. With Android SQLite nesting, the outer commit keeps the work
        // only if every inner transaction was also marked successful.
        Transaction transaction = new Transaction(mSQLOpenHelper, null);
        return new BaseFuture<>(transaction);
    }

    @Override
    public void commit() {
        this.trace();
        // Order matters: success is marked first, and endTransaction then commits.
        mSQLOpenHelper.setTransactionSuccessful();
        mSQLOpenHelper.endTransaction();
        if (mCallback != null) {
            mCallback.transactionComplete();
        }
    }

    @Override
    public void rollback() {
        this.trace();
        // Ending without marking success makes SQLite discard all work done since
        // beginTransaction.
        mSQLOpenHelper.endTransaction();
        if (mCallback != null) {
            mCallback.transactionComplete();
        }
    }
}
