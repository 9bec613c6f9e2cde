/*
 * Declares the contract for the app's persistent settings: a set of name constants plus getters
 * and setters grouped by area. The areas run from wearable, account, onboarding, activation
 * milestone and application status to permissions, subscriptions, call state and assorted one-off
 * flags. Most status groups are read back as one model object and written one field at a time
 * through their setters. Authentication status alone is returned as LiveData, so callers can
 * observe its changes. How values are stored is left to implementations.
 */
package com.prireria.lively.remote.database.preferences;

import androidx.lifecycle.LiveData;

import com.prireria.lively.event.Orientation;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.database.preferences.models.ActivationMilestoneStatus;
import com.prireria.lively.remote.database.preferences.models.ApplicationStatus;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.database.preferences.models.OnboardingStatus;
import com.prireria.lively.remote.power.PowerStatus;
import com.prireria.lively.remote.setup.AuthenticationStatus;
import com.prireria.lively.subscription.SubscriptionStatus;

public interface IPreferenceStorage {

    /**
     * These names are built from this interface's package. Moving the interface changes every
     * value, e.g. this one would no longer be
     * "com.prireria.lively.remote.database.preferences.LivelyWearableStatus".
     */
    String LIVELY_WEARABLE_STATUS = IPreferenceStorage.class.getPackage().getName() + ".LivelyWearableStatus";
    String ACCOUNT_STATUS = IPreferenceStorage.class.getPackage().getName() + ".AccountStatus";
    String ONBOARDING_STATUS = IPreferenceStorage.class.getPackage().getName() + ".OnboardingStatus";
    String ACTIVATION_MILESTONE_STATUS = IPreferenceStorage.class.getPackage().getName() + ".ActivationMilestoneStatus";
    String APPLICATION_STATUS = IPreferenceStorage.class.getPackage().getName() + ".ApplicationStatus";
    String LINK_INVITE_STATUS = IPreferenceStorage.class.getPackage().getName() + ".LinkInviteStatus";
    /**
     * The value ends in PhoneSetupStatus rather than AuthenticationStatus; renaming the constant
     * leaves the string unchanged, while editing the suffix changes it.
     */
    String AUTHENTICATION_STATUS = IPreferenceStorage.class.getPackage().getName() + ".PhoneSetupStatus";
    String COMMAND_PROCESSING_TYPE = IPreferenceStorage.class.getPackage().getName() + ".CommandProcessingType";
    String APP_FEATURE_CONFIG = IPreferenceStorage.class.getPackage().getName() + ".AppFeatureConfig";

    /**
     * Returns the whole wearable group; the setters that follow change single fields of it, and
     * clearLivelyWearableStatus is the group's one clear method.
     */
    LivelyWearableStatus getLivelyWearableStatus();
    void clearLivelyWearableStatus();
    void setAverageBatteryVoltage(int newAverage);
    void setOrientation(Orientation orientation);
    void setLivelyWearableConnectionStatus(boolean isConnected);
    void setLastKnownBuildVersion(int version);
    void setLastBatteryVoltage(int voltage);
    void setLastBatteryVoltageTimestampInMilliseconds(long timestamp);
    void setFirmwareBuildNumber(long build);
    void setFirmwareVersion(String version);
    void setSerialId(String serialId);
    void setSensorStepCount(int count);
    int getSensorStepCount();
    void setUserSelectedSensorStepCounting(boolean isSelected);
    boolean getUserSelectedSensorStepCounting();
    /**
     * Both members use PowerStatus: the value set here has the type that getLastDeviceBatteryLevel
     * returns.
     */
    void setLastDevicePowerStatus(PowerStatus powerStatus);
    PowerStatus getLastDeviceBatteryLevel();

    AccountStatus getAccountStatus();
    void setLivelySubscriptionStatus(SubscriptionStatus subscriptionStatus);
    void setMdn(String id);
    void setAccountId(String accountId);
    /**
     * A serial id has two setters: setSerialId in the wearable group and setPotentialSerialId in
     * the account group.
     */
    void setPotentialSerialId(String potentialSerialId);

    OnboardingStatus getOnboardingStatus();
    void setTermsAndConditionsAccepted(boolean accepted);

    ActivationMilestoneStatus getActivationMilestoneStatus();
    /**
     * The three parameterless milestone setters take no value, and only the attempt has a clear
     * method, so none of the three can be unset through this interface.
     */
    void setActivationMilestoneFeatureSettingsUpdated();
    void setActivationMilestoneAttempt(String attempt);
    void setActivationMilestoneTestCallMade();
    void setActivationMilestoneMqttConnected();
    void clearActivationMilestoneAttempt();

    ApplicationStatus getApplicationStatus();
    void setLastActivatedApplicationVersion(String version);
    void setLastConfiguredApplicationVersion(String version);
    /**
     * Takes a long, matching the long the preference migrator writes for
     * application_status_sequence_number.
     */
    void setSequenceNumber(long sequenceNumber);
    void setChannelId(String newChannelId);
    void setDeviceRegisteredForPushNotifications(boolean hasDeviceRegistered);
    void setTermsAndConditionsId(int id);
    void setTermsAndConditionsAcceptanceSent(boolean isSent);

