/*
 * Persists each settings group as separate key/value entries through the preferences helper and
 * rebuilds the group objects from those entries on read. Each getter seeds a Container with a
 * default object, reads every key inside the getPreferences callback with the matching default
 * field as fallback, and replaces the container's value with a newly built object before returning
 * it. Each setter writes all fields of its group in one editPreferences callback; on a true result
 * it tells the update dispatcher which group changed, otherwise it logs an error. Most defaults
 * come from the injected configuration, but the two voicemail flags and the received flag default
 * to false. A getter and its setter share the same literal key strings, and those strings are the
 * only link between stored data and fields.
 */
package com.prireria.lively.remote.database.configuration;

import com.prireria.assertions.Assert;
import com.prireria.lively.application.ILivelyConfiguration;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.remote.database.configuration.models.feature.AttachmentAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.DeviceAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyWearableSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LocationAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.SipSettings;
import com.prireria.lively.remote.database.configuration.models.feature.StepCountingSettings;
import com.prireria.lively.remote.database.configuration.models.feature.VerizonBasicVoicemailSettings;
import com.prireria.lively.remote.database.configuration.models.feature.VerizonPremiumVoicemailSettings;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.lively.remote.database.configuration.models.system.SmsSettings;
import com.prireria.lively.remote.database.utilities.ISharedPreferencesHelper;
import com.prireria.lively.utilities.Container;
import com.prireria.logging.ILoggable;

/**
 * Holds no cached settings of its own: every read goes back to the preferences helper, so a value
 * written by a setter is visible to the next getter call without further bookkeeping. The
 * unqualified group constants passed to notifyOfDataChanged are not declared here and are not
 * statically imported, so they resolve through the implemented interfaces.
 */
public class ConfigurationStorage implements IConfigurationStorage, ILoggable {

    /**
     * All three collaborators are used by nearly every method: the preferences helper for reads
     * and writes, the configuration for fallback values, and the dispatcher for change
     * notification. None of them is replaced after construction.
     */
    public ConfigurationStorage(ISharedPreferencesHelper sharedPreferencesHelper,
            IDataUpdateDispatcher dataUpdateDispatcher, ILivelyConfiguration livelyConfiguration) {
        // The null check runs before any field is assigned, so the object is never built with a
        // missing collaborator.
        Assert.notNull(sharedPreferencesHelper, dataUpdateDispatcher, livelyConfiguration);
        mSharedPreferencesHelper = sharedPreferencesHelper;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mLivelyConfiguration = livelyConfiguration;
    }

