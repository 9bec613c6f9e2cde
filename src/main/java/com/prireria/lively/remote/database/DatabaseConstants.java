/*
 * Collects the string names that storage code relies on: preference keys grouped by feature inside
 * one named preference store, the SQLite file name and schema version, three table layouts, and
 * ready-made event and location queries. The nested classes only scope the Java names. The
 * grouping does not reach the stored strings, so keys in different groups share one namespace and
 * must differ in their string value; group prefixes such as attachment_analytics_ versus
 * device_analytics_ keep them apart. The query strings are assembled from the table and column
 * constants when the class is initialized, so they spell the same names the table definitions do.
 */
package com.prireria.lively.remote.database;

import android.provider.BaseColumns;

/**
 * Holds nested constant groups only, with no state and no behaviour.
 */
public final class DatabaseConstants
{
    /**
     * The private constructor keeps the holder from being instantiated, so everything is reached
     * statically, e.g. DatabaseConstants.Preferences.Lively.Keys.MqttSettings.PORT.
     */
    private DatabaseConstants() { }

    /**
     * Names for the key-value preference store, as opposed to the SQLite tables under Databases.
     */
    public static class Preferences
    {
        public static class Lively
        {
            /**
             * Name of the preference store that holds the keys declared under Keys.
             */
            public static final String NAME = "lively_preferences";

            /**
             * Each constant's value is the literal stored key. Changing a value means data saved
             * under the old string is no longer found under the new one, whereas renaming the Java
             * constant leaves stored data untouched.
             */
            public static class Keys
            {
                public static class Command
                {
                    private Command() { }

                    /**
                     * Key for the command being processed; the constant below is the default value
                     * declared alongside it.
                     */
                    public static final String PROCESSING_KEY = "command_processing";
                    public static final String PROCESSING_DEFAULT_VALUE = "";
                }

                public static class PhoneSetupStatus
                {
                    private PhoneSetupStatus() { }

                    /**
                     * Single key for the phone setup status; the enclosing class exists only to
                     * scope it.
                     */
                    public static final String PHONE_SETUP_STATUS = "phone_setup_status";
                }


                public static class SipSettings
                {
                    /**
                     * Connection settings for the SIP voice channel, all under sip_-prefixed keys.
                     * The timeout, interval and retry keys carry no unit, so the code that writes
                     * each value and the code that reads it must agree on one.
                     */
                    public static final String USERNAME              = "sip_username";
                    public static final String PASSWORD              = "sip_password";
                    public static final String DOMAIN_NAME           = "sip_domain_name";
                    public static final String DNS_ENDPOINT          = "sip_dns_endpoint";
                    public static final String CONNECTION_TIMEOUT    = "sip_connection_timeout";
                    public static final String KEEP_ALIVE_INTERVAL   = "sip_keep_alive_interval";
                    public static final String RINGING_TIMEOUT       = "sip_ringing_timeout";
                    public static final String MAX_RETRY             = "sip_max_retry";
                }

                public static class MqttSettings
                {
                    /**
                     * Broker settings and the three topic names (command, log, event) for the MQTT
                     * link. ENDPOINT and PORT are stored as separate keys rather than as one
                     * address string.
                     */
                    public static final String ENDPOINT = "mqtt_endpoint";
                    public static final String PORT = "mqtt_port";
                    public static final String KEEP_ALIVE = "mqtt_keep_alive";
                    public static final String COMMAND_TOPIC = "mqtt_command_topic";
                    public static final String LOG_TOPIC = "mqtt_log_topic";
                    public static final String EVENT_TOPIC = "mqtt_event_topic";
                }

                public static class SmsSettings
                {
                    /**
                     * Keys for SMS handling, a message prefix and a short code. Unlike most
                     * groups, these two do not share one prefix: one starts with system_ and the
                     * other with sms_.
                     */
                    public static final String SYSTEM_MESSAGE_PREFIX = "system_message_prefix";
                    public static final String SHORT_CODE = "sms_short_code";
                }

