/*
 * Resolves environment-specific app settings. The chosen environment name is kept in private
 * SharedPreferences and mapped to a qa, staging or prod base configuration, which is held in one
 * static instance. Most getters delegate to that base configuration, and a few return fixed
 * constants that are the same in every environment. The grouped getters build settings objects
 * from the individual getters. initialize must run before getInstance, and changeEnvironment saves
 * a new name and rebuilds the instance; several getters are alternate names that lead to the same
 * underlying value.
 */
package com.prireria.lively.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.prireria.lively.EnvironmentConfig;
import com.prireria.lively.remote.database.configuration.models.feature.AttachmentAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.DeviceAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyWearableSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LocationAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.SipSettings;
import com.prireria.lively.remote.database.configuration.models.feature.StepCountingSettings;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.lively.remote.database.configuration.models.system.SmsSettings;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Instances are created only inside initialize through the private constructor, so every caller of
 * getInstance shares the one object built from the environment stored at that time.
 */
public class LivelyConfig implements ILoggable, ILivelyConfiguration {

    //region Constants

    private static final String ENVIRONMENT_KEY = "environment";

    public static final String DEV_VERSION_NAME = "00.00.00";

    /**
     * These three names are the only ones lookupBaseConfiguration matches; any other string, for
     * example "dev", falls through to the prod configuration.
     */
    public static final String ENVIRONMENT_QA = "qa";
    public static final String ENVIRONMENT_STAGING = "staging";
    public static final String ENVIRONMENT_PROD = "prod";

    /**
     * Fixed here rather than read from baseConfig, so getStepCountingVersion returns 0 in every
     * environment.
     */
    private static final int STEP_COUNTING_VERSION = 0;

    /**
     * Topic templates containing ##...## tokens; the getters return them unchanged and this class
     * does not substitute any token, so callers receive the raw template.
     */
    private static final String MQTT_EVENT_TOPIC_FORMAT = "device/##meid##/event/##resource##/##eventname##";
    private static final String MQTT_COMMAND_TOPIC_FORMAT = "device/##meid##/command/##resource##/##eventname##";
    /**
     * Nine slash-separated segments, six of them ##...## tokens, compared with five segments and
     * three tokens in the event and command templates.
     */
    private static final String MQTT_LOG_TOPIC_FORMAT = "device/##meid##/event/log/##logtype##/##id##/##totalchunks##/##chunk##/##formatidentifier##";

    /**
     * 11 seconds converted to 11000 milliseconds and narrowed to int; getCallCountdown returns it
     * for every environment instead of asking baseConfig.
     */
    private static final int CALL_COUNTDOWN = (int) TimeUnit.SECONDS.toMillis(11);

    /**
     * Fixed DNS server string handed to SipSettings; unlike the other SIP values it does not vary
     * by environment.
     */
    private static final String SIP_DNS = "8.8.8.8";

    //endregion

    //region Private Members

    private static LivelyConfig sLivelyConfig = null;

    /**
     * Chosen once per instance from the environment name, and read by every delegating getter, so
     * an environment change only shows through a new instance.
     */
    private final ILivelyBaseConfiguration baseConfig;

    //endregion

    //region Constructor

    private LivelyConfig(ILivelyBaseConfiguration baseConfig) {
        this.baseConfig = baseConfig;
    }

    //endregion


    public static void initialize(Context context) {

        // The null check makes repeated initialize calls no-ops, so a changed stored environment
        // takes effect only through changeEnvironment, which clears the instance first.
        if (sLivelyConfig == null) {
            // Returns "prod" when no environment has ever been stored.
            String environment = getEnvironmentSetting(context);

            ILivelyBaseConfiguration baseConfig = lookupBaseConfiguration(environment);
            sLivelyConfig = new LivelyConfig(baseConfig);
        }
    }

    /**
     * The order matters: the name is stored first, then the instance is cleared so initialize does
     * not skip, then initialize reads the name just written. Callers that kept the object from an
     * earlier getInstance still hold the old configuration.
     */
    public static void changeEnvironment(Context context, String environment) {
        setEnvironmentSetting(context, environment);

        sLivelyConfig = null;
        initialize(context);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // All reads and writes of the environment go through this one preference file in private
        // mode, so the setting survives restarts.
        return context.getSharedPreferences("LivelyConfig", Context.MODE_PRIVATE);
    }

