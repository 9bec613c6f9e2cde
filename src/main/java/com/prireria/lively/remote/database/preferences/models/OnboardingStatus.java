/*
 * Holds an immutable snapshot of onboarding progress: twenty boolean flags for completed or
 * in-progress steps and granted permissions, plus a potential serial ID. Every value comes from a
 * constructor, and each getter returns its field unchanged. Getters from isWelcomeStepDismissed
 * onward first call trace() from ILoggable, while the earlier getters do not. No flag is derived
 * from another, so any relationship between them is only as consistent as the values passed in.
 */
package com.prireria.lively.remote.database.preferences.models;

import com.prireria.logging.ILoggable;

/**
 * Onboarding related preferences.
 */
public class OnboardingStatus implements ILoggable {
    /**
     * Sentinel meaning no potential serial ID. hasPotentialSerialId reports a value equal to this
     * as absent.
     */
    public static final String DEFAULT_SERIAL_ID = "";
    /**
     * The no-argument constructor gives this value to all twenty flags.
     */
    public static final boolean DEFAULT_ONBOARDING_STATE = false;

    private final boolean mCoreConfigured;
    private final boolean mKeyExchangeSuccessful;
    /**
     * These three claiming flags are stored separately. Being in progress, having been attempted
     * and having succeeded at least once can each be true or false on their own.
     */
    private final boolean mLivelyClaimingInProgress;
    private final boolean mLivelyClaimingBeenAttempted;
    private final boolean mLivelyClaimedAtLeastOnce;
    private final boolean mFiveStarTestCalled;
    private final boolean mFallDetectionDisclaimerReviewed;
    private final boolean mSuccessCardDismissed;
    private final boolean mTermsAndConditionsAccepted;
    private final boolean mMicrophonePermissionsBeenGranted;
    /**
     * Exposed through hasLocationServiceBeenGranted.
     */
    private final boolean mLocationServiceShowed;
    private final boolean mLocationPermissionGranted;
    private final boolean mPhoneCallsPermissionsBeenGranted;
    private final boolean mReadContactsPermissionGranted;
    private final boolean mSetupComplete;
    private final boolean mHasTriedAutoMdnValidation;
    private final boolean mAccountConfirmationCompleted;
    private final boolean mIsTestCallStepInProgress;
    /**
     * Exposed through isWelcomeStepDismissed.
     */
    private final boolean mIsWelcomeStepShowedDismissed;
    /**
     * A flag of its own, not computed from the individual permission flags. It can therefore be
     * true while, for example, mMicrophonePermissionsBeenGranted is false.
     */
    private final boolean mAllPermissionsBeenGranted;
    private final String mPotentialSerialId;

    public OnboardingStatus() {
        // Produces a state where every getter returns false and hasPotentialSerialId reports no
        // serial ID.
        this(DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE,
                DEFAULT_SERIAL_ID);
    }

    /**
     * All parameters except the last are positional booleans, so swapping two of them still
     * compiles and silently mixes up flags. The argument order must match the assignments below.
     */
    public OnboardingStatus(boolean coreConfigured, boolean keyExchangeSuccessful, boolean livelyClaimingInProgress,
                            boolean livelyClaimingBeenAttempted, boolean livelyClaimedAtLeastOnce,
                            boolean fiveStarTestCalled, boolean fallDetectionDisclaimerReviewed,
                            boolean successCardDismissed, boolean termsAndConditionsAccepted,
                            boolean microphonePermissionsBeenGranted, boolean locationServiceShowed,
                            boolean locationPermissionGranted, boolean phoneCallsPermissionsBeenGranted,
                            boolean readContactsPermissionGranted, boolean setupComplete,
                            boolean hasTriedAutoMdnValidation, boolean accountConfirmationCompleted,
                            boolean isTestCallStepInProgress, boolean isWelcomeStepShowedDismissed,
                            boolean allPermissionsBeenGranted, String potentialSerialId) {
        mCoreConfigured = coreConfigured;
        mKeyExchangeSuccessful = keyExchangeSuccessful;
        mLivelyClaimingInProgress = livelyClaimingInProgress;
        mLivelyClaimingBeenAttempted = livelyClaimingBeenAttempted;
        mLivelyClaimedAtLeastOnce = livelyClaimedAtLeastOnce;
        mFiveStarTestCalled = fiveStarTestCalled;
        mFallDetectionDisclaimerReviewed = fallDetectionDisclaimerReviewed;
        mSuccessCardDismissed = successCardDismissed;
        mTermsAndConditionsAccepted = termsAndConditionsAccepted;
        mMicrophonePermissionsBeenGranted = microphonePermissionsBeenGranted;
        mLocationServiceShowed = locationServiceShowed;
        mLocationPermissionGranted = locationPermissionGranted;

        mPhoneCallsPermissionsBeenGranted = phoneCallsPermissionsBeenGranted;
        mReadContactsPermissionGranted = readContactsPermissionGranted;

        mSetupComplete = setupComplete;
        mHasTriedAutoMdnValidation = hasTriedAutoMdnValidation;
        mAccountConfirmationCompleted = accountConfirmationCompleted;
        mIsTestCallStepInProgress = isTestCallStepInProgress;
        mIsWelcomeStepShowedDismissed = isWelcomeStepShowedDismissed;
        mAllPermissionsBeenGranted = allPermissionsBeenGranted;
        mPotentialSerialId = potentialSerialId;
    }

