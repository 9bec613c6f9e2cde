/*
 * Contract for reading and changing one named preference store. Callers get the preferences
 * directly or through an observer, or make several changes through an editor observer. The typed
 * edit and remove methods also take a data type, which the implementation passes to a change
 * notification once the edit is committed.
 */
package com.prireria.lively.remote.database.utilities;

import com.prireria.xpmf.sharedpreferences.ISharedPreferences;

import java.util.List;

public interface ISharedPreferencesHelper
{
    /**
     * Callback that stages changes on an editor helper during an edit.
     */
    @FunctionalInterface
    interface IEditorObserver
    {
        void onEdit(ISharedPreferencesEditorHelper sharedPreferencesEditor);
    }

    /**
     * Callback that receives the preferences once they are available.
     */
    @FunctionalInterface
    interface IObserver
    {
        void onReady(ISharedPreferences sharedPreferences);
    }


    ISharedPreferences getPreferences();
    boolean getPreferences(ISharedPreferencesHelper.IObserver observer);

    boolean editPreferences(IEditorObserver observer);
    void editBooleanPreference(String key, boolean value, String dataType);
    void editIntegerPreference(String key, long value, String dataType);
    void editDoublePreference(String key, double value, String dataType);
    void editStringPreference(String key, String value, String dataType);

    void removePreference(String key, String dataType);
    void removePreferences(List<String> keys, String dataType);
}
