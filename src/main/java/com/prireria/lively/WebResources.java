/*
 * Builds endpoint strings by filling positional format templates with base addresses read from the
 * LivelyConfig singleton. Each public getter picks a template, looks up the cloud, host, base,
 * app-service or meds base url through a private accessor, and passes it to String.format with any
 * path values. Account and push registration ids are Base64 encoded before they enter a path.
 * Nothing is cached, so each call reflects what the configuration returns at that moment.
 */
package com.prireria.lively;

import android.util.Base64;

import com.prireria.lively.application.ILivelyConfiguration;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.constants.ApplicationIds;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

/**
 * Defines endpoints, mostly using the configured base urls as prefix.
 */
public final class WebResources implements ILoggable {

    /**
     * In every template %1$s is the chosen base url and %2$s or %3$s are path values. The template
     * supplies the slash after %1$s, so a base url ending in a slash would give a doubled one.
     */
    private static final String PROFILE_BASIC_INFO_URL = "%1$s/MpersProfiles.svc/me/ProfileInfo";
    private static final String PROFILE_ADDRESS_URL = "%1$s/MpersProfiles.svc/profile-id/%2$s/Addresses";
    private static final String PROFILE_BASIC_INFO_URL_WITH_ACOUNT_ID = "%1$s/MpersProfiles.svc/profile-id/%2$s/ProfileInfo";
    private static final String BASE_PROFILE_URL = "%1$s/MpersProfiles.svc/profile-id/%2$s/";
    private static final String ACTIVATE_URL = "%1$s/smartphones/device/v2/me/apps/%2$s/activations/";
    private static final String ACCOUNT_URL = "%1$s/smartphones/account/v2/me";
    private static final String INVITE_URL = "%1$s/smartphones/invitation.svc/Invite";
    private static final String PUSH_REGISTRATION_URL = "%1$s/smartphones/android_device.svc/registrations/%2$s/apps/%3$s/";
    private static final String TERMS_AND_CONDITIONS_REQUEST_URL = "%1$s/smartphones/terms/v2/%2$s/1-0/revisions?latest";
    private static final String TERMS_AND_CONDITIONS_ACCEPT_URL = "%1$s/smartphones/terms/v2/me/usersubscriptions/%2$s/t_and_c/1-0/";
    private static final String TERMS_AND_CONDITIONS_UPDATE_URL = "%1$s/smartphones/terms/v2/me/usersubscriptions/%2$s/t_and_c/1-0/pending";
    private static final String LOCATIONS_URL = "%1$s/Locations.svc/v2/me";
    private static final String SUBSCRIPTION_URL = "%1$s/smartphones/subscriptions/v2/me/usersubscriptions/all/status";
    private static final String WEARABLE_HELP_URL = "%1$s/support/faqs";
    /**
     * Fixed absolute address, returned without formatting or any configured base url.
     */
    private static final String COVID19_URL = "https://www.company.example/coronavirus";
    private static final String APP_CONFIG_URL = "%1$s/service/appConfig/v1/android";
    private static final String SUPPORTED_VERSIONS_URL = "%1$s/service/supportedVersions/v1/app-android";
    private static final String EMERGENCY_PROFILE_SERVICE = "PEP";
    private static final String MEMBER_SECTION = "%1$s/MemberSection/Login/MobileLogin?returnId=%2$s";
    private static final String SMART_PHONES_URL = "%1$s/smartphones/";
    /**
     * These relative suffixes are appended to the meds base url by plain concatenation, so that
     * base url must carry its own trailing slash.
     */
    private static final String MEDS_INTEGRATION_URL_INTEGRATIONS = "api/integrations/MyMeds/";
    private static final String MEDS_INTEGRATION_URL_API = "api/";


    private WebResources() {

    }

    /**
     * Unlike the overload taking an account id, this builds the member-section mobile login url on
     * the host url with returnId set to EMERGENCY_PROFILE_SERVICE. For a host url H the result is
     * H/MemberSection/Login/MobileLogin?returnId=PEP.
     */
    public static String getProfileBasicInfoUrl() {
        return String.format(MEMBER_SECTION, getHostUrl(), EMERGENCY_PROFILE_SERVICE);
    }

    public static String getWearableHelpUrl() {
        return String.format(WEARABLE_HELP_URL, getBaseUrl());
    }

    public static String getCovid19Url() {
        return COVID19_URL;
    }

    public static String getAccountUrl() {
        return String.format(ACCOUNT_URL, getHostUrl());
    }

    public static String getActivateUrl() {
        return String.format(ACTIVATE_URL, getHostUrl(), ApplicationIds.BASE_64_ENCODED_LIVELY_WEARABLE_APP_ID);
    }

