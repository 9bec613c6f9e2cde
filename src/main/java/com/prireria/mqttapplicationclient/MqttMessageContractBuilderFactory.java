/*
 * Creates contract builders for event, attachment-event and log messages. The timestamp helper,
 * sequence number provider and JSON converter given to the constructor are shared by every event
 * and attachment-event builder it creates, while the log builder takes none of them. Each create
 * call traces and returns a new builder instance.
 */
package com.prireria.mqttapplicationclient;

import com.prireria.assertions.Assert;
import com.prireria.datetimeutils.ITimestampHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.logging.ILoggable;

/**
 * MqttMessageContractBuilderFactory is responsible for creating event, attachment event and log
 * message contract builder instances
 */
public class MqttMessageContractBuilderFactory implements IMqttMessageContractBuilderFactory, ILoggable {
    private final ITimestampHelper mTimestampHelper;
    private final ISequenceNumberProvider mSequenceNumberProvider;
    private final IJsonConverter mJsonConverter;

    public MqttMessageContractBuilderFactory(ITimestampHelper timestampHelper, ISequenceNumberProvider sequenceNumberProvider, IJsonConverter jsonConverter) {
        // All three collaborators are checked once here, so the create methods can pass them on
        // without further checks.
        Assert.notNull(timestampHelper, sequenceNumberProvider, jsonConverter);
        mTimestampHelper = timestampHelper;
        mSequenceNumberProvider = sequenceNumberProvider;
        mJsonConverter = jsonConverter;
    }

    public IMqttEventMessageContractBuilder createEventBuilder() {
        trace();
        return new MqttEventMessageContractBuilder(mTimestampHelper, mSequenceNumberProvider, mJsonConverter);
    }

    public IMqttAttachmentEventMessageContractBuilder createAttachmentEventBuilder() {
        trace();
        return new MqttAttachmentEventMessageContractBuilder(mTimestampHelper, mSequenceNumberProvider, mJsonConverter);
    }

    public IMqttLogMessageContractBuilder createLogBuilder() {
        trace();
        return new MqttLogMessageContractBuilder();
    }
}
