/*
 * Each constant is one onboarding step: it builds the Intent for its screen, names the step after
 * it, and decides through OnboardingHelper whether it can be skipped. The flow follows nextState,
 * not declaration order: the initial state, then account authentication, terms, location service,
 * Bluetooth validation, primary permissions, foreground location, notifications, battery
 * optimization, account confirmation, test call, setup complete, and onboarding complete. A caller
 * can walk this chain, passing each state whose shouldSkipState is true, and start the Intent of
 * the first state that is not skipped.
 */
package com.prireria.lively.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.prireria.lively.accountconfirmation.AccountConfirmationActivity;
import com.prireria.lively.authentication.AccountAuthenticationActivity;
import com.prireria.lively.onboarding.testcall.AppButtonTestCallButtonActivity;
import com.prireria.lively.permissions.GrantPrimaryPermissionsActivity;
import com.prireria.lively.permissions.location.GrantForegroundLocationPermissionActivity;
import com.prireria.lively.permissions.notification.GrantNotificationPermissionActivity;
import com.prireria.lively.services.location.GrantLocationServiceActivity;
import com.prireria.lively.tabs.TabbedActivity;
import com.prireria.lively.termsandconditions.TermsAndConditionsActivity;
import com.prireria.logging.ILoggable;

/**
 * This enum defines the order of the onboarding sequence. Events (ie: activity creation) associated
 * with each state is also defined here.
 *
 */
public enum OnBoardingState implements ILoggable, IOnboardingState
{
    /**
     * This state has no screen and is always skippable; it exists only as a start that points to
     * AccountAuthentication.
     */
    OnBoardingInitialState
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            // Returns null, so this Intent must not be started; shouldSkipState returning true
            // lets a walk pass this state.
            return null;
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return AccountAuthentication;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            return true;
        }
    },
    AccountAuthentication
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            Intent accountAuthenticationActivityIntent =
                    new Intent(context, AccountAuthenticationActivity.class);
            // This is the only state that copies the given extras into its Intent; the others
            // ignore the Bundle.
            accountAuthenticationActivityIntent.putExtras(extras);
            return accountAuthenticationActivityIntent;
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return TermAccepted;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            return onboardingHelper.isAccountAuthenticationComplete();
        }
    },
    TermAccepted
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, TermsAndConditionsActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return LocationServiceGranted;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            return onboardingHelper.wereTermsAndConditionsAccepted();
        }
    },
    LocationServiceGranted
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, GrantLocationServiceActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return BluetoothPermissionValidation;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            return onboardingHelper.haveLocationServicesBeenGranted();
        }
    },
    BluetoothPermissionValidation
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, BluetoothPermissionValidationActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return PrimaryPermissionsGranted;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            // The whole skip decision is left to the helper.
            return onboardingHelper.shouldSkipBluetoothValidationState();
        }
    },
    PrimaryPermissionsGranted
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, GrantPrimaryPermissionsActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return ForegroundLocationPermissionsGranted;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            return onboardingHelper.werePrimaryPermissionsBeenGranted();
        }
    },
    /**
     * Declared here but reached from ForegroundLocationPermissionsGranted, so ordinal() does not
     * match this step's place in the flow.
     */
    NotificationPermissionGranted
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, GrantNotificationPermissionActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return IgnoreBatteryOptimizationPermissionsGranted;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            // For example, on API 31 the first clause is true and the helper is never asked. On
            // API 33 the screen appears only until the permission has been asked for once or
            // granted.
            trace();
            // Only ask for permission if we are running on API 33/Tiramisu and if the user hasn't been asked or granted the permission already
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            onboardingHelper.isOnBoardingNotificationPermissionAsked() ||
            onboardingHelper.isOnBoardingNotificationPermissionGranted();
        }
    },
    ForegroundLocationPermissionsGranted
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, GrantForegroundLocationPermissionActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return NotificationPermissionGranted;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            // A denial still counts as asked, so the screen is shown at most once even if the
            // permission stays missing.
            trace();
            // Skip to next state if asked for foreground location permission or if foreground location permission is granted
            return onboardingHelper.isOnBoardingForegroundLocationPermissionAsked() ||
            onboardingHelper.haveLocationPermissionBeenGranted();
        }
    },
    IgnoreBatteryOptimizationPermissionsGranted
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, GrantIgnoreBatteryPermissionActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return AccountConfirmation;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            // Same helper check that GrantIgnoreBatteryPermissionActivity uses to decide when to
            // move on.
            return onboardingHelper.isIgnoringBatteryOptimizations();
        }
    },
    AccountConfirmation
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, AccountConfirmationActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return FiveStarTestCall;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            // Skipped once the helper reports the confirmation as done, so a finished user does
            // not see it again.
            return onboardingHelper.wasAccountConfirmationComplete();
        }
    },
    FiveStarTestCall
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, AppButtonTestCallButtonActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return SetupIsCompleteState;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            // Skipped once the helper reports that the test call was made.
            return onboardingHelper.wasFiveStarTestCalled();
        }
    },
    SetupIsCompleteState
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            return new Intent(context, SetupCompleteActivity.class);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            return OnBoardingCompleteState;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            // Skipped once the helper reports setup as completed.
            return onboardingHelper.wasSetupCompleted();
        }
    },
    OnBoardingCompleteState
    {
        @Override
        public Intent createActivityIntent(Context context, Bundle extras)
        {
            trace();
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing TabbedActivity in
            // the task, so the onboarding screens are not left above it.
            return new Intent(context, TabbedActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        @Override
        public IOnboardingState nextState()
        {
            trace();
            // null marks the end of the chain; a walker must stop here.
            return null;
        }

        @Override
        public boolean shouldSkipState(OnboardingHelper onboardingHelper)
        {
            trace();
            // This state is never skipped, so a walk that reaches it always ends by starting its
            // Intent.
            return false;
        }
    }
}
