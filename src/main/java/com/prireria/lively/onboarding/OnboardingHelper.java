/*
 * Tracks onboarding progress, mostly from flags in the preference storage and partly from live
 * system state: runtime permissions, GPS, battery optimisation and companion associations. When a
 * core is available and not yet recorded, the constructor first sets every onboarding flag, so
 * later queries see a finished flow. isOnboardingComplete and isOnboardingInProgress combine the
 * single-step checks. Two of those checks, wasLivelyClaimed and haveLocationServicesBeenGranted,
 * also write to storage when they find a step that was done but not recorded. The storage is
 * shared state, and whatever is written here is read back through getOnboardingStatus on the next
 * call.
 */
package com.prireria.lively.onboarding;

import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.prireria.assertions.Assert;
import com.prireria.lively.constants.Constants;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.database.preferences.models.OnboardingStatus;
import com.prireria.lively.utilities.BluetoothUtil;
import com.prireria.lively.utilities.PowerManager;
import com.prireria.logging.ILoggable;

public class OnboardingHelper implements ILoggable {
    /**
     * Used to reach package info, system services and runtime permission checks.
     */
    private final Context mContext;
    /**
     * Source of every persisted onboarding flag; each check reloads the status from it rather than
     * caching a snapshot, so writes made here or elsewhere show up on the next query.
     */
    private final IPreferenceStorage mPreferenceStorage;

    private final PowerManager mPowerManager;

    /**
     * Takes the storage and power manager from their factories; the three-argument constructor
     * lets callers supply their own.
     */
    public OnboardingHelper(Context context) {
        this(context, DatabaseComponentFactory.getPreferenceStorage(), PowerManager.create(context));
    }

    /**
     * Only the preference storage is asserted non-null; the context and power manager are used
     * unchecked by later checks.
     */
    public OnboardingHelper(Context context, IPreferenceStorage preferenceStorage, PowerManager powerManager) {
        mContext = context;
        Assert.notNull(preferenceStorage);
        mPreferenceStorage = preferenceStorage;

        mPowerManager = powerManager;

        // Update the preference storage to mark each onboarding step complete if it was skipped due to a corelet being configured on the device.
        // Performing this validation in the helper ensures that the app will be in a sane state if some step throughout the app was missed.
        if (CoreValidator.isCoreAvailable() && !mPreferenceStorage.getOnboardingStatus().wasCoreConfigured()) {
            // The block is guarded by wasCoreConfigured and calls setCoreConfigured, so the
            // back-fill happens once per storage and later constructions skip it.
            mPreferenceStorage.setTermsAndConditionsAccepted(true);
            mPreferenceStorage.setKeyExchangeSuccessful();
            mPreferenceStorage.setLivelyClaimedAtLeastOnce();
            mPreferenceStorage.setFiveStarTestCalled();
            mPreferenceStorage.setSuccessCardDismissed();
            mPreferenceStorage.setCoreConfigured();
            mPreferenceStorage.setLocationPermissionGranted(true);
            mPreferenceStorage.setReadContactsPermissionGranted(true);
            mPreferenceStorage.setSetupIsCompleteStatus(true);
        }
    }

    public boolean isOnboardingComplete() {
        // Because && binds tighter than ||, this reads as core available OR all twelve remaining
        // checks true; with no core, a single unset step such as unaccepted terms makes the result
        // false. Evaluating it can also write to storage through wasLivelyClaimed.
        return CoreValidator.isCoreAvailable() ||
                isIgnoringBatteryOptimizations()
                && wereMicrophonePermissionsBeenGranted()
                && wereTermsAndConditionsAccepted()
                && isAccountAuthenticationComplete()
                && werePhoneCallsPermissionsBeenGranted()
                && wasLivelyClaimed()
                && wasFiveStarTestCalled()
                && wasFallDetectionDisclaimerReviewed()
                && haveLocationPermissionBeenGranted()
                && haveReadContactsPermissionBeenGranted()
                && wasSetupCompleted()
                && wasAccountConfirmationComplete()
                ;
    }

    public boolean isOnboardingInProgress() {
        // In progress means no core, not complete, and at least one tracked step done; both a
        // fresh install with nothing done and a finished flow give false.
        return !CoreValidator.isCoreAvailable() && !isOnboardingComplete() && !hasOnboardingNotBeenStartedYet();
    }

