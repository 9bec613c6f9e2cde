package com.prireria.persistentstorage.sharedpreferences;

import android.database.Cursor;

import com.prireria.persistentstorage.database.IDatabaseFuture;
import com.prireria.persistentstorage.database.IQueryable;
import com.prireria.persistentstorage.futures.BaseFuture;

import java.util.concurrent.ExecutionException;

/**
 * Reads one preference's value from the cursor of its row.
 *
 * @param <T> The type of the value.
 */
interface IDataHelper<T> {
    T read(Cursor cursor);

    /**
     * The value stored under key, or defaultValue when there is none.
     */
    default IDatabaseFuture<T> getValue(String key, T defaultValue, IQueryable queryable) {
        String[] params = { key };
        IDatabaseFuture<Cursor> futureCursor = queryable.rawQuery("select " + SharedPreferences.VALUE_COLUMN + " from "
                + SharedPreferences.TABLE_NAME + " where " + SharedPreferences.KEY_COLUMN + "=?", params);
        try (Cursor cursor = futureCursor.get()) {
            return new BaseFuture<>(cursor != null && cursor.moveToFirst() ? read(cursor) : defaultValue);
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException("Cannot get value from future cursor");
        }
    }
}
