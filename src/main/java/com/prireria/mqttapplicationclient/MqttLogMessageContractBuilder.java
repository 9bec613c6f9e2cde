package com.prireria.mqttapplicationclient;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.mqttinterface.QualityOfService;

import java.util.UUID;

/**
 * Class for building instances of {@link MqttLogMessageContract}.
 */
public class MqttLogMessageContractBuilder implements IMqttLogMessageContractBuilder, ILoggable {
    private String        mCorrelationId;
    private QualityOfService mQualityOfService;
    private boolean mShouldRetain;
    private boolean mIsDuplicate;
    /**
     * No payload is set by default, so build() passes null if setPayload was never called.
     */
    private byte[] mPayload;
    private String        mLogType;
    private String        mLogId;
    /**
     * Both counts default to 0 and are never range-checked, so chunk can exceed totalChunks.
     */
    private int           mTotalChunks;
    private int           mChunk;
    private String        mFormatIdentifier;

    /**
     * Default constructor.
     */
    MqttLogMessageContractBuilder() {
        mCorrelationId    = UUID.randomUUID().toString();
        mQualityOfService = MqttConstants.Defaults.QUALITY_OF_SERVICE;
        mShouldRetain     = MqttConstants.Defaults.SHOULD_RETAIN_MESSAGE;
        mIsDuplicate      = MqttConstants.Defaults.IS_DUPLICATE_MESSAGE;
    }

    /**
     * Sets the correlation id for the MQTT message.
     *
     * @param correlationId  the correlation id.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setCorrelationId(String correlationId) {
        trace();
        Assert.notNull(correlationId);
        mCorrelationId = correlationId;
        return this;
    }

    /**
     * Sets the quality of service for the MQTT message.
     *
     * @param qualityOfService  the quality of service.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setQualityOfService(QualityOfService qualityOfService) {
        trace();
        Assert.notNull(qualityOfService);
        mQualityOfService = qualityOfService;
        return this;
    }

    /**
     * Sets whether the MQTT message should be retained.
     *
     * @param shouldRetain  {@code true} if the message should be retained; {@code false} otherwise.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setShouldRetain(boolean shouldRetain) {
        trace();
        mShouldRetain = shouldRetain;
        return this;
    }

    /**
     * Sets whether the MQTT message is a duplicate or not.
     *
     * @param isDuplicate  {@code true} if the message is a duplicate; {@code false} otherwise.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setIsDuplicate(boolean isDuplicate) {
        trace();
        mIsDuplicate = isDuplicate;
        return this;
    }

    /**
     * Sets the payload for the MQTT message.
     *
     * @param payload  the message payload.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setPayload(byte[] payload) {
        trace();
        // The array is stored without copying, so changes the caller makes later show up in the
        // payload that is sent.
        mPayload = payload;
        return this;
    }

    /**
     * Sets the log type for the MQTT message.
     *
     * @param logType  the log type.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setLogType(String logType) {
        trace();
        Assert.notNull(logType);
        mLogType = logType;
        return this;
    }

    /**
     * Sets the log id for the MQTT message.
     *
     * @param logId  the log id.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setLogId(String logId) {
        trace();
        Assert.notNull(logId);
        mLogId = logId;
        return this;
    }

    /**
     * Sets the total number of chunks that the log file is broken up into.
     *
     * @param totalChunks  the total number of chunks.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setTotalChunks(int totalChunks) {
        trace();
        mTotalChunks = totalChunks;
        return this;
    }

    /**
     * Sets which chunk of the log file this MQTT message represents.
     *
     * @param chunk  the chunk.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setChunk(int chunk) {
        trace();
        mChunk = chunk;
        return this;
    }

    /**
     * Sets the format identifier for the MQTT message.
     *
     * @param formatIdentifier  the format identifier.
     * @return the log message contract builder to allow for method chaining.
     */
    @Override
    public IMqttLogMessageContractBuilder setFormatIdentifier(String formatIdentifier) {
        trace();
        Assert.notNull(formatIdentifier);
        mFormatIdentifier = formatIdentifier;
        return this;
    }

    /**
     * Builds an instance of the {@link MqttLogMessageContract} class.
     *
     * @return the {@link MqttLogMessageContract} instance.
     */
    @Override
    public IMqttMessageContract build() {
        trace();
        // The contract asserts logType, logId and formatIdentifier non-null, so all three setters
        // must be called first.
        return new MqttLogMessageContract(mCorrelationId, mQualityOfService, mShouldRetain, mIsDuplicate, mPayload, mLogType, mLogId, mTotalChunks,
                mChunk, mFormatIdentifier);
    }
}