    void setMacAddress(String macAddress);

    boolean isOnBoardingForegroundLocationPermissionAsked();
    void setOnBoardingForegroundLocationPermissionAsked(boolean isLocationAsked);

    boolean isOnBoardingNotificationPermissionAsked();
    void setOnBoardingNotificationPermissionAsked(boolean isNotificationAsked);

    boolean getCovid19ConfigFlag();

    void setCovid19ConfigFlag(boolean showScreen);

    boolean getLivelyMedsEnabledFlag();

    void setLivelyMedsEnabledFlag(boolean showLivelyMedsEnabledFlag);
    /**
     * Subscription status is set separately per product through setters taking the same
     * SubscriptionStatus type; none of them has a matching getter here.
     */
    void setLivelyMedsSubscriptionStatus(SubscriptionStatus subscriptionStatus);
    void setLivelyMedsTabClickedStatus(boolean medsTabClicked);

    boolean getLivelyMedsTabClickedStatus();

    void setLivelyAccountInfoFlag(boolean showLivelyUserView);

    boolean getLivelyAccountInfoFlag();

    void setFiveStarSubscriptionStatus(SubscriptionStatus subscriptionStatus);
    void setFallDetectionSubscriptionStatus(SubscriptionStatus subscriptionStatus);
    void setLinkSubscriptionStatus(SubscriptionStatus subscriptionStatus);

    void setUrgentCareSubscriptionStatus(SubscriptionStatus subscriptionStatus);

    LiveData<AuthenticationStatus> getAuthenticationStatus();
    void setAuthenticationStatus(AuthenticationStatus authenticationStatus);

    /**
     * The permission setters from here to setAllPermissionsGranted have no getter in this
     * interface.
     */
    void setPhoneCallsPermissionsGranted(boolean isPermitted);

    void setLocationPermissionGranted(boolean isPermitted);

    void setLocationServiceGranted(boolean isPermitted);

    void setMicrophonePermissionsGranted(boolean isPermitted);

    void setReadContactsPermissionGranted(boolean isPermitted);

    void setAllPermissionsGranted(boolean isPermitted);

    /**
     * The processing command has a get, set and clear trio; clearProcessingCommand drops it
     * without passing a value.
     */
    String getProcessingCommand();

    void setProcessingCommand(String command);

    void clearProcessingCommand();

    void setUsingXpmfBluetoothComponent();

    void setCoreConfigured();

    void setSetupIsCompleteStatus(boolean isComplete);

    void setWelcomeScreenDismissed(boolean welcomeCardClicked);



    /**
     * The type string selects which flag is read; pass the same type to the setter to change that
     * flag.
     */
    boolean getSetShouldShowStatusIsNeeded(String type);

    void setSetShouldShowStatusIsNeeded(boolean isNeeded, String type);

    boolean isRespondingToExternalUrgentResponseTrigger();

    void setRespondingToExternalUrgentResponseTrigger(boolean isRespondingToExternalUrgentResponseTrigger);

    void setExternalUrgentResponseButtonEnabled(boolean isEnabledUrgentResponse);

    void setExternalUrgentResponseButtonE911Enabled(boolean isEnabledUrgentResponseE911);

    /**
     * Despite JSON in the name, the interface only passes a String, and any parsing is up to the
     * caller.
     */
    String getInviteIdsFromJsonString();

    void setInviteIdsFromJsonString(String inviteIdsJson);

    void setTestCallStepInProgress(boolean isTestCallInProgress);

    /**
     * These parameterless setters, like setLivelyClaimedAtLeastOnce,
     * setFallDetectionDisclaimerReviewed and setKeyExchangeSuccessful, only mark an event;
     * setDataCheckPerformed is the only one of them with a getter, wasDataCheckPerformed.
     */
    void setSuccessCardDismissed();

    void setFiveStarTestCalled();

    void setDataCheckPerformed();

    boolean wasDataCheckPerformed();

    /**
     * Five-star and support call states are strings, each with its own clear method and no getter
     * here.
     */
    void clearFiveStarCallState();

    void setFiveStarCallState(String callState);

    void clearSupportCallState();

    void setSupportCallState(String callState);

    void setAttachmentCorrelationId(String correlationId);

    void setLivelyClaimingInProgress(boolean isLivelyClaimingInProgress);

    void setHasTriedAutoMdnValidation(boolean hasTriedAutoMdnValidation);

    void setLivelyClaimedAtLeastOnce();

    void setAccountConfirmationCompleted(boolean isAccountConfirmationCompleted);

    void setFallDetectionLevel(int fallDetectionLevel);

    void setFallDetectionDisclaimerReviewed();

    boolean isDeviceIncapableOfIgnoringBatteryOptimization();

    void setIsDeviceIncapableOfIgnoringBatteryOptimization(boolean isDeviceIncapableOfIgnoringBatteryOptimization);

    void setUsingSimKitAuthentication(boolean usingSimKitAuthentication);

    void setKeyExchangeSuccessful();

    /**
     * Read and written as a pair, like the onboarding permission-asked flags.
     */
    boolean getUserHasSeenRateAppDialog();

    void setUserHasSeenRateAppDialog(boolean userHasSeenRateAppDialog);
}
