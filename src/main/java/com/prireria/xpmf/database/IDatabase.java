package com.prireria.xpmf.database;

import javax.annotation.CheckForNull;

/**
 * An open database. Work is done in transactions: beginTransaction gives a future whose then runs
 * a callback with the transaction.
 */
public abstract class IDatabase {
    @CheckForNull
    public abstract ITransactionFuture beginTransaction();

    /**
     * True when the calling thread is inside a transaction of this database.
     */
    public abstract boolean inTransaction();

    @CheckForNull
    public static IRow getRowObject() {
        return new Row();
    }

    @CheckForNull
    public static IParameters getParametersObject() {
        return new Parameters();
    }
}
