/*
 * Declares the application-facing MQTT client: it is started with a topic update handler and a
 * clean-session flag, then stopped, and it issues subscribe, unsubscribe and publish requests; one
 * subscribe overload reports success, failure or timeout through a callback.
 */
package com.prireria.mqttapplicationclient;

import com.prireria.mqttinterface.ITopicUpdateHandler;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;

public interface IMqttApplicationClient {

    interface IResultCallback {
        void onSuccess();
        void onFailure();
        void onTimeout();
    }

    void start(ITopicUpdateHandler handler, boolean cleanSession);
    void stop();

    void subscribe(String topicFilter, QualityOfService qualityOfService);
    void subscribe(String topicFilter,
                   QualityOfService qualityOfService,
                   IResultCallback resultCallback,
                   long timeoutMilliseconds);
    void unsubscribe(String topicFilter);
    void publish(String topicName, MqttMessage mqttMessage);
}
