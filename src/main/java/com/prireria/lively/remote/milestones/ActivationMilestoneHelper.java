/*
 * Turns each activation step into a pair of start and complete calls that report a milestone to
 * RemoteService. Every public method is a one-line wrapper: it picks a name from
 * ActivationMilestoneConstants and hands it to logStarted or logCompleted. Both of these call
 * RemoteService.startServiceLogMilestone with a boolean that is true for a start and false for a
 * completion. Only the phone-number and one-time-code verification starts attach an extra
 * key-value pair; every other call passes null. The class keeps no state, so it neither checks
 * that a start comes before its completion nor guards against repeated calls, and each call is
 * forwarded as made.
 */
package com.prireria.lively.remote.milestones;

import android.content.Context;

import androidx.core.util.Pair;

import com.prireria.lively.remote.RemoteService;

/**
 * All members are static and take the caller's Context, which is handed through unchanged to
 * RemoteService.
 */
public final class ActivationMilestoneHelper
{
    /**
     * Worked trace: startDataCheck(ctx) calls logStarted(ctx, "DataCheck"), which calls
     * RemoteService.startServiceLogMilestone(ctx, "DataCheck", true, null); completeDataCheck
     * sends the same name with false.
     */
    public static void startDataCheck(Context context) { logStarted(context, ActivationMilestoneConstants.DATA_CHECK_NAME); }

    public static void completeDataCheck(Context context) { logCompleted(context, ActivationMilestoneConstants.DATA_CHECK_NAME); }

    /**
     * Permission steps come in start/complete pairs for location, phone, call logs, microphone
     * and, further down, contacts. Each pair shares one name, and only the boolean given to
     * RemoteService tells the start apart from the completion.
     */
    public static void startLocationGrant(Context context) { logStarted(context, ActivationMilestoneConstants.LOCATION_PERMISSION_GRANTED_NAME); }

    public static void completeLocationGrant(Context context) { logCompleted(context, ActivationMilestoneConstants.LOCATION_PERMISSION_GRANTED_NAME); }

    public static void startPhoneGrant(Context context) { logStarted(context, ActivationMilestoneConstants.PHONE_PERMISSION_GRANTED_NAME); }

    public static void completePhoneGrant(Context context) { logCompleted(context, ActivationMilestoneConstants.PHONE_PERMISSION_GRANTED_NAME); }

    public static void startCallLogsGrant(Context context) { logStarted(context, ActivationMilestoneConstants.CALL_LOGS_PERMISSION_GRANTED_NAME); }

    public static void completeCallLogsGrant(Context context) { logCompleted(context, ActivationMilestoneConstants.CALL_LOGS_PERMISSION_GRANTED_NAME); }

    public static void startMicrophoneGrant(Context context) { logStarted(context, ActivationMilestoneConstants.MICROPHONE_PERMISSION_GRANTED_NAME); }

    public static void completeMicrophoneGrant(Context context) { logCompleted(context, ActivationMilestoneConstants.MICROPHONE_PERMISSION_GRANTED_NAME); }

    public static void startConfirmAccount(Context context) { logStarted(context, ActivationMilestoneConstants.CONFIRM_ACCOUNT_NAME); }

    public static void completeConfirmAccount(Context context) { logCompleted(context, ActivationMilestoneConstants.CONFIRM_ACCOUNT_NAME); }

    public static void startTermsAndConditions(Context context) { logStarted(context, ActivationMilestoneConstants.TERMS_AND_CONDITIONS_NAME); }

    public static void completeTermsAndConditions(Context context) { logCompleted(context, ActivationMilestoneConstants.TERMS_AND_CONDITIONS_NAME); }

    /**
     * The four key-exchange entry steps each have their own name; of these, only the two verify
     * starts carry the value being checked.
     */
    public static void startKeyExchangeEnterPhoneNumber(Context context) { logStarted(context, ActivationMilestoneConstants.KEY_EXCHANGE_ENTER_PHONE_NUMBER_NAME); }

    public static void completeKeyExchangeEnterPhoneNumber(Context context) { logCompleted(context, ActivationMilestoneConstants.KEY_EXCHANGE_ENTER_PHONE_NUMBER_NAME); }