                public static class VerizonVoicemailSettings
                {
                    public static final String VERIZON_BASIC = "verizon_basic_vm";
                    public static final String VERIZON_PREMIUM = "verizon_premium_vm";
                }

                public static class StepCountingSettings
                {
                    /**
                     * Resolution and offload period for step counting. Neither key states its
                     * unit, so writer and reader must agree on it.
                     */
                    public static final String STEP_COUNT_RESOLUTION = "step_count_resolution";
                    public static final String STEP_COUNT_OFFLOAD_PERIOD = "step_count_offload_period";
                }

                public static class FeatureSettingsReceived
                {
                    /**
                     * Lone flag recording that feature settings have arrived. It is distinct from
                     * ActivationMilestoneStatus.FEATURE_SETTINGS_UPDATED, whose stored string
                     * differs, so the two never overwrite each other.
                     */
                    public static final String RECEIVED_FEATURE_SETTINGS = "feature_settings_received";
                }

                public static class LocationAnalyticSettings
                {
                    /**
                     * Two update intervals for location tracking, a routine one and an escalated
                     * one, kept under separate keys so each can be set on its own.
                     */
                    public static final String BREADCRUMB_LOCATION_UPDATE_INTERVAL = "location_analytics_breadcrumb_location_update_interval";
                    public static final String ESCALATED_LOCATION_UPDATE_INTERVAL = "location_analytics_escalated_location_update_interval";
                }

                public static class AttachmentAnalyticSettings
                {
                    /**
                     * One on/off key per kind of attachment event. The constant names
                     * BATTERY_LEVEL_EVENTS_ENABLED and BUTTON_EVENTS_ENABLED reappear in
                     * DeviceAnalyticSettings, but the attachment_analytics_ and device_analytics_
                     * prefixes keep the stored keys apart, so an import must pick the intended
                     * group.
                     */
                    public static final String ATTACHMENT_EVENTS_ENABLED      = "attachment_analytics_attachment_events_enabled";
                    public static final String BATTERY_LEVEL_EVENTS_ENABLED   = "attachment_analytics_battery_level_events_enabled";
                    public static final String BUTTON_EVENTS_ENABLED          = "attachment_analytics_button_events_enabled";
                    public static final String CONNECTION_EVENTS_ENABLED      = "attachment_analytics_connection_events_enabled";
                    public static final String FALL_EVENTS_ENABLED            = "attachment_analytics_fall_events_enabled";
                    public static final String FIRMWARE_EVENTS_ENABLED        = "attachment_analytics_firmware_events_enabled";
                    public static final String ORIENTATION_EVENTS_ENABLED     = "attachment_analytics_orientation_events_enabled";
                }

                public static class DeviceAnalyticSettings
                {
                    /**
                     * Device-side counterparts to the attachment event switches, plus location
                     * events, under device_analytics_-prefixed keys.
                     */
                    public static final String BATTERY_LEVEL_EVENTS_ENABLED   = "device_analytics_battery_level_events_enabled";
                    public static final String BUTTON_EVENTS_ENABLED          = "device_analytics_button_events_enabled";
                    public static final String LOCATION_EVENTS_ENABLED        = "device_analytics_location_events_enabled";
                }

