package com.prireria.persistentstorage.sharedpreferences;

import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.database.IDatabaseFuture;
import com.prireria.persistentstorage.database.ITransaction;
import com.prireria.persistentstorage.futures.BaseFuture;

import java.util.Objects;

/**
 * Wraps a single transaction. The remove and put calls only queue writes into it, and they persist
 * only after commit; rollback discards them.
 */
public class SharedPreferencesEditor implements ISharedPreferencesEditor, ILoggable {
    private ITransaction mTransaction;

    public SharedPreferencesEditor(ITransaction transaction) {
        trace();

        Objects.requireNonNull(transaction);
        mTransaction = transaction;
    }

    /**
     * Removes the key-value pair from the data store
     *
     * @param key the key to remove
     * @return the ISharedPreferencesEditor, allowing multiple transactions per commit
     */
    @Override
    public ISharedPreferencesEditor remove(String key) {
        trace();

        Objects.requireNonNull(key);
        // The key is bound as a parameter, and only the row with exactly that key is deleted.
        mTransaction.delete(SharedPreferences.TABLE_NAME, SharedPreferences.KEY_COLUMN + "=?", new String[] { key });
        return this;
    }

    /**
     * Puts the key-value pair of String type into the specified data store
     *
     * @param key the key to associate with
     * @param value the value to set
     * @return the ISharedPreferencesEditor, allowing multiple transactions per commit
     */
    @Override
    public ISharedPreferencesEditor putString(String key, String value) {
        trace();

        // Null keys and values are rejected here, before reaching the table, whose ON CONFLICT
        // IGNORE would otherwise drop them without any error.
        if (key == null || value == null) {
            throw new NullPointerException();
        }

        // Because the key column is UNIQUE ON CONFLICT REPLACE, putting an existing key overwrites
        // its value rather than adding a second row.
        mTransaction.replace(SharedPreferences.TABLE_NAME, new String[] { SharedPreferences.KEY_COLUMN, SharedPreferences.VALUE_COLUMN }, new String[] { key, value });
        return this;
    }

    /**
     * Puts the key-value pair of Integer type into the specified data store
     *
     * @param key the key to associate with
     * @param value the value to set
     * @return the ISharedPreferencesEditor, allowing multiple transactions per commit
     */
    @Override
    public ISharedPreferencesEditor putInteger(String key, Integer value) {
        trace();

        if (key == null || value == null) {
            throw new NullPointerException();
        }

        // Stored as decimal text, for example 42 becomes "42". getInteger reads it back with
        // getInt.
        return putString(key, value.toString());
    }

    /**
     * Puts the key-value pair of Float type into the specified data store
     *
     * @param key the key to associate with
     * @param value the value to set
     * @return the ISharedPreferencesEditor, allowing multiple transactions per commit
     */
    @Override
    public ISharedPreferencesEditor putFloat(String key, Float value) {
        trace();

        if (key == null || value == null) {
            throw new NullPointerException();
        }

        // Stored via Float.toString, for example 1.5f becomes "1.5".
        return putString(key, value.toString());
    }

    /**
     * Puts the key-value pair of Double type into the specified data store
     *
     * @param key the key to associate with
     * @param value the value to set
     * @return the ISharedPreferencesEditor, allowing multiple transactions per commit
     */
    @Override
    public ISharedPreferencesEditor putDouble(String key, Double value) {
        trace();

        if (key == null || value == null) {
            throw new NullPointerException();
        }

        return putString(key, value.toString());
    }

    /**
     * Puts the key-value pair of Boolean type into the specified data store
     *
     * @param key the key to associate with
     * @param value the value to set
     * @return the ISharedPreferencesEditor, allowing multiple transactions per commit
     */
    @Override
    public ISharedPreferencesEditor putBoolean(String key, Boolean value) {
        trace();

        if (key == null || value == null) {
            throw new NullPointerException();
        }

        // The encoding "1"/"0" must match getBoolean, which treats only 1 as true.
        return putString(key, value ? "1" : "0");
    }

    /**
     * Commits the changes to the underlying data store
     *
     * @return true if successful; false otherwise
     */
    @Override
    public IDatabaseFuture<Boolean> commit() {
        trace();

        // A failed commit is logged and reported as a false result instead of being thrown.
        boolean success = false;
        try {
            mTransaction.commit();
            success = true;
        } catch (Exception e) {
            error(e);
        }

        return new BaseFuture<>(success);
    }

    /**
     * Rolls back the changes made to the data store since the beginning of the transaction
     *
     * @return true if successful; false otherwise
     */
    @Override
    public IDatabaseFuture<Boolean> rollback() {
        trace();

        // As with commit, a failure is logged and returned as false.
        boolean success = false;
        try {
            mTransaction.rollback();
            success = true;
        } catch (Exception e) {
            error(e);
        }

        return new BaseFuture<>(success);
    }
}
