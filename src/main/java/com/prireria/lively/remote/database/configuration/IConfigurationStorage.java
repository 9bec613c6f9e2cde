package com.prireria.lively.remote.database.configuration;

import com.prireria.lively.remote.database.configuration.models.feature.AttachmentAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.DeviceAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyWearableSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LocationAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.SipSettings;
import com.prireria.lively.remote.database.configuration.models.feature.StepCountingSettings;
import com.prireria.lively.remote.database.configuration.models.feature.VerizonBasicVoicemailSettings;
import com.prireria.lively.remote.database.configuration.models.feature.VerizonPremiumVoicemailSettings;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.lively.remote.database.configuration.models.system.SmsSettings;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;

/**
 * Every key is BASE_NAME plus a literal suffix. BASE_NAME is the package name of
 * IPreferenceStorage, not of this interface, so a key reads like
 * "com.prireria.lively.remote.database.preferences.SipSettings". Moving or renaming that package
 * changes every key, and so does editing any suffix. Values written under an old key are then no
 * longer found. The suffix strings reach storage, not the constant names:
 * DEVICE_ANALYTICS_SETTINGS maps to ".DeviceAnalyticSettings". Renaming a model class leaves its
 * key unchanged, because the suffix is typed out rather than derived from the class. Every key
 * must stay distinct, or two settings types would overwrite each other. The received flag has its
 * own key, apart from every settings key, and is written through markFeatureSettingsReceived. Each
 * settings type has exactly one key, one getter and one setter here, so a new type needs all
 * three.
 */
public interface IConfigurationStorage
{
    /** The base name of all settings stored in this storage. */
    String BASE_NAME = IPreferenceStorage.class.getPackage().getName();

    /** The key used to store whether the feature settings were received. */
    String FEATURE_SETTINGS_RECEIVED = BASE_NAME + ".FeatureSettingsReceived";

    /** The key used to store the Lively wearable settings. */
    String LIVELY_WEARABLE_SETTINGS = BASE_NAME + ".LivelyWearableSettings";

    /** The key used to store the Lively application settings. */
    String LIVELY_APPLICATION_SETTINGS = BASE_NAME + ".LivelyApplicationSettings";

    /** The key used to store the settings for device analytics events. */
    String DEVICE_ANALYTICS_SETTINGS = BASE_NAME + ".DeviceAnalyticSettings";

    /** The key used to store the settings for attachment analytics events. */
    String ATTACHMENT_ANALYTICS_SETTINGS = BASE_NAME + ".AttachmentAnalyticSettings";

    /** The key used to store the settings for location analytics events. */
    String LOCATION_ANALYTICS_SETTINGS = BASE_NAME + ".LocationAnalyticSettings";

    /** The key used to store the SIP settings. */
    String SIP_SETTINGS = BASE_NAME + ".SipSettings";

    /** The key used to store the settings for step counting. */
    String STEP_COUNTING_SETTINGS = BASE_NAME + ".StepCountingSettings";

    /** The key used to store the MQTT settings. */
    String MQTT_SETTINGS = BASE_NAME + ".MqttSettings";

    /** The key used to store the SMS settings. */
    String SMS_SETTINGS = BASE_NAME + ".SmsSettings";

    /** The key used to store the Verizon Basic Voicemail settings. */
    String VERIZON_BASIC_VOICEMAIL_SETTINGS = BASE_NAME + ".VerizonBasicVoicemailSettings";

    /** The key used to store the Verizon Premium Voicemail settings. */
    String VERIZON_PREMIUM_VOICEMAIL_SETTINGS = BASE_NAME + ".VerizonPremiumVoicemailSettings";


    /** Returns <c>true</c> if feature settings were received. */
    boolean getFeatureSettingsReceived();

    /** Returns the Lively wearable settings if they are available. */
    LivelyWearableSettings getLivelyWearableSettings();

    /** Returns the Lively application settings if they are available. */
    LivelyApplicationSettings getLivelyApplicationSettings();

    /** Returns the settings for device analytics events if they are available. */
    DeviceAnalyticSettings getDeviceAnalyticsSettings();

    /** Returns the settings for attachment analytics events if they are available. */
    AttachmentAnalyticSettings getAttachmentAnalyticsSettings();

    /** Returns the settings for location analytics events if they are available. */
    LocationAnalyticSettings getLocationAnalyticSettings();

    /** Returns the stored SIP settings. */
    SipSettings getSipSettings();

    /** Returns the settings set for step counting, if they are available. */
    StepCountingSettings getStepCountingSettings();

    /** Returns the stored MQTT settings. */
    MqttSettings getMqttSettings();

    /** Returns the stored SMS settings. */
    SmsSettings getSmsSettings();


    /** Returns the stored Verizon Basic Voicemail settings. */
    VerizonBasicVoicemailSettings getVerizonBasicVoicemailSettings();

    /** Returns the stored Verizon Premium Voicemail settings. */
    VerizonPremiumVoicemailSettings getVerizonPremiumVoicemailSettings();

    /** Stores the given settings in this storage. */
    boolean setLivelyWearableSettings(LivelyWearableSettings settings);

    /** Stores the given settings in this storage. */
    boolean setLivelyApplicationSettings(LivelyApplicationSettings settings);

    /** Stores the given settings in this storage. */
    boolean setDeviceAnalyticSettings(DeviceAnalyticSettings settings);

    /** Stores the given settings in this storage. */
    boolean setAttachmentAnalyticSettings(AttachmentAnalyticSettings settings);

    /** Stores the given settings in this storage. */
    boolean setLocationAnalyticSettings(LocationAnalyticSettings settings);

    /** Stores the given SIP settings in this storage. */
    boolean setSipSettings(SipSettings sipSettings);

    /** Stores the given step counting settings in this storage. */
    boolean setStepCountingSettings(StepCountingSettings stepCountingSettings);

    /** Stores the given MQTT settings in the storage. */
    boolean setMqttSettings(MqttSettings mqttSettings);

    /** Stores the given SMS settings in the storage. */
    boolean setSmsSettings(SmsSettings smsSettings);

    /** Stores the given Verizon Basic Voicemail settings in the storage. */
    boolean setVerizonBasicVoicemailSettings(VerizonBasicVoicemailSettings verizonBasicVoicemailSettings);

    /** Stores the given Verizon Premium Voicemail settings in the storage. */
    boolean setVerizonPremiumVoicemailSettings(VerizonPremiumVoicemailSettings verizonPremiumVoicemailSettings);

    /** Marks that feature settings have been received. */
    boolean markFeatureSettingsReceived();
}
