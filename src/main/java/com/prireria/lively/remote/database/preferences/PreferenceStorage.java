/*
 * Persists the app's status values through an ISharedPreferencesHelper, with keys grouped under
 * status group constants such as wearable, account, onboarding, activation milestone, application
 * and feature config. Each setter writes one key through an editXxxPreference call together with a
 * group. Each getter passes a callback to getPreferences; the callback reads keys with fallback
 * defaults and puts the result in a Container, which the getter returns right after the call, so
 * the result depends on the callback having run by then. Compound getters rebuild a whole model
 * object from many keys, while the rest read a single key. Two pieces of state work differently:
 * an urgent-response flag that lives only in memory, and the phone setup status, which the nested
 * PhoneStatusRepository keeps both in preferences and in a LiveData it creates lazily.
 */
package com.prireria.lively.remote.database.preferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prireria.assertions.Assert;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.database.preferences.models.ActivationMilestoneStatus;
import com.prireria.lively.remote.database.preferences.models.ApplicationStatus;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.database.preferences.models.OnboardingStatus;
import com.prireria.lively.remote.database.utilities.ISharedPreferencesHelper;
import com.prireria.lively.remote.power.PowerStatus;
import com.prireria.lively.remote.setup.AuthenticationStatus;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.utilities.Container;
import com.prireria.logging.ILoggable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each key string is written out in full in both its setter and its getter. If a key is renamed in
 * one place but not the other, the getter silently falls back to its default value.
 */
public class PreferenceStorage implements IPreferenceStorage, ILoggable
{
    //********************************************************************************
    // Local Data Members
    //********************************************************************************
    private final ISharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * This field initializer runs before the constructor body assigns mSharedPreferencesHelper.
     * That works only because PhoneStatusRepository's constructor fills its maps without touching
     * the helper, which it reads later and lazily; keep that ordering intact.
     */
    private final PhoneStatusRepository phoneStatusRepository = new PhoneStatusRepository();
    /**
     * Kept only in memory: it starts false for every new PreferenceStorage and is never written to
     * preferences, unlike every other value here.
     */
    private boolean mRespondingToExternalUrgentResponseTrigger = false;

    //********************************************************************************
    // Local Methods
    //********************************************************************************

    //********************************************************************************
    /**
     * Initializes a new instance of class PreferenceStorage.
     *
     * @param sharedPreferencesHelper The shared preferences helper instance to use.
     */
    //********************************************************************************
    public PreferenceStorage(final ISharedPreferencesHelper sharedPreferencesHelper)
    {
        // The helper is checked once here because every getter and setter, including those in the
        // nested repository, uses it with no further null checks.
        Assert.notNull(sharedPreferencesHelper);

        // *** save system components ***

        mSharedPreferencesHelper = sharedPreferencesHelper;
    }

    // *** GETTERS ***

    @Override
    public LivelyWearableStatus getLivelyWearableStatus()
    {
        trace();
        // Seeded with a default LivelyWearableStatus, so that default object is returned if the
        // callback has not set a value by the time getPreferences returns.
        final Container<LivelyWearableStatus> container = new Container<>(new LivelyWearableStatus());

        // Each key has its own fallback, so a group that is only partly written still yields a
        // full object. For example, with only the MAC address stored, the result has that address,
        // connected false, the default orientation, -1 for the integers and 0.0 for the timestamp.
        mSharedPreferencesHelper.getPreferences(preferences ->
        {
            trace();
            final String macAddress = preferences.getString("lively_wearable_status_mac_address", "");
            final boolean livelyWearableStatusConnected = preferences.getBoolean("lively_wearable_status_connected", false);
            // The orientation is stored as its integer value by setOrientation and turned back
            // with Orientation.fromValue. When the key is absent, the default orientation's value
            // is used instead; the int casts narrow the values returned by getInteger and
            // getIntValue.
            final Orientation orientation = Orientation.fromValue((int) preferences.getInteger("lively_wearable_status_orientation", (int) LivelyWearableStatus.DEFAULT_ORIENTATION.getIntValue()));
            // A -1 fallback is shared with the average voltage, fall detection level and build
            // number reads, so a stored -1 cannot be told apart from a value that was never
            // written.
            final int lastBatteryVoltage = (int) preferences.getInteger("lively_wearable_status_last_battery_voltage", -1);
            final int averageBatteryVoltage = (int) preferences.getInteger("lively_wearable_status_average_battery_voltage", -1);
            // Read as a double because the timestamp setter widens its long before storing it.
            // Millisecond counts such as 123456789012 are far below 2^53, so they convert to
            // double and back exactly.
            final double batteryVoltageTimeStamp = preferences.getDouble("lively_wearable_status_battery_voltage_timeStamp", 0.0);
            final int fallDetectionLevel = (int) preferences.getInteger("lively_wearable_status_fall_detection_level", -1);
            // The build number is written from a long but cast to int here, so only values within
            // int range come back unchanged.
            final int firmwareBuildNumber = (int) preferences.getInteger("lively_wearable_status_firmware_build_number", -1);
            final String firmwareVersion = preferences.getString("lively_wearable_status_firmware_version", "");
            final String attachmentCorrelationId = preferences.getString("lively_wearable_status_attachment_correlation_id", "");
            // The arguments are positional, and the timestamp goes last rather than in the order
            // the keys are read. Any change to the LivelyWearableStatus constructor must be
            // mirrored here.
            container.set(new LivelyWearableStatus(macAddress,
                    livelyWearableStatusConnected,
                    orientation,
                    lastBatteryVoltage,
                    averageBatteryVoltage,
                    fallDetectionLevel,
                    firmwareBuildNumber,
                    firmwareVersion,
                    attachmentCorrelationId,
                    batteryVoltageTimeStamp));
        });

        return container.get();
    }

    @Override
    public void clearLivelyWearableStatus() {
        trace();
        // This list must name every key that getLivelyWearableStatus reads; a key left out would
        // survive the clear and reappear on the next read.
        final List<String> tags = Arrays.asList("lively_wearable_status_mac_address",
                "lively_wearable_status_connected",
                "lively_wearable_status_orientation",
                "lively_wearable_status_last_battery_voltage",
                "lively_wearable_status_average_battery_voltage",
                "lively_wearable_status_battery_voltage_timeStamp",
                "lively_wearable_status_fall_detection_level",
                "lively_wearable_status_firmware_build_number",
                "lively_wearable_status_firmware_version",
                "lively_wearable_status_attachment_correlation_id");
        // These keys are removed together under the wearable status group. Afterwards
        // getLivelyWearableStatus returns the defaults for them: "" for strings, false, the
        // default orientation, -1 for the integers and 0.0 for the timestamp.
        mSharedPreferencesHelper.removePreferences(tags, LIVELY_WEARABLE_STATUS);
    }