                public static class OnboardingStatus
                {
                    /**
                     * Progress markers for the first-run flow, permission grants and setup
                     * completion. Key prefixes here are mixed: onboarding_status_, onboarding_,
                     * application_, none at all, and activation_milestone_status_. A key's group
                     * therefore cannot be inferred from its stored string.
                     */
                    public static final String WELCOME_SCREEN_DISMISSED     =  "welcome_screen_has_been_dismissed";
                    public static final String CORE_CONFIGURED              =  "onboarding_status_core_configured";
                    public static final String FOREGROUND_PERMISSIONS_ASKED =  "foreground_permissions_asked";
                    public static final String LOCATION_SETTINGS_GRANTED ="onboarding_status_locations_services_showed";
                    public static final String NOTIFICATION_PERMISSIONS_ASKED = "notification_permissions_asked";
                    public static final String POTENTIAL_SERIAL_ID          = "potential_serial_id";
                    public static final String TERMS_AND_CONDITIONS_ACCEPTED= "onboarding_status_terms_and_conditions_accepted";
                    public static final String KEY_EXCHANGE_SUCCESSFUL      = "onboarding_status_key_exchange_successful";
                    public static final String TRIED_AUTO_MDN_VALIDATION    = "onboarding_tried_auto_mdn_validation";
                    public static final String LIVELY_CLAIMING_IN_PROGRESS  = "onboarding_status_lively_claiming_in_progress";
                    public static final String LIVELY_CLAIMED_AT_LEAST_ONCE = "onboarding_status_lively_claimed_at_least_once";
                    public static final String ACCOUNT_CONFIRMATION_COMPLETE= "onboarding_account_confirmation_complete";
                    public static final String SUCCESS_CARD_DISMISSED       = "onboarding_status_success_card_dismissed";
                    public static final String FALL_DETECTION_DISCLAIMER_REVIEWED  = "onboarding_status_fall_detection_disclaimer_reviewed";
                    public static final String IS_TEST_CALL_IN_PROGRESS     = "onboarding_status_is_test_call_in_progress";
                    public static final String FIVE_STAR_TEST_CALLED        = "onboarding_status_five_star_test_called";
                    public static final String SETUP_IS_COMPLETE            = "onboarding_setup_is_complete";
                    public static final String DEVICE_INCAPABLE_OF_IGNORING_BATTERY_OPTIMIZATIONS = "device_incapable_of_ignoring_battery_optimizations";
                    public static final String LOCATION_PERMISSION_GRANTED      = "onboarding_location_permission_granted";
                    public static final String MICROPHONE_PERMISSION_GRANTED    = "microphone_permissions_granted";
                    public static final String PHONE_CALLS_PERMISSION_GRANTED   = "phone_calls_permission_granted";
                    public static final String READ_CONTACTS_PERMISSION_GRANTED = "onboarding_read_contacts_permission_granted";
                    public static final String ALL_PERMISSIONS_GRANTED          = "all_permissions_granted";
                    public static final String IS_SHOULD_SHOW_STATUS_NEEDED     = "application_is_should_show_status_needed";
                    /**
                     * Declared with the onboarding keys but stored under an
                     * activation_milestone_status_ string, the prefix ActivationMilestoneStatus
                     * uses. Its value must stay distinct from the keys in that group.
                     */
                    public static final String DATA_CHECK_PERFORMED             = "activation_milestone_status_data_check_performed";


                }

                public static class ActivationMilestoneStatus
                {
                    /**
                     * Milestones reached during activation. They share the
                     * activation_milestone_status_ prefix with
                     * OnboardingStatus.DATA_CHECK_PERFORMED.
                     */
                    public static final String FEATURE_SETTINGS_UPDATED = "activation_milestone_status_feature_settings_updated";
                    public static final String MQTT_CONNECTED = "activation_milestone_status_mqtt_connected";
                    public static final String ATTEMPT = "activation_milestone_status_attempt";
                    public static final String TEST_CALL_MADE = "activation_milestone_status_test_call_made";
                }

                public static class LinkInviteStatus
                {
                    /**
                     * The only key in this group; its stored string starts with
                     * application_status_, the same prefix used throughout ApplicationStatus.
                     */
                    public static final String INVITE_IDS_JSON_STRING = "application_status_invite_ids_json_string";
                }

