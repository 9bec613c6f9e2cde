/*
 * Extends the base settings contract with grouped settings objects for analytics, SIP, SMS, MQTT,
 * step counting, the wearable and the application. It also adds MQTT topic formats, token and key
 * store URIs, and a call countdown. An implementer must satisfy both interfaces, including the
 * similarly named getters declared in each.
 */
package com.prireria.lively.application;

import com.prireria.lively.remote.database.configuration.models.feature.AttachmentAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.DeviceAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyWearableSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LocationAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.SipSettings;
import com.prireria.lively.remote.database.configuration.models.feature.StepCountingSettings;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.lively.remote.database.configuration.models.system.SmsSettings;

public interface ILivelyConfiguration extends ILivelyBaseConfiguration {
    /**
     * Device analytics appear both as a settings object and as three booleans. Nothing here ties
     * them together, so the implementation decides whether they agree.
     */
    DeviceAnalyticSettings getDeviceAnalyticSettings();
    boolean getDeviceAnalyticsBatteryLevelEventsEnabled();
    boolean getDeviceAnalyticsButtonEventsEnabled();
    boolean getDeviceAnalyticsLocationEventsEnabled();

    LocationAnalyticSettings getLocationAnalyticSettings();

    AttachmentAnalyticSettings getAttachmentAnalyticSettings();
    boolean getAttachmentAnalyticsAttachmentEventsEnabled();
    boolean getAttachmentAnalyticsBatteryLevelEventsEnabled();
    boolean getAttachmentAnalyticsConnectionEventsEnabled();
    boolean getAttachmentAnalyticsButtonEventsEnabled();
    boolean getAttachmentAnalyticsFallEventsEnabled();
    boolean getAttachmentAnalyticsOrientationEventsEnabled();
    boolean getAttachmentAnalyticsFirmwareEventsEnabled();

    /**
     * These sit beside the Prod/Dev getters of the base interface; both sets are abstract and
     * implemented separately.
     */
    String getUrbanAirshipProductionAppKey();
    String getUrbanAirshipProductionAppSecret();
    String getUrbanAirshipDevelopmentAppKey();
    String getUrbanAirshipDevelopmentAppSecret();

    String getTokenUri();
    String getHostUrl();
    String getApiHostUrl();

    String getMqttUri();

    /**
     * The command, event and log topic names are built from these format strings; the
     * implementation and its callers define the placeholders.
     */
    String getMqttCommandTopicFormat();
    String getMqttEventTopicFormat();
    String getMqttLogTopicFormat();

    /**
     * This is a separate method from the base interface's getShouldFilterWearables(), and both
     * must be implemented.
     */
    boolean shouldFilterWearables();

    String getSipDns();

    LivelyApplicationSettings getLivelyApplicationSettings();

    SipSettings getSipSettings();

    SmsSettings getSmsSettings();

    MqttSettings getMqttSettings();

    String getSmsShortCode();

    /**
     * Step counting is exposed as a settings object, a version int, and the base interface's
     * offload period and resolution.
     */
    StepCountingSettings getStepCountingSettings();

    LivelyWearableSettings getLivelyWearableSettings();

    int getStepCountingVersion();

    String getKeyStoreUri();
    int getCallCountdown();
}
