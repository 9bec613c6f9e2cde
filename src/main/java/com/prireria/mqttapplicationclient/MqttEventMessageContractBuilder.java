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
 * Class for building instances of {@link MqttEventMessageContract}.
 */
public class MqttEventMessageContractBuilder implements IMqttEventMessageContractBuilder, ILoggable {
    private final ITimestampHelper mTimestampHelper;
    private final ISequenceNumberProvider mSequenceNumberProvider;
    private final IJsonConverter mJsonConverter;
    /**
     * One random UUID is drawn per builder, so contracts built repeatedly from this builder share
     * it unless setCorrelationId is called.
     */
    private String mCorrelationId;
    private String mTopicSuffix;
    private QualityOfService mQualityOfService;
    private boolean mShouldRetain;
    private boolean mIsDuplicate;
    private String mEventName;
    private String mResource;
    private Map<String, Object> mArguments;
    /**
     * Each record map is the same instance stored in mArguments, so fields added after creation
     * still appear under "Args".
     */
    private Map<String, Map<String, Object>> mInnerRecords;

    /**
     * Default constructor.
     */
    MqttEventMessageContractBuilder(ITimestampHelper timestampHelper, ISequenceNumberProvider sequenceNumberProvider, IJsonConverter jsonConverter) {
        Assert.notNull(timestampHelper, sequenceNumberProvider);

        mTimestampHelper = timestampHelper;
        mSequenceNumberProvider = sequenceNumberProvider;
        mJsonConverter = jsonConverter;
        mCorrelationId = UUID.randomUUID().toString();
        // The suffix is empty by default, and setTopicSuffix rejects null, so the contract's
        // notNull check always passes for it.
        mTopicSuffix = "";
        mQualityOfService = MqttConstants.Defaults.QUALITY_OF_SERVICE;
        mShouldRetain = MqttConstants.Defaults.SHOULD_RETAIN_MESSAGE;
        mIsDuplicate = MqttConstants.Defaults.IS_DUPLICATE_MESSAGE;
        mArguments = new HashMap<>();
        mInnerRecords = new HashMap<>();
    }

    /**
     * Sets the correlation id for the MQTT message.
     *
     * @param correlationId the correlation id.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder setCorrelationId(String correlationId) {
        trace();
        Assert.notNull(correlationId);
        mCorrelationId = correlationId;
        return this;
    }

    /**
     * Sets the topic suffix for the MQTT message.
     *
     * @param topicSuffix the topic suffix.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder setTopicSuffix(String topicSuffix) {
        trace();
        Assert.notNull(topicSuffix);
        mTopicSuffix = topicSuffix;
        return this;
    }

    /**
     * Sets the quality of service for the MQTT message.
     *
     * @param qualityOfService the quality of service.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder setQualityOfService(QualityOfService qualityOfService) {
        trace();
        Assert.notNull(qualityOfService);
        mQualityOfService = qualityOfService;
        return this;
    }

    /**
     * Sets whether the MQTT message should be retained.
     *
     * @param shouldRetain {@code true} if the message should be retained; {@code false} otherwise.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder setShouldRetain(boolean shouldRetain) {
        trace();
        mShouldRetain = shouldRetain;
        return this;
    }

    /**
     * Sets whether the MQTT message is a duplicate or not.
     *
     * @param isDuplicate {@code true} if the message is a duplicate; {@code false} otherwise.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder setIsDuplicate(boolean isDuplicate) {
        trace();
        mIsDuplicate = isDuplicate;
        return this;
    }

    /**
     * Sets the name of the event that is being sent.
     *
     * @param eventName the name of the event.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder setEventName(String eventName) {
        trace();
        Assert.notNull(eventName);
        mEventName = eventName;
        return this;
    }

    /**
     * Sets the resource that this event is associated with.
     *
     * @param resource the name of the resource.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder setResource(String resource) {
        trace();
        Assert.notNull(resource);
        mResource = resource;
        return this;
    }

    /**
     * Adds a single argument that will be inserted into the "Args" section of the event message that is sent.
     *
     * @param name  the name of the argument.
     * @param value the value of the argument.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder addArgument(String name, Object value) {
        trace();
        Assert.notNull(name);

        // A plain value under a record name would overwrite the record map in mArguments and cut
        // it off from later record fields. "Extras" is refused even before it exists so that
        // addExtra can create it.
        if (mInnerRecords.containsKey(name) || name.equals(MqttConstants.SerializedNames.EXTRAS)) {
            String message = String.format("%s must be modified with addExtraRecordField", name);
            throw new IllegalArgumentException(message);
        }

        // A repeated name overwrites the earlier value, and null values are kept.
        mArguments.put(name, value);
        return this;
    }

    /**
     * Adds a single value to the "Extras" field located in the "Args" section of the event message that is sent.
     *
     * @param name  the name of the value.
     * @param value the value to add to "Extras".
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder addExtra(String name, Object value) {
        trace();
        Assert.notNull(name);
        // Same as addExtraRecordField with the record named "Extras".
        return addExtraRecordField(MqttConstants.SerializedNames.EXTRAS, name, value);
    }

    /**
     * Adds a single value to a record inside the "Args" section of the event message that is sent. Records that do not already exist
     * will be created.
     *
     * @param recordName the name of the record.
     * @param name       the name of the value.
     * @param value      the value to add to the record.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder addExtraRecordField(String recordName, String name, Object value) {
        trace();
        return addAllExtraRecordFields(recordName, Collections.singletonMap(name, value));
    }

    /**
     * Adds values to a record inside the "Args" section of the event message that is sent. Records that do not already exist will be created.
     *
     * @param recordName the name of the record.
     * @param valueMap   the map of values to add to the record.
     * @return the event message contract builder to allow for method chaining.
     */
    @Override
    public IMqttEventMessageContractBuilder addAllExtraRecordFields(String recordName, Map<String, Object> valueMap) {
        // A null or empty map leaves the arguments untouched, so no empty record is ever added.
        if (valueMap != null && !valueMap.isEmpty()) {
            Map<String, Object> record = mInnerRecords.get(recordName);

            // On first use, the record goes into both maps. A plain argument with the same name is
            // replaced by it.
            if (record == null) {
                record = new HashMap<>();
                mArguments.put(recordName, record);
                mInnerRecords.put(recordName, record);
            }

            // Later values win on equal keys. For example, {a=1} followed by {a=2, b=3} gives
            // {a=2, b=3}.
            for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
                record.put(entry.getKey(), entry.getValue());
            }
        }

        return this;
    }

    /**
     * Builds an instance of the {@link MqttEventMessageContract} class.
     *
     * @return the {@link MqttEventMessageContract} instance.
     */
    @Override
    public IMqttMessageContract build() {
        trace();
        // The contract keeps mArguments itself, so calls on this builder after build() change the
        // arguments of contracts already built. This fails the contract's notNull check unless
        // setResource and setEventName were called.
        return new MqttEventMessageContract(mCorrelationId, mQualityOfService, mShouldRetain, mIsDuplicate, mResource,
                mEventName, mTopicSuffix, mArguments, mTimestampHelper, mSequenceNumberProvider, mJsonConverter);
    }
}
