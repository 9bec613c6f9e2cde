package com.prireria.mqttapplicationclient;

import com.prireria.mqttinterface.QualityOfService;

/**
 * Every setter is redeclared so that a chain of calls keeps this type and can still reach
 * setAttachmentId. addExtra and the other extra-record methods are not redeclared, so they return
 * the plain event builder type. The attachment contract takes no extras, and its payload has no
 * "Extra" dictionary.
 */
public interface IMqttAttachmentEventMessageContractBuilder extends IMqttEventMessageContractBuilder {

    // Override return type
    @Override
    IMqttAttachmentEventMessageContractBuilder setCorrelationId(String correlationId);

    // Override return type
    @Override
    IMqttAttachmentEventMessageContractBuilder setQualityOfService(QualityOfService qualityOfService);

    // Override return type
    @Override
    IMqttAttachmentEventMessageContractBuilder setIsDuplicate(boolean isDuplicate);

    // Override return type
    @Override
    IMqttAttachmentEventMessageContractBuilder setShouldRetain(boolean shouldRetain);

    /**
     * Identifies the attachment the event refers to. The attachment contract asserts that it is
     * non-null when constructed, so it must be set before build.
     */
    IMqttAttachmentEventMessageContractBuilder setAttachmentId(String attachmentId);

    /**
     * Sets the resource of the attachment event, this is the target of the event.
     * @param resource the resource for the event
     * @return <code>this</code> to support constructor chaining
     */
    // Override return type
    @Override
    IMqttAttachmentEventMessageContractBuilder setResource(String resource);

    /**
     * Sets the name of the attachment event (the action being done).
     * @param eventName the name of the attachment event
     * @return <code>this</code> to support constructor chaining
     */
    // Override return type
    @Override
    IMqttAttachmentEventMessageContractBuilder setEventName(String eventName);

    /**
     * Sets an optional topic suffix for the attachment event, this is used in case more than one
     * attachment event is created during a session (i.e. a surrogate for a sequence number).
     * @param topicSuffix the (optional) externally generated sequence number.
     * @return <code>this</code> to support constructor chaining
     */
    // Override return type
    @Override
    IMqttAttachmentEventMessageContractBuilder setTopicSuffix(String topicSuffix);

    /**
     * Add an attachment event argument.  The name and value passed to this builder is added to the
     * "Args" dictionary of the event payload.
     * @param name the name of the event argument
     * @param value the value to associate with the event argument
     * @return <code>this</code> to support constructor chaining
     */
    // Override return type
    @Override
    IMqttAttachmentEventMessageContractBuilder addArgument(String name, Object value);

}
