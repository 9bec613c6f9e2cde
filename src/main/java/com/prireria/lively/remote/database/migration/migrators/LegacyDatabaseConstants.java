/*
 * Names of the legacy database files, tables, columns, preference files and preference keys, as
 * read by the migrators. The values must match the strings stored on older installs; changing one
 * would make a migrator miss the old file, table, column or key. The holder and its nested classes
 * contain only constants.
 */
package com.prireria.lively.remote.database.migration.migrators;

class LegacyDatabaseConstants {
    /**
     * Private so that the constants holder is never instantiated.
     */
    private LegacyDatabaseConstants() {
    }

    /**
     * Databases for the Android package.
     */
    public static class Databases {
        /**
         * Database containing blobs which are not critical for the operation of the application.
         */
        public static class Blob {
            /**
             * Legacy file name, passed as the database name to SQLiteOpenHelper and resolved
             * through Context.getDatabasePath by BlobDatabaseMigrator.
             */
            public static final String NAME = "blob.db";
            /**
             * Version passed to SQLiteOpenHelper; the migrator's onUpgrade only traces, so no
             * schema change happens on open.
             */
            public static final int VERSION = 1;

            public static class Tables {
                public static class Blobs {
                    public static String NAME = "blobs";

                    public static class Columns {
                        public static final String ID = "_id";

                        public static final String DATA = "data";
                        public static final String TIMESTAMP = "timestamp";
                    }
                }
            }
        }


        /**
         * Database containing the common information and properties of the Android
         * application.
         */
        public static class Main {
            /**
             * Legacy main database file name; MainDatabaseMigrator checks for this file, reads it
             * and deletes it after a successful copy.
             */
            public static final String NAME = "main.db";
            /**
             * Opening with this version calls onCreate or onUpgrade only for files that differ,
             * and both only trace.
             */
            public static final int VERSION = 1;

            public static class Tables {

                public static class ChallengeImage {
                    public static final String NAME = "challenge_image";
                }

                public static class Challenge {
                    public static final String NAME = "challenge";
                }

                public static class Static {
                    public static final String NAME = "static";
                }

                public static class Locations {

                    /**
                     * Legacy locations table name; its column names below are the same strings
                     * LocationStorage writes into the current table.
                     */
                    public static String NAME = "locations";

                    public static class Columns {
                        public static final String ID = "_id";

                        /**
                         * Timestamp column of a legacy location row.
                         */
                        public static final String TIMESTAMP = "timestamp";
                        public static final String PROVIDER = "provider";
                        public static final String LATITUDE = "latitude";
                        public static final String LONGITUDE = "longitude";
                        /**
                         * Flag column; in the current table this is written as 1 or 0 and read
                         * back as accuracy present only when it equals 1.
                         */
                        public static final String HAS_ACCURACY = "has_accuracy";
                        public static final String ACCURACY = "accuracy";
                        /**
                         * Elapsed realtime column of a location row.
                         */
                        public static final String ELAPSED_TIME = "elapsed_time";

                    }
                }

                public static class Events {
                    /**
                     * Table that MainDatabaseMigrator reads in full; each row becomes an Event
                     * copied into the current events table.
                     */
                    public static String NAME = "events";

                    public static class Columns {
                        public static final String ID = "_id";

                        /**
                         * Read with getLong and passed on as the event timestamp.
                         */
                        public static final String TIMESTAMP = "timestamp";
                        /**
                         * Read with getInt and narrowed to a byte before being turned into an
                         * EventType.
                         */
                        public static final String TYPE = "type";
                        /**
                         * Read with getInt and written unchanged as the event data.
                         */
                        public static final String DATA = "data";
                    }
                }
            }
        }
    }

    public static class Preferences {
        /**
         * The remote preferences of the Android application.
         */
        public static class Remote {
            /**
             * File name of the legacy remote preferences.
             */
            public static final String NAME = "lively_remote_preferences";

