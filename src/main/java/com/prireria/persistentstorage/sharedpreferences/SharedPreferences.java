package com.prireria.persistentstorage.sharedpreferences;

import android.database.Cursor;

import com.prireria.logging.ILoggable;
import com.prireria.persistentstorage.database.IDatabase;
import com.prireria.persistentstorage.database.IDatabaseFuture;
import com.prireria.persistentstorage.database.IQueryable;
import com.prireria.persistentstorage.database.ITransaction;
import com.prireria.persistentstorage.futures.BaseFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

// TODO : Add locking ?

/**
 * Implements the {@link ISharedPreferences} simple string key-value storage interface, storing each key-value pair
 * in a table of an {@link IQueryable} database.
 */
public class SharedPreferences implements ISharedPreferences, ILoggable {
    /**
     * TABLE_NAME and the column names are compile-time constants, so they can be used here before
     * their declarations. ON CONFLICT IGNORE on the NOT NULL columns drops any row with a null key
     * or value without an error. UNIQUE ON CONFLICT REPLACE makes writing an existing key
     * overwrite that key's old row.
     */
    @SuppressWarnings({"ConstantName"})
    private static final String CREATE_TABLE_PREFS = "CREATE TABLE IF NOT EXISTS " + SharedPreferences.TABLE_NAME +
            "(" + SharedPreferences.KEY_COLUMN + " TEXT NOT NULL ON CONFLICT IGNORE UNIQUE ON CONFLICT REPLACE, " +
            SharedPreferences.VALUE_COLUMN + " TEXT NOT NULL ON CONFLICT IGNORE)";

    /**
     * The unique name of the table where the key-value pair will be stored
     */
    public static final String TABLE_NAME = "preferences";

    /**
     * The name of the key column in the database
     */
    public static final String KEY_COLUMN = "key";

    /**
     * The name of the value column in the database
     */
    public static final String VALUE_COLUMN = "value";

    /**
     * Holds either a database or a transaction, depending on which constructor ran. It is set
     * once, and every query and edit goes through it.
     */
    private IQueryable mQueryable;

    /**
     * Creates a SharedPreferences object for persisting into the specified IDatabase database
     *
     * @param database the IDatabase to save preferences into
     */
    public SharedPreferences(IDatabase database) {
        trace();

        Objects.requireNonNull(database);
        mQueryable = database;
        createTables();
    }

    /**
     * Creates a SharedPreferences object for persisting into the specified ITransaction (using it)
     *
     * @param transaction the ITransaction to save preferences into
     */
    public SharedPreferences(ITransaction transaction) {
        trace();

        Objects.requireNonNull(transaction);
        mQueryable = transaction;
        createTables();
    }

    /**
     * Creates a SharedPreferences object for persisting into the specified future ITransaction (using the future's value)
     *
     * @param future the future value of an ITransaction
     */
    public SharedPreferences(IDatabaseFuture<ITransaction> future) {
        trace();

        Objects.requireNonNull(future);
        try {
            // Blocks the constructor until the transaction future resolves. A failure there is
            // rethrown unchecked, so no half-built instance escapes.
            mQueryable = future.get();
        } catch (InterruptedException | ExecutionException e) {
            error(e);
            throw new RuntimeException("Cannot get value from future transaction");
        }
        createTables();
    }

    /**
     * Creates the table in its own transaction and commits it. IF NOT EXISTS makes building
     * several instances on the same store harmless.
     */
    private void createTables() {
        trace();

        Objects.requireNonNull(mQueryable);

        try {
            IDatabaseFuture<ITransaction> futureTransaction = mQueryable.beginTransaction();
            ITransaction transaction = futureTransaction.get();
            transaction.execute(CREATE_TABLE_PREFS);
            transaction.commit();
        } catch (InterruptedException | ExecutionException e) {
            error(e);
            throw new RuntimeException("Cannot get value from future transaction");
        }
    }

    @Override
    public IDatabaseFuture<Boolean> contains(String key) {
        trace();
        Objects.requireNonNull(key);

        String[] params = { key };
        // The key is bound as a parameter rather than concatenated into the SQL. The caller blocks
        // until the cursor is ready, and the returned future is already complete.
        IDatabaseFuture<Cursor> futureCursor = mQueryable.rawQuery("select " + KEY_COLUMN + " from " + TABLE_NAME + " where " + KEY_COLUMN + "=?", params);

        // A null cursor future is treated as the key being absent.
        if (futureCursor != null) {
            try {
                Cursor cursor = futureCursor.get();
                // The key column is unique, so the count is at most 1.
                int count = cursor.getCount();
                cursor.close();
                if (count > 0) {
                    // TODO : Maybe propagate exception to future ?
                    return new BaseFuture<>(true);
                }
            } catch (InterruptedException | ExecutionException e) {
                error(e);
                throw new RuntimeException("Cannot get value from future cursor");
            }
        }

        // TODO : Maybe propagate exception to future ?
        return new BaseFuture<>(false);
    }

