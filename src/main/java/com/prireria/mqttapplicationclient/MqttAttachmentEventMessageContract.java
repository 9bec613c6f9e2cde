/*
 * Extends the event contract with an attachment identifier and replaces how the payload is built.
 * The constructor forwards the common fields to the parent and also keeps its own copies of the
 * resource, event name, arguments, timestamp helper and sequence provider. buildPayload assembles
 * an attachment event from these, stamping the current timestamp, the next sequence number and the
 * device uptime at build time. It then passes the event to the inherited serializer.
 */
package com.prireria.mqttapplicationclient;

import android.os.SystemClock;

import com.prireria.assertions.Assert;
import com.prireria.datetimeutils.ITimestampHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.mqttinterface.QualityOfService;

import java.util.Map;

/**
 * Message contract for the publish of an attachment event message, the message contract is
 * constructed using the {@link MqttAttachmentEventMessageContractBuilder}.
 * @see MqttEventMessageContract
 * @see MqttAttachmentEventMessageContractBuilder
 * @see MqttAttachmentEvent
 */
public class MqttAttachmentEventMessageContract extends MqttEventMessageContract {

    MqttAttachmentEventMessageContract(String attachmentId,
                                       String correlationId,
                                       QualityOfService qualityOfService,
                                       boolean isDuplicate,
                                       boolean shouldRetain,
                                       String resource,
                                       String eventName,
                                       String topicSuffix,
                                       Map<String, Object> args,
                                       ITimestampHelper timestampHelper,
                                       ISequenceNumberProvider sequenceNumberProvider,
                                       IJsonConverter jsonConverter) {
        super(correlationId,
              qualityOfService,
              isDuplicate,
              shouldRetain,
              resource,
              eventName,
              topicSuffix,
              args,
              timestampHelper,
              sequenceNumberProvider,
              jsonConverter);
        // Checked after super, which Java requires to run first; a null attachment id fails here.
        Assert.notNull(attachmentId);
        mAttachmentId = attachmentId;

        // save the needed arguments for build
        mResource = resource;
        mEventName = eventName;
        mArguments = args;
        mTimestampHelper = timestampHelper;
        mSequenceNumberProvider = sequenceNumberProvider;
    }

    @Override
    public byte[] buildPayload() throws MqttMessageException {
        trace();
        // The event body asserts that the correlation id, attachment id, event name, resource,
        // timestamp and arguments are non-null, so a contract missing any of them fails here;
        // mCorrelationId comes from the parent class.
        MqttAttachmentEvent attachmentEvent = new MqttAttachmentEvent(
                mCorrelationId,
                mAttachmentId,
                mEventName,
                mResource,
                mTimestampHelper.getTimestamp(),
                mSequenceNumberProvider.getNextSequenceNumber(),
                SystemClock.uptimeMillis(),
                mArguments);

        return serializePayload(attachmentEvent);
    }

    private final String mResource;
    private final String mEventName;
    private final String mAttachmentId;
    private final Map<String, Object> mArguments;
    private final ITimestampHelper mTimestampHelper;
    private final ISequenceNumberProvider mSequenceNumberProvider;
}
