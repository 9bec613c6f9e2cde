package com.prireria.persistentstorage.database;

import android.database.Cursor;

/**
 * What can run queries and open transactions: a database, or a transaction (nested).
 */
public interface IQueryable {
    IDatabaseFuture<ITransaction> beginTransaction();

    /**
     * @param sql           The query to be run.
     * @param selectionArgs String array for filling '?' with arguments.
     * @return              A future holding the resulting Cursor.
     */
    IDatabaseFuture<Cursor> rawQuery(String sql, String[] selectionArgs);
}
