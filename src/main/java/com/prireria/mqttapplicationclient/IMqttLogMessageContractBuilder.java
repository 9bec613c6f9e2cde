package com.prireria.mqttapplicationclient;

import com.prireria.mqttinterface.QualityOfService;

/**
 * Builder for log contracts. Log type, chunk, total chunks and log id match the parameters of
 * IMqttTopicPolicy.formatLogTopic. The payload is given as raw bytes rather than assembled from
 * name and value pairs.
 */
public interface IMqttLogMessageContractBuilder extends IMqttMessageContractBuilder {

    // Override return type
    @Override
    IMqttLogMessageContractBuilder setCorrelationId(String correlationId);

    // Override return type
    @Override
    IMqttLogMessageContractBuilder setIsDuplicate(boolean isDuplicate);

    // Override return type
    @Override
    IMqttLogMessageContractBuilder setQualityOfService(QualityOfService qualityOfService);

    // Override return type
    @Override
    IMqttLogMessageContractBuilder setShouldRetain(boolean shouldRetain);

    /**
     * Sets the total number of chunks per log.
     * @param totalChunks the total number of chunks per log
     * @return <code>this</code> to support constructor chaining
     */
    IMqttLogMessageContractBuilder setTotalChunks(int totalChunks);

    /**
     * Sets the current chunk.
     * @param chunk the current chunk number
     * @return <code>this</code> to support constructor chaining
     */
    IMqttLogMessageContractBuilder setChunk(int chunk);

    /**
     * Sets the log type.
     * @param logType the log type
     * @return <code>this</code> to support constructor chaining
     */
    IMqttLogMessageContractBuilder setLogType(String logType);

    IMqttLogMessageContractBuilder setFormatIdentifier(String formatIdentifier);
    IMqttLogMessageContractBuilder setLogId(String logId);
    IMqttLogMessageContractBuilder setPayload(byte[] payload);

}