                public static class ApplicationStatus
                {
                    /**
                     * Runtime status of the app: channel and sequence identifiers, call states,
                     * push registration, external button switches, recorded versions, terms
                     * acceptance, step counting and battery level. Each key here uses the
                     * application_status_ prefix.
                     */
                    public static final String CHANNEL_ID = "application_status_channel_id";
                    public static final String SEQUENCE_NUMBER = "application_status_sequence_number";
                    public static final String SUPPORT_CALL_STATE = "application_status_support_call_state";
                    public static final String FIVE_STAR_CALL_STATE = "application_status_five_star_call_state";
                    public static final String DEVICE_REGISTERED_FOR_PUSH_NOTIFICATIONS = "application_status_device_registered_for_push_notifications";
                    public static final String USING_XPMF_BLUETOOTH_COMPONENT = "application_status_using_xpmf_bluetooth_component";
                    public static final String EXTERNAL_URGENT_RESPONSE_BUTTON_ENABLED = "application_status_external_urgent_response_button_enabled";
                    public static final String EXTERNAL_URGENT_RESPONSE_BUTTON_E911_ENABLED = "application_status_external_urgent_response_button_e911_enabled";
                    /**
                     * Three separate version keys (configured, last known build, activated). Each
                     * is stored independently, so updating one leaves the other two unchanged.
                     */
                    public static final String LAST_CONFIGURED_APPLICATION_VERSION = "application_status_last_configured_application_version";
                    public static final String LAST_KNOWN_BUILD_VERSION = "application_status_last_known_build_version";
                    public static final String LAST_ACTIVATED_APPLICATION_VERSION = "application_status_last_activated_application_version";

                    /**
                     * Two terms keys: whether acceptance has been sent, and the terms identifier.
                     * OnboardingStatus.TERMS_AND_CONDITIONS_ACCEPTED is a separate key under
                     * another string.
                     */
                    public static final String TERMS_AND_CONDITIONS_ACCEPTANCE_SENT = "application_status_terms_and_conditions_acceptance_sent";
                    public static final String TERMS_AND_CONDITIONS_ID = "application_status_terms_and_conditions_id";

                    // StepCount
                    public static final String STEP_COUNT_CARD_STATUS = "application_status_user_selected_sensor_step_counting";
                    /**
                     * Paired with STEP_COUNT_CARD_STATUS above. The two stored strings differ
                     * (user_selected_sensor_step_counting versus sensor_step_count), so they hold
                     * separate values.
                     */
                    public static final String STEP_COUNT_STATUS = "application_status_sensor_step_count";

                    public static final String RATE_APP_DIALOG_STATUS = "application_status_user_has_seen_rete_app_dialog";

                    /**
                     * Last recorded phone battery level, separate from the wearable voltage keys
                     * in LivelyWearableStatus.
                     */
                    public static final String LAST_DEVICE_BATTERY_LEVEL = "application_status_last_device_battery_level";
                }

                public static class AccountStatus
                {
                    /**
                     * Account identity and per-service subscription statuses, each under its own
                     * account_status_ key. One key per service lets each subscription change
                     * without touching the others.
                     */
                    public static final String ACCOUNT_ID                      = "account_status_account_id";
                    public static final String SERIAL_ID                       = "account_status_serial_id";
                    public static final String LIVELY_SUBSCRIPTION_STATUS      = "account_status_lively_subscription_status";
                    public static final String FIVE_STAR_SUBSCRIPTION_STATUS   = "account_status_five_star_subscription_status";
                    public static final String URGENT_CARE_SUBSCRIPTION_STATUS = "account_status_urgent_care_subscription_status";
                    public static final String LINK_SUBSCRIPTION_STATUS        = "account_status_link_subscription_status";
                    public static final String LIVELY_MEDS_SUBSCRIPTION_STATUS        = "account_status_lively_meds_subscription_status";
                    public static final String FALL_DETECTION_SUBSCRIPTION_STATUS = "account_status_fall_detection_subscription_status";
                    public static final String USING_SIM_KIT_AUTHENTICATION    = "account_status_using_sim_kit_authentication";
                    public static final String MDN                             = "account_status_mdn";
                }

                public static class AppFeatureFlagConfig
                {
                    /**
                     * Feature flag keys are upper-case and carry no prefix, unlike the other
                     * groups. String keys compare exactly, so these must be written and read in
                     * this case.
                     */
                    public static final String COVID19_FLAG = "COVID19";
                    public static final String LIVELY_ACCOUNT_FLAG = "LIVELYACCOUNT";
                    public static final String LIVELY_MEDS_FLAG = "LIVELYMEDS";
                    public static final String LIVELY_MEDS_TAB_CLICKED = "LIVELY_MEDS_TAB_CLICKED";
                }

