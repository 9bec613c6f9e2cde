/*
 * Declares the source of the topic policy that MQTT topics are built against.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.mqttapplicationclient.IMqttTopicPolicy;

public interface IMqttTopicPolicyProvider
{
    IMqttTopicPolicy getTopicPolicy();
}
