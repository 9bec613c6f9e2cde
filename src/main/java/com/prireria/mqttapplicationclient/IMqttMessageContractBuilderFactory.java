package com.prireria.mqttapplicationclient;

/**
 * A factory that creates an MQTT message contract builder for different message types.
 */
public interface IMqttMessageContractBuilderFactory {

    /**
     * Creates and returns an event message contract builder.
     * @return an event message contract builder
     */
    IMqttEventMessageContractBuilder createEventBuilder();

    /**
     * Creates and returns an attachment event message contract builder.
     * @return an attachment event message contract builder
     */
    IMqttAttachmentEventMessageContractBuilder createAttachmentEventBuilder();

    /**
     * Creates and returns a log message contract builder.
     * @return a log message contract builder
     */
    IMqttLogMessageContractBuilder createLogBuilder();
}