    private static String getEnvironmentSetting(Context context) {
        return getSharedPreferences(context).getString(ENVIRONMENT_KEY,ENVIRONMENT_PROD);
    }

    private static void setEnvironmentSetting(Context context, String environment) {
        Timber.e("Changing environment to %s",environment);
        // commit writes synchronously before returning, unlike apply; its boolean result is not
        // used.
        getSharedPreferences(context).edit().putString(ENVIRONMENT_KEY,environment).commit();
    }

    private static ILivelyBaseConfiguration lookupBaseConfiguration(String environment) {

        // String switch: "qa" gives Qa, "staging" gives Staging, and "prod" or any unmatched name
        // gives Prod.
        switch(environment){
            case ENVIRONMENT_QA:
                return new EnvironmentConfig.Qa();
            case ENVIRONMENT_STAGING:
                return new EnvironmentConfig.Staging();
            default:
                return new EnvironmentConfig.Prod();
        }
    }

    /**
     * Returns the interface type; throws IllegalStateException if initialize has not yet run or
     * the instance is being rebuilt.
     */
    public static ILivelyConfiguration getInstance() {

        if (sLivelyConfig == null) {
            throw new IllegalStateException("Initialize the LivelyConfig first");
        }

        return sLivelyConfig;
    }

    @Override
    public String getHostUrl() {
        // Alias that routes through getUrl, so both names always return the same base value.
        return getUrl();
    }

    @Override
    public String getUrl() {
        return baseConfig.getUrl();
    }

    @Override
    public String getBaseUrl() {
        return baseConfig.getBaseUrl();
    }

    @Override
    public String getCloudUrl() {
        return baseConfig.getCloudUrl();
    }

    @Override
    public String getApiUrl() {
        return baseConfig.getApiUrl();
    }

    @Override
    public String getAppServiceUrl() {
        return baseConfig.getAppServiceUrl();
    }

    @Override
    public String getApiHostUrl() {
        // Alias for getApiUrl; getKeyStoreUri and getTokenUri build on it.
        return getApiUrl();
    }

    @Override
    public String getKeyStoreUri() {
        // Plain concatenation: an API URL value of X yields X followed by "/KeyStore/", with no
        // check on whether X already ends in a slash.
        return getApiHostUrl() + "/KeyStore/";
    }

    @Override
    public String getTokenUri() {
        // Built the same way as getKeyStoreUri: X followed by "/OAuth2/token".
        return getApiHostUrl() + "/OAuth2/token";
    }

    @Override
    public LivelyWearableSettings getLivelyWearableSettings() {
        trace();
        // A new object on every call with sixteen int arguments; since they share one type, their
        // order must match the constructor's parameter order, or values would be swapped silently
        // without a compile error.
        return new LivelyWearableSettings(
                getConnectionParameterMinimumConnectionInterval(),
                getConnectionParameterMaximumConnectionInterval(),
                getConnectionParameterSupervisionTimeout(),
                getConnectionParameterSlaveLatency(),
                getLowBatteryLevel(),
                getCriticalBatteryLevel(),
                getScanTimeout(),
                getConnectDeviceTimeout(),
                getConfigureDeviceTimeout(),
                getDisconnectDeviceTimeout(),
                getBluetoothRequestTimeout(),
                getFirmwareUpdatePreparationTimeout(),
                getFirmwareUpdateReconnectTimeout(),
                getFirmwareUpdateTransferTimeout(),
                getEventTransferTimeout(),
                getNumberOfRetries()
        );
    }

    @Override
    public int getConnectionParameterMinimumConnectionInterval() {
        return baseConfig.getConnectionParameterMinimumConnectionInterval();
    }

    @Override
    public int getConnectionParameterMaximumConnectionInterval() {
        return baseConfig.getConnectionParameterMaximumConnectionInterval();
    }

    @Override
    public int getConnectionParameterSupervisionTimeout() {
        return baseConfig.getConnectionParameterSupervisionTimeout();
    }

