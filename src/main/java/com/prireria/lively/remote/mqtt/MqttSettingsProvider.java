/*
 * Reads MqttSettings from configuration storage on every call without caching, so topic policies
 * and restarts see whatever is stored at that moment.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.assertions.Assert;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.logging.ILoggable;

/**
 * Retrieves MQTT settings
 */
public class MqttSettingsProvider implements IMqttSettingsProvider, ILoggable
{
    private final IConfigurationStorage mConfigurationStorage;

    /**
     * Package-private, so MqttMessagingClientFactory in this package builds it.
     */
    MqttSettingsProvider(final IConfigurationStorage configurationStorage)
    {
        Assert.notNull(configurationStorage);

        mConfigurationStorage = configurationStorage;
    }

    @Override
    public MqttSettings getMqttSettings()
    {
        trace();
        return mConfigurationStorage.getMqttSettings();
    }
}