    public boolean wasCoreConfigured() {
        return mCoreConfigured;
    }

    public boolean wasKeyExchangeSuccessful() {
        return mKeyExchangeSuccessful;
    }

    public boolean isLivelyClaimingInProgress() {
        return mLivelyClaimingInProgress;
    }

    public boolean hasLivelyClaimingBeenAttempted() {
        return mLivelyClaimingBeenAttempted;
    }

    public boolean wasLivelyClaimedAtLeastOnce() {
        return mLivelyClaimedAtLeastOnce;
    }

    public boolean wasFiveStarTestCalled() {
        return mFiveStarTestCalled;
    }

    public boolean wasFallDetectionDisclaimerReviewed() {
        return mFallDetectionDisclaimerReviewed;
    }

    public boolean wasSuccessCardDismissed() {
        return mSuccessCardDismissed;
    }

    public boolean wereTermsAndConditionsAccepted() {
        return mTermsAndConditionsAccepted;
    }

    /**
     * The null test comes first so that equals is never called on null. Null and the sentinel both
     * give false.
     */
    public boolean hasPotentialSerialId() {
        return mPotentialSerialId != null && !mPotentialSerialId.equals(DEFAULT_SERIAL_ID);
    }

    public String getPotentialSerialId() {
        return mPotentialSerialId;
    }

    public boolean isWelcomeStepDismissed() {
        // Calls trace() before returning the stored flag, as do all the getters below.
        trace();
        return mIsWelcomeStepShowedDismissed;
    }

    public boolean hasLocationPermissionGranted(){
        trace();
        return mLocationPermissionGranted;
    }

    public boolean hasLocationServiceBeenGranted(){
        trace();
        // Returns the flag passed as locationServiceShowed.
        return mLocationServiceShowed;
    }

    public boolean wereMicrophonePermissionsBeenGranted(){
        trace();
        return mMicrophonePermissionsBeenGranted;
    }

    public boolean werePhoneCallsPermissionsBeenGranted(){
        trace();
        return mPhoneCallsPermissionsBeenGranted;
    }

    public boolean haveAllPermissionsBeenGranted(){
        trace();
        // Returns the stored flag as given, without checking the individual permission flags.
        return mAllPermissionsBeenGranted;
    }

    public boolean wasSetupComplete(){
        trace();
        return mSetupComplete;
    }

    public boolean hasReadContactsPermissionBeenGranted(){
        trace();
        return mReadContactsPermissionGranted;
    }

    public boolean hasTriedAutoMdnValidation(){
        trace();
        return mHasTriedAutoMdnValidation;
    }

    public boolean wasAccountConfirmationComplete(){
        trace();
        return mAccountConfirmationCompleted;
    }

    public boolean isTestCallStepInProgress(){
        // Returns the value passed as isTestCallStepInProgress, which is false by default.
        trace();
        return mIsTestCallStepInProgress;
    }
}
