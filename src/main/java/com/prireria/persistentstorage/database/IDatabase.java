package com.prireria.persistentstorage.database;

/**
 * A SQLite database opened with {@link Database#open}.
 */
public interface IDatabase extends IQueryable {
    IDatabaseFuture<String> getDatabaseName();

    IDatabaseFuture<Integer> getVersion();

    /**
     * Rolls back the first transaction begun and not yet complete.
     */
    void cancelTransaction();

    IDatabaseFuture<Boolean> inTransaction();

    void close();
}