    /**
     * Attaches the number to the start milestone under the key "Mdn". The string is passed as
     * given, with no formatting or validation here, and the matching completion carries no value.
     */
    public static void startKeyExchangeVerifyPhoneNumber(Context context, String number)
    {
        // The Pair's first element is the key and the second the value, e.g. Pair("Mdn", number),
        // which the three-argument logStarted forwards as is.
        final Pair<String, String> phoneNumber = Pair.create("Mdn", number);
        logStarted(context, ActivationMilestoneConstants.KEY_EXCHANGE_VERIFY_PHONE_NUMBER_NAME, phoneNumber);
    }

    public static void completeKeyExchangeVerifyPhoneNumber(Context context) { logCompleted(context, ActivationMilestoneConstants.KEY_EXCHANGE_VERIFY_PHONE_NUMBER_NAME); }

    public static void startKeyExchangeEnterOneTimeCode(Context context) { logStarted(context, ActivationMilestoneConstants.KEY_EXCHANGE_ENTER_ONE_TIME_CODE_NAME); }

    public static void completeKeyExchangeEnterOneTimeCode(Context context) { logCompleted(context, ActivationMilestoneConstants.KEY_EXCHANGE_ENTER_ONE_TIME_CODE_NAME); }

    /**
     * Same pattern as the phone-number check: the entered code rides on the start milestone under
     * the key "OneTimeCode", unchanged, while completeKeyExchangeVerifyOneTimeCode sends none.
     */
    public static void startKeyExchangeVerifyOneTimeCode(Context context, String oneTimeCode)
    {
        final Pair<String, String> oneTimeCodePair = Pair.create("OneTimeCode", oneTimeCode);
        logStarted(context, ActivationMilestoneConstants.KEY_EXCHANGE_VERIFY_ONE_TIME_CODE_NAME, oneTimeCodePair);
    }

    public static void completeKeyExchangeVerifyOneTimeCode(Context context) { logCompleted(context, ActivationMilestoneConstants.KEY_EXCHANGE_VERIFY_ONE_TIME_CODE_NAME); }

    /**
     * MQTT connection and authentication are tracked as two separate milestones, so a connection
     * can be logged complete while authentication is still pending.
     */
    public static void startConnectToMqtt(Context context) { logStarted(context, ActivationMilestoneConstants.CONNECT_TO_MQTT_NAME); }

    public static void completeConnectToMqtt(Context context) { logCompleted(context, ActivationMilestoneConstants.CONNECT_TO_MQTT_NAME); }

    public static void startAuthenticationForMqtt(Context context) { logStarted(context, ActivationMilestoneConstants.AUTHENTICATION_FOR_MQTT_NAME); }

    public static void completeAuthenticationForMqtt(Context context) { logCompleted(context, ActivationMilestoneConstants.AUTHENTICATION_FOR_MQTT_NAME); }

    /**
     * The feature-settings update and the two test-call steps follow the same plain start/complete
     * pattern with no attached value.
     */
    public static void startUpdateFeatureSettings(Context context) { logStarted(context, ActivationMilestoneConstants.UPDATE_FEATURE_SETTINGS_NAME); }

    public static void completeUpdateFeatureSettings(Context context) { logCompleted(context, ActivationMilestoneConstants.UPDATE_FEATURE_SETTINGS_NAME); }

    public static void startTestCallMade(Context context) { logStarted(context, ActivationMilestoneConstants.TEST_CALL_MADE_NAME); }

    public static void completeTestCallMade(Context context) { logCompleted(context, ActivationMilestoneConstants.TEST_CALL_MADE_NAME); }

    public static void startTestCallFinished(Context context) { logStarted(context, ActivationMilestoneConstants.TEST_CALL_FINISHED_NAME); }

    public static void completeTestCallFinished(Context context) { logCompleted(context, ActivationMilestoneConstants.TEST_CALL_FINISHED_NAME); }