    /**
     * Returns all keys and values that map between them
     *
     * @return a Map of each stored key-value pair
     */
    @Override
    public IDatabaseFuture<Map<String, Object>> getAll() {
        trace();

        // Instantiate an HashMap to store the key-value pairs
        // TODO : Maybe propagate exception to future ?
        IDatabaseFuture<Map<String, Object>> futureMap = new BaseFuture<>(new HashMap<>());

        // This query has no WHERE clause and no arguments, so it reads every stored pair.
        IDatabaseFuture<Cursor> futureCursor = mQueryable.rawQuery("select " + KEY_COLUMN + ", " + VALUE_COLUMN + " from " + TABLE_NAME, null);

        if (futureCursor != null) {
            try {
                Cursor cursor = futureCursor.get();
                // A null or empty cursor yields an empty map.
                if (cursor == null || cursor.getCount() <= 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return futureMap;
                }

                // The do-while reads the current row before advancing. This is valid only because
                // the count check guarantees at least one row.
                cursor.moveToFirst();
                do {
                    // Indices follow the SELECT order: 0 is the key, 1 is the value. Values are
                    // always read as text, so every map value is a String, whichever put method
                    // stored it.
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);

                    futureMap.get().put(key, value);
                } while (cursor.moveToNext());
                cursor.close();

            } catch (InterruptedException | ExecutionException e) {
                error(e);
                throw new RuntimeException("Cannot get value from future cursor");
            }
        }

        return futureMap;
    }

    /**
     * Gets a String preference for the specified key
     *
     * @param key the key to lookup
     * @param defaultValue the value to return if the key does not exist
     * @return the resultant stored value or defaultValue if no mapping exists
     */
    @Override
    public IDatabaseFuture<String> getString(String key, String defaultValue) {
        trace();
        Objects.requireNonNull(key);

        // Each typed getter differs only in how it reads column 0 of the row that IDataHelper
        // finds.
        return ((IDataHelper<String>) cursor -> cursor.getString(0)).getValue(key, defaultValue, mQueryable);
    }

    /**
     * Gets an integer preference for the specified key
     *
     * @param key the key to lookup
     * @param defaultValue the value to return if the key does not exist
     * @return the resultant stored value or defaultValue if no mapping exists
     */
    @Override
    public IDatabaseFuture<Integer> getInteger(String key, Integer defaultValue) {
        trace();
        Objects.requireNonNull(key);

        // Integers are stored as decimal text, for example "42", and converted back by getInt.
        return ((IDataHelper<Integer>) cursor -> cursor.getInt(0)).getValue(key, defaultValue, mQueryable);
    }

    /**
     * Gets a float preference for the specified key
     *
     * @param key the key to lookup
     * @param defaultValue the value to return if the key does not exist
     * @return the resultant stored value or defaultValue if no mapping exists
     */
    @Override
    public IDatabaseFuture<Float> getFloat(String key, Float defaultValue) {
        trace();
        Objects.requireNonNull(key);

        return ((IDataHelper<Float>) cursor -> cursor.getFloat(0)).getValue(key, defaultValue, mQueryable);
    }

    /**
     * Gets a double preference for the specified key
     *
     * @param key the key to lookup
     * @param defaultValue the value to return if the key does not exist
     * @return the resultant stored value or defaultValue if no mapping exists
     */
    @Override
    public IDatabaseFuture<Double> getDouble(String key, Double defaultValue) {
        trace();
        Objects.requireNonNull(key);

        return ((IDataHelper<Double>) cursor -> cursor.getDouble(0)).getValue(key, defaultValue, mQueryable);
    }

    /**
     * Gets a boolean preference for the specified key
     *
     * @param key the key to lookup
     * @param defaultValue the value to return if the key does not exist
     * @return the resultant stored value or defaultValue if no mapping exists
     */
    @Override
    public IDatabaseFuture<Boolean> getBoolean(String key, Boolean defaultValue) {
        trace();
        Objects.requireNonNull(key);

        // putBoolean stores "1" or "0", so only a stored 1 reads as true. Any other number reads
        // as false.
        return ((IDataHelper<Boolean>) cursor -> (cursor.getInt(0) == 1)).getValue(key, defaultValue, mQueryable);
    }

    /**
     * Create an ISharedPreferencesEditor to edit preferences within an atomic transaction
     *
     * @return the resultant ISharedPreferencesEditor
     */
    @Override
    public IDatabaseFuture<ISharedPreferencesEditor> edit() {
        trace();

        Objects.requireNonNull(mQueryable);

        try {
            IDatabaseFuture<ITransaction> futureTransaction = mQueryable.beginTransaction();
            // The editor takes ownership of this transaction. Its writes take effect only when the
            // editor's commit is called.
            return new BaseFuture<>(new SharedPreferencesEditor(futureTransaction.get()));
        } catch (InterruptedException | ExecutionException e) {
            error(e);
            throw new RuntimeException("Cannot get value from future transaction");
        }
    }
}
