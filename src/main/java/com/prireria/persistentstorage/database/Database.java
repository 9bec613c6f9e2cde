/*
 * Wraps an ISQLOpenHelper behind the IDatabase interface, answering every call with a BaseFuture
 * built from a value computed during that call. open creates the helper from a context, name and
 * version. The instance then remembers the first transaction begun until it is marked complete,
 * and inTransaction and cancelTransaction consult that record.
 */
package com.prireria.persistentstorage.database;

import android.content.Context;
import android.database.Cursor;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.futures.BaseFuture;

public class Database implements IDatabase, ILoggable {

    private final String mDatabaseName;
    private final ISQLOpenHelper mSQLOpenHelper;
    /**
     * First transaction begun and not yet completed; null means none is outstanding. It is cleared
     * by markTransactionComplete, which each Transaction receives as its completion callback.
     */
    private ITransaction mMainTransaction;

    private Database(ISQLOpenHelper sqlOpenHelper, String databaseName) {
        trace();
        Assert.notNull(sqlOpenHelper);
        mDatabaseName = databaseName;
        mSQLOpenHelper = sqlOpenHelper;
    }

    public static IDatabase open(Context context, String databaseName, int version) {
        Assert.notNull(context, databaseName);
        return new Database(new SQLOpenHelper(context, databaseName, null, version), databaseName);
    }

    @Override
    public IDatabaseFuture<String> getDatabaseName() {
        return new BaseFuture<>(mDatabaseName);
    }

    @Override
    public IDatabaseFuture<Integer> getVersion() {
        trace();
        int version = mSQLOpenHelper.getVersion();
        return new BaseFuture<>(version);
    }

    @Override
    public IDatabaseFuture<ITransaction> beginTransaction() {
        trace();
        Transaction transaction = new Transaction(mSQLOpenHelper, this::markTransactionComplete);
        // Only the first open transaction is recorded; later ones started while it is outstanding
        // are returned but not tracked here, so cancelTransaction does not roll them back.
        if (mMainTransaction == null) {
            mMainTransaction = transaction;
        }
        return new BaseFuture<>(transaction);
    }

    @Override
    public void cancelTransaction() {
        trace();
        if (mMainTransaction != null) {
            mMainTransaction.rollback();
            markTransactionComplete();
        }
    }

    /**
     * Runs the given query through the SQLOpenHelper.
     *
     * @param sql           The query to be run.
     * @param selectionArgs String array for filling '?' with arguments.
     * @return              A future holding the resulting Cursor.
     */
    @Override
    public IDatabaseFuture<Cursor> rawQuery(String sql, String[] selectionArgs) {
        trace();
        Assert.notNull(sql);
        Cursor cursor = mSQLOpenHelper.rawQuery(sql, selectionArgs);
        return new BaseFuture<>(cursor);
    }

    @Override
    public IDatabaseFuture<Boolean> inTransaction() {
        trace();
        return new BaseFuture<>(mMainTransaction != null);
    }

    @Override
    public void close() {
        trace();
        // Clears the tracked transaction without rolling it back, so inTransaction reports false
        // after close.
        markTransactionComplete();
        mSQLOpenHelper.close();
    }

    private void markTransactionComplete() {
        mMainTransaction = null;
    }
}