                public static class LivelyWearableSettings
                {
                    /**
                     * Tuning values for the wearable link: per-operation timeouts, a retry count,
                     * firmware update phases, connection parameters and battery thresholds. None
                     * of the keys carries a unit, so the writer and reader of each value must
                     * agree on it.
                     */
                    public static final String CONNECT_DEVICE_TIMEOUT                 = "lively_wearable_connect_device_timeout";
                    public static final String DISCONNECT_DEVICE_TIMEOUT              = "lively_wearable_disconnect_device_timeout";
                    public static final String SCAN_TIMEOUT                           = "lively_wearable_scan_timeout";
                    public static final String CONFIGURE_DEVICE_TIMEOUT               = "lively_wearable_configure_device_timeout";
                    public static final String REQUEST_TIMEOUT                        = "lively_wearable_request_timeout";
                    public static final String EVENT_TRANSFER_TIMEOUT                 = "lively_wearable_event_transfer_timeout";
                    public static final String ERROR_RETRIES                          = "lively_wearable_error_retries";
                    public static final String FIRMWARE_UPDATE_PREPARATION_TIMEOUT    = "lively_wearable_firmware_update_preparation_timeout";
                    public static final String FIRMWARE_UPDATE_TRANSFER_TIMEOUT       = "lively_wearable_firmware_update_transfer_timeout";
                    public static final String FIRMWARE_UPDATE_RECONNECT_TIMEOUT      = "lively_wearable_firmware_update_reconnect_timeout";
                    public static final String SLAVE_LATENCY                          = "lively_wearable_slave_latency";
                    /**
                     * The minimum and maximum connection intervals are two independent keys;
                     * nothing here ties one to the other.
                     */
                    public static final String MINIMUM_CONNECTION_INTERVAL            = "lively_wearable_minimum_connection_interval";
                    public static final String MAXIMUM_CONNECTION_INTERVAL            = "lively_wearable_maximum_connection_interval";
                    public static final String SUPERVISION_TIMEOUT                    = "lively_wearable_supervision_timeout";
                    /**
                     * Two battery thresholds, a low level and a critical threshold, kept under
                     * separate keys.
                     */
                    public static final String LOW_BATTERY_LEVEL                      = "lively_wearable_low_battery_level";
                    public static final String CRITICAL_BATTERY_THRESHOLD             = "lively_wearable_critical_battery_threshold";
                }

                public static class LivelyWearableStatus
                {
                    /**
                     * Last known state of the paired wearable: its address, orientation, battery
                     * readings, fall detection level, firmware and connection state.
                     */
                    public static final String MAC_ADDRESS              = "lively_wearable_status_mac_address";
                    public static final String ORIENTATION              = "lively_wearable_status_orientation";
                    public static final String AVERAGE_BATTERY_VOLTAGE  = "lively_wearable_status_average_battery_voltage";
                    public static final String FALL_DETECTION_LEVEL     = "lively_wearable_status_fall_detection_level";
                    public static final String FIRMWARE_VERSION         = "lively_wearable_status_firmware_version";
                    public static final String FIRMWARE_BUILD_NUMBER    = "lively_wearable_status_firmware_build_number";
                    public static final String CONNECTED                = "lively_wearable_status_connected";
                    public static final String LAST_BATTERY_VOLTAGE     = "lively_wearable_status_last_battery_voltage";
                    /**
                     * The stored string ends in mixed-case timeStamp and is matched exactly as
                     * written.
                     */
                    public static final String BATTERY_VOLTAGE_TIMESTAMP_IN_MILLISECONDS = "lively_wearable_status_battery_voltage_timeStamp";
                    public static final String ATTACHMENT_CORRELATION_ID = "lively_wearable_status_attachment_correlation_id";
                }

