/*
 * Fluent editor for preference values: each put or remove returns the helper so calls chain, and
 * commit or rollback ends the batch with a success flag.
 */
package com.prireria.lively.remote.database.utilities;

public interface ISharedPreferencesEditorHelper
{
    ISharedPreferencesEditorHelper remove(String key);
    ISharedPreferencesEditorHelper putString(String key, String value);
    ISharedPreferencesEditorHelper putInteger(String key, long value);
    ISharedPreferencesEditorHelper putFloat(String key, float value);
    ISharedPreferencesEditorHelper putDouble(String key, double value);
    ISharedPreferencesEditorHelper putBoolean(String key, boolean value);

    boolean commit();
    boolean rollback();
}
