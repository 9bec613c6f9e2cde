/*
 * Carries over five keys from the legacy main preferences file into the current preferences
 * through the helper. Each key is passed with its new name and is read as either a boolean or a
 * string.
 */
package com.prireria.lively.remote.database.migration.migrators;

import android.content.Context;

import com.prireria.lively.remote.database.utilities.ISharedPreferencesHelper;

class MainPreferencesMigrator extends PreferencesMigrator {
    MainPreferencesMigrator(Context context, ISharedPreferencesHelper preferencesHelper) {
        // Binds this migrator to the legacy main preferences file name.
        super(context, LegacyDatabaseConstants.Preferences.Main.NAME, preferencesHelper);
    }

    @Override
    void onMigratePreferences(PreferencesMigrator.IPreferenceMigrateHelper migrateHelper) {
        trace();
        migrateHelper.migrateBoolean(LegacyDatabaseConstants.Preferences.Main.Keys.FALL_DETECTION_DISCLAIMER_REVIEWED, "onboarding_status_fall_detection_disclaimer_reviewed");
        migrateHelper.migrateString(LegacyDatabaseConstants.Preferences.Main.Keys.FIRMWARE_VERSION, "lively_wearable_status_firmware_version");
        migrateHelper.migrateBoolean(LegacyDatabaseConstants.Preferences.Main.Keys.FIVE_STAR_TEST_CALLED, "onboarding_status_five_star_test_called");
        migrateHelper.migrateString(LegacyDatabaseConstants.Preferences.Main.Keys.FIVE_STAR_CALL_STATE, "application_status_five_star_call_state");
        migrateHelper.migrateBoolean(LegacyDatabaseConstants.Preferences.Main.Keys.KEY_EXCHANGE_SUCCESSFUL, "onboarding_status_key_exchange_successful");
    }
}