    public static String getLocationsUrl() {
        // Locations, emergency profile and all profile-id urls are rooted at the cloud url.
        // Account, activation, invite, push, subscription, terms and member-section urls are
        // rooted at the host url.
        return String.format(LOCATIONS_URL, getCloudUrl());
    }

    public static String getEmergencyProfileInfoUrl() {
        return String.format(PROFILE_BASIC_INFO_URL, getCloudUrl());
    }

    public static String getBaseProfileUrl(String accountId) {
        // The account id is converted to bytes with the platform default charset, Base64 encoded
        // and placed in the profile-id segment. A null account id throws NullPointerException
        // before any formatting.
        return String.format(BASE_PROFILE_URL, getCloudUrl(), new String(Base64.encode(accountId.getBytes(), Base64.DEFAULT)));
    }

    public static String getProfileAddressUrl(String accountId) {
        return String.format(PROFILE_ADDRESS_URL, getCloudUrl(), new String(Base64.encode(accountId.getBytes(), Base64.DEFAULT)));
    }

    public static String getProfileBasicInfoUrl(String accountId) {
        return String.format(PROFILE_BASIC_INFO_URL_WITH_ACOUNT_ID, getCloudUrl(), new String(Base64.encode(accountId.getBytes(), Base64.DEFAULT)));
    }

    public static String getSmartphonesUrl() {
        Log.trace(WebResources.class);
        return String.format(SMART_PHONES_URL,getHostUrl());
    }

    public static String getInviteUrl() {
        return String.format(INVITE_URL, getHostUrl());
    }

    /**
     * The registration id is encoded with NO_WRAP, so no line breaks enter the path, and it fills
     * %2$s. The app id constant fills %3$s.
     */
    public static String getPushRegistrationUrl(String registrationId) {
        return String.format(PUSH_REGISTRATION_URL, getHostUrl(), new String(Base64.encode(registrationId.getBytes(), Base64.NO_WRAP)), ApplicationIds.BASE_64_ENCODED_LIVELY_WEARABLE_APP_ID);
    }

    public static String getSubscriptionUrl() {
        return String.format(SUBSCRIPTION_URL, getHostUrl());
    }

    /**
     * The three terms urls share the host url and app id. The request url asks for the latest
     * revision, and the accept and update urls differ only by the trailing pending segment.
     */
    public static String getTermsAndConditionsRequestUrl() {
        return String.format(TERMS_AND_CONDITIONS_REQUEST_URL, getHostUrl(), ApplicationIds.BASE_64_ENCODED_LIVELY_WEARABLE_APP_ID);
    }

    public static String getTermsAndConditionsAcceptUrl() {
        return String.format(TERMS_AND_CONDITIONS_ACCEPT_URL, getHostUrl(), ApplicationIds.BASE_64_ENCODED_LIVELY_WEARABLE_APP_ID);
    }

    public static String getTermsAndConditionsUpdateUrl() {
        return String.format(TERMS_AND_CONDITIONS_UPDATE_URL, getHostUrl(), ApplicationIds.BASE_64_ENCODED_LIVELY_WEARABLE_APP_ID);
    }

    public static String getSupportedVersionsUrl() {
        // The supported-versions and app-config urls are rooted at the app service url rather than
        // the host url.
        return String.format(SUPPORTED_VERSIONS_URL, getConfig().getAppServiceUrl());
    }

    private static String getCloudUrl() {
        return getConfig().getCloudUrl();
    }

    private static String getHostUrl() {
        return getConfig().getHostUrl();
    }

    private static String getBaseUrl() {
        return getConfig().getBaseUrl();
    }

    public static String getAppConfigUrl() {
        return String.format(APP_CONFIG_URL, getConfig().getAppServiceUrl());
    }

    public static String getMedsIntegrationUrl() {
        // No separator is inserted, so a meds base url of M/ gives M/api/integrations/MyMeds/.
        return getConfig().getMedsBaseUrl() + MEDS_INTEGRATION_URL_INTEGRATIONS;
    }

    public static String getMedStatus() {
        return getConfig().getMedsBaseUrl() + MEDS_INTEGRATION_URL_API;
    }

    public static String getAccountBaseUrl() {
       return getConfig().getAccountBaseUrl();
    }

    public static String getAccountManagementBffBaseUrl() {
        return getConfig().getAcctManagementBffBaseUrl();
    }

    public static String getAccountResetPassword() { return getConfig().getUrl(); }

    /**
     * Every getter except getCovid19Url reads its base address from this instance.
     */
    private static ILivelyConfiguration getConfig() {
        return LivelyConfig.getInstance();
    }
}
