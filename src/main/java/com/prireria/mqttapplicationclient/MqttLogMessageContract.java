package com.prireria.mqttapplicationclient;

import com.prireria.assertions.Assert;
import com.prireria.mqttinterface.QualityOfService;

/**
 * Contract for MQTT log message.
 */
public class MqttLogMessageContract extends MqttMessageContract {
    private final byte[] mPayload;
    private final String mLogType;
    private final String mLogId;
    private final int mTotalChunks;
    private final int mChunk;
    private final String mFormatIdentifier;

    /**
     * Constructor.
     */
    MqttLogMessageContract(String correlationId, QualityOfService qualityOfService, boolean shouldRetain, boolean isDuplicate, byte[] payload,
                           String logType, String logId, int totalChunks, int chunk, String formatIdentifier) {
        super(correlationId, qualityOfService, shouldRetain, isDuplicate);

        // The payload is not checked and may be null, and the chunk numbers go to the topic
        // unchanged.
        Assert.notNull(logType, logId, formatIdentifier);

        mPayload = payload;
        mLogType = logType;
        mLogId = logId;
        mTotalChunks = totalChunks;
        mChunk = chunk;
        mFormatIdentifier = formatIdentifier;
    }

    /**
     * Builds the message payload.
     *
     * @return the byte array that represents the message payload.
     */
    @Override
    public byte[] buildPayload() {
        trace();
        // The stored array itself is returned, so every call yields the same bytes and callers
        // share one array.
        return mPayload;
    }

    /**
     * Builds the topic that the message should be published to.
     *
     * @return the topic.
     */
    @Override
    public String buildTopic(IMqttTopicPolicy topicPolicy) {
        trace();
        Assert.notNull(topicPolicy);
        return topicPolicy.formatLogTopic(mLogType, mLogId, mTotalChunks, mChunk, mFormatIdentifier);
    }
}
