/*
 * Collects preference writes in one transaction. Put and remove return the editor so that calls
 * can chain. Nothing stays until commit, whose future gives the result, and rollback drops the
 * changes.
 */
package com.prireria.persistentstorage.sharedpreferences;

import com.prireria.persistentstorage.database.IDatabaseFuture;

/**
 * Edits preferences within one transaction: the changes are kept on {@link #commit}.
 */
public interface ISharedPreferencesEditor {
    ISharedPreferencesEditor remove(String key);

    ISharedPreferencesEditor putString(String key, String value);

    ISharedPreferencesEditor putInteger(String key, Integer value);

    ISharedPreferencesEditor putFloat(String key, Float value);

    ISharedPreferencesEditor putDouble(String key, Double value);

    ISharedPreferencesEditor putBoolean(String key, Boolean value);

    IDatabaseFuture<Boolean> commit();

    IDatabaseFuture<Boolean> rollback();
}
