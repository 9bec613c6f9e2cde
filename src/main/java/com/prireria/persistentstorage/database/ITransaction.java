/*
 * Queries and writes inside one database transaction, each returning a future. As an IQueryable it
 * can also begin a nested transaction. Writes stay only after commit, and rollback drops them.
 */
package com.prireria.persistentstorage.database;

/**
 * A transaction on the database: nothing it writes stays unless {@link #commit} is called.
 */
public interface ITransaction extends IQueryable {
    IDatabaseFuture<Boolean> execute(String sql);

    IDatabaseFuture<Boolean> executeWithArguments(String sql, String[] bindArguments);

    /**
     * columnNames and values pair up by position, one value for each column.
     */
    IDatabaseFuture<Long> insert(String tableName, String[] columnNames, String[] values);

    IDatabaseFuture<Integer> update(String tableName, String[] columnNames, String[] values, String whereClause, String[] whereArgs);

    IDatabaseFuture<Long> replace(String tableName, String[] columnNames, String[] values);

    IDatabaseFuture<Integer> delete(String tableName, String whereClause, String[] whereArgs);

    void commit();

    void rollback();
}