                public static class LivelyApplicationSettings
                {
                    /**
                     * Application-wide settings: push notification setup (development and
                     * production key pairs plus a push-to-production flag), HTTP timeouts, call
                     * behaviour, service phone numbers and analytics tracking. The APP_KEY and
                     * APP_SECRET constants only name keys; the values themselves live in the
                     * store.
                     */
                    public static final String URBAN_AIRSHIP_PUSH_TO_PRODUCTION         = "lively_application_urban_airship_push_to_production";
                    public static final String URBAN_AIRSHIP_GCM_PROJECT_ID             = "lively_application_urban_airship_gcm_project_id";
                    public static final String URBAN_AIRSHIP_DEVELOPMENT_APP_KEY        = "lively_application_urban_airship_development_app_key";
                    public static final String URBAN_AIRSHIP_DEVELOPMENT_APP_SECRET     = "lively_application_urban_airship_development_app_secret";
                    public static final String URBAN_AIRSHIP_PRODUCTION_APP_KEY         = "lively_application_urban_airship_production_app_key";
                    public static final String URBAN_AIRSHIP_PRODUCTION_APP_SECRET      = "lively_application_urban_airship_production_app_secret";
                    public static final String HTTP_CONNECTION_TIMEOUT                  = "lively_application_http_connection_timeout";
                    public static final String HTTP_SOCKET_TIMEOUT                      = "lively_application_http_socket_timeout";
                    public static final String CALL_COUNTDOWN                           = "lively_application_call_countdown";
                    public static final String SIP_IS_PRIMARY                           = "lively_application_sip_is_primary";
                    public static final String PEP_REMINDER_IN_DAYS                     = "lively_application_pep_reminder_in_days";
                    public static final String CALL_911_IN_AIRPLANE_MODE_TIMEOUT        = "lively_application_call_911_in_airplane_mode_timeout";
                    public static final String LIVELY_NOTIFICATIONS_NUMBER              = "lively_application_lively_notifications_number";
                    /**
                     * Each service number has its own key, so one number can change without
                     * rewriting the others.
                     */
                    public static final String CUSTOMER_CARE_NUMBER                     = "lively_application_customer_care_number";
                    public static final String CUSTOMER_SUPPORT_NUMBER                  = "lively_application_customer_support_number";
                    public static final String TECHNICAL_SUPPORT_NUMBER                 = "lively_application_technical_support_number";
                    public static final String URGENT_CARE_NUMBER                       = "lively_application_urgent_care_number";
                    public static final String EMERGENCY_NUMBER                         = "lively_application_emergency_number";
                    public static final String FIVE_STAR_INBOUND_NUMBER                 = "lively_application_five_star_inbound_number";
                    public static final String FIVE_STAR_OUTBOUND_NUMBER                = "lively_application_five_star_outbound_number";
                    public static final String OPERATOR_SERVICES_NUMBER                 = "lively_application_operator_services_number";
                    public static final String GOOGLE_ANALYTICS_TRACKING_ID             = "lively_application_google_analytics_tracking_id";
                    public static final String GOOGLE_ANALYTICS_PUSH_TO_PRODUCTION      = "lively_application_google_analytics_push_to_production";
                }
            }
        }
    }

    /**
     * Names for the SQLite database file and its tables.
     */
    public static class Databases
    {
        public static class Lively
        {
            /**
             * File name of the SQLite database. The version number below sits beside it, and the
             * table layouts that follow describe that schema.
             */
            public static final String NAME = "lively.sqlite";
            public static final int VERSION = 2;

            public static class Tables
            {
                /**
                 * Each table declares its name plus a Columns class, and the Queries below are
                 * built from these constants.
                 */
                public static class Events
                {
                    /**
                     * Table name. The strings in Queries copy this value when the class
                     * initializes.
                     */
                    public static String NAME = "events";

                    public static class Columns
                    {
                        /**
                         * Uses the Android BaseColumns._ID name, "_id", for the row key, which is
                         * the column name Android cursor adapters expect.
                         */
                        public static final String ID = BaseColumns._ID;
                        public final static String TIMESTAMP = "timestamp";
                        /**
                         * Event kind. GET_RECENT_EVENTS and GET_EVENTS_WITHIN_TIME_RANGE filter on
                         * this column.
                         */
                        public final static String TYPE = "type";
                        public final static String DATA = "data";
                    }
                }

