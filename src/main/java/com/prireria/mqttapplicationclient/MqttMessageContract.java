package com.prireria.mqttapplicationclient;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.mqttinterface.QualityOfService;

/**
 * Base contract for MQTT message.
 */
public abstract class MqttMessageContract implements IMqttMessageContract, ILoggable {
    /**
     * The id is package-private so subclasses can read it directly, and MqttEventMessageContract
     * writes it into the event body.
     */
    final String mCorrelationId;
    private final QualityOfService mQualityOfService;
    private final boolean         mShouldRetain;
    private final boolean         mIsDuplicate;

    /**
     * Constructor.
     */
    MqttMessageContract(String correlationId, QualityOfService qualityOfService, boolean shouldRetain, boolean isDuplicate) {
        // Only the references are checked, since the flags are primitives. All fields are final,
        // so a contract never changes after construction.
        Assert.notNull(correlationId, qualityOfService);

        mCorrelationId    = correlationId;
        mQualityOfService = qualityOfService;
        mShouldRetain     = shouldRetain;
        mIsDuplicate      = isDuplicate;
    }

    /**
     * Gets the correlation id for the MQTT message.
     *
     * @return the correlation id.
     */
    @Override
    public String getCorrelationId() {
        trace();
        return mCorrelationId;
    }

    /**
     * Gets the quality of service for the MQTT message.
     *
     * @return the quality of service.
     */
    @Override
    public QualityOfService getQualityOfService() {
        trace();
        return mQualityOfService;
    }

    /**
     * Gets whether the MQTT message should be retained.
     *
     * @return {@code true} if the message should be retained; {@code false} otherwise.
     */
    @Override
    public boolean shouldRetain() {
        trace();
        return mShouldRetain;
    }

    /**
     * Gets whether the MQTT message is a duplicate or not.
     *
     * @return {@code true} if the message is a duplicate; {@code false} otherwise.
     */
    @Override
    public boolean isDuplicate() {
        trace();
        return mIsDuplicate;
    }
}