    @Override
    public int getConnectionParameterSlaveLatency() {
        return baseConfig.getConnectionParameterSlaveLatency();
    }

    @Override
    public int getLowBatteryLevel() {
        return baseConfig.getLowBatteryLevel();
    }

    @Override
    public int getCriticalBatteryLevel() {
        return baseConfig.getCriticalBatteryLevel();
    }

    @Override
    public int getScanTimeout() {
        return baseConfig.getScanTimeout();
    }

    @Override
    public int getConnectDeviceTimeout() {
        return baseConfig.getConnectDeviceTimeout();
    }

    @Override
    public int getConfigureDeviceTimeout() {
        return baseConfig.getConfigureDeviceTimeout();
    }

    @Override
    public int getDisconnectDeviceTimeout() {
        return baseConfig.getDisconnectDeviceTimeout();
    }

    @Override
    public int getBluetoothRequestTimeout() {
        return baseConfig.getBluetoothRequestTimeout();
    }

    @Override
    public int getFirmwareUpdatePreparationTimeout() {
        return baseConfig.getFirmwareUpdatePreparationTimeout();
    }

    @Override
    public int getFirmwareUpdateReconnectTimeout() {
        return baseConfig.getFirmwareUpdateReconnectTimeout();
    }

    @Override
    public int getFirmwareUpdateTransferTimeout() {
        return baseConfig.getFirmwareUpdateTransferTimeout();
    }

    @Override
    public int getEventTransferTimeout() {
        return baseConfig.getEventTransferTimeout();
    }

    @Override
    public int getNumberOfRetries() {
        return baseConfig.getNumberOfRetries();
    }

    @Override
    public LivelyApplicationSettings getLivelyApplicationSettings() {
        trace();
        // Twenty-three arguments built fresh on each call. The call countdown comes from the fixed
        // constant, while the push-service keys use the long-name aliases that forward to the
        // short Dev and Prod getters. Adjacent String phone numbers and int timeouts must stay in
        // the constructor's order.
        return new LivelyApplicationSettings(
                getCall911InAirplaneModeTimeout(),
                getCallCountdown(),
                get911PhoneNumber(),
                getFiveStarOutboundPhoneNumber(),
                getFiveStarInboundPhoneNumber(),
                getCustomerSupportPhoneNumber(),
                getTechnicalSupportPhoneNumber(),
                getUrgentCarePhoneNumber(),
                getCustomerCarePhoneNumber(),
                getOperatorServicesPhoneNumber(),
                getLivelyNotificationsNumber(),
                getHttpConnectionTimeout(),
                getHttpSocketTimeout(),
                getGoogleAnalyticsTrackingId(),
                getGoogleAnalyticsPushToProduction(),
                getUrbanAirshipPushToProduction(),
                getUrbanAirshipGcmProjectId(),
                getUrbanAirshipDevelopmentAppKey(),
                getUrbanAirshipDevelopmentAppSecret(),
                getUrbanAirshipProductionAppKey(),
                getUrbanAirshipProductionAppSecret(),
                getPepReminderInDays(),
                getSipIsPrimary()
        );
    }

    @Override
    public int getCall911InAirplaneModeTimeout() {
        return baseConfig.getCall911InAirplaneModeTimeout();
    }

    @Override
    public int getCallCountdown() {
        // Same value in every environment: 11000 milliseconds.
        return CALL_COUNTDOWN;
    }

    @Override
    public String get911PhoneNumber() {
        return baseConfig.get911PhoneNumber();
    }

    @Override
    public String getFiveStarOutboundPhoneNumber() {
        return baseConfig.getFiveStarOutboundPhoneNumber();
    }

    @Override
    public String getFiveStarInboundPhoneNumber() {
        return baseConfig.getFiveStarInboundPhoneNumber();
    }

    @Override
    public String getCustomerSupportPhoneNumber() {
        return baseConfig.getCustomerSupportPhoneNumber();
    }

    @Override
    public String getTechnicalSupportPhoneNumber() {
        return baseConfig.getTechnicalSupportPhoneNumber();
    }

    @Override
    public String getUrgentCarePhoneNumber() {
        return baseConfig.getUrgentCarePhoneNumber();
    }