                public static class Locations
                {
                    public static String NAME = "locations";

                    public static class Columns
                    {
                        public static final String ID = BaseColumns._ID;
                        public final static String TIMESTAMP = "timestamp";
                        public final static String PROVIDER = "provider";
                        public final static String LATITUDE = "latitude";
                        public final static String LONGITUDE = "longitude";
                        public final static String ACCURACY = "accuracy";
                        public final static String HAS_ACCURACY = "has_accuracy";
                        /**
                         * GET_LAST_LOCATION orders by TIMESTAMP, not by this column.
                         */
                        public final static String ELAPSED_TIME = "elapsed_time";
                    }
                }

                public static class Blobs
                {
                    /**
                     * Blobs hold only a timestamp and a data payload, with no type column, and no
                     * query in Queries reads this table.
                     */
                    public static String NAME = "blobs";

                    public static class Columns
                    {
                        public static final String ID = BaseColumns._ID;
                        public final static String TIMESTAMP = "timestamp";
                        public final static String DATA = "data";
                    }
                }
            }
        }
    }

    /**
     * Query bodies for the event and location tables. Each string begins at the column list "*
     * FROM" without the SELECT keyword, so it becomes a complete statement only after a caller
     * prepends it. Placeholders (?) bind by position in the order they appear.
     */
    public static class Queries
    {
        /**
         * Newest event of any type: rows are sorted by timestamp descending and cut to one. An
         * empty table yields no row. When two events share the newest timestamp, ORDER BY alone
         * leaves undefined which one is returned.
         */
        public static final String GET_LATEST_EVENT =
            "* FROM " + Databases.Lively.Tables.Events.NAME + " " +
            "ORDER BY " + Databases.Lively.Tables.Events.Columns.TIMESTAMP + " DESC " +
            "LIMIT 1";

        /**
         * Most recent events of one type. The first ? binds the type and the second binds the row
         * limit. For example, with a limit of 5 and three matching rows, all three come back,
         * newest first. SQLite accepts == as equality.
         */
        public static final String GET_RECENT_EVENTS =
            "* FROM " + Databases.Lively.Tables.Events.NAME + " " +
            "WHERE " + Databases.Lively.Tables.Events.Columns.TYPE + " == ? " +
            "ORDER BY " + Databases.Lively.Tables.Events.Columns.TIMESTAMP + " DESC " +
            "LIMIT ?";

        /**
         * Events of one type whose timestamp lies in a closed range, returned oldest first; the ?
         * values bind as type, start, end. Both ends are inclusive: with start 1000 and end 2000,
         * rows stamped exactly 1000 or 2000 are returned. A start greater than the end matches
         * nothing.
         */
        public static final String GET_EVENTS_WITHIN_TIME_RANGE =
            "* FROM " + Databases.Lively.Tables.Events.NAME + " " +
            "WHERE " +
                Databases.Lively.Tables.Events.Columns.TYPE + " == ? AND " +
                Databases.Lively.Tables.Events.Columns.TIMESTAMP + " >= ? AND " +
                Databases.Lively.Tables.Events.Columns.TIMESTAMP + " <= ? " +
            "ORDER BY " + Databases.Lively.Tables.Events.Columns.TIMESTAMP + " ASC";

        /**
         * Every stored location, newest first, with no limit, so the result grows with the table.
         */
        public static final String GET_ALL_LOCATIONS =
            "* FROM " + Databases.Lively.Tables.Locations.NAME + " " +
            "ORDER BY " + Databases.Lively.Tables.Locations.Columns.TIMESTAMP + " DESC";

        /**
         * The single newest location by timestamp. An empty table returns no row.
         */
        public static final String GET_LAST_LOCATION =
            "* FROM " + Databases.Lively.Tables.Locations.NAME + " " +
            "ORDER BY " + Databases.Lively.Tables.Locations.Columns.TIMESTAMP + " DESC " +
            "LIMIT 1";
    }
}
