/*
 * Screen names for view tracking. Each constant holds the string that TrackViewRequest sends as
 * the tracker's screen name. Renaming a constant leaves the reported name unchanged, but editing
 * its string changes what analytics records.
 */
package com.prireria.lively.tracking;

public enum ViewLabel {
    AuthenticationSuccessful("AuthenticationSuccessful"),
    BatteryChangeInstructions("BatteryChangeInstructions"),
    ConnectWearableFailure("ConnectWearableFailure"),
    ConnectWearableSuccess("ConnectWearableSuccess"),
    DeviceSettings("DeviceSettings"),
    FallDetectionDisclaimer("FallDetectionDisclaimer"),
    FallDetectionUpSell("FallDetectionUpSell"),
    FirmwareUpdateFailed("FirmwareUpdateFailed"),
    FirmwareUpdateInProgress("FirmwareUpdateInProgress"),
    FirmwareUpdateSuccess("FirmwareUpdateSuccess"),
    FiveStarCall("FiveStarCall"),
    Health("Health"),
    /**
     * The reported string can differ from the constant's name; here Home is sent as "home".
     */
    Home("home"),
    NoSubscription("NoSubscription"),
    /**
     * The onboarding screens below report snake_case names, unlike most of the other entries.
     */
    OnboardingWelcome("onboarding_welcome"),
    OnboardingEnterPhoneNumber("onboarding_enter_number"),
    OnboardingOneTimeCode("onboarding_confirm_code"),
    OnboardingTermsAndConditions("onboarding_terms_of_use"),
    OnboardingPermissions("onboarding_permissions"),
    OnboardingConfirmAccount("onboarding_confirm_account"),
    OnboardingEditAccount("onboarding_edit_account"),
    OnboardingEducateTestCall("onboarding_educate_test_call"),
    OnboardingTapFiveStar("onboarding_tap_5star"),
    OnboardingCancelTestCall("onboarding_cancel_test_call"),
    OnboardingTestCall("onboarding_test_call"),
    OnboardingComplete("onboarding_complete"),
    OneTimeCodeEntry("OneTimeCodeEntry"),
    OneTimeCodeVerification("OneTimeCodeVerification"),
    PhoneNumberEntry("PhoneNumberEntry"),
    PhoneNumberVerification("PhoneNumberVerification"),
    RemoveWearable("RemoveWearable"),
    ScanningForWearable("ScanningForWearable"),
    Services("Services"),
    Settings("Settings"),
    SetupIsComplete("SetupIsComplete"),
    SubscriptionVerification("SubscriptionVerification"),
    TermsAndConditions("TermsAndConditions"),
    TermsAndConditionsError("TermsAndConditionsError"),
    TestCall("TestCall"),
    WaitingForOneTimeCode("WaitingForOneTimeCode"),
    Web("Web"),
    WebError("WebError"),
    Welcome("Welcome"),
    Meds("Meds"),
    Account("Account");

    /**
     * Separate from the enum's built-in name(), which returns the constant identifier and is not
     * what gets reported.
     */
    private String name;

    ViewLabel(final String name) {
        this.name = name;
    }

    /**
     * Returns the reported string, for example "onboarding_terms_of_use" for
     * OnboardingTermsAndConditions.
     */
    public String getName() {
        return name;
    }
}