    @Override
    public String getCustomerCarePhoneNumber() {
        return baseConfig.getCustomerCarePhoneNumber();
    }

    @Override
    public String getOperatorServicesPhoneNumber() {
        return baseConfig.getOperatorServicesPhoneNumber();
    }

    @Override
    public String getLivelyNotificationsNumber() {
        return baseConfig.getLivelyNotificationsNumber();
    }

    @Override
    public int getHttpConnectionTimeout() {
        return baseConfig.getHttpConnectionTimeout();
    }

    @Override
    public int getHttpSocketTimeout() {
        return baseConfig.getHttpSocketTimeout();
    }

    @Override
    public boolean getGoogleAnalyticsPushToProduction() {
        return baseConfig.getGoogleAnalyticsPushToProduction();
    }

    @Override
    public String getGoogleAnalyticsTrackingId() {
        return baseConfig.getGoogleAnalyticsTrackingId();
    }

    @Override
    public boolean getUrbanAirshipPushToProduction() {
        return baseConfig.getUrbanAirshipPushToProduction();
    }

    @Override
    public String getUrbanAirshipGcmProjectId() {
        return baseConfig.getUrbanAirshipGcmProjectId();
    }

    @Override
    public String getUrbanAirshipDevAppKey() {
        return baseConfig.getUrbanAirshipDevAppKey();
    }

    @Override
    public String getUrbanAirshipDevAppSecret() {
        return baseConfig.getUrbanAirshipDevAppSecret();
    }

    @Override
    public String getUrbanAirshipProdAppKey() {
        return baseConfig.getUrbanAirshipProdAppKey();
    }

    @Override
    public String getUrbanAirshipProdAppSecret() {
        return baseConfig.getUrbanAirshipProdAppSecret();
    }

    /**
     * The Development and Production names forward to the Dev and Prod getters, so both spellings
     * resolve to a single baseConfig value.
     */
    @Override
    public String getUrbanAirshipDevelopmentAppKey() {
        return getUrbanAirshipDevAppKey();
    }

    @Override
    public String getUrbanAirshipDevelopmentAppSecret() {
        return getUrbanAirshipDevAppSecret();
    }

    @Override
    public String getUrbanAirshipProductionAppKey() {
        return getUrbanAirshipProdAppKey();
    }

    @Override
    public String getUrbanAirshipProductionAppSecret() {
        return getUrbanAirshipProdAppSecret();
    }

    @Override
    public int getPepReminderInDays() {
        return baseConfig.getPepReminderInDays();
    }

    @Override
    public boolean getSipIsPrimary() {
        return baseConfig.getSipIsPrimary();
    }

    @Override
    public DeviceAnalyticSettings getDeviceAnalyticSettings() {
        trace();
        // Built from the plural "Analytics" getters, which forward to the singular "Analytic"
        // getters that read baseConfig.
        return new DeviceAnalyticSettings(
                getDeviceAnalyticsBatteryLevelEventsEnabled(),
                getDeviceAnalyticsButtonEventsEnabled(),
                getDeviceAnalyticsLocationEventsEnabled()
        );
    }

    @Override
    public boolean getDeviceAnalyticBatteryLevelEventsEnabled() {
        return baseConfig.getDeviceAnalyticBatteryLevelEventsEnabled();
    }

    @Override
    public boolean getDeviceAnalyticButtonEventsEnabled() {
        return baseConfig.getDeviceAnalyticButtonEventsEnabled();
    }

    @Override
    public boolean getDeviceAnalyticLocationEventsEnabled() {
        return baseConfig.getDeviceAnalyticLocationEventsEnabled();
    }

    /**
     * Alias; the plural name forwards to the singular getter below it.
     */
    @Override
    public boolean getDeviceAnalyticsBatteryLevelEventsEnabled() {
        return getDeviceAnalyticBatteryLevelEventsEnabled();
    }

    @Override
    public boolean getDeviceAnalyticsButtonEventsEnabled() {
        return getDeviceAnalyticButtonEventsEnabled();
    }

