package com.prireria.lively.remote.mqtt;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.IMqttTopicPolicy;
import com.prireria.mqttapplicationclient.MqttTopicPolicy;

/**
 * Responsible for setting up an IMqttTopicPolicy that supplies the event, command and log base
 * topics from the MQTT settings and the serial id from the preference storage
 */
public class MqttTopicPolicyProvider implements IMqttTopicPolicyProvider, ILoggable
{
    private final IMqttSettingsProvider mMqttSettingsProvider;
    private final IPreferenceStorage mPreferenceStorage;

    MqttTopicPolicyProvider(final IMqttSettingsProvider mqttSettingsProvider, final IPreferenceStorage preferenceStorage)
    {
        Assert.notNull(mqttSettingsProvider, preferenceStorage);

        mMqttSettingsProvider = mqttSettingsProvider;
        mPreferenceStorage = preferenceStorage;
    }

    /**
     * A new policy is built on every call. Its suppliers are evaluated lazily, so each topic build
     * reads the current topics and serial id, not values captured here.
     */
    @Override
    public IMqttTopicPolicy getTopicPolicy()
    {
        trace();
        return new MqttTopicPolicy(
            () -> mMqttSettingsProvider.getMqttSettings().getEventTopic(),
            () -> mMqttSettingsProvider.getMqttSettings().getCommandTopic(),
            () -> mMqttSettingsProvider.getMqttSettings().getLogTopic(),
            () -> mPreferenceStorage.getAccountStatus().getSerialId());
    }
}
