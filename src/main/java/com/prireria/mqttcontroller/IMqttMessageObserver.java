/*
 * Receives each incoming message together with its topic and the library's update-control object;
 * IClientObserver extends it.
 */
package com.prireria.mqttcontroller;

import com.prireria.mqttinterface.MqttMessage;
import com.prireria.xpmf.mqtt.TopicUpdateControl;

public interface IMqttMessageObserver
{
    void clientReceivedMessage(String topic, MqttMessage message, TopicUpdateControl updateControl);
}
