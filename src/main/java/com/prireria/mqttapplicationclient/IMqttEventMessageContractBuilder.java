package com.prireria.mqttapplicationclient;

import com.prireria.mqttinterface.QualityOfService;

import java.util.Map;

/**
 * Builder for event contracts. Resource, event name and topic suffix are the inputs to
 * IMqttTopicPolicy.formatEventTopic. Arguments fill the payload's "Args" dictionary and extras
 * fill its "Extra" dictionary. addExtra sets a top-level entry, while addExtraRecordField and
 * addAllExtraRecordFields place fields under a named record. Each setter returns this builder type
 * so calls can be chained; subinterfaces redeclare them to keep their own type in the chain.
 */
public interface IMqttEventMessageContractBuilder extends IMqttMessageContractBuilder {

    // Override return type
    @Override
    IMqttEventMessageContractBuilder setCorrelationId(String correlationId);

    // Override return type
    @Override
    IMqttEventMessageContractBuilder setQualityOfService(QualityOfService qualityOfService);

    // Override return type
    @Override
    IMqttEventMessageContractBuilder setIsDuplicate(boolean isDuplicate);

    // Override return type
    @Override
    IMqttEventMessageContractBuilder setShouldRetain(boolean shouldRetain);

    /**
     * Sets the resource of the event, this is target of the event.
     * @param resource the resource for the event
     * @return <code>this</code> to support constructor chaining
     */
    IMqttEventMessageContractBuilder setResource(String resource);

    /**
     * Sets the name of the event (the action being done).
     * @param eventName the name of the event
     * @return <code>this</code> to support constructor chaining
     */
    IMqttEventMessageContractBuilder setEventName(String eventName);

    /**
     * Sets an optional topic suffix for the event, this is used in case more than one event is
     * created during a session (i.e. a surrogate for a sequence number).
     * @param topicSuffix the (optional) externally generated sequence number.
     * @return <code>this</code> to support constructor chaining
     */
    IMqttEventMessageContractBuilder setTopicSuffix(String topicSuffix);

    /**
     * Add an arbitrary event record field.  The name, or key, and value passed to this builder is
     * added directly to the "Extra" dictionary of the event payload.
     * @param name the name of the extra event record
     * @param value the value of the extra event record
     * @return <code>this</code> to support constructor chaining
     */
    IMqttEventMessageContractBuilder addExtra(String name, Object value);

    /**
     * Add an event argument.  The name and value passed to this builder is added to the "Args"
     * dictionary of the event payload.
     * @param name the name of the event argument
     * @param value the value to associate with the event argument
     * @return <code>this</code> to support constructor chaining
     */
    IMqttEventMessageContractBuilder addArgument(String name, Object value);

    /**
     * Add an extra event record field.  The record name and field name passed to this builder is
     * added to the "Extra" dictionary of the event payload.
     * @param recordName the name/key of the associated extra event record
     * @param name the name/key of the extra event field
     * @param value the value of the extra event field
     * @return <code>this</code> to support constructor chaining
     */
    IMqttEventMessageContractBuilder addExtraRecordField(String recordName, String name, Object value);

    /**
     * Add a map of extra event record fields.  The record name and map of field names and values
     * passed to this builder is added to the "Extra" dictionary of the event payload.
     * @param recordName the name/key of the associated extra event record
     * @param extras the map containing extra event field names and values
     * @return <code>this</code> to support constructor chaining
     */
    IMqttEventMessageContractBuilder addAllExtraRecordFields(String recordName, Map<String, Object> extras);

}
