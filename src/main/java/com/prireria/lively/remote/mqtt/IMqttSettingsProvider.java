/*
 * Declares the source of the current MQTT settings used for connecting.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;

public interface IMqttSettingsProvider
{
    MqttSettings getMqttSettings();
}