            public static class Keys {
                /**
                 * Keys as stored in the legacy remote preferences file; the values must match the
                 * stored key strings exactly.
                 */
                public static final String HAS_DEVICE_REGISTERED_FOR_PUSH_NOTIFICATIONS =
                        "has_device_registered_for_push_notifications";

                public static final String TERMS_AND_CONDITIONS_ACCEPTANCE_SENT = "terms_and_conditions_acceptance_sent";
                public static final String TERMS_AND_CONDITIONS_ACCEPTED = "terms_and_conditions_accepted";
                public static final String TERMS_AND_CONDITIONS_ID = "terms_and_conditions_id";

                public static final String SIP_DOMAIN_NAME = "sip_domain_name";
                public static final String SIP_DNS_ENDPOINT = "sip_dns_endpoint";
                public static final String SIP_USER_NAME = "sip_user_name";
                public static final String SIP_PASSWORD = "sip_password";
                public static final String SIP_FIVE_STAR_SERVICE_NUMBER = "sip_five_star_service_number";
                public static final String SIP_RINGING_TIMEOUT = "sip_ringing_timeout";
                public static final String SIP_CONNECTION_TIMEOUT = "sip_connection_timeout";
                public static final String SIP_MAX_RETRY = "sip_max_retry";
                public static final String SIP_KEEP_ALIVE_INTERVAL = "sip_keep_alive_interval";
                public static final String MDN = "mdn";
                public static final String MAC_ADDRESS = "mac_address";
                public static final String SERIAL_ID = "serial_id";
                public static final String CHANNEL_ID = "channel_id";
                public static final String SEQUENCE_NUMBER = "sequence_number";
                public static final String SUBSCRIPTION_STATUS = "subscription_status";

                /**
                 * Flags stored in the legacy remote preferences file, under the names given here.
                 */
                public static final String ACTIVATION_MILESTONE_MQTT_CONNECTED = "activation_milestone_mqtt_connected";
                public static final String ACTIVATION_MILESTONE_ATTEMPT = "activation_milestone_attempt";
                public static final String ACTIVATION_MILESTONE_FEATURE_SETTINGS_UPDATED = "activation_milestone_feature_settings_updated";
                public static final String ACTIVATION_MILESTONE_FIRMWARE_UPDATED = "activation_milestone_firmware_updated";

                /**
                 * Kept under the same string as stored on older installs.
                 */
                public static final String LAST_CONFIGURED_APPLICATION = "last_configured_application";
                public static final String LAST_ACTIVATED_APPLICATION_VERSION_KEY = "last_activated_application_version_key";
            }
        }

        /**
         * The main preferences of the Android application.
         */
        public static class Main {
            /**
             * Legacy file name that MainPreferencesMigrator passes to PreferencesMigrator.
             */
            public static final String NAME = "lively_preferences";

            public static class Keys {
                public static final String KEY_EXCHANGE_STATUS = "key_exchange_status";
                /**
                 * Migrated as a boolean to onboarding_status_fall_detection_disclaimer_reviewed.
                 */
                public static final String FALL_DETECTION_DISCLAIMER_REVIEWED = "fall_detection_disclaimer_reviewed";
                /**
                 * Migrated as a string to application_status_five_star_call_state.
                 */
                public static final String FIVE_STAR_CALL_STATE = "five_star_call_state";
                /**
                 * Migrated as a string to lively_wearable_status_firmware_version.
                 */
                public static final String FIRMWARE_VERSION = "firmware_version";
                /**
                 * Migrated as a boolean to onboarding_status_key_exchange_successful.
                 */
                public static final String KEY_EXCHANGE_SUCCESSFUL = "key_exchange_successful";
                /**
                 * Migrated as a boolean to onboarding_status_five_star_test_called.
                 */
                public static final String FIVE_STAR_TEST_CALLED = "five_star_test_called";
            }
        }
    }
}
