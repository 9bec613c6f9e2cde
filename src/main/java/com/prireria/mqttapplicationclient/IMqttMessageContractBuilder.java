package com.prireria.mqttapplicationclient;

import com.prireria.mqttinterface.QualityOfService;

/**
 * Common builder base. Subinterfaces redeclare each setter with their own return type so that
 * chained calls stay typed. build() returns a contract, but validation only happens in
 * buildPayload, which can throw MqttMessageException.
 */
public interface IMqttMessageContractBuilder {

    /**
     * Sets an externally generated correlation or transaction identifier.  This is used across
     * multiple message "hops".  This value is copied from the incoming message contract; if
     * <b>this</b> is an outgoing request, then this identifier can be used to track the response
     * to the request.
     * @param correlationId the correlation or transaction identifier
     * @return <code>this</code> to support constructor chaining
     */
    IMqttMessageContractBuilder setCorrelationId(String correlationId);

    /**
     * Sets the QoS for this event message.
     * @param qualityOfService the quality of service for this message
     * @return <code>this</code> to support constructor chaining
     */
    IMqttMessageContractBuilder setQualityOfService(QualityOfService qualityOfService);


    /**
     * Sets the duplicate flag for this event message.
     * @param isDuplicate the duplicate flag for this message
     * @return <code>this</code> to support constructor chaining
     */
    IMqttMessageContractBuilder setIsDuplicate(boolean isDuplicate);

    /**
     * Sets the retain flag for this event message.
     * @param retain the retain flag for this message
     * @return <code>this</code> to support constructor chaining
     */
    IMqttMessageContractBuilder setShouldRetain(boolean retain);

    /**
     * Builds and returns the message contract, the caller can then use the
     * {@link IMqttMessageContract#buildPayload} and
     * {@link IMqttMessageContract#buildTopic} methods to construct the message.
     * @return the message contract, this can be used to build the MQTT message(s)
     */
    IMqttMessageContract build();
}
