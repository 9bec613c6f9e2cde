/*
 * Builds a future ISharedPreferences for a named database on top of a transaction, given either
 * directly or as a future that has yet to resolve.
 */
package com.prireria.persistentstorage.sharedpreferences;

import com.prireria.persistentstorage.database.IDatabaseFuture;
import com.prireria.persistentstorage.database.ITransaction;

/**
 * Makes preferences stored through a transaction of the named database.
 */
public interface ISharedPreferencesFactory {
    IDatabaseFuture<ISharedPreferences> getWithTransaction(String databaseName, ITransaction transaction);

    IDatabaseFuture<ISharedPreferences> getWithFutureTransaction(String databaseName, IDatabaseFuture<ITransaction> transactionFuture);
}
