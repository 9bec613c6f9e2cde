/*
 * Builds preferences stores over a caller's transaction and returns them as futures that are
 * already complete; a single factory instance is kept for the process. The database name is only
 * checked for null.
 */
package com.prireria.persistentstorage.sharedpreferences;

import android.content.Context;

import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.database.IDatabaseFuture;
import com.prireria.persistentstorage.database.ITransaction;
import com.prireria.persistentstorage.futures.BaseFuture;

import java.util.Objects;

// TODO : Add locking ?

public class SharedPreferencesFactory implements ISharedPreferencesFactory, ILoggable {
    private static final int DEFAULT_SCHEMA_VERSION = 1;
    private static SharedPreferencesFactory mInstance;
    private Context mContext;

    private SharedPreferencesFactory(Context context) {
        trace();
        Objects.requireNonNull(context);
        mContext = context;
    }

    /**
     * The first call's context is stored; later calls return that same instance and ignore their
     * context argument.
     */
    public static SharedPreferencesFactory getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPreferencesFactory(context);
        }

        return mInstance;
    }

    @Override
    public IDatabaseFuture<ISharedPreferences> getWithTransaction(String databaseName, ITransaction transaction) {
        trace();

        if (databaseName == null || transaction == null) {
            throw new NullPointerException();
        }

        // The constructor runs table creation before returning, so the future is already complete.
        return new BaseFuture<>(new SharedPreferences(transaction));
    }

    @Override
    public IDatabaseFuture<ISharedPreferences> getWithFutureTransaction(String databaseName, IDatabaseFuture<ITransaction> transactionFuture) {
        trace();

        if (databaseName == null || transactionFuture == null) {
            throw new NullPointerException();
        }

        // The constructor blocks on the future transaction and turns its failure into a
        // RuntimeException.
        return new BaseFuture<>(new SharedPreferences(transactionFuture));
    }
}
