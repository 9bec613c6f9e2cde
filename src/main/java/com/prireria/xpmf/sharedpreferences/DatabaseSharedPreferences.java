/*
 * Stores one remote id's preferences as rows keyed by remote_id and key, with the type's name in a
 * text column and the value in a column of no declared type. Each getter reads one row through run
 * and wraps it in a Preference, which checks the stored type before it reads the value. The Editor
 * collects puts and removes by key, and commit writes them in one run as INSERT OR REPLACE or
 * delete statements. When a transaction of its own cannot start or does not commit, run returns
 * null; getters turn that into their default, and commit into false.
 */
package com.prireria.xpmf.sharedpreferences;

import com.prireria.xpmf.database.DatabaseError;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.database.IDatabaseCursor;
import com.prireria.xpmf.database.IParameters;
import com.prireria.xpmf.database.IRow;
import com.prireria.xpmf.database.IRunnableTransaction;
import com.prireria.xpmf.database.ITransaction;
import com.prireria.xpmf.database.ITransactionFuture;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The preferences named remote_id, kept in the shared_preferences table of a database: one row a
 * key, with its PreferenceType and its value. Bound to a transaction, every read and commit runs
 * in it; bound to a database, each runs in a transaction of its own.
 */
final class DatabaseSharedPreferences extends ISharedPreferences {
    private static final String TABLE = "shared_preferences";
    /**
     * The value column has no declared type, so it holds text, integer or real as bound; the
     * composite primary key makes INSERT OR REPLACE overwrite a key's earlier row.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (remote_id TEXT NOT NULL, key TEXT NOT NULL, type TEXT NOT NULL, value,"
            + " PRIMARY KEY (remote_id, key))";

    private final String mRemoteId;
    private final IDatabase mDatabase;
    /**
     * When null, each call opens its own transaction on mDatabase.
     */
    private final ITransaction mTransaction;

    DatabaseSharedPreferences(String remoteId, IDatabase database, ITransaction transaction) {
        mRemoteId = remoteId;
        mDatabase = database;
        mTransaction = transaction;
    }

    interface Work<T> {
        T run(ITransaction transaction);
    }