    @Override
    public PowerStatus getLastDeviceBatteryLevel()
    {
        trace();
        // Unlike the compound getters, the container starts empty, so the result is only what the
        // callback sets.
        final Container<PowerStatus> container = new Container<>();

        mSharedPreferencesHelper.getPreferences(preferences ->
        {
            trace();
            // Reads the id that setLastDevicePowerStatus stores under the application status
            // group. When no level has been saved, PowerStatus.Unknown's id is passed to fromValue
            // in place of a stored one.
            container.set(PowerStatus.fromValue((int) preferences.getInteger(
                    "application_status_last_device_battery_level",
                    PowerStatus.Unknown.getId())));
        });

        return container.get();
    }

    // *** SETTERS ***

    @Override
    public void setMacAddress(final String macAddress)
    {
        trace();

        // The address is stored as given. The next getLivelyWearableStatus returns "" for it only
        // if it was never written or has been removed by clearLivelyWearableStatus.
        mSharedPreferencesHelper.editStringPreference(
                "lively_wearable_status_mac_address",
                macAddress,
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setLivelyWearableConnectionStatus(final boolean connected)
    {
        trace();

        // Reads fall back to false, so "never set" and "disconnected" look the same to callers.
        mSharedPreferencesHelper.editBooleanPreference(
                "lively_wearable_status_connected",
                connected,
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setOrientation(final Orientation orientation)
    {
        trace();

        // Stores the enum's integer value rather than its name; getLivelyWearableStatus rebuilds
        // the enum with Orientation.fromValue.
        mSharedPreferencesHelper.editIntegerPreference(
                "lively_wearable_status_orientation",
                orientation.getIntValue(),
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setLastBatteryVoltage(final int lastBatteryVoltageInMillivolts)
    {
        trace();

        // Stored as an integer under the wearable group; it reads back as -1 when absent or after
        // clearLivelyWearableStatus.
        mSharedPreferencesHelper.editIntegerPreference(
                "lively_wearable_status_last_battery_voltage",
                lastBatteryVoltageInMillivolts,
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setLastBatteryVoltageTimestampInMilliseconds(final long lastBatteryVoltageTimestampInMilliseconds)
    {
        trace();

        // The widening cast lets the long share the getDouble read path. A timestamp such as
        // 123456789012 ms is stored as 123456789012.0 and reads back exactly.
        mSharedPreferencesHelper.editDoublePreference(
                "lively_wearable_status_battery_voltage_timeStamp",
                (double) lastBatteryVoltageTimestampInMilliseconds,
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setAverageBatteryVoltage(final int averageVoltageInMillivolts)
    {
        trace();

        // Same storage rules as the last voltage: integer under the wearable group, -1 on read
        // when absent.
        mSharedPreferencesHelper.editIntegerPreference(
                "lively_wearable_status_average_battery_voltage",
                averageVoltageInMillivolts,
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setFallDetectionLevel(final int fallDetectionLevel)
    {
        trace();

        // Reads fall back to -1, so -1 means "unknown" to callers of getLivelyWearableStatus.
        mSharedPreferencesHelper.editIntegerPreference(
                "lively_wearable_status_fall_detection_level",
                fallDetectionLevel,
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setFirmwareBuildNumber(final long firmwareBuildNumber)
    {
        trace();

        // The long goes straight to editIntegerPreference; the narrowing happens only on read, in
        // getLivelyWearableStatus.
        mSharedPreferencesHelper.editIntegerPreference(
                "lively_wearable_status_firmware_build_number",
                firmwareBuildNumber,
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setFirmwareVersion(final String firmwareVersion)
    {
        trace();

        // Stored as given; reads return "" when absent or after the wearable group is cleared.
        mSharedPreferencesHelper.editStringPreference(
                "lively_wearable_status_firmware_version",
                firmwareVersion,
                LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void setAttachmentCorrelationId(final String attachmentCorrelationId)
    {
        trace();

        // The correlation id is part of the wearable group, so clearLivelyWearableStatus removes
        // it along with the hardware values.
        mSharedPreferencesHelper.editStringPreference(
                "lively_wearable_status_attachment_correlation_id",
                attachmentCorrelationId,
                LIVELY_WEARABLE_STATUS);
    }

    // ********************************************************************************
    // * ACCOUNT STATUS
    // ********************************************************************************

    @Override
    public AccountStatus getAccountStatus()
    {
        trace();
        // Seeded with a default AccountStatus, which is returned if the callback has not replaced
        // it by the time getPreferences returns.
        final Container<AccountStatus> container = new Container<>(new AccountStatus());

        mSharedPreferencesHelper.getPreferences(preferences ->
        {
            trace();
            // The account id, serial id and MDN all fall back to "", so an empty string means "not
            // stored yet".
            String accountId = preferences.getString("account_status_account_id", "");
            String serialId = preferences.getString("account_status_serial_id", "");
            String formattedMdnId = preferences.getString("account_status_mdn", "");
            // Each subscription status falls back on its own to
            // AccountStatus.DEFAULT_SUBSCRIPTION_STATUS's value. An account with only the fall
            // detection status written still gets the default for the other five.
            SubscriptionStatus fallDetectionSubscriptionStatus = SubscriptionStatus.fromValue(
                    (int) preferences.getInteger("account_status_fall_detection_subscription_status",
                            (int) AccountStatus.DEFAULT_SUBSCRIPTION_STATUS.getIntValue()));
            SubscriptionStatus fiveStarSubscriptionStatus = SubscriptionStatus.fromValue(
                    (int) preferences.getInteger("account_status_five_star_subscription_status",
                            (int) AccountStatus.DEFAULT_SUBSCRIPTION_STATUS.getIntValue()));
            SubscriptionStatus linkSubscriptionStatus = SubscriptionStatus.fromValue(
                    (int) preferences.getInteger("account_status_link_subscription_status",
                            (int) AccountStatus.DEFAULT_SUBSCRIPTION_STATUS.getIntValue()));
            SubscriptionStatus livelySubscriptionStatus = SubscriptionStatus.fromValue(
                    (int) preferences.getInteger("account_status_lively_subscription_status",
                            (int) AccountStatus.DEFAULT_SUBSCRIPTION_STATUS.getIntValue()));
            SubscriptionStatus urgentCareSubscriptionStatus = SubscriptionStatus.fromValue(
                    (int) preferences.getInteger("account_status_urgent_care_subscription_status",
                            (int) AccountStatus.DEFAULT_SUBSCRIPTION_STATUS.getIntValue()));

            SubscriptionStatus livelyMedsSubscriptionStatus = SubscriptionStatus.fromValue(
                    (int) preferences.getInteger("account_status_lively_meds_subscription_status",
                            (int) AccountStatus.DEFAULT_SUBSCRIPTION_STATUS.getIntValue()));

            // Written by setUsingSimKitAuthentication, which sits among the application-status
            // setters but stores under ACCOUNT_STATUS. The value is boxed here before going into
            // the constructor.
            Boolean usingSimKitAuthentication = preferences.getBoolean("account_status_using_sim_kit_authentication", false);
            // The arguments are positional and must follow the AccountStatus constructor's order:
            // the three ids, then the six subscription statuses, then the SIM kit flag.
            container.set(new AccountStatus(accountId,
                    serialId,
                    formattedMdnId,
                    fallDetectionSubscriptionStatus,
                    fiveStarSubscriptionStatus,
                    linkSubscriptionStatus,
                    livelySubscriptionStatus,
                    urgentCareSubscriptionStatus,
                    livelyMedsSubscriptionStatus,
                    usingSimKitAuthentication));
        });
        return container.get();
    }


    @Override
    public void setAccountId(final String accountId)
    {
        trace();

        // Stored under ACCOUNT_STATUS and read back by getAccountStatus with "" as the fallback.
        mSharedPreferencesHelper.editStringPreference(
                "account_status_account_id",
                accountId,
                ACCOUNT_STATUS);
    }

    @Override
    public void setSerialId(final String serialId)
    {
        trace();

        // Same storage pattern as the account id: a string under ACCOUNT_STATUS, "" when absent.
        mSharedPreferencesHelper.editStringPreference(
                "account_status_serial_id",
                serialId,
                ACCOUNT_STATUS);
    }

    @Override
    public void setMdn(final String mdn)
    {
        trace();

        // The MDN is stored exactly as passed; no formatting is applied here, so whatever form the
        // caller gives is what getAccountStatus returns.
        mSharedPreferencesHelper.editStringPreference(
                "account_status_mdn",
                mdn,
                ACCOUNT_STATUS);
    }

    @Override
    public void setFallDetectionSubscriptionStatus(final SubscriptionStatus fallDetectionSubscriptionStatus)
    {
        trace();

        // Persists the status's integer value, which getAccountStatus turns back with
        // SubscriptionStatus.fromValue. The other five subscription setters follow the same
        // pattern.
        mSharedPreferencesHelper.editIntegerPreference(
                "account_status_fall_detection_subscription_status",
                fallDetectionSubscriptionStatus.getIntValue(),
                ACCOUNT_STATUS);
    }

    @Override
    public void setFiveStarSubscriptionStatus(final SubscriptionStatus fiveStarSubscriptionStatus)
    {
        trace();

        // Integer value under ACCOUNT_STATUS, read with the default subscription status as
        // fallback.
        mSharedPreferencesHelper.editIntegerPreference(
                "account_status_five_star_subscription_status",
                fiveStarSubscriptionStatus.getIntValue(),
                ACCOUNT_STATUS);
    }

    @Override
    public void setLinkSubscriptionStatus(final SubscriptionStatus linkSubscriptionStatus)
    {
        trace();

        // Integer value under ACCOUNT_STATUS, read with the default subscription status as
        // fallback.
        mSharedPreferencesHelper.editIntegerPreference(
                "account_status_link_subscription_status",
                linkSubscriptionStatus.getIntValue(),
                ACCOUNT_STATUS);
    }

    @Override
    public void setLivelySubscriptionStatus(final SubscriptionStatus livelySubscriptionStatus)
    {
        trace();

        // Integer value under ACCOUNT_STATUS, read with the default subscription status as
        // fallback.
        mSharedPreferencesHelper.editIntegerPreference(
                "account_status_lively_subscription_status",
                livelySubscriptionStatus.getIntValue(),
                ACCOUNT_STATUS);
    }

    @Override
    public void setUrgentCareSubscriptionStatus(final SubscriptionStatus urgentCareSubscriptionStatus)
    {
        trace();

        // Integer value under ACCOUNT_STATUS, read with the default subscription status as
        // fallback.
        mSharedPreferencesHelper.editIntegerPreference(
                "account_status_urgent_care_subscription_status",
                urgentCareSubscriptionStatus.getIntValue(),
                ACCOUNT_STATUS);
    }

    @Override
    public void setLivelyMedsSubscriptionStatus(final SubscriptionStatus livelyMedsSubscriptionStatus)
    {
        trace();

        // Integer value under ACCOUNT_STATUS, read with the default subscription status as
        // fallback.
        mSharedPreferencesHelper.editIntegerPreference(
                "account_status_lively_meds_subscription_status",
                livelyMedsSubscriptionStatus.getIntValue(),
                ACCOUNT_STATUS);
    }

    // ********************************************************************************
    // * ONBOARDING STATUS
    // ********************************************************************************

    @Override
    public OnboardingStatus getOnboardingStatus()
    {
        trace();
        // Seeded with a default OnboardingStatus, which is what comes back if the callback has not
        // set one.
        final Container<OnboardingStatus> container = new Container<>(new OnboardingStatus());

        mSharedPreferencesHelper.getPreferences(preferences ->
        {
            trace();
            // Every onboarding flag falls back to false, and the potential serial id falls back to
            // "".
            final boolean isCoreConfigured = preferences.getBoolean("onboarding_status_core_configured", false);
            final boolean keyExchangeSuccessful = preferences.getBoolean("onboarding_status_key_exchange_successful", false);
            final boolean livelyClaimingInProgress = preferences.getBoolean("onboarding_status_lively_claiming_in_progress", false);
            // Unlike its neighbours, this reads whether the key exists, not its value. It is true
            // once setLivelyClaimingInProgress has stored the key with either true or false, and
            // false only while it has never been written.
            final boolean livelyClaimingInProgressIsNull = preferences.contains("onboarding_status_lively_claiming_in_progress");
            final boolean livelyClaimedAtLeastOnce = preferences.getBoolean("onboarding_status_lively_claimed_at_least_once", false);
            final boolean fiveStarTestCalled = preferences.getBoolean("onboarding_status_five_star_test_called", false);
            final boolean fallDetectionDisclaimerReviewed = preferences.getBoolean("onboarding_status_fall_detection_disclaimer_reviewed", false);
            final boolean successCardDismissed = preferences.getBoolean("onboarding_status_success_card_dismissed", false);
            final boolean termsAndConditionsAccepted = preferences.getBoolean("onboarding_status_terms_and_conditions_accepted", false);
            // The key literal is shared with setLocationServiceGranted; that shared string is the
            // only link between the two.
            final boolean locationServiceGranted = preferences.getBoolean("onboarding_status_locations_services_showed", false);
            final boolean locationPermissionGranted = preferences.getBoolean("onboarding_location_permission_granted", false);
            // This key and the microphone key carry no onboarding prefix, but their setters still
            // write them under ONBOARDING_STATUS.
            final boolean phoneCallsPermissionGranted = preferences.getBoolean("phone_calls_permission_granted", false);
            final boolean microphonePermissionGranted = preferences.getBoolean("microphone_permissions_granted", false);
            final boolean readContactsPermissionGranted = preferences.getBoolean("onboarding_read_contacts_permission_granted", false);
            final boolean setupIsCompleted = preferences.getBoolean("onboarding_setup_is_complete", false);
            final boolean hasTriedAutoMdnValidation = preferences.getBoolean("onboarding_tried_auto_mdn_validation", false);
            final boolean accountConfirmationCompleted = preferences.getBoolean("onboarding_account_confirmation_complete", false);
            final boolean isTestCallStepInProgress = preferences.getBoolean("onboarding_status_is_test_call_in_progress", false);
            final boolean isWelcomeScreenDismissed = preferences.getBoolean("welcome_screen_has_been_dismissed", false);
            final boolean allPermissionsGranted = preferences.getBoolean("all_permissions_granted", false);
            final String potentialSerialId = preferences.getString("potential_serial_id", "");
            // The arguments are positional, and microphonePermissionGranted comes before
            // locationServiceGranted even though it is read after them. Keep this order in step
            // with the OnboardingStatus constructor.
            container.set(new OnboardingStatus(isCoreConfigured,
                    keyExchangeSuccessful,
                    livelyClaimingInProgress,
                    livelyClaimingInProgressIsNull,
                    livelyClaimedAtLeastOnce,
                    fiveStarTestCalled,
                    fallDetectionDisclaimerReviewed,
                    successCardDismissed,
                    termsAndConditionsAccepted,
                    microphonePermissionGranted,
                    locationServiceGranted,
                    locationPermissionGranted,
                    phoneCallsPermissionGranted,
                    readContactsPermissionGranted,
                    setupIsCompleted,
                    hasTriedAutoMdnValidation,
                    accountConfirmationCompleted,
                    isTestCallStepInProgress,
                    isWelcomeScreenDismissed,
                    allPermissionsGranted,
                    potentialSerialId));
        });

        return container.get();
    }

    @Override
    public LiveData<AuthenticationStatus> getAuthenticationStatus()
    {
        // Delegates to the repository. From the first call on, every call returns the same
        // LiveData instance.
        return phoneStatusRepository.getPhoneSetupStatus();
    }

    @Override
    public void setAuthenticationStatus(AuthenticationStatus status)
    {
        // The repository ignores a null status, persists the rest, and then updates its LiveData.
        phoneStatusRepository.setPhoneSetupStatus(status);
    }

    @Override
    public void setCoreConfigured()
    {
        trace();

        // This setter and the other no-argument onboarding setters only ever write true. No method
        // in this class writes false for these keys.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_core_configured",
                true,
                ONBOARDING_STATUS);
    }

    @Override
    public void setKeyExchangeSuccessful()
    {
        trace();

        // A one-way flag: once it is set, getOnboardingStatus reports the key exchange as
        // successful until the preference is removed elsewhere.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_key_exchange_successful",
                true,
                ONBOARDING_STATUS);
    }

    @Override
    public void setLivelyClaimingInProgress(final boolean livelyClaimingInProgress)
    {
        trace();

        // Writing false still creates the key, so the presence check in getOnboardingStatus turns
        // true after any call to this method.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_lively_claiming_in_progress",
                livelyClaimingInProgress,
                ONBOARDING_STATUS);
    }

    @Override
    public void setLivelyClaimedAtLeastOnce()
    {
        trace();

        // A one-way flag that only ever becomes true.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_lively_claimed_at_least_once",
                true,
                ONBOARDING_STATUS);
    }

    @Override
    public void setFiveStarTestCalled()
    {
        trace();

        // A one-way flag that only ever becomes true.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_five_star_test_called",
                true,
                ONBOARDING_STATUS);
    }

    @Override
    public void setTestCallStepInProgress(final boolean isTestCallInProgress)
    {
        trace();

        // Accepts both values, so the caller must clear it explicitly when the test call step
        // ends.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_is_test_call_in_progress",
                isTestCallInProgress,
                ONBOARDING_STATUS);
    }

    @Override
    public void setFallDetectionDisclaimerReviewed()
    {
        trace();

        // A one-way flag that only ever becomes true.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_fall_detection_disclaimer_reviewed",
                true,
                ONBOARDING_STATUS);
    }

    @Override
    public void setSuccessCardDismissed()
    {
        trace();

        // A one-way flag that only ever becomes true.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_success_card_dismissed",
                true,
                ONBOARDING_STATUS);
    }

    @Override
    public void setTermsAndConditionsAccepted(final boolean termsAndConditionsAccepted)
    {
        trace();

        // Accepts both values, so acceptance can be withdrawn by storing false.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_terms_and_conditions_accepted",
                termsAndConditionsAccepted,
                ONBOARDING_STATUS);
    }

    @Override
    public void setLocationServiceGranted(final boolean wasLocationServiceGranted)
    {
        trace();

        // Writes the key whose name ends in "showed"; getOnboardingStatus reads it back as
        // locationServiceGranted.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_status_locations_services_showed",
                wasLocationServiceGranted,
                ONBOARDING_STATUS);
    }

    @Override
    public void setLocationPermissionGranted(final boolean wasLocationPermissionGranted)
    {
        trace();

        // Stored under ONBOARDING_STATUS; reads fall back to false.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_location_permission_granted",
                wasLocationPermissionGranted,
                ONBOARDING_STATUS);

    }

    @Override
    public void setPotentialSerialId(String serialId)
    {
        trace();

        // Stored in the onboarding group, separate from account_status_serial_id. Writing one does
        // not change the other.
        mSharedPreferencesHelper.editStringPreference(
                "potential_serial_id",
                serialId,
                ONBOARDING_STATUS);
    }

    @Override
    public void setPhoneCallsPermissionsGranted(boolean phoneCallsAreAllowed)
    {
        trace();

        // The key has no onboarding prefix but is still written under ONBOARDING_STATUS and read
        // by getOnboardingStatus.
        mSharedPreferencesHelper.editBooleanPreference(
                "phone_calls_permission_granted",
                phoneCallsAreAllowed,
                ONBOARDING_STATUS);
    }

    @Override
    public void setAllPermissionsGranted(boolean allPermissionsAreGranted)
    {
        trace();

        // Stored separately from the individual permission flags; setting it does not update them,
        // and they do not update it.
        mSharedPreferencesHelper.editBooleanPreference(
                "all_permissions_granted",
                allPermissionsAreGranted,
                ONBOARDING_STATUS);
    }

    @Override
    public void setMicrophonePermissionsGranted(boolean microphoneIsGranted)
    {
        trace();

        // The key has no onboarding prefix but is still written under ONBOARDING_STATUS.
        mSharedPreferencesHelper.editBooleanPreference(
                "microphone_permissions_granted",
                microphoneIsGranted,
                ONBOARDING_STATUS);
    }

    @Override
    public void setReadContactsPermissionGranted(boolean readContactsIsGranted)
    {
        trace();

        // Stored under ONBOARDING_STATUS; reads fall back to false.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_read_contacts_permission_granted",
                readContactsIsGranted,
                ONBOARDING_STATUS);
    }

    @Override
    public void setSetupIsCompleteStatus(final boolean completed)
    {
        trace();

        // Accepts both values, so setup can be marked incomplete again.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_setup_is_complete",
                completed,
                ONBOARDING_STATUS);
    }

    @Override
    public void setHasTriedAutoMdnValidation(final boolean completed)
    {
        trace();

        // Despite the parameter name, this stores whether auto MDN validation was tried.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_tried_auto_mdn_validation",
                completed,
                ONBOARDING_STATUS);
    }

    @Override
    public void setAccountConfirmationCompleted(final boolean completed)
    {
        trace();

        // Stored under ONBOARDING_STATUS; reads fall back to false.
        mSharedPreferencesHelper.editBooleanPreference(
                "onboarding_account_confirmation_complete",
                completed,
                ONBOARDING_STATUS);
    }

    @Override
    public void setWelcomeScreenDismissed(final boolean dismissed)
    {
        trace();

        // Stored under ONBOARDING_STATUS; reads fall back to false.
        mSharedPreferencesHelper.editBooleanPreference(
                "welcome_screen_has_been_dismissed",
                dismissed,
                ONBOARDING_STATUS);
    }

    @Override
    public void setSetShouldShowStatusIsNeeded(final boolean isNeeded, final String methodName)
    {
        trace();
        // The method name is appended with no separator, giving each name its own flag. For
        // example, "onResume" writes "application_is_should_show_status_neededonResume", and a
        // null name appends "null" under Java string concatenation.
        mSharedPreferencesHelper.editBooleanPreference(
                "application_is_should_show_status_needed" + methodName,
                isNeeded,
                ONBOARDING_STATUS);
    }

    @Override
    public boolean getSetShouldShowStatusIsNeeded(final String methodName)
    {
        trace();
        final Container<Boolean> container = new Container<>();

        mSharedPreferencesHelper.getPreferences(preferences ->
        {
            // The key is built with the same concatenation, so get and set pair up only when given
            // the same methodName. A name that was never set reads false.
            final Boolean isNeeded = preferences.getBoolean("application_is_should_show_status_needed" + methodName, false);
            container.set(isNeeded);
        });
        return container.get();
    }

    // ********************************************************************************
    // * ACTIVATION MILESTONE STATUS
    // ********************************************************************************

    @Override
    public ActivationMilestoneStatus getActivationMilestoneStatus()
    {
        trace();
        // Not seeded, so the result is only the object the callback builds.
        final Container<ActivationMilestoneStatus> container = new Container<>();

        mSharedPreferencesHelper.getPreferences(preferences ->
        {
            trace();
            // The attempt reads "" when it was never set or after clearActivationMilestoneAttempt
            // removed it.
            String attempt = preferences.getString("activation_milestone_status_attempt", "");
            boolean mqttConnected = preferences.getBoolean("activation_milestone_status_mqtt_connected", false);
            boolean featureSettingsUpdated = preferences.getBoolean("activation_milestone_status_feature_settings_updated", false);
            boolean testCallMade = preferences.getBoolean("activation_milestone_status_test_call_made", false);
            container.set(new ActivationMilestoneStatus(attempt, mqttConnected, featureSettingsUpdated, testCallMade));
        });

        return container.get();
    }

    @Override
    public void setActivationMilestoneAttempt(final String attempt)
    {
        trace();

        // Stored under ACTIVATION_MILESTONE_STATUS; the next getActivationMilestoneStatus returns
        // it as the attempt.
        mSharedPreferencesHelper.editStringPreference(
                "activation_milestone_status_attempt",
                attempt,
                ACTIVATION_MILESTONE_STATUS);
    }

    @Override
    public void clearActivationMilestoneAttempt()
    {
        // Removes only the attempt key. The MQTT, feature settings and test call flags remain, and
        // no method here clears them.
        mSharedPreferencesHelper.removePreference(
                "activation_milestone_status_attempt",
                ACTIVATION_MILESTONE_STATUS);
    }

    @Override
    public void setActivationMilestoneMqttConnected()
    {
        trace();

        // A one-way flag that only ever becomes true.
        mSharedPreferencesHelper.editBooleanPreference(
                "activation_milestone_status_mqtt_connected",
                true,
                ACTIVATION_MILESTONE_STATUS);
    }

    @Override
    public void setActivationMilestoneFeatureSettingsUpdated()
    {
        trace();

        // A one-way flag that only ever becomes true.
        mSharedPreferencesHelper.editBooleanPreference(
                "activation_milestone_status_feature_settings_updated",
                true,
                ACTIVATION_MILESTONE_STATUS);
    }

    @Override
    public void setActivationMilestoneTestCallMade()
    {
        trace();

        // A one-way flag that only ever becomes true.
        mSharedPreferencesHelper.editBooleanPreference(
                "activation_milestone_status_test_call_made",
                true,
                ACTIVATION_MILESTONE_STATUS);
    }

    // ********************************************************************************
    // * APPLICATION STATUS
    // ********************************************************************************

    @Override
    public ApplicationStatus getApplicationStatus()
    {
        trace();
        // Seeded with a default ApplicationStatus, which is returned if the callback has not
        // replaced it.
        final Container<ApplicationStatus> container = new Container<>(new ApplicationStatus());

        mSharedPreferencesHelper.getPreferences(preferences ->
        {
            trace();
            // Both call states read "" when absent; that is also what the clear methods leave,
            // since they remove the keys.
            String fiveStarCallState = preferences.getString("application_status_five_star_call_state", "");
            String supportCallState = preferences.getString("application_status_support_call_state", "");
            // A -1 fallback marks that no terms and conditions id has been stored.
            int termsAndConditionsId = (int) preferences.getInteger("application_status_terms_and_conditions_id", -1);
            boolean termsAndConditionsAcceptanceSent = preferences.getBoolean("application_status_terms_and_conditions_acceptance_sent", false);
            String lastActivatedApplicationVersion = preferences.getString("application_status_last_activated_application_version", "");
            String lastConfiguredApplicationVersion = preferences.getString("application_status_last_configured_application_version", "");
            boolean deviceRegisteredForPushNotifications = preferences.getBoolean("application_status_device_registered_for_push_notifications", false);
            String channelId = preferences.getString("application_status_channel_id", "");
            // The sequence number is kept as a long with no int cast, so values stored by
            // setSequenceNumber round-trip in full; it falls back to 0.
            long sequenceNumber = preferences.getInteger("application_status_sequence_number", 0);
            boolean usingXpmfBluetoothComponent = preferences.getBoolean("application_status_using_xpmf_bluetooth_component", false);
            // Reads the same key as getUserSelectedSensorStepCounting, so both reflect the last
            // setUserSelectedSensorStepCounting call.
            boolean usesSensorStepCounting = preferences.getBoolean("application_status_user_selected_sensor_step_counting", false);
            int lastKnownAppBuildVersion = (int) preferences.getInteger("application_status_last_known_build_version", 0);
            // This is the only flag here that defaults to true, so the external button counts as
            // enabled until false is stored.
            boolean externalUrgentResponseButtonEnabled = preferences.getBoolean("application_status_external_urgent_response_button_enabled", true);
            boolean externalUrgentResponseButtonE911Enabled = preferences.getBoolean("application_status_external_urgent_response_button_e911_enabled", false);

            // The arguments are positional and must follow the ApplicationStatus constructor's
            // order.
            container.set(new ApplicationStatus(fiveStarCallState,
                    supportCallState,
                    termsAndConditionsId,
                    termsAndConditionsAcceptanceSent,
                    lastActivatedApplicationVersion,
                    lastConfiguredApplicationVersion,
                    deviceRegisteredForPushNotifications,
                    channelId,
                    sequenceNumber,
                    usingXpmfBluetoothComponent,
                    usesSensorStepCounting,
                    lastKnownAppBuildVersion,
                    externalUrgentResponseButtonEnabled,
                    externalUrgentResponseButtonE911Enabled));
        });

        return container.get();
    }

    @Override
    public void clearFiveStarCallState()
    {
        trace();

        // Removes the key rather than writing "", but getApplicationStatus reads "" either way.
        mSharedPreferencesHelper.removePreference(
                "application_status_five_star_call_state",
                APPLICATION_STATUS);
    }

    @Override
    public void setFiveStarCallState(final String fiveStarCallState)
    {
        trace();

        // Stored as a string under APPLICATION_STATUS; it reads back as-is until cleared.
        mSharedPreferencesHelper.editStringPreference(
                "application_status_five_star_call_state",
                fiveStarCallState,
                APPLICATION_STATUS);
    }

    @Override
    public boolean isRespondingToExternalUrgentResponseTrigger()
    {
        return mRespondingToExternalUrgentResponseTrigger;
    }

    @Override
    public void setRespondingToExternalUrgentResponseTrigger(final boolean respondingToExternalUrgentResponseTrigger)
    {
        mRespondingToExternalUrgentResponseTrigger = respondingToExternalUrgentResponseTrigger;
    }

    @Override
    public void clearSupportCallState()
    {
        trace();

        // Removes the key; afterwards getApplicationStatus reports the support call state as "".
        mSharedPreferencesHelper.removePreference(
                "application_status_support_call_state",
                APPLICATION_STATUS);
    }

    @Override
    public void setSupportCallState(final String supportCallState)
    {
        trace();

        // Stored as a string under APPLICATION_STATUS; it reads back as-is until cleared.
        mSharedPreferencesHelper.editStringPreference(
                "application_status_support_call_state",
                supportCallState,
                APPLICATION_STATUS);
    }

    @Override
    public void setTermsAndConditionsId(final int termsAndConditionsId)
    {
        trace();

        // Stored as an integer; reads fall back to -1 when absent.
        mSharedPreferencesHelper.editIntegerPreference(
                "application_status_terms_and_conditions_id",
                termsAndConditionsId,
                APPLICATION_STATUS);
    }

    @Override
    public void setTermsAndConditionsAcceptanceSent(final boolean termsAndConditionsAcceptanceSent)
    {
        trace();

        // Stored separately from the onboarding terms acceptance flag; updating one does not touch
        // the other.
        mSharedPreferencesHelper.editBooleanPreference(
                "application_status_terms_and_conditions_acceptance_sent",
                termsAndConditionsAcceptanceSent,
                APPLICATION_STATUS);
    }

    @Override
    public void setLastActivatedApplicationVersion(final String lastActivatedApplicationVersion)
    {
        trace();

        // The version string is stored as given; no comparison or parsing is done here.
        mSharedPreferencesHelper.editStringPreference(
                "application_status_last_activated_application_version",
                lastActivatedApplicationVersion,
                APPLICATION_STATUS);
    }

    @Override
    public void setLastConfiguredApplicationVersion(final String lastConfiguredApplicationVersion)
    {
        trace();

        // The version string is stored as given; reads fall back to "".
        mSharedPreferencesHelper.editStringPreference(
                "application_status_last_configured_application_version",
                lastConfiguredApplicationVersion,
                APPLICATION_STATUS);
    }

    @Override
    public void setDeviceRegisteredForPushNotifications(final boolean deviceRegisteredForPushNotifications)
    {
        trace();

        // Reads fall back to false, so an install that has never registered reports false.
        mSharedPreferencesHelper.editBooleanPreference(
                "application_status_device_registered_for_push_notifications",
                deviceRegisteredForPushNotifications,
                APPLICATION_STATUS);
    }

    @Override
    public void setChannelId(final String channelId)
    {
        trace();

        // Stored as a string under APPLICATION_STATUS; reads fall back to "".
        mSharedPreferencesHelper.editStringPreference(
                "application_status_channel_id",
                channelId,
                APPLICATION_STATUS);
    }

    @Override
    public void setSequenceNumber(final long sequenceNumber)
    {
        trace();

        // The full long is stored, and getApplicationStatus reads it back without narrowing.
        mSharedPreferencesHelper.editIntegerPreference(
                "application_status_sequence_number",
                sequenceNumber,
                APPLICATION_STATUS);
    }

    @Override
    public void setUsingXpmfBluetoothComponent()
    {
        trace();

        // A one-way flag: only true is ever written, and reads fall back to false.
        mSharedPreferencesHelper.editBooleanPreference(
                "application_status_using_xpmf_bluetooth_component",
                true,
                APPLICATION_STATUS);
    }

    @Override
    public void setLastDevicePowerStatus(final PowerStatus powerStatus)
    {
        trace();

        // Stores the status id under the key that getLastDeviceBatteryLevel reads, despite the
        // "battery_level" wording in its name.
        mSharedPreferencesHelper.editIntegerPreference(
                "application_status_last_device_battery_level",
                powerStatus.getId(),
                APPLICATION_STATUS);
    }

    @Override
    public void setUsingSimKitAuthentication(final boolean flag)
    {
        trace();

        // Written under ACCOUNT_STATUS, and getAccountStatus reads it with a false fallback.
        mSharedPreferencesHelper.editBooleanPreference(
                "account_status_using_sim_kit_authentication",
                flag,
                ACCOUNT_STATUS);
    }

    @Override
    public int getSensorStepCount()
    {
        trace();
        // Holds a Long because getInteger returns a long.
        final Container<Long> container = new Container<>();

        mSharedPreferencesHelper.getPreferences(preferences ->
        {
            trace();
            container.set(preferences.getInteger("application_status_sensor_step_count", 0));
        });

        // intValue() narrows the stored long; counts written by setSensorStepCount come from an
        // int, so they fit.
        return container.get().intValue();
    }

    @Override
    public void setSensorStepCount(int count)
    {
        trace();

        // The int is passed to editIntegerPreference; reads fall back to 0.
        mSharedPreferencesHelper.editIntegerPreference(
                "application_status_sensor_step_count",
                count,
                APPLICATION_STATUS);
    }

    @Override
    public void setLastKnownBuildVersion(int buildVersion)
    {
        trace();

        // Stored as an integer; getApplicationStatus reads it with a fallback of 0.
        mSharedPreferencesHelper.editIntegerPreference(
                "application_status_last_known_build_version",
                buildVersion,
                APPLICATION_STATUS);
    }

    @Override
    public boolean getUserSelectedSensorStepCounting()
    {
        trace();
        final Container<Boolean> container = new Container<>();

        // Reads the key written by setUserSelectedSensorStepCounting, falling back to false.
        mSharedPreferencesHelper.getPreferences(preferences -> container.set(preferences.getBoolean("application_status_user_selected_sensor_step_counting", false)));
        return container.get();
    }

    @Override
    public void setUserSelectedSensorStepCounting(boolean userSelectedSensorStepCounting)
    {
        trace();

        mSharedPreferencesHelper.editBooleanPreference(
                "application_status_user_selected_sensor_step_counting",
                userSelectedSensorStepCounting,
                APPLICATION_STATUS);
    }

    @Override
    public boolean getUserHasSeenRateAppDialog()
    {
        trace();
        final Container<Boolean> container = new Container<>();

        // The key literal, including its spelling, must match the one in
        // setUserHasSeenRateAppDialog exactly, or the two would not pair.
        mSharedPreferencesHelper.getPreferences(preferences -> container.set(preferences.getBoolean("application_status_user_has_seen_rete_app_dialog", false)));
        return container.get();
    }

    @Override
    public void setUserHasSeenRateAppDialog(boolean userHasSeenRateAppDialog)
    {
        trace();

        // Uses the same literal key as the getter above.
        mSharedPreferencesHelper.editBooleanPreference(
                "application_status_user_has_seen_rete_app_dialog",
                userHasSeenRateAppDialog,
                APPLICATION_STATUS);
    }

    @Override
    public boolean isDeviceIncapableOfIgnoringBatteryOptimization()
    {
        trace();
        final Container<Boolean> container = new Container<>();

        // Reads fall back to false, so a device is treated as capable until true is stored.
        mSharedPreferencesHelper.getPreferences(preferences -> container.set(preferences.getBoolean("device_incapable_of_ignoring_battery_optimizations", false)));
        return container.get();
    }

    @Override
    public void setIsDeviceIncapableOfIgnoringBatteryOptimization(boolean isDeviceIncapableOfIgnoringBatteryOptimization) {
        trace();

        // Written under ONBOARDING_STATUS even though the getter reads it through the general
        // preferences callback.
        mSharedPreferencesHelper.editBooleanPreference(
                "device_incapable_of_ignoring_battery_optimizations",
                isDeviceIncapableOfIgnoringBatteryOptimization,
                ONBOARDING_STATUS);
    }

    @Override
    public void setDataCheckPerformed()
    {
        trace();

        // Despite its activation_milestone prefix, this key is written under ONBOARDING_STATUS and
        // is not part of getActivationMilestoneStatus.
        mSharedPreferencesHelper.editBooleanPreference(
                "activation_milestone_status_data_check_performed",
                true,
                ONBOARDING_STATUS);
    }

    @Override
    public boolean wasDataCheckPerformed()
    {
        trace();
        final Container<Boolean> container = new Container<>();

        mSharedPreferencesHelper.getPreferences(preferences -> container.set(preferences.getBoolean("activation_milestone_status_data_check_performed", false)));
        return container.get();
    }

    @Override
    public void clearProcessingCommand()
    {
        // Clears by storing "" rather than removing the key; getProcessingCommand turns that ""
        // into null.
        mSharedPreferencesHelper.editStringPreference("command_processing", "",COMMAND_PROCESSING_TYPE);
    }

    @Override
    public String getProcessingCommand()
    {
        final Container<String> container = new Container<>();

        mSharedPreferencesHelper.getPreferences(preferences -> container.set(preferences.getString("command_processing", "")));
        // An empty stored value means no command is being processed
        return Objects.equals(container.get(), "") ? null : container.get();
    }

    @Override
    public void setProcessingCommand(final String processingCommand)
    {
        // Passing "" here is indistinguishable from clearProcessingCommand, because the getter
        // maps "" to null.
        mSharedPreferencesHelper.editStringPreference("command_processing", processingCommand, COMMAND_PROCESSING_TYPE);
    }

    @Override
    public void setExternalUrgentResponseButtonEnabled(final boolean externalUrgentResponseButtonEnabled)
    {
        // Pairs with the true fallback in getApplicationStatus, so false is the only value that
        // changes what callers see.
        mSharedPreferencesHelper.editBooleanPreference(
                "application_status_external_urgent_response_button_enabled",
                externalUrgentResponseButtonEnabled,
                APPLICATION_STATUS);
    }

    @Override
    public void setExternalUrgentResponseButtonE911Enabled(final boolean externalUrgentResponseButtonE911Enabled)
    {
        // Unlike the button flag, this one reads false until it is set.
        mSharedPreferencesHelper.editBooleanPreference(
                "application_status_external_urgent_response_button_e911_enabled",
                externalUrgentResponseButtonE911Enabled,
                APPLICATION_STATUS);
    }

    @Override
    public String getInviteIdsFromJsonString()
    {
        trace();
        final Container<String> container = new Container<>();

        // Returned as the raw stored string, or "" when absent; no JSON parsing happens here.
        mSharedPreferencesHelper.getPreferences(preferences ->
                container.set(preferences.getString("application_status_invite_ids_json_string", "")));

        return container.get();
    }

    @Override
    public void setInviteIdsFromJsonString(final String json)
    {
        trace();

        // Written under LINK_INVITE_STATUS, while the getter reads it through the general
        // preferences callback.
        mSharedPreferencesHelper.editStringPreference(
                "application_status_invite_ids_json_string",
                json,
                LINK_INVITE_STATUS);
    }

    // ********************************************************************************
    // * APP FEATURE CONFIG
    // ********************************************************************************

    @Override
    public boolean getCovid19ConfigFlag()
    {
        trace();
        final Container<Boolean> container = new Container<>();

        // The feature flags here use short uppercase keys and fall back to false when absent.
        mSharedPreferencesHelper.getPreferences(
                preferences -> container.set(preferences.getBoolean("COVID19", false)));
        return container.get();
    }

    @Override
    public void setCovid19ConfigFlag(boolean flag)
    {
        trace();

        // Stored under APP_FEATURE_CONFIG together with the other feature flags.
        mSharedPreferencesHelper.editBooleanPreference(
                "COVID19",
                flag,
                APP_FEATURE_CONFIG);
    }

    @Override
    public boolean getLivelyMedsEnabledFlag()
    {
        trace();
        final Container<Boolean> container = new Container<>();

        // Reads fall back to false, so the feature counts as off until the flag is stored.
        mSharedPreferencesHelper.getPreferences(
                preferences -> container.set(preferences.getBoolean("LIVELYMEDS", false)));
        return container.get();
    }

    @Override
    public void setLivelyMedsEnabledFlag(boolean flag)
    {
        trace();

        // Stored under APP_FEATURE_CONFIG.
        mSharedPreferencesHelper.editBooleanPreference(
                "LIVELYMEDS",
                flag,
                APP_FEATURE_CONFIG);
    }

    @Override
    public boolean getLivelyAccountInfoFlag()
    {
        final Container<Boolean> container = new Container<>();

        // Reads fall back to false until setLivelyAccountInfoFlag stores a value.
        mSharedPreferencesHelper.getPreferences(
                preferences -> container.set(preferences.getBoolean("LIVELYACCOUNT", false)));
        return container.get();
    }

    @Override
    public void setLivelyAccountInfoFlag(boolean flag)
    {
        trace();

        // Stored under APP_FEATURE_CONFIG.
        mSharedPreferencesHelper.editBooleanPreference(
                "LIVELYACCOUNT",
                flag,
                APP_FEATURE_CONFIG);
    }

    @Override
    public boolean getLivelyMedsTabClickedStatus()
    {
        trace();
        final Container<Boolean> container = new Container<>();

        // Reads fall back to false until the tab-clicked status is stored.
        mSharedPreferencesHelper.getPreferences(
                preferences -> container.set(preferences.getBoolean("LIVELY_MEDS_TAB_CLICKED", false)));
        return container.get();
    }

    @Override
    public void setLivelyMedsTabClickedStatus(boolean flag)
    {
        trace();

        // Stored under APP_FEATURE_CONFIG, alongside the feature flags rather than in the
        // onboarding group.
        mSharedPreferencesHelper.editBooleanPreference(
                "LIVELY_MEDS_TAB_CLICKED",
                flag,
                APP_FEATURE_CONFIG);
    }
    //********************************************************************************
    // ** REPOSITORY FOR PHONE STATUS
    //********************************************************************************
    private class PhoneStatusRepository
    {
        /**
         * Null until the first call to getPhoneSetupStatus or setPhoneSetupStatus; whichever runs
         * first creates it.
         */
        private MutableLiveData<AuthenticationStatus> phoneSetupStatusMutableLiveData;

        /**
         * Maps each status to the integer that is persisted; statuses is its inverse. The two maps
         * must mirror each other, or toInt and fromInt fall back to Started and 1.
         */
        private final Map<AuthenticationStatus, Integer> ids = new HashMap<>();
        private final Map<Integer, AuthenticationStatus> statuses = new HashMap<>();

        /**
         * Pairs the default status with its id so that toInt and fromInt share one fallback.
         */
        private class PhoneSetupStatusComposite
        {
            final AuthenticationStatus status;
            final int id;

            PhoneSetupStatusComposite(final AuthenticationStatus status, int id)
            {
                this.status = status;
                this.id = id;
            }
        }

        private final PhoneSetupStatusComposite DefaultPhoneSetupStatus;

        //********************************************************************************
        //** Constructor
        //********************************************************************************
        public PhoneStatusRepository()
        {
            // The ids 1 to 5 are what gets stored under "phone_setup_status", so renumbering them
            // changes the meaning of values already saved.
            ids.put(AuthenticationStatus.Started.INSTANCE, 1);
            ids.put(AuthenticationStatus.PausedSim.INSTANCE, 2);
            ids.put(AuthenticationStatus.PausedNetwork.INSTANCE, 3);
            ids.put(AuthenticationStatus.Success.INSTANCE, 4);
            ids.put(AuthenticationStatus.Failed.INSTANCE, 5);

            statuses.put(1, AuthenticationStatus.Started.INSTANCE);
            statuses.put(2, AuthenticationStatus.PausedSim.INSTANCE);
            statuses.put(3, AuthenticationStatus.PausedNetwork.INSTANCE);
            statuses.put(4, AuthenticationStatus.Success.INSTANCE);
            statuses.put(5, AuthenticationStatus.Failed.INSTANCE);

            // The default, Started with id 1, matches the first entry in both maps.
            DefaultPhoneSetupStatus = new PhoneSetupStatusComposite(AuthenticationStatus.Started.INSTANCE, 1);
        }

        //********************************************************************************
        //** Getters
        //********************************************************************************
        public LiveData<AuthenticationStatus> getPhoneSetupStatus()
        {
            // Lazy creation: only the first call reads preferences, and later calls return the
            // same instance.
            if (phoneSetupStatusMutableLiveData == null)
            {
                // Uses the getPreferences() overload that returns preferences directly, not the
                // callback form. A stored 3 gives PausedNetwork; a missing key gives 1 and so
                // Started, and an unmapped value such as 9 also gives Started.
                int statusVal = (int) mSharedPreferencesHelper.getPreferences()
                        .getInteger("phone_setup_status", DefaultPhoneSetupStatus.id);

                // Passing the initial value to the constructor means observers that attach later
                // receive it at once.
                phoneSetupStatusMutableLiveData = new MutableLiveData<>(
                    fromInt(statusVal));

            }
            return phoneSetupStatusMutableLiveData;
        }

        //********************************************************************************
        //** Setters
        //********************************************************************************

        public void setPhoneSetupStatus(AuthenticationStatus status)
        {
            // A null status is neither persisted nor posted, and the LiveData keeps its previous
            // value.
            if (status == null)
                return;

            // Persisted before the LiveData is touched, so a LiveData created later by
            // getPhoneSetupStatus reads the new value. A status missing from ids is saved as 1.
            mSharedPreferencesHelper.editIntegerPreference(
                    "phone_setup_status",
                    toInt(status),
                    AUTHENTICATION_STATUS);

            if (phoneSetupStatusMutableLiveData == null)
            {
                // Creating the LiveData with the value sets it immediately, so nothing needs to be
                // posted.
                phoneSetupStatusMutableLiveData = new MutableLiveData<>(status);
            }
            else
            {
                // postValue hands the value to the main thread, so observers see it later. If
                // several posts arrive before it runs, only the last is delivered, and getValue
                // right after this call may still return the old status.
                phoneSetupStatusMutableLiveData.postValue(status);
            }
        }



        //********************************************************************************
        //** Conversion Utilities
        //********************************************************************************
        private int toInt(AuthenticationStatus status)
        {
            // Any status not in ids, such as a new subtype, is stored as 1.
            return ids.getOrDefault(status, DefaultPhoneSetupStatus.id);
        }

        private AuthenticationStatus fromInt(int value)
        {
            // An unmapped integer reads back as Started.
            return statuses.getOrDefault(value, DefaultPhoneSetupStatus.status);
        }
    }

    /**
     * for onboarding permissions asked
     * @return boolean
     */
    @Override
    public boolean isOnBoardingForegroundLocationPermissionAsked() {
        trace();
        final Container<Boolean> container = new Container<>();

        // Reads fall back to false, so the permission counts as not yet asked until the setter
        // stores true.
        mSharedPreferencesHelper.getPreferences(preferences ->
                container.set(preferences.getBoolean("foreground_permissions_asked", false)));

        return container.get();
    }

    @Override
    public void setOnBoardingForegroundLocationPermissionAsked(final boolean asked) {
        trace();

        // Stored under ONBOARDING_STATUS but not included in getOnboardingStatus; it is read only
        // by the getter above.
        mSharedPreferencesHelper.editBooleanPreference(
                "foreground_permissions_asked",
                asked,
                ONBOARDING_STATUS);
    }

    @Override
    public boolean isOnBoardingNotificationPermissionAsked() {
        trace();
        final Container<Boolean> container = new Container<>();

        // Reads fall back to false until setOnBoardingNotificationPermissionAsked stores a value.
        mSharedPreferencesHelper.getPreferences(preferences ->
                container.set(preferences.getBoolean("notification_permissions_asked", false)));

        return container.get();
    }

    @Override
    public void setOnBoardingNotificationPermissionAsked(final boolean asked) {
        trace();

        // Stored under ONBOARDING_STATUS but not included in getOnboardingStatus; it is read only
        // by the getter above.
        mSharedPreferencesHelper.editBooleanPreference(
                "notification_permissions_asked",
                asked,
                ONBOARDING_STATUS);
    }
}