    /**
     * Returns the wearable connection, battery and timeout settings, field by field from stored
     * values, falling back to the configured defaults. If the callback does not run before
     * getPreferences returns, the caller gets the configured default object itself instead of a
     * rebuilt copy.
     */
    @Override
    public LivelyWearableSettings getLivelyWearableSettings() {
        trace();

        // This default object does two jobs: it is the container's starting value, and each of its
        // getters supplies the fallback for the key of the same field when that key has never been
        // stored.
        LivelyWearableSettings defaultSettings = mLivelyConfiguration.getLivelyWearableSettings();

        // The container exists because a lambda can only capture effectively final locals; it lets
        // the callback hand the rebuilt object back to this method.
        Container<LivelyWearableSettings> settingsContainer = new Container<>(defaultSettings);

        // The callback receives the preferences accessor; all reads for this group happen inside
        // it, and the result leaves only through the container.
        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            // The connection, latency and battery values are narrowed first to int and then to
            // short. A value inside the short range, such as 24, passes through unchanged, while a
            // stored 40000 becomes 40000 - 65536 = -25536 after the narrowing, so only values in
            // -32768..32767 survive a round trip.
            Short minimumConnectionInterval = (short) (int) sharedPreferences
                    .getInteger("lively_wearable_minimum_connection_interval", defaultSettings.getConnectionParameterMinimumConnectionInterval());
            Short maximumConnectionInterval = (short) (int) sharedPreferences
                    .getInteger("lively_wearable_maximum_connection_interval", defaultSettings.getConnectionParameterMaximumConnectionInterval());
            Short supervisionTimeout = (short) (int) sharedPreferences
                    .getInteger("lively_wearable_supervision_timeout", defaultSettings.getConnectionParameterSupervisionTimeout());
            Short slaveLatency = (short) (int) sharedPreferences
                    .getInteger("lively_wearable_slave_latency", defaultSettings.getConnectionParameterSlaveLatency());
            Short lowBatteryLevel = (short) (int) sharedPreferences
                    .getInteger("lively_wearable_low_battery_level", defaultSettings.getLowBatteryLevel());
            // The key name says threshold while the field is the critical battery level; the key
            // must stay exactly as written because the setter stores under the same string and
            // existing stored data uses it.
            Short criticalBatteryLevel = (short) (int) sharedPreferences
                    .getInteger("lively_wearable_critical_battery_threshold", defaultSettings.getCriticalBatteryLevel());
            // The timeouts and the retry count stay int-sized, so unlike the six values above they
            // are not narrowed to short.
            Integer scanTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_scan_timeout", defaultSettings.getScanTimeout());
            Integer connectDeviceTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_connect_device_timeout", defaultSettings.getConnectDeviceTimeout());
            Integer configureDeviceTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_configure_device_timeout", defaultSettings.getConfigureDeviceTimeout());
            Integer disconnectDeviceTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_disconnect_device_timeout", defaultSettings.getDisconnectDeviceTimeout());
            Integer requestTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_request_timeout", defaultSettings.getRequestTimeout());
            Integer firmwareUpdatePreparationTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_firmware_update_preparation_timeout", defaultSettings.getFirmwareUpdatePreparationTimeout());
            Integer firmwareUpdateReconnectTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_firmware_update_reconnect_timeout", defaultSettings.getFirmwareUpdateReconnectTimeout());
            Integer firmwareUpdateTransferTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_firmware_update_transfer_timeout", defaultSettings.getFirmwareUpdateTransferTimeout());
            Integer eventTransferTimeout = (int) sharedPreferences
                    .getInteger("lively_wearable_event_transfer_timeout", defaultSettings.getEventTransferTimeout());
            Integer errorRetries = (int) sharedPreferences
                    .getInteger("lively_wearable_error_retries", defaultSettings.getErrorRetries());

            // Arguments are positional and must follow the constructor's order exactly; swapping
            // two values of the same type, such as two of the timeouts, would compile and silently
            // mix up the settings.
            LivelyWearableSettings settings = new LivelyWearableSettings(minimumConnectionInterval, maximumConnectionInterval, supervisionTimeout,
                    slaveLatency, lowBatteryLevel, criticalBatteryLevel, scanTimeout, connectDeviceTimeout, configureDeviceTimeout,
                    disconnectDeviceTimeout, requestTimeout, firmwareUpdatePreparationTimeout, firmwareUpdateReconnectTimeout,
                    firmwareUpdateTransferTimeout, eventTransferTimeout, errorRetries);

            // Replacing the container value here is what makes the rebuilt object, not the default
            // one, the result of the getter.
            settingsContainer.set(settings);
        });

        // Returns whichever value the container holds at this point: the rebuilt object if the
        // callback ran, the configured default otherwise.
        return settingsContainer.get();
    }

    /**
     * Writes all sixteen wearable fields and reports the outcome. A null settings argument fails
     * on the first getter call once the callback runs.
     */
    @Override
    public boolean setLivelyWearableSettings(LivelyWearableSettings settings) {
        trace();
        // The boolean result of editPreferences is the only success signal; the callback itself
        // returns nothing.
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            trace();

            // Each key here must be byte-for-byte identical to the key read in the getter, or the
            // stored value will be ignored and the default used instead.
            sharedPreferences.putInteger("lively_wearable_minimum_connection_interval", settings.getConnectionParameterMinimumConnectionInterval());
            sharedPreferences.putInteger("lively_wearable_maximum_connection_interval", settings.getConnectionParameterMaximumConnectionInterval());
            sharedPreferences.putInteger("lively_wearable_supervision_timeout", settings.getConnectionParameterSupervisionTimeout());
            sharedPreferences.putInteger("lively_wearable_slave_latency", settings.getConnectionParameterSlaveLatency());
            sharedPreferences.putInteger("lively_wearable_low_battery_level", settings.getLowBatteryLevel());
            // Same key as the getter's critical battery read; the short value widens to the
            // integer slot without loss.
            sharedPreferences.putInteger("lively_wearable_critical_battery_threshold", settings.getCriticalBatteryLevel());
            sharedPreferences.putInteger("lively_wearable_scan_timeout", settings.getScanTimeout());
            sharedPreferences.putInteger("lively_wearable_connect_device_timeout", settings.getConnectDeviceTimeout());
            sharedPreferences.putInteger("lively_wearable_configure_device_timeout", settings.getConfigureDeviceTimeout());
            sharedPreferences.putInteger("lively_wearable_disconnect_device_timeout", settings.getDisconnectDeviceTimeout());
            sharedPreferences.putInteger("lively_wearable_request_timeout", settings.getRequestTimeout());
            sharedPreferences.putInteger("lively_wearable_firmware_update_preparation_timeout", settings.getFirmwareUpdatePreparationTimeout());
            sharedPreferences.putInteger("lively_wearable_firmware_update_reconnect_timeout", settings.getFirmwareUpdateReconnectTimeout());
            sharedPreferences.putInteger("lively_wearable_firmware_update_transfer_timeout", settings.getFirmwareUpdateTransferTimeout());
            sharedPreferences.putInteger("lively_wearable_event_transfer_timeout", settings.getEventTransferTimeout());
            sharedPreferences.putInteger("lively_wearable_error_retries", settings.getErrorRetries());
        });

        // Listeners are notified only after a successful store, so they never react to a change
        // that was not persisted.
        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(LIVELY_WEARABLE_SETTINGS);
        } else {
            // A failed store is logged and then reported to the caller through the return value;
            // nothing is retried.
            error("Unable to save Lively Wearable settings!");
        }

        // Callers can use this result to tell whether the dispatcher was notified.
        return stored;
    }

    /**
     * Rebuilds the application settings from stored values: call timeouts, a set of phone numbers,
     * HTTP timeouts, analytics and push service identifiers, the reminder period and the SIP
     * primary flag, each falling back to the configured default.
     */
    @Override
    public LivelyApplicationSettings getLivelyApplicationSettings() {
        trace();
        // Defaults come from the configuration, so a fresh install with nothing stored returns
        // these values unchanged in every field.
        LivelyApplicationSettings defaultSettings = mLivelyConfiguration.getLivelyApplicationSettings();

        Container<LivelyApplicationSettings> settingsContainer = new Container<>(defaultSettings);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            // Integer values are read through getInteger and cast to int; the string and boolean
            // fields below use their own typed accessors with the default as fallback.
            Integer call911InAirplaneModeTimeout = (int) sharedPreferences
                    .getInteger("lively_application_call_911_in_airplane_mode_timeout", defaultSettings.getCall911InAirplaneModeTimeout());
            Integer callCountdown = (int) sharedPreferences
                    .getInteger("lively_application_call_countdown", defaultSettings.getCallCountdown());
            // The phone number fields are plain strings; no format check is done here, so whatever
            // was stored is returned as is.
            String emergencyNumber = sharedPreferences
                    .getString("lively_application_emergency_number", defaultSettings.getEmergencyNumber());
            String fiveStarOutboundNumber = sharedPreferences
                    .getString("lively_application_five_star_outbound_number", defaultSettings.getFiveStarOutboundNumber());
            String fiveStarInboundNumber = sharedPreferences
                    .getString("lively_application_five_star_inbound_number", defaultSettings.getFiveStarInboundNumber());
            String customerSupportNumber = sharedPreferences
                    .getString("lively_application_customer_support_number", defaultSettings.getCustomerSupportNumber());
            String technicalSupportNumber = sharedPreferences
                    .getString("lively_application_technical_support_number", defaultSettings.getTechnicalSupportNumber());
            String urgentCareNumber = sharedPreferences
                    .getString("lively_application_urgent_care_number", defaultSettings.getUrgentCareNumber());
            String customerCareNumber = sharedPreferences
                    .getString("lively_application_customer_care_number", defaultSettings.getCustomerCareNumber());
            String operatorServicesNumber = sharedPreferences
                    .getString("lively_application_operator_services_number", defaultSettings.getOperatorServicesNumber());
            String livelyNotificationsNumber =
                    sharedPreferences.getString("lively_application_lively_notifications_number", defaultSettings.getLivelyNotificationsNumber());
            Integer httpConnectionTimeout = (int) sharedPreferences
                    .getInteger("lively_application_http_connection_timeout", defaultSettings.getHttpConnectionTimeout());
            Integer httpSocketTimeout = (int) sharedPreferences
                    .getInteger("lively_application_http_socket_timeout", defaultSettings.getHttpSocketTimeout());
            String googleAnalyticsTrackingId =
                    sharedPreferences.getString("lively_application_google_analytics_tracking_id", defaultSettings.getGoogleAnalyticsTrackingId());
            // Boolean reads default to the configured flag, so a key that was never written keeps
            // the configured behaviour.
            boolean googleAnalyticsPushToProduction =
                    sharedPreferences.getBoolean("lively_application_google_analytics_push_to_production",
                            defaultSettings.isGoogleAnalyticsPushToProduction());
            boolean urbanAirshipPushToProduction =
                    sharedPreferences.getBoolean("lively_application_urban_airship_push_to_production",
                            defaultSettings.isUrbanAirshipPushToProduction());
            String urbanAirshipGcmProjectId =
                    sharedPreferences.getString("lively_application_urban_airship_gcm_project_id", defaultSettings.getUrbanAirshipGcmProjectId());
            // Key and secret values for the push service are read as plain strings like any other
            // field.
            String urbanAirshipDevelopmentAppKey =
                    sharedPreferences.getString("lively_application_urban_airship_development_app_key",
                            defaultSettings.getUrbanAirshipDevelopmentAppKey());
            String urbanAirshipDevelopmentAppSecret =
                    sharedPreferences.getString("lively_application_urban_airship_development_app_secret",
                            defaultSettings.getUrbanAirshipDevelopmentAppSecret());
            String urbanAirshipProductionAppKey =
                    sharedPreferences.getString("lively_application_urban_airship_production_app_key",
                            defaultSettings.getUrbanAirshipProductionAppKey());
            String urbanAirshipProductionAppSecret =
                    sharedPreferences.getString("lively_application_urban_airship_production_app_secret",
                            defaultSettings.getUrbanAirshipProductionAppSecret());
            // The reminder period and the SIP flag are the last two constructor arguments, in that
            // order.
            Integer pepReminderInDays = (int) sharedPreferences
                    .getInteger("lively_application_pep_reminder_in_days", defaultSettings.getPepReminderInDays());
            boolean sipIsPrimary = sharedPreferences
                    .getBoolean("lively_application_sip_is_primary", defaultSettings.getSipIsPrimary());

            // Twenty-three positional arguments; the many adjacent String parameters mean a
            // misordered value still compiles, so any change here must be matched against the
            // constructor's parameter list.
            LivelyApplicationSettings settings = new LivelyApplicationSettings(call911InAirplaneModeTimeout, callCountdown,
                    emergencyNumber, fiveStarOutboundNumber, fiveStarInboundNumber, customerSupportNumber, technicalSupportNumber, urgentCareNumber,
                    customerCareNumber, operatorServicesNumber, livelyNotificationsNumber, httpConnectionTimeout, httpSocketTimeout,
                    googleAnalyticsTrackingId, googleAnalyticsPushToProduction, urbanAirshipPushToProduction, urbanAirshipGcmProjectId,
                    urbanAirshipDevelopmentAppKey, urbanAirshipDevelopmentAppSecret, urbanAirshipProductionAppKey, urbanAirshipProductionAppSecret,
                    pepReminderInDays, sipIsPrimary);

            settingsContainer.set(settings);
        });

        return settingsContainer.get();
    }

    /**
     * Stores every application field in a single edit and notifies listeners of the application
     * group on success.
     */
    @Override
    public boolean setLivelyApplicationSettings(LivelyApplicationSettings settings) {
        trace();
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            trace();
            // The order of puts inside the callback does not matter to the getter, which looks
            // each value up by key; here the SIP flag is written before the reminder period, the
            // reverse of the read order.
            sharedPreferences.putInteger("lively_application_call_911_in_airplane_mode_timeout", settings.getCall911InAirplaneModeTimeout());
            sharedPreferences.putInteger("lively_application_call_countdown", settings.getCallCountdown());
            sharedPreferences.putString("lively_application_emergency_number", settings.getEmergencyNumber());
            sharedPreferences.putString("lively_application_five_star_outbound_number", settings.getFiveStarOutboundNumber());
            sharedPreferences.putString("lively_application_five_star_inbound_number", settings.getFiveStarInboundNumber());
            sharedPreferences.putString("lively_application_customer_support_number", settings.getCustomerSupportNumber());
            sharedPreferences.putString("lively_application_technical_support_number", settings.getTechnicalSupportNumber());
            sharedPreferences.putString("lively_application_urgent_care_number", settings.getUrgentCareNumber());
            sharedPreferences.putString("lively_application_customer_care_number", settings.getCustomerCareNumber());
            sharedPreferences.putString("lively_application_operator_services_number", settings.getOperatorServicesNumber());
            sharedPreferences.putString("lively_application_lively_notifications_number", settings.getLivelyNotificationsNumber());
            sharedPreferences.putInteger("lively_application_http_connection_timeout", settings.getHttpConnectionTimeout());
            sharedPreferences.putInteger("lively_application_http_socket_timeout", settings.getHttpSocketTimeout());
            sharedPreferences.putString("lively_application_google_analytics_tracking_id", settings.getGoogleAnalyticsTrackingId());
            sharedPreferences.putBoolean("lively_application_google_analytics_push_to_production", settings.isGoogleAnalyticsPushToProduction());
            sharedPreferences.putBoolean("lively_application_urban_airship_push_to_production", settings.isUrbanAirshipPushToProduction());
            sharedPreferences.putString("lively_application_urban_airship_gcm_project_id", settings.getUrbanAirshipGcmProjectId());
            sharedPreferences.putString("lively_application_urban_airship_development_app_key", settings.getUrbanAirshipDevelopmentAppKey());
            sharedPreferences.putString("lively_application_urban_airship_development_app_secret", settings.getUrbanAirshipDevelopmentAppSecret());
            sharedPreferences.putString("lively_application_urban_airship_production_app_key", settings.getUrbanAirshipProductionAppKey());
            sharedPreferences.putString("lively_application_urban_airship_production_app_secret", settings.getUrbanAirshipProductionAppSecret());
            // Written with the same key the getter reads with its boolean accessor, so the type of
            // the stored value matches on both sides.
            sharedPreferences.putBoolean("lively_application_sip_is_primary", settings.getSipIsPrimary());
            sharedPreferences.putInteger("lively_application_pep_reminder_in_days", settings.getPepReminderInDays());
        });

        // The application group has its own change constant, so listeners for other groups are not
        // notified by this save.
        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(LIVELY_APPLICATION_SETTINGS);
        } else {
            error("Unable to save Lively Application settings!");
        }

        return stored;
    }

    /**
     * Rebuilds the three device event switches, each defaulting to the configured flag when its
     * key is absent.
     */
    @Override
    public DeviceAnalyticSettings getDeviceAnalyticsSettings() {
        trace();
        DeviceAnalyticSettings defaultSettings = mLivelyConfiguration.getDeviceAnalyticSettings();

        Container<DeviceAnalyticSettings> settingsContainer = new Container<>(defaultSettings);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            // Keys in this group share the device_analytics_ prefix, which keeps them apart from
            // the attachment keys with similar suffixes, such as the battery level and button
            // switches.
            boolean batteryLevelEventsEnabled = sharedPreferences
                    .getBoolean("device_analytics_battery_level_events_enabled", defaultSettings.areBatteryLevelEventsEnabled());
            boolean buttonEventsEnabled = sharedPreferences
                    .getBoolean("device_analytics_button_events_enabled", defaultSettings.areButtonEventsEnabled());
            boolean locationEventsEnabled = sharedPreferences
                    .getBoolean("device_analytics_location_events_enabled", defaultSettings.areLocationEventsEnabled());
            // Argument order is battery level, button, location; all three are booleans, so a
            // misordering would compile silently.
            DeviceAnalyticSettings settings =
                    new DeviceAnalyticSettings(batteryLevelEventsEnabled, buttonEventsEnabled, locationEventsEnabled);

            settingsContainer.set(settings);
        });

        return settingsContainer.get();
    }

    /**
     * Writes the three device switches together and signals the device group constant on success.
     */
    @Override
    public boolean setDeviceAnalyticSettings(DeviceAnalyticSettings settings) {
        trace();
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            trace();
            sharedPreferences.putBoolean("device_analytics_battery_level_events_enabled", settings.areBatteryLevelEventsEnabled());
            sharedPreferences.putBoolean("device_analytics_button_events_enabled", settings.areButtonEventsEnabled());
            sharedPreferences.putBoolean("device_analytics_location_events_enabled", settings.areLocationEventsEnabled());
        });

        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(DEVICE_ANALYTICS_SETTINGS);
        } else {
            error("Unable to save Device Analytic settings!");
        }

        return stored;
    }

    /**
     * Rebuilds the seven attachment event switches from stored values, falling back to the
     * configured flags.
     */
    @Override
    public AttachmentAnalyticSettings getAttachmentAnalyticsSettings() {
        trace();
        AttachmentAnalyticSettings defaultSettings = mLivelyConfiguration.getAttachmentAnalyticSettings();

        Container<AttachmentAnalyticSettings> settingsContainer = new Container<>(defaultSettings);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            boolean attachmentEventsEnabled = sharedPreferences
                    .getBoolean("attachment_analytics_attachment_events_enabled", defaultSettings.areAttachmentEventsEnabled());
            boolean batteryLevelEventsEnabled = sharedPreferences
                    .getBoolean("attachment_analytics_battery_level_events_enabled", defaultSettings.areBatteryLevelEventsEnabled());
            boolean buttonEventsEnabled = sharedPreferences
                    .getBoolean("attachment_analytics_button_events_enabled", defaultSettings.areButtonEventsEnabled());
            boolean connectionEventsEnabled = sharedPreferences
                    .getBoolean("attachment_analytics_connection_events_enabled", defaultSettings.areConnectionEventsEnabled());
            boolean fallEventsEnabled = sharedPreferences
                    .getBoolean("attachment_analytics_fall_events_enabled", defaultSettings.areFallEventsEnabled());
            boolean firmwareEventsEnabled = sharedPreferences
                    .getBoolean("attachment_analytics_firmware_events_enabled", defaultSettings.areFirmwareEventsEnabled());
            boolean orientationEventsEnabled = sharedPreferences
                    .getBoolean("attachment_analytics_orientation_events_enabled", defaultSettings.areOrientationEventsEnabled());
            // Seven boolean positional arguments; their order must match the constructor or
            // switches will be crossed without a compile error.
            AttachmentAnalyticSettings settings =
                    new AttachmentAnalyticSettings(attachmentEventsEnabled, batteryLevelEventsEnabled, buttonEventsEnabled,
                            connectionEventsEnabled, fallEventsEnabled, firmwareEventsEnabled, orientationEventsEnabled);

            settingsContainer.set(settings);
        });

        return settingsContainer.get();
    }

    /**
     * Stores all seven attachment switches under the attachment_analytics_ keys and notifies the
     * attachment group on success.
     */
    @Override
    public boolean setAttachmentAnalyticSettings(AttachmentAnalyticSettings settings) {
        trace();
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            trace();
            sharedPreferences.putBoolean("attachment_analytics_attachment_events_enabled", settings.areAttachmentEventsEnabled());
            sharedPreferences.putBoolean("attachment_analytics_battery_level_events_enabled", settings.areBatteryLevelEventsEnabled());
            sharedPreferences.putBoolean("attachment_analytics_button_events_enabled", settings.areButtonEventsEnabled());
            sharedPreferences.putBoolean("attachment_analytics_connection_events_enabled", settings.areConnectionEventsEnabled());
            sharedPreferences.putBoolean("attachment_analytics_fall_events_enabled", settings.areFallEventsEnabled());
            sharedPreferences.putBoolean("attachment_analytics_firmware_events_enabled", settings.areFirmwareEventsEnabled());
            sharedPreferences.putBoolean("attachment_analytics_orientation_events_enabled", settings.areOrientationEventsEnabled());
        });

        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(ATTACHMENT_ANALYTICS_SETTINGS);
        } else {
            error("Unable to save Attachment Analytic settings!");
        }

        return stored;
    }

    /**
     * Rebuilds the breadcrumb and escalated location update intervals from stored values.
     */
    @Override
    public LocationAnalyticSettings getLocationAnalyticSettings() {
        trace();
        LocationAnalyticSettings defaultSettings = mLivelyConfiguration.getLocationAnalyticSettings();

        Container<LocationAnalyticSettings> settingsContainer = new Container<>(defaultSettings);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            // The values are read with getInteger but held in long locals, which the language
            // widens without loss.
            long breadcrumbLocationUpdateInterval = sharedPreferences
                    .getInteger("location_analytics_breadcrumb_location_update_interval", defaultSettings.getBreadcrumbLocationUpdateInterval());
            long escalatedLocationUpdateInterval = sharedPreferences
                    .getInteger("location_analytics_escalated_location_update_interval", defaultSettings.getEscalatedLocationUpdateInterval());
            // Argument order is breadcrumb interval first, then escalated interval, matching the
            // reads above.
            LocationAnalyticSettings settings =
                    new LocationAnalyticSettings(breadcrumbLocationUpdateInterval, escalatedLocationUpdateInterval);

            settingsContainer.set(settings);
        });

        return settingsContainer.get();
    }

    /**
     * Stores both location intervals and notifies the location group on success.
     */
    @Override
    public boolean setLocationAnalyticSettings(LocationAnalyticSettings settings) {
        trace();
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            trace();
            // The same two keys as the getter; a rename on one side only would make the getter
            // fall back to defaults.
            sharedPreferences.putInteger("location_analytics_breadcrumb_location_update_interval", settings.getBreadcrumbLocationUpdateInterval());
            sharedPreferences.putInteger("location_analytics_escalated_location_update_interval", settings.getEscalatedLocationUpdateInterval());
        });

        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(LOCATION_ANALYTICS_SETTINGS);
        } else {
            error("Unable to save Location Analytic settings!");
        }

        return stored;
    }

    /**
     * Rebuilds the SIP account and timing settings, with each field defaulting to the configured
     * value.
     */
    @Override
    public SipSettings getSipSettings() {
        trace();
        SipSettings defaultSettings = mLivelyConfiguration.getSipSettings();
        Container<SipSettings> settingsContainer = new Container<>(defaultSettings);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            // Domain, DNS endpoint, user name and password are read as plain strings under the
            // sip_ keys.
            String domainName = sharedPreferences.getString("sip_domain_name", defaultSettings.getDomainName());
            String dnsEndpoint = sharedPreferences.getString("sip_dns_endpoint", defaultSettings.getDnsEndpoint());
            String username = sharedPreferences.getString("sip_username", defaultSettings.getUsername());
            String password = sharedPreferences.getString("sip_password", defaultSettings.getPassword());
            // The four numeric SIP values are connection timeout, ringing timeout, retry count and
            // keep-alive interval, each read as an integer.
            Integer connectionTimeout = (int) sharedPreferences.getInteger("sip_connection_timeout", defaultSettings.getConnectionTimeout());
            Integer ringingTimeout = (int) sharedPreferences.getInteger("sip_ringing_timeout", defaultSettings.getRingingTimeout());
            Integer maxRetry = (int) sharedPreferences.getInteger("sip_max_retry", defaultSettings.getMaxRetry());
            Integer keepAliveInterval = (int) sharedPreferences.getInteger("sip_keep_alive_interval", defaultSettings.getKeepAliveInterval());

            // Parameter order is domain, DNS endpoint, user name, password, then the four
            // integers; the first four are all strings, so any swap compiles.
            SipSettings settings = new SipSettings(domainName, dnsEndpoint, username, password, connectionTimeout, ringingTimeout, maxRetry,
                    keepAliveInterval);

            settingsContainer.set(settings);
        });

        return settingsContainer.get();
    }

    /**
     * Writes all eight SIP fields in one edit and notifies the SIP group on success.
     */
    @Override
    public boolean setSipSettings(SipSettings settings) {
        trace();
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            trace();
            // The password is written like the other strings, under the key the getter reads back.
            sharedPreferences.putString("sip_domain_name", settings.getDomainName());
            sharedPreferences.putString("sip_dns_endpoint", settings.getDnsEndpoint());
            sharedPreferences.putString("sip_username", settings.getUsername());
            sharedPreferences.putString("sip_password", settings.getPassword());
            sharedPreferences.putInteger("sip_connection_timeout", settings.getConnectionTimeout());
            sharedPreferences.putInteger("sip_ringing_timeout", settings.getRingingTimeout());
            sharedPreferences.putInteger("sip_max_retry", settings.getMaxRetry());
            sharedPreferences.putInteger("sip_keep_alive_interval", settings.getKeepAliveInterval());
        });

        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(SIP_SETTINGS);
        } else {
            error("Unable to save SIP settings!");
        }

        return stored;
    }

    /**
     * Rebuilds the step counting settings from the offload period and resolution keys.
     */
    @Override
    public StepCountingSettings getStepCountingSettings() {
        trace();
        StepCountingSettings defaultSettings = mLivelyConfiguration.getStepCountingSettings();
        Container<StepCountingSettings> settingsContainer = new Container<>(defaultSettings);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            // The offload period is read before the resolution, but that read order has no effect
            // on the result.
            Integer stepCountOffloadPeriod = (int) sharedPreferences.getInteger("step_count_offload_period", defaultSettings.getStepCountOffloadPeriod());
            Integer stepCountResolution = (int) sharedPreferences.getInteger("step_count_resolution", defaultSettings.getStepCountResolution());

            // The constructor takes resolution first and offload period second, the reverse of the
            // read order above; swapping them would compile because both are Integers.
            StepCountingSettings settings = new StepCountingSettings(stepCountResolution, stepCountOffloadPeriod);

            settingsContainer.set(settings);
        });

        return settingsContainer.get();
    }

    /**
     * Stores both step counting values and notifies the step counting group on success.
     */
    @Override
    public boolean setStepCountingSettings(StepCountingSettings settings) {
        trace();
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            trace();
            // Each value goes to the key its getter reads, so the argument order of the
            // constructor does not matter here.
            sharedPreferences.putInteger("step_count_offload_period", settings.getStepCountOffloadPeriod());
            sharedPreferences.putInteger("step_count_resolution", settings.getStepCountResolution());
        });

        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(STEP_COUNTING_SETTINGS);
        } else {
            error("Unable to save Step Counting settings!");
        }

        return stored;
    }

    /**
     * Reads the basic voicemail switch. Unlike the other groups, the default comes from no
     * configuration and is simply disabled.
     */
    @Override
    public VerizonBasicVoicemailSettings getVerizonBasicVoicemailSettings() {
        // This object serves as both the container's starting value and the source of the false
        // fallback below.
        VerizonBasicVoicemailSettings setting = new VerizonBasicVoicemailSettings(false);

        Container<VerizonBasicVoicemailSettings> settingContainer = new Container<>(setting);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            // With nothing stored, the key falls back to false, so the method returns a disabled
            // setting.
            boolean enabled = sharedPreferences.getBoolean("verizon_basic_vm", setting.isEnabled());

            // A new object is built from the stored flag rather than changing the default one.
            settingContainer.set(new VerizonBasicVoicemailSettings(enabled));
        });

        return settingContainer.get();
    }

    /**
     * Stores the basic voicemail switch and notifies its group on success.
     */
    @Override
    public boolean setVerizonBasicVoicemailSettings(VerizonBasicVoicemailSettings voicemailSettings) {
        // Only one key is written, so the result reflects just that single flag.
        boolean isStored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            sharedPreferences.putBoolean("verizon_basic_vm", voicemailSettings.isEnabled());
        });

        if (isStored) {
            mDataUpdateDispatcher.notifyOfDataChanged(VERIZON_BASIC_VOICEMAIL_SETTINGS);
        } else {
            error("Unable to save Verizon Basic Voicemail settings!");
        }

        return isStored;
    }

    /**
     * Reads the premium voicemail switch with the same pattern as the basic one, under its own key
     * and defaulting to disabled.
     */
    @Override
    public VerizonPremiumVoicemailSettings getVerizonPremiumVoicemailSettings() {
        // The false here is the only default for this flag; the configuration is not consulted.
        VerizonPremiumVoicemailSettings setting = new VerizonPremiumVoicemailSettings(false);

        Container<VerizonPremiumVoicemailSettings> settingContainer = new Container<>(setting);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            boolean enabled = sharedPreferences.getBoolean("verizon_premium_vm", setting.isEnabled());

            settingContainer.set(new VerizonPremiumVoicemailSettings(enabled));
        });

        return settingContainer.get();
    }

    /**
     * Stores the premium voicemail switch and notifies its group on success.
     */
    @Override
    public boolean setVerizonPremiumVoicemailSettings(VerizonPremiumVoicemailSettings voicemailSettings) {
        boolean isStored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            sharedPreferences.putBoolean("verizon_premium_vm", voicemailSettings.isEnabled());
        });

        if (isStored) {
            mDataUpdateDispatcher.notifyOfDataChanged(VERIZON_PREMIUM_VOICEMAIL_SETTINGS);
        } else {
            error("Unable to save Verizon Premium Voicemail settings!");
        }

        return isStored;
    }

    /**
     * Reports whether the received flag has been stored. With no stored value the accessor falls
     * back to false.
     */
    @Override
    public boolean getFeatureSettingsReceived() {
        // The container starts empty, unlike the others, so the returned value depends on the
        // callback having set it.
        Container<Boolean> booleanContainer = new Container<>();

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            // The value read here is the flag's only source; the literal false is the fallback for
            // a missing key.
            booleanContainer.set(sharedPreferences.getBoolean("feature_settings_received", false));
        });

        return booleanContainer.get();
    }

    /**
     * Sets the received flag to true. Nothing here ever writes false back, so once stored the flag
     * stays true for later reads.
     */
    @Override
    public boolean markFeatureSettingsReceived() {
        boolean isStored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            // A repeated call writes the same true value again and, on success, sends a fresh
            // change notification.
            sharedPreferences.putBoolean("feature_settings_received", true);
        });

        // Listeners get the received-flag constant only when the write succeeded.
        if (isStored) {
            mDataUpdateDispatcher.notifyOfDataChanged(FEATURE_SETTINGS_RECEIVED);
        } else {
            error("Unable to mark FeatureSettingsReceived!");
        }

        return isStored;
    }

    /**
     * Rebuilds the MQTT connection and topic settings from stored values with configured defaults.
     */
    @Override
    public MqttSettings getMqttSettings() {
        trace();
        MqttSettings defaultSettings = mLivelyConfiguration.getMqttSettings();

        Container<MqttSettings> settingsContainer = new Container<>(defaultSettings);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            String endpoint = sharedPreferences.getString("mqtt_endpoint", defaultSettings.getEndpoint());
            // The port and keep-alive interval are read with getInteger; the endpoint and three
            // topics are strings.
            Integer port = (int) sharedPreferences.getInteger("mqtt_port", defaultSettings.getPort());
            Integer keepAliveInterval = (int) sharedPreferences.getInteger("mqtt_keep_alive", defaultSettings.getKeepAliveInterval());
            String eventTopic = sharedPreferences.getString("mqtt_event_topic", defaultSettings.getEventTopic());
            String commandTopic = sharedPreferences.getString("mqtt_command_topic", defaultSettings.getCommandTopic());
            String logTopic = sharedPreferences.getString("mqtt_log_topic", defaultSettings.getLogTopic());

            // Constructor order is endpoint, port, keep-alive, event topic, command topic, log
            // topic; the three topic strings are adjacent and easy to swap by mistake.
            MqttSettings settings = new MqttSettings(endpoint, port, keepAliveInterval, eventTopic, commandTopic, logTopic);

            settingsContainer.set(settings);
        });

        return settingsContainer.get();
    }

    /**
     * Writes the six MQTT fields in one edit and notifies the MQTT group on success.
     */
    @Override
    public boolean setMqttSettings(MqttSettings settings) {
        trace();
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            trace();
            // The keep-alive value is written under mqtt_keep_alive, the same key the getter
            // reads, even though the field name is longer.
            sharedPreferences.putString("mqtt_endpoint", settings.getEndpoint());
            sharedPreferences.putInteger("mqtt_port", settings.getPort());
            sharedPreferences.putInteger("mqtt_keep_alive", settings.getKeepAliveInterval());
            sharedPreferences.putString("mqtt_event_topic", settings.getEventTopic());
            sharedPreferences.putString("mqtt_command_topic", settings.getCommandTopic());
            sharedPreferences.putString("mqtt_log_topic", settings.getLogTopic());
        });

        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(MQTT_SETTINGS);
        } else {
            error("Unable to save MQTT settings!");
        }

        return stored;
    }

    /**
     * Rebuilds the SMS short code and system message prefix from stored values.
     */
    @Override
    public SmsSettings getSmsSettings() {
        trace();
        SmsSettings defaultSettings = mLivelyConfiguration.getSmsSettings();

        Container<SmsSettings> settingsContainer = new Container<>(defaultSettings);

        mSharedPreferencesHelper.getPreferences(sharedPreferences -> {
            trace();
            String shortCode = sharedPreferences.getString("sms_short_code", defaultSettings.getShortCode());
            // This key has no sms_ prefix, unlike the short code key; both sides use the same
            // string, so it must not be renamed on one side only.
            String systemMessagePrefix = sharedPreferences.getString("system_message_prefix", defaultSettings.getSystemMessagePrefix());

            SmsSettings settings = new SmsSettings(shortCode, systemMessagePrefix);

            settingsContainer.set(settings);
        });

        return settingsContainer.get();
    }

    /**
     * Stores the short code and message prefix and notifies the SMS group on success.
     */
    @Override
    public boolean setSmsSettings(SmsSettings settings) {
        trace();
        // Both strings are written in the same edit, so they share a single success result.
        boolean stored = mSharedPreferencesHelper.editPreferences(sharedPreferences -> {
            sharedPreferences.putString("sms_short_code", settings.getShortCode());
            sharedPreferences.putString("system_message_prefix", settings.getSystemMessagePrefix());
        });

        if (stored) {
            mDataUpdateDispatcher.notifyOfDataChanged(SMS_SETTINGS);
        } else {
            error("Unable to save SMS settings!");
        }

        return stored;
    }

    /**
     * Receives one change notification per successful save, carrying the constant of the group
     * that was written.
     */
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    /**
     * The only path to stored data; every getter reads and every setter writes through it.
     */
    private final ISharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Supplies the fallback values for every group except the two voicemail flags and the received
     * flag.
     */
    private final ILivelyConfiguration mLivelyConfiguration;
}
