package com.prireria.mqttapplicationclient;

import com.prireria.assertions.Assert;
import com.prireria.datetimeutils.ITimestampHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.logging.ILoggable;
import com.prireria.mqttinterface.QualityOfService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Class for building instances of {@link MqttAttachmentEventMessageContract}.
 */
public class MqttAttachmentEventMessageContractBuilder implements IMqttAttachmentEventMessageContractBuilder, ILoggable {
    /**
     * Each field below is reset only by its own setter, so one builder can produce several
     * contracts that share whatever was set before.
     */
    private final ITimestampHelper              mTimestampHelper;
    private final ISequenceNumberProvider       mSequenceNumberProvider;
    private final IJsonConverter                mJsonConverter;
    /**
     * One random UUID is drawn per builder, so every contract built from the same builder shares
     * this id unless setCorrelationId is called between builds.
     */
    private       String                        mCorrelationId;
    private       String                        mTopicSuffix;
    private       QualityOfService              mQualityOfService;
    private       boolean                       mShouldRetain;
    private       boolean                       mIsDuplicate;
    private       String                        mEventName;
    private       String                        mResource;
    private       Map<String, Object>           mArguments;
    /**
     * Records created by addAllExtraRecordFields. Each map here is the same instance stored in
     * mArguments, so fields added later still reach "Args".
     */
    private       Map<String, Map<String,Object>> mInnerRecords;
    private       String                        mAttachmentId;

    /**
     * Default constructor.
     */
    MqttAttachmentEventMessageContractBuilder(ITimestampHelper timestampHelper, ISequenceNumberProvider sequenceNumberProvider, IJsonConverter jsonConverter) {
        Assert.notNull(timestampHelper, sequenceNumberProvider);

        mTimestampHelper       = timestampHelper;
        mSequenceNumberProvider = sequenceNumberProvider;
        mJsonConverter         = jsonConverter;
        mCorrelationId         = UUID.randomUUID().toString();
        // The suffix is empty by default, and setTopicSuffix rejects null, so this field is never
        // null.
        mTopicSuffix           = "";
        mQualityOfService      = MqttConstants.Defaults.QUALITY_OF_SERVICE;
        mShouldRetain          = MqttConstants.Defaults.SHOULD_RETAIN_MESSAGE;
        mIsDuplicate           = MqttConstants.Defaults.IS_DUPLICATE_MESSAGE;
        mArguments             = new HashMap<>();
        mInnerRecords          = new HashMap<>();
    }

