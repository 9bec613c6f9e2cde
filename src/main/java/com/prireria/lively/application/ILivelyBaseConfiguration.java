/*
 * Declares the read-only settings contract the app reads: wearable connection and timing numbers,
 * endpoint URLs, phone numbers, MQTT, HTTP and SIP settings, push and analytics keys, and
 * per-event analytics switches. Every member is a parameterless abstract getter, so an
 * implementing class must supply all of them. ILivelyConfiguration extends this contract with more
 * getters.
 */
package com.prireria.lively.application;

public interface ILivelyBaseConfiguration {
    /**
     * The four connection-parameter getters are independent ints; the interface fixes no unit or
     * range, so callers get whatever the implementation returns.
     */
    int getConnectionParameterSlaveLatency();

    int getConnectionParameterSupervisionTimeout();

    int getConnectionParameterMinimumConnectionInterval();

    int getConnectionParameterMaximumConnectionInterval();

    int getStepCountingOffloadPeriod();

    int getStepCountingResolution();

    int getNumberOfLocations();

    int getCriticalBatteryLevel();

    int getLowBatteryLevel();

    /**
     * The timeouts from scanning through Bluetooth requests are plain ints with no unit stated
     * here; check the implementation before changing or comparing them.
     */
    int getScanTimeout();

    int getConnectDeviceTimeout();

    int getDisconnectDeviceTimeout();

    int getConfigureDeviceTimeout();

    int getFirmwareUpdatePreparationTimeout();

    int getFirmwareUpdateTransferTimeout();

    int getFirmwareUpdateReconnectTimeout();

    int getEventTransferTimeout();

    int getBluetoothRequestTimeout();

    /**
     * MQTT keep-alive interval, port and URL are read separately, so changing one leaves the
     * others as they are.
     */
    int getMqttKeepAliveInterval();

    int getMqttPort();
    String getMqttUrl();

    /**
     * The HTTP connection and socket timeouts are two separate ints, with no unit fixed here.
     */
    int getHttpConnectionTimeout();
    int getHttpSocketTimeout();
    String getApiUrl();
    String getOperatorServicesPhoneNumber();
    /**
     * ILivelyConfiguration also declares shouldFilterWearables(), which is a separate abstract
     * method that must be implemented as well.
     */
    boolean getShouldFilterWearables();

    String getBaseUrl();

    String getUrl();
    String getCloudUrl();
    /** The app service that answers the app config and the supported versions. */
    String getAppServiceUrl();
    String getShortCode();
    String getAccountBaseUrl();
    String getMedsBaseUrl();
    String getLivelyNotificationsNumber();
    String getSystemMessagePrefix();
    String getUsageEndpoint();
    String getAccountServiceToken();
    int getPepReminderInDays();
    String getCustomerCarePhoneNumber();
    String getTechnicalSupportPhoneNumber();
    String getCustomerSupportPhoneNumber();
    String getSignUpPhoneNumber();
    int getCall911InAirplaneModeTimeout();
    int getNumberOfRetries();
    String get911PhoneNumber();
    String getFiveStarInboundPhoneNumber();
    String getFiveStarOutboundPhoneNumber();
    String getUrgentCarePhoneNumber();
    String getVoiceMailNumber();
    String getWearableFilter();

    /**
     * SIP settings come as separate getters: timeouts, a retry limit, a keep-alive interval,
     * username, password, domain and a primary flag. ILivelyConfiguration adds a SipSettings
     * object beside them.
     */
    int getSipConnectionTimeout();
    int getSipRingingTimeout();
    int getSipMaxRetry();
    int getSipKeepAliveInterval();
    String getSipPassword();
    String getSipUsername();
    String getSipDomain();
    boolean getSipIsPrimary();

    String getAcctManagementBffBaseUrl();

    /**
     * Breadcrumb and escalated location updates each have their own interval getter, with no unit
     * stated here.
     */
    int getBreadcrumbLocationUpdateInterval();
    int getEscalatedLocationUpdateInterval();

    /**
     * Push keys come as production and development pairs, plus a flag for pushing to production.
     * ILivelyConfiguration adds getters spelled Production and Development, and each of those
     * needs its own implementation.
     */
    String getUrbanAirshipProdAppKey();
    String getUrbanAirshipProdAppSecret();
    String getUrbanAirshipDevAppKey();
    String getUrbanAirshipDevAppSecret();
    String getUrbanAirshipGcmProjectId();
    boolean getUrbanAirshipPushToProduction();
    String getGoogleAnalyticsTrackingId();
    boolean getGoogleAnalyticsPushToProduction();

    /**
     * ILivelyConfiguration declares near-identical switches spelled Analytics instead of Analytic.
     * They are distinct methods, so renaming or changing one set does not affect the other.
     */
    boolean getDeviceAnalyticBatteryLevelEventsEnabled();
    boolean getDeviceAnalyticButtonEventsEnabled();
    boolean getDeviceAnalyticLocationEventsEnabled();
    boolean getAttachmentAnalyticAttachmentEventsEnabled();
    boolean getAttachmentAnalyticBatteryLevelEventsEnabled();
    boolean getAttachmentAnalyticConnectionEventsEnabled();
    boolean getAttachmentAnalyticButtonEventsEnabled();
    boolean getAttachmentAnalyticFallEventsEnabled();
    boolean getAttachmentAnalyticOrientationEventsEnabled();
    boolean getAttachmentAnalyticFirmwareEventsEnabled();
}
