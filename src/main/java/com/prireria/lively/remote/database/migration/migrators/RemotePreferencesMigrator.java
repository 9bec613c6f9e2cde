/*
 * Lists, for the file named lively_remote_preferences, which old key moves to which new key and as
 * what type. Every call is a separate lookup in the snapshot, and each target key appears once, so
 * the order of the calls does not change the result. Any entry of that file without a line here is
 * not copied and is removed when the file is cleared after a successful edit.
 */
package com.prireria.lively.remote.database.migration.migrators;

import android.content.Context;

import com.prireria.lively.remote.database.utilities.ISharedPreferencesHelper;

class RemotePreferencesMigrator extends PreferencesMigrator {
    RemotePreferencesMigrator(final Context context, final ISharedPreferencesHelper sharedPreferencesHelper) {
        super(context, "lively_remote_preferences", sharedPreferencesHelper);
    }

    @Override
    void onMigratePreferences(IPreferenceMigrateHelper helper) {
        trace();

        // Most new names add a group prefix such as activation_milestone_status_,
        // application_status_ or account_status_, matching the status model names used by the
        // preference storage.
        helper.migrateString("activation_milestone_attempt", "activation_milestone_status_attempt");
        helper.migrateBoolean("activation_milestone_feature_settings_updated", "activation_milestone_status_feature_settings_updated");
        helper.migrateBoolean("activation_milestone_mqtt_connected", "activation_milestone_status_mqtt_connected");
        helper.migrateString("channel_id", "application_status_channel_id");
        helper.migrateBoolean("has_device_registered_for_push_notifications", "application_status_device_registered_for_push_notifications");
        helper.migrateString("last_activated_application_version_key", "application_status_last_activated_application_version");
        helper.migrateString("last_configured_application", "application_status_last_configured_application_version");
        helper.migrateString("mac_address", "lively_wearable_status_mac_address");
        helper.migrateString("mdn", "account_status_mdn");
        // Integer moves are written as long values through putInteger, whatever Number type was
        // stored.
        helper.migrateInteger("sequence_number", "application_status_sequence_number");
        helper.migrateString("serial_id", "account_status_serial_id");
        // Several sip keys keep their name but are still copied, since the old file is emptied
        // afterwards.
        helper.migrateString("sip_domain_name", "sip_domain_name");
        helper.migrateString("sip_dns_endpoint", "sip_dns_endpoint");
        // Here the only change is the spelling sip_user_name to sip_username.
        helper.migrateString("sip_user_name", "sip_username");
        helper.migrateString("sip_password", "sip_password");
        helper.migrateInteger("sip_connection_timeout", "sip_connection_timeout");
        helper.migrateInteger("sip_ringing_timeout", "sip_ringing_timeout");
        helper.migrateInteger("sip_max_retry", "sip_max_retry");
        helper.migrateInteger("sip_keep_alive_interval", "sip_keep_alive_interval");
        helper.migrateInteger("subscription_status", "account_status_lively_subscription_status");
        helper.migrateBoolean("terms_and_conditions_acceptance_sent", "application_status_terms_and_conditions_acceptance_sent");
        helper.migrateBoolean("terms_and_conditions_accepted", "onboarding_status_terms_and_conditions_accepted");
        helper.migrateInteger("terms_and_conditions_id", "application_status_terms_and_conditions_id");
    }
}
