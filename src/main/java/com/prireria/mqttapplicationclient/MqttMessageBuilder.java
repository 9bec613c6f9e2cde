package com.prireria.mqttapplicationclient;

import com.prireria.logging.Log;
import com.prireria.mqttinterface.MqttMessage;

/**
 * Helper class for building {@link MqttMessage} instances from {@link IMqttMessageContract} instances.
 */
public final class MqttMessageBuilder {
    /**
     * Private constructor to keep the class static and prevent instantiation.
     */
    private MqttMessageBuilder() {
    }

    /**
     * Builds an MQTT message from a message contract.
     *
     * @param messageContract  the message contract.
     * @return an MQTT message proxy.
     */
    public static MqttMessage buildMessage(IMqttMessageContract messageContract) throws MqttMessageException {
        Log.trace(MqttMessageBuilder.class);
        // buildPayload runs on every call, so an event contract takes a fresh timestamp and a new
        // sequence number each time. Every message carries the default outgoing id.
        return new MqttMessage(MqttConstants.Defaults.OUTGOING_MESSAGE_ID, messageContract.buildPayload(), messageContract.getQualityOfService(),
                messageContract.shouldRetain(), messageContract.isDuplicate());
    }
}
