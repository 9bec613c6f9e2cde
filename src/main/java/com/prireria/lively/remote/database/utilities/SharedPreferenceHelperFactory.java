/*
 * Builds the preferences helper with a fixed store name, so every helper it creates uses the same
 * named preference store. The private constructor prevents instantiation.
 */
package com.prireria.lively.remote.database.utilities;

import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.logging.Log;

public final class SharedPreferenceHelperFactory
{
    private SharedPreferenceHelperFactory()
    {
    }

    public static ISharedPreferencesHelper create(IDatabaseHelper databaseHelper, IDataUpdateDispatcher dataUpdateDispatcher)
    {
        Log.trace(SharedPreferenceHelperFactory.class);

        return new SharedPreferencesHelper(
            databaseHelper,
            dataUpdateDispatcher,
            "lively_preferences");
    }
}
