package com.prireria.mqttapplicationclient;

import android.os.SystemClock;

import com.prireria.assertions.Assert;
import com.prireria.datetimeutils.ITimestampHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.mqttinterface.QualityOfService;

import java.util.Map;

/**
 * Contract for MQTT event message.
 */
public class MqttEventMessageContract extends MqttMessageContract {
    // Start of heading control character prepended to every JSON payload.
    private static final String JSON_MESSAGE_PREFIX = "\u0001";

    private final String mResource;
    private final String mEventName;
    private final String mTopicSuffix;
    private final Map<String, Object> mArguments;

    private final ITimestampHelper mTimestampHelper;
    private final ISequenceNumberProvider mSequenceNumberProvider;
    private final IJsonConverter mJsonConverter;

    /**
     * Constructor.
     */
    MqttEventMessageContract(String correlationId, QualityOfService qualityOfService, boolean shouldRetain, boolean isDuplicate,
                             String resource, String eventName, String topicSuffix, Map<String, Object> arguments,
                             ITimestampHelper timestampHelper, ISequenceNumberProvider sequenceNumberProvider, IJsonConverter jsonConverter) {
        super(correlationId, qualityOfService, shouldRetain, isDuplicate);

        Assert.notNull(resource, eventName, topicSuffix, arguments, timestampHelper, sequenceNumberProvider, jsonConverter);

        mResource = resource;
        mEventName = eventName;
        mTopicSuffix = topicSuffix;
        mArguments = arguments;

        mTimestampHelper = timestampHelper;
        mSequenceNumberProvider = sequenceNumberProvider;
        mJsonConverter = jsonConverter;
    }

    /**
     * Builds the message payload.
     *
     * @return the byte array that represents the message payload.
     */
    @Override
    public byte[] buildPayload() throws MqttMessageException {
        trace();
        return serializePayload(new MqttEvent(mCorrelationId, mEventName, mResource, mTimestampHelper.getTimestamp(),
                mSequenceNumberProvider.getNextSequenceNumber(), SystemClock.uptimeMillis(), mArguments));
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
        return topicPolicy.formatEventTopic(mResource, mEventName, mTopicSuffix);
    }

    /**
     * Uses JSON to generate a byte[] payload.
     *
     * @param payload  the payload in object format.
     * @param <E>      the object type.
     * @return a byte[] ready to send through MQTT.
     */
    <E> byte[] serializePayload(E payload) throws MqttMessageException {
        trace();
        String formattedMessageString;
        try {
            String json = mJsonConverter.toJson(payload);
            formattedMessageString = new StringBuilder(JSON_MESSAGE_PREFIX).append(json).toString();
        } catch (JsonConverterException e) {
            throw new MqttMessageException("Unable to serialize message: " + mEventName);
        }

        return formattedMessageString.getBytes();
    }
}