    /**
     * From here on the methods use block bodies, but they behave exactly like the one-line ones
     * above: one name, one logStarted or logCompleted call.
     */
    public static void startContactGrant(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.CONTACT_PERMISSION_GRANTED_NAME);
    }

    public static void completeContactGrant(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.CONTACT_PERMISSION_GRANTED_NAME);
    }

    /**
     * Names from here down come from the nested ActivationMilestoneConstants.Setup class rather
     * than the top-level constants. Waiting for a SIM and waiting for a network are separate
     * milestones, each with its own start and complete.
     */
    public static void startWaitForSim(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.WAIT_FOR_SIM_NAME);
    }

    public static void startWaitForNetwork(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.WAIT_FOR_NETWORK_NAME);
    }

    public static void completeWaitForSim(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.WAIT_FOR_SIM_NAME);
    }

    public static void completeWaitForNetwork(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.WAIT_FOR_NETWORK_NAME);
    }

    /**
     * Key generation reports "KeyGeneration"; in Setup it is grouped with the legacy key-exchange
     * names, not with the certificate-based ones.
     */
    public static void startKeyExchangeKeyGeneration(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_KEY_GENERATION_NAME);
    }

    public static void completeKeyExchangeKeyGeneration(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_KEY_GENERATION_NAME);
    }

    /**
     * The certificate-based exchange has six milestones: the overall "CBKeyExchangeStart" plus
     * five sub-steps (get certificate chain, build POST payload, POST, build PUT payload, PUT).
     * All six starts come first, then all six completions in the same order.
     */
    public static void startCertificateKeyExchangeStart(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_START);
    }

    public static void startCertificateKeyExchangeGetCertificateChain(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_GET_CERTIFICATE_CHAIN);
    }

    public static void startCertificateKeyExchangeBuildPostPayload(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_BUILD_POST_PAYLOAD);
    }

    public static void startCertificateKeyExchangeSendCertificatesPost(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_SEND_CERTIFICATES_POST);
    }

    public static void startCertificateKeyExchangeBuildPutPayload(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_BUILD_PUT_PAYLOAD);
    }

    public static void startCertificateKeyExchangeSendKeysPut(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_SEND_KEYS_PUT);
    }

    public static void completeCertificateKeyExchangeStart(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_START);
    }

    public static void completeCertificateKeyExchangeGetCertificateChain(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_GET_CERTIFICATE_CHAIN);
    }

    public static void completeCertificateKeyExchangeBuildPostPayload(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_BUILD_POST_PAYLOAD);
    }

    public static void completeCertificateKeyExchangeSendCertificatesPost(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_SEND_CERTIFICATES_POST);
    }

    public static void completeCertificateKeyExchangeBuildPutPayload(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_BUILD_PUT_PAYLOAD);
    }

    public static void completeCertificateKeyExchangeSendKeysPut(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.CERTIFICATE_BASED_KEY_EXCHANGE_SEND_KEYS_PUT);
    }

    /**
     * The legacy exchange has an overall "LegacyKeyExchange" milestone plus PUT, OTC wait, decrypt
     * and POST sub-steps, again with the starts listed before the completions.
     */
    public static void startLegacyKeyExchange(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.LEGACY_KEY_EXCHANGE);
    }

    public static void startKeyExchangePut(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_PUT_NAME);
    }

    /**
     * Logs "KeyExchangeOTC"; the method name is spelled startKeyExchangerWaitForOtc, and callers
     * must use that exact name.
     */
    public static void startKeyExchangerWaitForOtc(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_WAIT_FOR_OTC_NAME);
    }

    public static void startKeyExchangeDecrypt(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_DECRYPT_NAME);
    }

    public static void startKeyExchangePost(Context context)
    {
        logStarted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_POST_NAME);
    }

    public static void completeLegacyKeyExchange(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.LEGACY_KEY_EXCHANGE);
    }

    public static void completeKeyExchangePut(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_PUT_NAME);
    }

    public static void completeKeyExchangerWaitForOtc(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_WAIT_FOR_OTC_NAME);
    }

    public static void completeKeyExchangeDecrypt(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_DECRYPT_NAME);
    }

    public static void completeKeyExchangePost(Context context)
    {
        logCompleted(context, ActivationMilestoneConstants.Setup.KEY_EXCHANGE_POST_NAME);
    }


    /**
     * Start without extra data: the value argument is null, so RemoteService receives only the
     * name and the true flag.
     */
    private static void logStarted(Context context, String milestoneName)
    {
        RemoteService.startServiceLogMilestone(context, milestoneName, true, null);
    }

    /**
     * Start with one key-value pair. The two verification starts use it, and their values are not
     * altered on the way through.
     */
    private static void logStarted(Context context, String milestoneName, Pair<String, String> value)
    {
        RemoteService.startServiceLogMilestone(context, milestoneName, true, value);
    }

    /**
     * A completion always passes false and null. There is no overload with a value, so a
     * completion cannot carry extra data through this helper.
     */
    private static void logCompleted(Context context, String milestoneName)
    {
        RemoteService.startServiceLogMilestone(context, milestoneName, false, null);
    }
}
