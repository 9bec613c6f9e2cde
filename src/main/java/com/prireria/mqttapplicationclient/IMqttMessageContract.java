package com.prireria.mqttapplicationclient;

import com.prireria.mqttinterface.QualityOfService;

/**
 * An interface that allows every MQTT message contract to be built into two things:
 * <ul>
 * <li>the topic that contains the data </li>
 * <li>the byte[] of data contained in the payload</li>
 * </ul>
 */
public interface IMqttMessageContract {

    /**
     * Gets the correlation identifier.
     * @return the correlation identifier
     */
    String getCorrelationId();

    /**
     * Gets the quality of service.
     * @return the quality of service
     */
    QualityOfService getQualityOfService();

    /**
     * Returns true if the message is a duplicate.
     * @return true if the message is a duplicate
     */
    boolean isDuplicate();

    /**
     * Returns true if the message should be retained on the MQTT broker.
     * @return true if the message should be retained
     */
    boolean shouldRetain();

    /**
     * Builds the payload for the MQTT message contract.
     * @return the payload
     * @throws MqttMessageException if the message failed to be validated
     */
    byte[] buildPayload() throws MqttMessageException;

    /**
     * Builds the topic for the MQTT message.
     * @param topicPolicy the topic policy to format the MQTT topic
     * @return the topic
     */
    String buildTopic(IMqttTopicPolicy topicPolicy);
}