    private boolean hasOnboardingNotBeenStartedYet() {
        // True only when none of these ten steps is done. The welcome-screen flag is counted here
        // but not in isOnboardingComplete, so dismissing the welcome screen alone moves onboarding
        // into progress. On a device flagged as unable to ignore battery optimisation, the first
        // check is already satisfied, so this returns false there.
        return !isIgnoringBatteryOptimizations()
                && !wereMicrophonePermissionsBeenGranted()
                && !wereTermsAndConditionsAccepted()
                && !isAccountAuthenticationComplete()
                && !wasLivelyClaimed()
                && !wasFiveStarTestCalled()
                && !haveLocationPermissionBeenGranted()
                && !wasSetupCompleted()
                && !wasAccountConfirmationComplete()
                && !isWelcomeScreenFinished()
                ;
    }

    boolean isWelcomeScreenFinished() {
        return mPreferenceStorage.getOnboardingStatus().isWelcomeStepDismissed();
    }

    public boolean wereTermsAndConditionsAccepted() {
        return mPreferenceStorage.getOnboardingStatus().wereTermsAndConditionsAccepted();
    }

    public boolean wasFiveStarTestCalled() {
        return mPreferenceStorage.getOnboardingStatus().wasFiveStarTestCalled();
    }

    private boolean isFallDetectionDisclaimerRequired() {
        final LivelyWearableStatus wearableStatus = mPreferenceStorage.getLivelyWearableStatus();
        final AccountStatus accountStatus = mPreferenceStorage.getAccountStatus();

        boolean isPairedWithWearable = wearableStatus.hasMacAddress();
        boolean isFallDetectionServiceSubscriptionStatus = accountStatus.isFallDetectionSubscriptionActive();

        // The disclaimer is needed only when a wearable MAC address is stored and the fall
        // detection subscription is active; if either is missing, no disclaimer is required.
        return isPairedWithWearable && isFallDetectionServiceSubscriptionStatus;
    }

    public boolean wasFallDetectionDisclaimerReviewed() {
        // The step counts as done if the disclaimer was reviewed or is not required.
        return mPreferenceStorage.getOnboardingStatus().wasFallDetectionDisclaimerReviewed()
                ||
                !isFallDetectionDisclaimerRequired();
    }

    public boolean isAccountAuthenticationComplete() {
        // Account authentication counts as complete as soon as the key exchange has succeeded;
        // nothing else is checked.
        return mPreferenceStorage.getOnboardingStatus().wasKeyExchangeSuccessful();
    }

    public boolean wasAccountConfirmationComplete() {
        return mPreferenceStorage.getOnboardingStatus().wasAccountConfirmationComplete();
    }

    public boolean wasLivelyClaimed() {
        // Read once before any write below, so the later MAC check uses this snapshot.
        LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();

        OnboardingStatus onboardingStatus = mPreferenceStorage.getOnboardingStatus();
        if (!onboardingStatus.hasLivelyClaimingBeenAttempted()) {
            // If LIVELY claiming has never been attempted, check if the LIVELY MAC address is set.
            // If a LIVELY MAC address has been stored, then the LIVELY has been claimed successfully but it has not been recorded.
            if (livelyWearableStatus.hasMacAddress()) {
                // Record the claim and reload the onboarding status.
                mPreferenceStorage.setLivelyClaimedAtLeastOnce();
                onboardingStatus = mPreferenceStorage.getOnboardingStatus();
            }
        }
        // Example: never attempted with a MAC stored, the claim is recorded and the reloaded
        // status gives true; if claiming is then marked in progress while the MAC is stored, the
        // check below turns the result false. Never attempted with no MAC leaves the stored flag
        // to decide.
        boolean result = onboardingStatus.wasLivelyClaimedAtLeastOnce();

        // A claim still in progress with a stored MAC address is not treated as claimed.
        if (result && onboardingStatus.isLivelyClaimingInProgress() && livelyWearableStatus.hasMacAddress()) {
            result = false;
        }

        return result;
    }

    public boolean werePrimaryPermissionsBeenGranted() {
        // The stored all-permissions flag short-circuits; otherwise microphone, phone and contacts
        // come from stored flags, while location is checked live against runtime permissions.
        if (haveAllPermissionsBeenGranted()) return true;

        return wereMicrophonePermissionsBeenGranted()
                && haveLocationPermissionBeenGranted()
                && werePhoneCallsPermissionsBeenGranted()
                && haveReadContactsPermissionBeenGranted();
    }

    public boolean isForegroundLocationPermissionsBeenGranted(){
        return haveLocationPermissionBeenGranted();
    }