    /**
     * Sets the correlation id for the MQTT message.
     *
     * @param correlationId  the correlation id.
     * @return the attachment event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder setCorrelationId(String correlationId) {
        trace();
        Assert.notNull(correlationId);
        mCorrelationId = correlationId;
        return this;
    }

    /**
     * Sets the topic suffix for the MQTT message.
     *
     * @param topicSuffix  the topic suffix.
     * @return the attachment event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder setTopicSuffix(String topicSuffix) {
        trace();
        Assert.notNull(topicSuffix);
        mTopicSuffix = topicSuffix;
        return this;
    }

    /**
     * Sets the quality of service for the MQTT message.
     *
     * @param qualityOfService  the quality of service.
     * @return the attachment event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder setQualityOfService(QualityOfService qualityOfService) {
        trace();
        Assert.notNull(qualityOfService);
        mQualityOfService = qualityOfService;
        return this;
    }

    /**
     * Sets whether the MQTT message should be retained.
     *
     * @param shouldRetain  {@code true} if the message should be retained; {@code false} otherwise.
     * @return the attachment event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder setShouldRetain(boolean shouldRetain) {
        trace();
        mShouldRetain = shouldRetain;
        return this;
    }

    /**
     * Sets whether the MQTT message is a duplicate or not.
     *
     * @param isDuplicate  {@code true} if the message is a duplicate; {@code false} otherwise.
     * @return the attachment event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder setIsDuplicate(boolean isDuplicate) {
        trace();
        mIsDuplicate = isDuplicate;
        return this;
    }

    /**
     * Sets the name of the event that is being sent.
     *
     * @param eventName  the name of the event.
     * @return the attachment event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder setEventName(String eventName) {
        trace();
        Assert.notNull(eventName);
        mEventName = eventName;
        return this;
    }

    /**
     * Sets the resource that this event is associated with.
     *
     * @param resource  the name of the resource.
     * @return the attachment event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder setResource(String resource) {
        trace();
        Assert.notNull(resource);
        mResource = resource;
        return this;
    }

    /**
     * Adds a single argument that will be inserted into the "Args" section of the event message that is sent.
     *
     * @param name   the name of the argument.
     * @param value  the value of the argument.
     * @return the attachment event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder addArgument(String name, Object value) {
        trace();
        Assert.notNull(name);

        // A plain value under a record name would replace the record map in mArguments while
        // mInnerRecords still held it, so later record fields would no longer reach "Args".
        // "Extras" is refused even before any extra exists, so addExtra can always create that
        // record.
        if (mInnerRecords.containsKey(name) || name.equals(MqttConstants.SerializedNames.EXTRAS)) {
            String message = String.format("%s must be modified with addExtraRecordField", name);
            throw new IllegalArgumentException(message);
        }

        // A repeated name overwrites the earlier value, and a null value is stored as given.
        mArguments.put(name, value);
        return this;
    }

    /**
     * Adds a single value to the "Extras" field located in the "Args" section of the event message that is sent.
     *
     * @param name   the name of the value.
     * @param value  the value to add to "Extras".
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder addExtra(String name, Object value) {
        trace();
        Assert.notNull(name);
        // This is the "Extras" record under another name. The declared return type is the event
        // builder interface, not the attachment one.
        return addExtraRecordField(MqttConstants.SerializedNames.EXTRAS, name, value);
    }

    /**
     * Adds a single value to a record inside the "Args" section of the event message that is sent. Records that do not already exist
     * will be created.
     *
     * @param recordName  the name of the record.
     * @param fieldName   the name of the value.
     * @param value       the value to add to the record.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder addExtraRecordField(String recordName, String fieldName, Object value) {
        trace();
        return addAllExtraRecordFields(recordName, Collections.singletonMap(fieldName, value));
    }

    /**
     * Adds values to a record inside the "Args" section of the event message that is sent. Records that do not already exist will be created.
     *
     * @param recordName  the name of the record.
     * @param fieldMap    the map of values to add to the record.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder addAllExtraRecordFields(String recordName, Map<String, Object> fieldMap) {
        // A null or empty map changes nothing, so no empty record ever appears in "Args".
        if (fieldMap != null && !fieldMap.isEmpty()) {
            Map<String, Object> record = mInnerRecords.get(recordName);

            // On first use of a record name, the new map goes into both maps. A plain argument
            // already stored under that name is replaced by the record.
            if (record == null) {
                record = new HashMap<>();
                mArguments.put(recordName, record);
                mInnerRecords.put(recordName, record);
            }

            // Fields with an existing key are overwritten. For example, adding {a=1} and then
            // {a=2, b=3} leaves {a=2, b=3}.
            for (Map.Entry<String, Object> entry : fieldMap.entrySet()) {
                record.put(entry.getKey(), entry.getValue());
            }
        }

        return this;
    }

    /**
     * Sets the attachmentId that this event is associated with.
     *
     * @param attachmentId  the attachmentId.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttAttachmentEventMessageContractBuilder setAttachmentId(String attachmentId) {
        trace();
        Assert.notNull(attachmentId);
        mAttachmentId = attachmentId;
        return this;
    }

    /**
     * Builds an instance of the {@link MqttAttachmentEventMessageContract} class.
     *
     * @return the {@link MqttAttachmentEventMessageContract} instance.
     */
    @Override
    public IMqttMessageContract build() {
        trace();
        // The argument map is handed over as is. mAttachmentId, mEventName and mResource are null
        // if their setters were never called.
        return new MqttAttachmentEventMessageContract(mAttachmentId, mCorrelationId, mQualityOfService, mShouldRetain, mIsDuplicate, mResource,
                mEventName, mTopicSuffix, mArguments, mTimestampHelper, mSequenceNumberProvider, mJsonConverter);
    }
}
