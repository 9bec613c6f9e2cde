/*
 * Holds the milestone name strings that ActivationMilestoneHelper passes to
 * RemoteService.startServiceLogMilestone. They are package-private constants, so only code in this
 * package reads them. Top-level constants name the user-facing activation steps, and the nested
 * Setup class names the lower-level setup and key-exchange steps. Both classes have private
 * constructors and no instance state, so they act only as namespaces.
 */
package com.prireria.lively.remote.milestones;

final class ActivationMilestoneConstants
{
    /**
     * Private and empty so the class cannot be instantiated; it only holds static constants.
     */
    private ActivationMilestoneConstants()
    {
    }

    // Activation Milestones
    static final String ACTIVATION_STARTED_NAME = "Started";
    static final String ACTIVATION_FINISHED_NAME = "Finished";

    // Lively Milestones
    static final String DATA_CHECK_NAME = "DataCheck";
    static final String LOCATION_PERMISSION_GRANTED_NAME = "LocationPermissionGranted";
    static final String PHONE_PERMISSION_GRANTED_NAME = "PhonePermissionGranted";
    static final String CALL_LOGS_PERMISSION_GRANTED_NAME = "CallLogsPermissionGranted";
    static final String MICROPHONE_PERMISSION_GRANTED_NAME = "MicrophonePermissionGranted";
    static final String TERMS_AND_CONDITIONS_NAME = "TermsAndConditions";
    static final String CONFIRM_ACCOUNT_NAME = "ConfirmAccountInfo";
    static final String KEY_EXCHANGE_ENTER_PHONE_NUMBER_NAME = "KeyExchangeEnterPhoneNumber";
    static final String KEY_EXCHANGE_VERIFY_PHONE_NUMBER_NAME = "KeyExchangeVerifyPhoneNumber";
    static final String KEY_EXCHANGE_ENTER_ONE_TIME_CODE_NAME = "KeyExchangeEnterOneTimeCode";
    static final String KEY_EXCHANGE_VERIFY_ONE_TIME_CODE_NAME = "KeyExchangeVerifyOneTimeCode";
    static final String CONNECT_TO_MQTT_NAME = "ConnectToMQTT";
    /**
     * The string sent for the MQTT authentication step is "OAuthForMQTT", which differs from the
     * constant's name, so match logged milestones by this value.
     */
    static final String AUTHENTICATION_FOR_MQTT_NAME = "OAuthForMQTT";
    static final String UPDATE_FEATURE_SETTINGS_NAME = "UpdateFeatureSettings";
    static final String TEST_CALL_MADE_NAME = "TestCallMade";
    static final String TEST_CALL_FINISHED_NAME = "TestCallFinished";
    static final String CONTACT_PERMISSION_GRANTED_NAME = "ContactPermissionGranted";


    /**
     * Groups the setup-stage names. Every value in this file is distinct, so a logged name points
     * to exactly one step, and a new constant should keep that true.
     */
    static final class Setup
    {
        private Setup()
        {
        }

        // For certificate-based key exchange
        static final String CERTIFICATE_BASED_KEY_EXCHANGE_START = "CBKeyExchangeStart";
        /**
         * Certificate-based names carry a "CBKeyExchange" prefix, which keeps them apart from the
         * legacy names below, e.g. "CBKeyExchangePUT" versus "KeyExchangePUT".
         */
        static final String CERTIFICATE_BASED_KEY_EXCHANGE_GET_CERTIFICATE_CHAIN = "CBKeyExchangeGetCertificateChain";
        static final String CERTIFICATE_BASED_KEY_EXCHANGE_BUILD_POST_PAYLOAD = "CBKeyExchangeBuildPOSTPayload";
        static final String CERTIFICATE_BASED_KEY_EXCHANGE_SEND_CERTIFICATES_POST = "CBKeyExchangePOST";
        static final String CERTIFICATE_BASED_KEY_EXCHANGE_BUILD_PUT_PAYLOAD = "CBKeyExchangeBuildPUTPayload";
        static final String CERTIFICATE_BASED_KEY_EXCHANGE_SEND_KEYS_PUT = "CBKeyExchangePUT";

        // For legacy key exchange
        static final String LEGACY_KEY_EXCHANGE = "LegacyKeyExchange";
        static final String KEY_EXCHANGE_KEY_GENERATION_NAME = "KeyGeneration";
        static final String KEY_EXCHANGE_PUT_NAME = "KeyExchangePUT";
        static final String KEY_EXCHANGE_WAIT_FOR_OTC_NAME = "KeyExchangeOTC";
        static final String KEY_EXCHANGE_DECRYPT_NAME = "KeyExchangeDecrypt";
        static final String KEY_EXCHANGE_POST_NAME = "KeyExchangePOST";

        static final String WAIT_FOR_SIM_NAME = "WaitForSim";
        static final String WAIT_FOR_NETWORK_NAME = "WaitForNetwork";
    }
}