    public boolean isOnBoardingNotificationPermissionGranted(){
        // Checks the current runtime grant on each call; nothing is persisted.
        PermissionCheckHelper  permissionCheckHelper =  new PermissionCheckHelper(mContext);
        return permissionCheckHelper.arePermissionsGranted(Constants.REQUIRED_NOTIFICATION_PERMISSIONS);
    }

    public boolean isOnBoardingForegroundLocationPermissionAsked(){
        // The "asked" flags record only whether a request was shown, not whether it was granted.
        return mPreferenceStorage.isOnBoardingForegroundLocationPermissionAsked();
    }

    public void setOnBoardingForegroundLocationPermissionAsked(boolean requestFirstTime){
        mPreferenceStorage.setOnBoardingForegroundLocationPermissionAsked(requestFirstTime);
    }
    public boolean isOnBoardingNotificationPermissionAsked(){
        return mPreferenceStorage.isOnBoardingNotificationPermissionAsked();
    }

    public void setOnBoardingNotificationPermissionAsked(boolean requestFirstTime){
        mPreferenceStorage.setOnBoardingNotificationPermissionAsked(requestFirstTime);
    }

    public boolean haveAllPermissionsBeenGranted() {
        return mPreferenceStorage.getOnboardingStatus().haveAllPermissionsBeenGranted();
    }

    public boolean wereMicrophonePermissionsBeenGranted() {
        return mPreferenceStorage.getOnboardingStatus().wereMicrophonePermissionsBeenGranted();
    }

    boolean haveLocationServicesBeenGranted() {
        OnboardingStatus onboardingStatus = mPreferenceStorage.getOnboardingStatus();
        // Once the stored flag is set it wins. Otherwise, GPS being enabled right now is recorded
        // permanently, and this method never clears it, so turning GPS off later still returns
        // true. It returns false when the location service is unavailable or GPS is off with
        // nothing stored.
        if (onboardingStatus.hasLocationServiceBeenGranted()) {
            return true;
        }
        LocationManager lm = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mPreferenceStorage.setLocationServiceGranted(true);
            onboardingStatus = mPreferenceStorage.getOnboardingStatus();
        }
        return onboardingStatus.hasLocationServiceBeenGranted();
    }

    public boolean haveLocationPermissionBeenGranted() {
        PermissionCheckHelper  permissionCheckHelper =  new PermissionCheckHelper(mContext);
       // Reads the live permission state, not the location flag the constructor stores, so a
       // core-configured device still needs the runtime grant to pass this check.
       return permissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions());
    }


    public boolean werePhoneCallsPermissionsBeenGranted() {
        trace();
        return mPreferenceStorage.getOnboardingStatus().werePhoneCallsPermissionsBeenGranted();
    }

    public boolean haveReadContactsPermissionBeenGranted() {
        trace();
        return mPreferenceStorage.getOnboardingStatus().hasReadContactsPermissionBeenGranted();
    }

    public boolean wasSetupCompleted() {
        return mPreferenceStorage.getOnboardingStatus().wasSetupComplete();
    }

    public boolean shouldSkipBluetoothValidationState(){
       // Returns true whenever Bluetooth is currently on.
       return BluetoothUtil.isBluetoothEnabled();
    }

    public boolean isIgnoringBatteryOptimizations() {
        // The stored incapable-device flag counts as satisfied, so a device that cannot exempt the
        // app still passes; otherwise the power manager is asked about this package.
        return mPreferenceStorage.isDeviceIncapableOfIgnoringBatteryOptimization() ||
                mPowerManager.isIgnoringBatteryOptimizations(mContext.getPackageName());
    }

    public boolean isTestCallStepInProgress() {
        trace();
        return mPreferenceStorage.getOnboardingStatus().isTestCallStepInProgress();
    }

    public boolean wasDataCheckPerformed() {
        trace();
        return mPreferenceStorage.wasDataCheckPerformed();
    }

    public void setDataCheckPerformed() {
        trace();
        mPreferenceStorage.setDataCheckPerformed();
    }

    public boolean isLinkedWithDevice(){
        CompanionDeviceManager companionDeviceManager = ContextCompat.getSystemService(mContext, CompanionDeviceManager.class);
        // False when the companion device service is unavailable; true when the app has at least
        // one association.
        return companionDeviceManager != null && companionDeviceManager.getAssociations().size() > 0;
    }

    public boolean isFirstInstall() {
        trace();
        try {
            String packageName = mContext.getPackageName();

            // A package never updated has equal install and update times, so equality means first
            // install; any update since then makes them differ.
            if (mContext.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime ==
                    mContext.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This should never happen since we are getting info of our own package
            return true;
        }
        return false;
    }

}
