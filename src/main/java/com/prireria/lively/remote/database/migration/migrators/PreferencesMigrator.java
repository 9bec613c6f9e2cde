/*
 * Copies the entries of one private SharedPreferences file into new storage and then empties that
 * file. migrate takes one snapshot of every entry. When the snapshot is not empty, migrate opens
 * one edit session through the injected helper. Inside that session the subclass's
 * onMigratePreferences calls the typed migrate methods, and each one looks a key up in the
 * snapshot and writes its value under a new key. The old file is cleared only when the session
 * reports success, so a failed run leaves the source for the next call, and a run after a clear
 * does nothing.
 */
package com.prireria.lively.remote.database.migration.migrators;

import android.content.Context;
import android.content.SharedPreferences;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.utilities.ISharedPreferencesEditorHelper;
import com.prireria.lively.remote.database.utilities.ISharedPreferencesHelper;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;

import java.util.Map;

/**
 * Subclasses supply the file name and list the key moves in onMigratePreferences; they reach the
 * editor only through the typed helper methods.
 */
abstract class PreferencesMigrator implements IPreferencesMigrator, ILoggable {
    private final Context mContext;
    private final String mPreferencesFileName;
    private final ISharedPreferencesHelper mSharedPreferencesHelper;

    PreferencesMigrator(final Context context, final String preferencesFileName, final ISharedPreferencesHelper sharedPreferencesHelper) {
        Assert.notNull(context, preferencesFileName, sharedPreferencesHelper);

        mContext = context;
        mPreferencesFileName = preferencesFileName;
        mSharedPreferencesHelper = sharedPreferencesHelper;
    }

    @Override
    public void migrate() {
        trace();

        // This one snapshot feeds every lookup, so values written during the session are never
        // read back as sources.
        final Map<String, ?> preferences = getSharedPreferences().getAll();
        if (preferences.size() > 0) {
            info("Migrating preference file: " + mPreferencesFileName);

            final boolean successful = mSharedPreferencesHelper.editPreferences(editor -> {
                onMigratePreferences(new PreferenceMigrateHelper(preferences, editor));
            });

            // Clearing waits for success: on failure the old file is kept and the whole migration
            // runs again on the next call.
            if (successful) {
                info("Clearing preference file: " + mPreferencesFileName);
                clear();
            }
        }
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mPreferencesFileName, Context.MODE_PRIVATE);
    }

    private void clear() {
        trace();

        // apply writes to disk in the background, and every key is removed, including any the
        // subclass did not migrate.
        getSharedPreferences().edit().clear().apply();
    }

    abstract void onMigratePreferences(final IPreferenceMigrateHelper helper);

    private static class PreferenceMigrateHelper implements IPreferenceMigrateHelper, ILoggable {
        private Map<String, ?> mPreferences;
        private ISharedPreferencesEditorHelper mEditor;

        PreferenceMigrateHelper(final Map<String, ?> preferences, final ISharedPreferencesEditorHelper editor) {
            mPreferences = preferences;
            mEditor = editor;
        }

        @Override
        public void migrateBoolean(final String from, final String to) {
            migratePreference(from, to, value -> mEditor.putBoolean(to, (Boolean)value));
        }

        @Override
        public void migrateInteger(final String from, final String to) {
            // Accepts any Number and widens it, so a stored Integer 42 is written as 42L; a stored
            // String throws ClassCastException and is skipped.
            migratePreference(from, to, value -> mEditor.putInteger(to, ((Number)value).longValue()));
        }

        @Override
        public void migrateString(final String from, final String to) {
            migratePreference(from, to, value -> mEditor.putString(to, (String)value));
        }

        private void migratePreference(final String from, final String to, final Consumer migrate) {
            trace();

            // An absent source key writes nothing under the target name.
            if (mPreferences.containsKey(from)) {
                final Object value = mPreferences.get(from);
                debug("Migrating preference: " + from + " -> " + to + " (" + value + ")");

                try {
                    migrate.accept(value);
                } catch (final ClassCastException exception) {
                    error("Could not migrate preference " + from + ", incorrect type!", exception);
                    ExceptionReporter.logException(exception);
                }
            }
        }

        /**
         * Takes a plain Object, so each typed lambda does its own cast, and a failed cast surfaces
         * inside the try above.
         */
        @FunctionalInterface
        private interface Consumer {
            void accept(final Object value);
        }
    }

    interface IPreferenceMigrateHelper {
        void migrateBoolean(final String from, final String to);
        void migrateInteger(final String from, final String to);
        void migrateString(final String from, final String to);
    }
}
