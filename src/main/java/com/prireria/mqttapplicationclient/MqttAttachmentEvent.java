package com.prireria.mqttapplicationclient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

import java.util.Map;

/**
 * <p>
 * Message contract for the publish of an attachment event.
 * </p>
 */
final class MqttAttachmentEvent {

    /**
     * Create an attachment event to build into a payload.
     * @param correlationId the correlation identifier
     * @param attachmentId the attachment identifier
     * @param resource the resource to use for the attachment event
     * @param eventName the name of the attachment event
     * @param timestamp the attachment event timestamp
     * @param sequenceNumber the sequence number of the event
     * @param uptime the uptime of the event
     * @param arguments the list of arguments for the event
     */
    MqttAttachmentEvent(String correlationId,
                        String attachmentId,
                        String eventName,
                        String resource,
                        String timestamp,
                        long sequenceNumber,
                        long uptime,
                        Map<String, Object> arguments) {
        // Parameters are positional strings with eventName before resource. Callers must keep this
        // order, because swapping them still compiles.
        mBody = new Body(correlationId,
                         attachmentId,
                         eventName,
                         resource,
                         timestamp,
                         sequenceNumber,
                         uptime,
                         arguments);
    }

    /**
     * Serialized as the object under the "Body" key, so every field below appears nested inside
     * it.
     */
    private static class Body {

        Body(String correlationId,
             String attachmentId,
             String eventName,
             String resource,
             String timestamp,
             long sequenceNumber,
             long uptime,
             Map<String, Object> arguments) {
            // Only reference arguments are checked; empty strings pass. The arguments map is
            // stored as given, so changes made to it before serialization appear in the payload.
            Assert.notNull(correlationId, attachmentId, eventName, resource, timestamp, arguments);
            mCorrelationId = correlationId;
            mAttachmentId = attachmentId;
            mEventName = eventName;
            mResource = resource;
            mTimestamp = timestamp;
            mSequenceNumber = sequenceNumber;
            mUptime = uptime;
            mArguments = arguments;
        }

        /**
         * The payload's "Id" holds the correlation identifier, not a separate event identifier.
         */
        @Expose
        @SerializedName("Id")
        private final String mCorrelationId;
        @Expose
        @SerializedName("AttachmentId")
        private final String mAttachmentId;
        @Expose
        @SerializedName("Event")
        private final String mEventName;
        @Expose
        @SerializedName("Resource")
        private final String mResource;
        @Expose
        @SerializedName("Time")
        private String mTimestamp;
        /**
         * Sequence number and uptime are primitive longs, so they are always present and are
         * written as JSON numbers.
         */
        @Expose
        @SerializedName("SequenceNumber")
        private long mSequenceNumber;
        @Expose
        @SerializedName("Uptime")
        private long mUptime;
        @Expose
        @SerializedName("Args")
        private final Map<String, Object> mArguments;
    }

    @Expose
    @SerializedName("Body")
    private Body mBody;
}
