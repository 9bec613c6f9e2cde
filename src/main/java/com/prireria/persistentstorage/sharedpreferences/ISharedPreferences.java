/*
 * Typed reads of preferences kept as key and value rows, each returned as a future with
 * defaultValue for a missing key; edit gives an editor for writes.
 */
package com.prireria.persistentstorage.sharedpreferences;

import com.prireria.persistentstorage.database.IDatabaseFuture;

import java.util.Map;

/**
 * Preferences kept in the database's preferences(key, value) table.
 */
public interface ISharedPreferences {
    IDatabaseFuture<Boolean> contains(String key);

    IDatabaseFuture<Map<String, Object>> getAll();

    IDatabaseFuture<String> getString(String key, String defaultValue);

    IDatabaseFuture<Integer> getInteger(String key, Integer defaultValue);

    IDatabaseFuture<Float> getFloat(String key, Float defaultValue);

    IDatabaseFuture<Double> getDouble(String key, Double defaultValue);

    IDatabaseFuture<Boolean> getBoolean(String key, Boolean defaultValue);

    /**
     * Writes go through the editor, and they stay only when it commits.
     */
    IDatabaseFuture<ISharedPreferencesEditor> edit();
}
