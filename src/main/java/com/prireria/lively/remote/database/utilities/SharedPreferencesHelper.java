/*
 * Reads and edits a named preference store held in the database, and tells a dispatcher when data
 * changes. Observer-based reads and edits run inside a transaction from the database helper's
 * executor. The lambda's boolean result becomes the method's result through get(). Each typed edit
 * and remove goes through editPreferences, which gets an editor, hands a wrapping editor helper to
 * the callback and then commits. Only a true result leads to notifyOfDataChanged with the caller's
 * data type; on failure an error is logged and no notification is sent.
 */
package com.prireria.lively.remote.database.utilities;

import com.prireria.assertions.Assert;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.sharedpreferences.ISharedPreferences;
import com.prireria.xpmf.sharedpreferences.ISharedPreferencesEditor;
import com.prireria.xpmf.sharedpreferences.ISharedPreferencesFactory;

import java.util.List;

class SharedPreferencesHelper implements ISharedPreferencesHelper, ILoggable
{
    private final IDatabaseHelper mDatabaseHelper;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    /**
     * Store name used for both the direct and the transactional lookups, so both reach the same
     * preferences.
     */
    private final String mPreferenceFileName;

    SharedPreferencesHelper(IDatabaseHelper databaseHelper,
                            IDataUpdateDispatcher dataUpdateDispatcher,
                            String preferenceFileName)
    {
        Assert.notNull(databaseHelper, dataUpdateDispatcher, preferenceFileName);

        mDatabaseHelper = databaseHelper;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mPreferenceFileName = preferenceFileName;
    }

    @Override
    public ISharedPreferences getPreferences()
    {
        trace();

        // Gets the store outside any transaction, unlike the observer overload below.
        return ISharedPreferencesFactory.get(mPreferenceFileName, mDatabaseHelper.getDatabase());
    }

    @Override
    public boolean getPreferences(ISharedPreferencesHelper.IObserver observer)
    {
        trace();

        Assert.notNull(observer);

        return mDatabaseHelper.getTransactionExecutor().executeTransaction(transactionHelper ->
        {
            trace();

            // The store is bound to this transaction, so the observer reads within it.
            ISharedPreferences sharedPreferences = ISharedPreferencesFactory.getWithTransaction(mPreferenceFileName, transactionHelper.getTransaction());

            // A null store means the observer is never called and false is returned.
            if (sharedPreferences != null)
            {
                observer.onReady(sharedPreferences);

                return true;
            }
            else
            {
                warn("Unable to get shared preferences!");
            }

            return false;
        }).get();
    }

    @Override
    public boolean editPreferences(IEditorObserver observer)
    {
        trace();

        Assert.notNull(observer);

        return mDatabaseHelper.getTransactionExecutor().executeTransaction(transactionHelper ->
        {
            trace();

            // Stays false unless every step succeeds: a null store, a null editor or a failed
            // commit each yields false after a warning.
            boolean result = false;

            ISharedPreferences sharedPreferences = ISharedPreferencesFactory.getWithTransaction(
                mPreferenceFileName, transactionHelper.getTransaction());

            if (sharedPreferences != null)
            {
                ISharedPreferencesEditor sharedPreferencesEditor = sharedPreferences.edit();

                if (sharedPreferencesEditor != null)
                {
                    // Changes staged by the callback take effect only through the commit below on
                    // the same underlying editor.
                    observer.onEdit(new SharedPreferenceEditorHelper(sharedPreferencesEditor));

                    if (sharedPreferencesEditor.commit())
                    {
                        result = true;
                    }
                    else
                    {
                        warn("Failed to commit shared preference changes!");
                    }
                }
                else
                {
                    warn("Failed to get shared preferences editor!");
                }
            }
            else
            {
                warn("Failed to get shared preferences!");
            }

            return result;

        }).get();
    }

    @Override
    public void editBooleanPreference(String key, boolean value, String dataType)
    {
        trace();

        // The key and value are repeated here only for the log messages in editPreference; the
        // lambda does the actual write.
        editPreference(editor -> editor.putBoolean(key, value), key, value, dataType);
    }

    @Override
    public void editIntegerPreference(String key, long value, String dataType)
    {
        trace();

        // The long value is boxed into Object only so it can be logged.
        editPreference(editor -> editor.putInteger(key, value), key, value, dataType);
    }

    @Override
    public void editDoublePreference(String key, double value, String dataType)
    {
        trace();

        editPreference(editor -> editor.putDouble(key, value), key, value, dataType);
    }

    @Override
    public void editStringPreference(String key, String value, String dataType)
    {
        trace();

        editPreference(editor -> editor.putString(key, value), key, value, dataType);
    }

    @Override
    public void removePreference(String key, String dataType)
    {
        trace();

        // The dispatcher is notified with the caller's data type only after the removal has been
        // committed.
        if (editPreferences(editor -> editor.remove(key)))
        {
            debug("Removed preference: " + key);

            mDataUpdateDispatcher.notifyOfDataChanged(dataType);
        }
        else
        {
            error("Failed to remove preference: " + key);
        }
    }

    @Override
    public void removePreferences(List<String> keys, String dataType)
    {
        trace();
        // All keys are removed through one editor with one commit, so a batch sends exactly one
        // notification. An empty list still reaches commit.
        if (editPreferences(editor ->
        {
            for(String key : keys)
            {
                editor.remove(key);
            }
        }))
        {
            debug("Removed preferences of type: " + dataType);

            mDataUpdateDispatcher.notifyOfDataChanged(dataType);
        }
        else
        {
            error("Failed to remove preferences.");
        }
    }

    /**
     * Shared path for the typed edits. It runs the given callback through editPreferences, then
     * notifies the dispatcher with dataType on success, or logs an error with the key and value on
     * failure.
     */
    private void editPreference(IEditorObserver editor, String key, Object value, String dataType)
    {
        trace();

        if (editPreferences(editor))
        {
            debug("Updated preference: " + key + " (" + value + ")");

            mDataUpdateDispatcher.notifyOfDataChanged(dataType);
        }
        else
        {
            error("Failed to set preference: " + key + " (" + value + ")");
        }
    }
}