    /**
     * Runs the work in the bound transaction, or in a new transaction of the database that commits
     * when no call failed. Returns null when the work could not run or its transaction did not commit.
     */
    <T> T run(Work<T> work) {
        // In a bound transaction the work runs without a commit here; committing is left to
        // whoever owns that transaction.
        if (mTransaction != null) return work.run(mTransaction);

        ITransactionFuture future = mDatabase.beginTransaction();
        if (future == null) return null;
        // A one-element array, because the anonymous callback cannot assign a local variable.
        Object[] result = new Object[1];
        future.then(new IRunnableTransaction() {
            @Override
            public boolean onTransaction(ITransaction transaction) {
                if (transaction == null) return false;
                result[0] = work.run(transaction);
                // hasError is checked first, so commit is not attempted after a failed statement.
                boolean committed = !transaction.hasError() && transaction.commit();
                // The result is dropped when there was no commit, so a read in a failed
                // transaction also yields null.
                if (!committed) result[0] = null;
                return committed;
            }

            @Override
            public boolean onError(DatabaseError error) {
                // An error or a cancel leaves result[0] null, so run returns null.
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        }).get();
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /**
     * Long binds as integer, Double as real, null as null and anything else as its toString, so a
     * PreferenceType binds as its name, which toPreference reads back with valueOf.
     */
    private static IParameters parameters(Object... values) {
        IParameters parameters = ITransaction.getParametersObject();
        for (Object value : values) {
            if (value == null) parameters.putNull();
            else if (value instanceof Long) parameters.putInt((Long) value);
            else if (value instanceof Double) parameters.putReal((Double) value);
            else parameters.putText(value.toString());
        }
        return parameters;
    }

    private static Preference toPreference(IRow row) {
        // valueOf throws IllegalArgumentException when the type column holds a name that
        // PreferenceType does not have.
        return new Preference(PreferenceType.valueOf(row.getText("type")), row);
    }

    private Preference get(String key) {
        return run(transaction -> {
            IDatabaseCursor cursor = transaction.queryWithParameters(
                    "type, value FROM " + TABLE + " WHERE remote_id = ? AND key = ?", parameters(mRemoteId, key));
            // A null cursor or an empty result means the key is not stored, so every getter falls
            // back to its default.
            return cursor != null && !cursor.end() ? toPreference(cursor.getRow()) : null;
        });
    }

    @Override
    public HashMap<String, IPreference> getAll() {
        HashMap<String, IPreference> all = run(transaction -> {
            HashMap<String, IPreference> preferences = new HashMap<>();
            IDatabaseCursor cursor = transaction.queryWithParameters(
                    "key, type, value FROM " + TABLE + " WHERE remote_id = ?", parameters(mRemoteId));
            for (; cursor != null && !cursor.end(); cursor.next()) {
                preferences.put(cursor.getRow().getText("key"), toPreference(cursor.getRow()));
            }
            return preferences;
        });
        // An empty map stands in for a read that could not run or did not commit.
        return all != null ? all : new HashMap<>();
    }

    @Override
    public String getString(String key, String default_value) {
        Preference preference = get(key);
        // A stored value of another type also returns the default, through Preference.
        return preference != null ? preference.getString(default_value) : default_value;
    }

    @Override
    public long getInteger(String key, long default_value) {
        Preference preference = get(key);
        return preference != null ? preference.getInteger(default_value) : default_value;
    }

    @Override
    public float getFloat(String key, float default_value) {
        Preference preference = get(key);
        return preference != null ? preference.getFloat(default_value) : default_value;
    }

    @Override
    public double getDouble(String key, double default_value) {
        Preference preference = get(key);
        return preference != null ? preference.getDouble(default_value) : default_value;
    }

    @Override
    public boolean getBoolean(String key, boolean default_value) {
        Preference preference = get(key);
        return preference != null ? preference.getBoolean(default_value) : default_value;
    }

    @Override
    public boolean contains(String key) {
        // True for a stored key of any type, even when the typed getters would return their
        // defaults.
        return get(key) != null;
    }

    @Override
    public ISharedPreferencesEditor edit() {
        // Each editor has its own changes, which nothing else sees until commit.
        return new Editor();
    }

    /**
     * A stored value: it answers the getter of its own type (FLOAT and DOUBLE answer each other)
     * and gives the default to the others.
     */
    private static final class Preference extends IPreference {
        private final PreferenceType mType;
        private final IRow mRow;

        Preference(PreferenceType type, IRow row) {
            mType = type;
            mRow = row;
        }

        @Override
        public PreferenceType getValueType() {
            return mType;
        }

        @Override
        public String getString(String default_value) {
            return mType == PreferenceType.STRING ? mRow.getText("value") : default_value;
        }

        @Override
        public long getInteger(long default_value) {
            // A BOOLEAN is stored as an integer but is not answered here, so getInteger on it
            // gives the default.
            return mType == PreferenceType.INTEGER ? mRow.getInt("value") : default_value;
        }

        @Override
        public float getFloat(float default_value) {
            // Narrows the stored double, so a stored DOUBLE of 0.1 comes back as the nearest
            // float.
            return (float) getDouble(default_value);
        }

        @Override
        public double getDouble(double default_value) {
            return mType == PreferenceType.FLOAT || mType == PreferenceType.DOUBLE ? mRow.getReal("value") : default_value;
        }

        @Override
        public boolean getBoolean(boolean default_value) {
            // Any nonzero integer reads as true.
            return mType == PreferenceType.BOOLEAN ? mRow.getInt("value") != 0 : default_value;
        }
    }

    /**
     * Holds the changes until commit writes them all in one transaction; the last change made to a
     * key wins.
     */
    private final class Editor extends ISharedPreferencesEditor {
        /**
         * A null array marks a removal; putting a key again replaces its change but keeps its
         * first place in the order.
         */
        private final Map<String, Object[]> mChanges = new LinkedHashMap<>();

        private ISharedPreferencesEditor put(String key, PreferenceType type, Object value) {
            mChanges.put(key, new Object[] {type, value});
            return this;
        }

        @Override
        public ISharedPreferencesEditor remove(String key) {
            mChanges.put(key, null);
            return this;
        }

        @Override
        public ISharedPreferencesEditor putString(String key, String value) {
            return put(key, PreferenceType.STRING, value);
        }

        @Override
        public ISharedPreferencesEditor putInteger(String key, long value) {
            return put(key, PreferenceType.INTEGER, value);
        }

        @Override
        public ISharedPreferencesEditor putFloat(String key, float value) {
            // Widened to a Double so parameters binds it as real.
            return put(key, PreferenceType.FLOAT, (double) value);
        }

        @Override
        public ISharedPreferencesEditor putDouble(String key, double value) {
            return put(key, PreferenceType.DOUBLE, value);
        }

        @Override
        public ISharedPreferencesEditor putBoolean(String key, boolean value) {
            // Stored as a Long, 1 or 0, so parameters binds it as an integer.
            return put(key, PreferenceType.BOOLEAN, value ? 1L : 0L);
        }

        @Override
        public boolean commit() {
            Boolean committed = run(transaction -> {
                for (Map.Entry<String, Object[]> change : mChanges.entrySet()) {
                    Object[] value = change.getValue();
                    if (value == null) {
                        transaction.removeWithParameters(TABLE, "remote_id = ? AND key = ?",
                                parameters(mRemoteId, change.getKey()));
                    } else {
                        transaction.executeWithParameters("INSERT OR REPLACE INTO " + TABLE
                                + " (remote_id, key, type, value) VALUES (?, ?, ?, ?)",
                                parameters(mRemoteId, change.getKey(), value[0], value[1]));
                    }
                }
                // A bound transaction reports only whether its statements failed so far; the owner
                // still has to commit.
                return !transaction.hasError();
            });
            // Changes are dropped whether or not the write succeeded, so after a failed commit the
            // editor holds nothing to retry.
            mChanges.clear();
            // A null from run, when a transaction of its own did not start or commit, reads as
            // false.
            return committed != null && committed;
        }

        @Override
        public boolean rollback() {
            // Nothing has been written before commit, so dropping the pending changes is all there
            // is to undo.
            mChanges.clear();
            return true;
        }
    }
}