    @Override
    public boolean getDeviceAnalyticsLocationEventsEnabled() {
        return getDeviceAnalyticLocationEventsEnabled();
    }

    @Override
    public AttachmentAnalyticSettings getAttachmentAnalyticSettings() {
        trace();
        // Seven booleans in a fixed order; each goes through a plural alias to its singular getter
        // and then to baseConfig.
        return new AttachmentAnalyticSettings(
                getAttachmentAnalyticsAttachmentEventsEnabled(),
                getAttachmentAnalyticsBatteryLevelEventsEnabled(),
                getAttachmentAnalyticsButtonEventsEnabled(),
                getAttachmentAnalyticsConnectionEventsEnabled(),
                getAttachmentAnalyticsFallEventsEnabled(),
                getAttachmentAnalyticsFirmwareEventsEnabled(),
                getAttachmentAnalyticsOrientationEventsEnabled()
        );
    }

    /**
     * Plural-named aliases forward to the singular-named getters below, which are the only ones
     * that read baseConfig.
     */
    @Override
    public boolean getAttachmentAnalyticsAttachmentEventsEnabled() {
        return getAttachmentAnalyticAttachmentEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticsBatteryLevelEventsEnabled() {
        return getAttachmentAnalyticBatteryLevelEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticsButtonEventsEnabled() {
        return getAttachmentAnalyticButtonEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticsConnectionEventsEnabled() {
        return getAttachmentAnalyticConnectionEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticsFallEventsEnabled() {
        return getAttachmentAnalyticFallEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticsFirmwareEventsEnabled() {
        return getAttachmentAnalyticFirmwareEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticsOrientationEventsEnabled() {
        return getAttachmentAnalyticOrientationEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticAttachmentEventsEnabled() {
        return baseConfig.getAttachmentAnalyticAttachmentEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticBatteryLevelEventsEnabled() {
        return baseConfig.getAttachmentAnalyticBatteryLevelEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticButtonEventsEnabled() {
        return baseConfig.getAttachmentAnalyticButtonEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticConnectionEventsEnabled() {
        return baseConfig.getAttachmentAnalyticConnectionEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticFallEventsEnabled() {
        return baseConfig.getAttachmentAnalyticFallEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticFirmwareEventsEnabled() {
        return baseConfig.getAttachmentAnalyticFirmwareEventsEnabled();
    }

    @Override
    public boolean getAttachmentAnalyticOrientationEventsEnabled() {
        return baseConfig.getAttachmentAnalyticOrientationEventsEnabled();
    }

    @Override
    public LocationAnalyticSettings getLocationAnalyticSettings() {
        // Holds two intervals, breadcrumb first and escalated second, both taken from baseConfig.
        return new LocationAnalyticSettings(
                getBreadcrumbLocationUpdateInterval(),
                getEscalatedLocationUpdateInterval()
        );
    }

    @Override
    public int getBreadcrumbLocationUpdateInterval() {
        return baseConfig.getBreadcrumbLocationUpdateInterval();
    }

    @Override
    public int getEscalatedLocationUpdateInterval() {
        return baseConfig.getEscalatedLocationUpdateInterval();
    }

    @Override
    public SipSettings getSipSettings() {
        // Eight values, with DNS from the fixed constant and the rest from baseConfig; the ringing
        // timeout is passed before max retry and keep-alive, which differs from the order of the
        // getters below.
        return new SipSettings(
                getSipDomain(),
                getSipDns(),
                getSipUsername(),
                getSipPassword(),
                getSipConnectionTimeout(),
                getSipRingingTimeout(),
                getSipMaxRetry(),
                getSipKeepAliveInterval()
        );
    }

    @Override
    public String getSipDns() {
        return SIP_DNS;
    }

    @Override
    public String getSipDomain() {
        return baseConfig.getSipDomain();
    }

    @Override
    public String getSipUsername() {
        return baseConfig.getSipUsername();
    }

    @Override
    public String getSipPassword() {
        return baseConfig.getSipPassword();
    }

    @Override
    public int getSipConnectionTimeout() {
        return baseConfig.getSipConnectionTimeout();
    }

    @Override
    public int getSipMaxRetry() {
        return baseConfig.getSipMaxRetry();
    }

    @Override
    public int getSipKeepAliveInterval() {
        return baseConfig.getSipKeepAliveInterval();
    }

    @Override
    public int getSipRingingTimeout() {
        return baseConfig.getSipRingingTimeout();
    }

    @Override
    public StepCountingSettings getStepCountingSettings() {
        // Holds only resolution and offload period; the version is not part of this object and
        // comes separately from getStepCountingVersion.
        return new StepCountingSettings(
                getStepCountingResolution(),
                getStepCountingOffloadPeriod()
        );
    }

    @Override
    public int getStepCountingResolution() {
        return baseConfig.getStepCountingResolution();
    }

    @Override
    public int getStepCountingOffloadPeriod() {
        return baseConfig.getStepCountingOffloadPeriod();
    }

    @Override
    public int getStepCountingVersion() {
        // Always 0, taken from STEP_COUNTING_VERSION.
        return STEP_COUNTING_VERSION;
    }

    @Override
    public MqttSettings getMqttSettings() {
        // Combines the URL, port and keep-alive from baseConfig with the three fixed topic
        // templates from this class.
        return new MqttSettings(
                getMqttUri(),
                getMqttPort(),
                getMqttKeepAliveInterval(),
                getMqttEventTopicFormat(),
                getMqttCommandTopicFormat(),
                getMqttLogTopicFormat()
        );
    }

    @Override
    public String getMqttUri() {
        // Alias; getMqttUri and getMqttUrl return the same baseConfig value.
        return getMqttUrl();
    }

    @Override
    public String getMqttUrl() {
        return baseConfig.getMqttUrl();
    }

    @Override
    public int getMqttPort() {
        return baseConfig.getMqttPort();
    }

    @Override
    public int getMqttKeepAliveInterval() {
        return baseConfig.getMqttKeepAliveInterval();
    }

    @Override
    public String getMqttEventTopicFormat() {
        // Returns the template with its tokens still unfilled.
        return MQTT_EVENT_TOPIC_FORMAT;
    }

    @Override
    public String getMqttCommandTopicFormat() {
        return MQTT_COMMAND_TOPIC_FORMAT;
    }

    @Override
    public String getMqttLogTopicFormat() {
        return MQTT_LOG_TOPIC_FORMAT;
    }

    @Override
    public SmsSettings getSmsSettings() {
        // Takes its short code through the getSmsShortCode alias, which leads to getShortCode.
        return new SmsSettings(
                getSmsShortCode(),
                getSystemMessagePrefix()
        );
    }

    @Override
    public String getSmsShortCode() {
        // Alias for getShortCode.
        return getShortCode();
    }

    @Override
    public String getShortCode() {
        return baseConfig.getShortCode();
    }

    @Override
    public String getSystemMessagePrefix() {
        return baseConfig.getSystemMessagePrefix();
    }

    @Override
    public boolean shouldFilterWearables() {
        // Alias for getShouldFilterWearables, so both names read the same baseConfig flag.
        return getShouldFilterWearables();
    }

    @Override
    public boolean getShouldFilterWearables() {
        return baseConfig.getShouldFilterWearables();
    }

    @Override
    public String getWearableFilter() {
        return baseConfig.getWearableFilter();
    }

    @Override
    public int getNumberOfLocations() {
        return baseConfig.getNumberOfLocations();
    }

    @Override
    public String getVoiceMailNumber() {
        return baseConfig.getVoiceMailNumber();
    }

    @Override
    public String getUsageEndpoint() {
        return baseConfig.getUsageEndpoint();
    }

    @Override
    public String getSignUpPhoneNumber() {
        return baseConfig.getSignUpPhoneNumber();
    }

    @Override
    public String getAccountBaseUrl() {
        return baseConfig.getAccountBaseUrl();
    }

    @Override
    public String getAccountServiceToken() {
        return baseConfig.getAccountServiceToken();
    }

    @Override
    public String getAcctManagementBffBaseUrl() {
        return baseConfig.getAcctManagementBffBaseUrl();
    }

    @Override
    public String getMedsBaseUrl() {
        return baseConfig.getMedsBaseUrl();
    }
}
