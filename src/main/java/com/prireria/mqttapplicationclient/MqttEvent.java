package com.prireria.mqttapplicationclient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

import java.util.Map;

/**
 * Json friendly MQTT event object.
 */
final class MqttEvent {

    /**
     * The whole event serializes as a single "Body" object holding every event field.
     */
    @Expose
    @SerializedName(MqttConstants.SerializedNames.BODY)
    private Body mBody;

    /**
     * Constructor.
     *
     * @param correlationId   the correlation ID for the mqtt event.
     * @param eventName       the name of the event.
     * @param resource        the name of the resource to which this event is tied.
     * @param timestamp       the UTC timestamp for the event.
     * @param sequenceNumber  the sequence number of the event.
     * @param uptime          the uptime in milliseconds.
     * @param arguments       the args for the event msg.
     */
    MqttEvent(String correlationId, String eventName, String resource, String timestamp, long sequenceNumber,
              long uptime, Map<String, Object> arguments) {
        // Body takes uptime before sequenceNumber, while this constructor takes them the other way
        // round. Both are long, so swapping them here would still compile.
        mBody = new Body(correlationId, eventName, resource, timestamp, uptime, sequenceNumber, arguments);
    }

    protected long getUptime() {
        return mBody.mUptime;
    }

    protected long getSequenceNumber() {
        return mBody.mSequenceNumber;
    }

    /**
     * Json friendly MQTT event body object.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static class Body {
        @Expose
        @SerializedName(MqttConstants.SerializedNames.CORRELATION_ID)
        private final String mCorrelationId;

        @Expose
        @SerializedName(MqttConstants.SerializedNames.EVENT_NAME)
        private final String mEventName;

        @Expose
        @SerializedName(MqttConstants.SerializedNames.RESOURCE)
        private final String mResource;

        @Expose
        @SerializedName(MqttConstants.SerializedNames.TIMESTAMP)
        private String mTimestamp;

        @Expose
        @SerializedName(MqttConstants.SerializedNames.UPTIME)
        private long mUptime;

        @Expose
        @SerializedName(MqttConstants.SerializedNames.SEQUENCE_NUMBER)
        private long mSequenceNumber;

        @Expose
        @SerializedName(MqttConstants.SerializedNames.ARGS)
        private final Map<String, Object> mArguments;

        /**
         * Constructor.
         *
         * @param correlationId   the correlation ID for the mqtt event.
         * @param eventName       the name of the event.
         * @param resource        the name of the resource to which this event is tied.
         * @param timestamp       the UTC timestamp for the event.
         * @param uptime          the uptime in milliseconds.
         * @param sequenceNumber  the sequence number of the event.
         * @param arguments       the args for the event msg.
         */
        Body(String correlationId, String eventName, String resource, String timestamp, Long uptime,
             long sequenceNumber, Map<String, Object> arguments) {
            // A null correlation id, event name, resource, timestamp or argument map is rejected
            // before any field is set.
            Assert.notNull(correlationId, eventName, resource, timestamp, arguments);

            mCorrelationId = correlationId;
            mEventName = eventName;
            mResource = resource;
            mTimestamp = timestamp;
            mUptime = uptime;
            mSequenceNumber = sequenceNumber;
            mArguments = arguments;
        }
    }
}
