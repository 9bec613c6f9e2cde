/*
 * Builds the outgoing MQTT message contracts for device, attachment, call, contact,
 * software-update and command-response events. Each public method asks the injected builder
 * factory for a new builder, sets a resource and an event name, adds named arguments, and returns
 * the result of build(). Event times come from the timestamp helper and generated event or
 * correlation ids come from the UUID supplier. Apart from those three collaborators the class
 * keeps no state, so calls do not depend on each other or on their order. Command acknowledgements
 * and command statuses go through two private helpers that derive the event name from the command
 * type and its resource.
 */
package com.prireria.lively.remote.mqtt;

import android.os.Build;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.command.CommandStatus;
import com.prireria.commandengine.command.ICommand;
import com.prireria.datetimeutils.ITimestampHelper;
import com.prireria.lively.application.ILivelyConfiguration;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.contactsync.RemoteContact;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.fivestar.ButtonType;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.attachment.AttachmentType;
import com.prireria.lively.remote.attachment.ProtocolType;
import com.prireria.lively.remote.command.handlers.command.softwareupdate.UpdateType;
import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;
import com.prireria.lively.remote.falldetection.FallDetectionActivatedStatus;
import com.prireria.lively.remote.falldetection.FallDetectionCallStatus;
import com.prireria.lively.remote.falldetection.FallDetectionCapabilityStatus;
import com.prireria.lively.remote.fivestar.CallCancelledReason;
import com.prireria.lively.remote.fivestar.CallCounterpart;
import com.prireria.lively.remote.fivestar.CallEventState;
import com.prireria.lively.remote.fivestar.CallTransport;
import com.prireria.lively.remote.fivestar.CallTrigger;
import com.prireria.lively.remote.power.PowerStatus;
import com.prireria.lively.utilities.IUuidSupplier;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.IMqttEventMessageContractBuilder;
import com.prireria.mqttapplicationclient.IMqttMessageContract;
import com.prireria.mqttapplicationclient.IMqttMessageContractBuilderFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Builds MQTT messages for the application.
 */
class MqttMessageFactory implements IMqttMessageFactory, ILoggable {
  /**
   * Source of every builder used here: the event builder, the attachment event builder and the log
   * builder. Each method requests a new one, so no builder instance is reused across messages.
   */
  private final IMqttMessageContractBuilderFactory mMessageBuilderFactory;
  /**
   * Supplies the formatted times. The no-argument getTimestamp() gives the current time, while
   * getTimestamp(long) formats a time supplied by the caller.
   */
  private final ITimestampHelper mTimestampHelper;
  /**
   * Generates EventId values where the caller does not supply one, and the correlation ids for the
   * contacts messages.
   */
  private final IUuidSupplier mUuidSupplier;

  /**
   * Constructs a {@link MqttMessageFactory}.
   *
   * @param messageBuilderFactory The message builder factory.
   */
  MqttMessageFactory(
          final IMqttMessageContractBuilderFactory messageBuilderFactory,
          final ITimestampHelper timestampHelper,
          final IUuidSupplier uuidSupplier) {
    // Fails fast when the builder factory or the timestamp helper is null, because almost every
    // method dereferences both.
    Assert.notNull(messageBuilderFactory, timestampHelper);
    mMessageBuilderFactory = messageBuilderFactory;
    mTimestampHelper = timestampHelper;
    mUuidSupplier = uuidSupplier;
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getButtonPressedMessage(final ButtonType buttonType, final String eventId) {
    trace();

    // Device-level button press: it uses the plain event builder, so no attachment id is set. The
    // caller supplies the EventId, and EventTime is taken at build time. buttonType is
    // dereferenced without a check, so it must be non-null.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("button")
            .setEventName("pressed")
            .addArgument("ButtonType", buttonType.getValue())
            .addArgument("EventId", eventId)
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getMqttConnectedMessage(final long attempts) {
    trace();

    // Connected and disconnected share the "connection" resource and differ only in the event
    // name. The attempt count is sent unchanged.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("connection")
            .setEventName("connected")
            .addArgument("Attempt", attempts)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getMqttDisconnectedMessage(final long attempt) {
    trace();

    return mMessageBuilderFactory.createEventBuilder()
            .setResource("connection")
            .setEventName("disconnected")
            .addArgument("Attempt", attempt)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getPowerStatusMessage(final PowerStatus powerStatus) {
    trace();
    // Status carries the PowerStatus id, not the enum itself. ReceivedByDeviceAt is the time this
    // message is built, not the time the power event happened.
    Assert.notNull(powerStatus);

    return mMessageBuilderFactory.createEventBuilder()
            .setResource("power")
            .setEventName("status")
            .addArgument("Status", powerStatus.getId())
            .addArgument("ReceivedByDeviceAt", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getPowerOnMessage() {
    trace();

    // Power on and power off carry only the build-time timestamp.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("power")
            .setEventName("on")
            .addArgument("ReceivedByDeviceAt", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getPowerOffMessage() {
    trace();

    return mMessageBuilderFactory.createEventBuilder()
            .setResource("power")
            .setEventName("off")
            .addArgument("ReceivedByDeviceAt", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getChargerConnectedMessage(final int batteryPercentage) {
    trace();

    // The battery percentage is passed through without any range check, so any int value is sent
    // as given.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("power")
            .setEventName("chargerconnected")
            .addArgument("BatteryPercentage", batteryPercentage)
            .addArgument("ReceivedByDeviceAt", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getChargerDisconnectedMessage(final int batteryPercentage) {
    trace();

    return mMessageBuilderFactory.createEventBuilder()
            .setResource("power")
            .setEventName("chargerdisconnected")
            .addArgument("BatteryPercentage", batteryPercentage)
            .addArgument("ReceivedByDeviceAt", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getLocationFoundMessage(
      final Double latitude,
      final Double longitude,
      final Double altitude,
      final Float accuracy,
      final Float altitudeAccuracy,
      final Float heading,
      final Float speed,
      final LocationEventSource locationEventSource,
      final Long locationTime) {
      trace();
    // Only latitude, longitude, accuracy and the source are required. Altitude, altitude accuracy,
    // heading and speed may be null and are then added as null arguments.
    Assert.notNull(latitude, longitude, accuracy, locationEventSource);

    // LocationTime is formatted only when supplied. A null locationTime produces a null argument
    // rather than falling back to the current time.
    return mMessageBuilderFactory.createEventBuilder()
              .setResource("location")
              .setEventName("found")
              .addArgument("Latitude", latitude)
              .addArgument("Longitude", longitude)
              .addArgument("Altitude", altitude)
              .addArgument("Accuracy", accuracy)
              .addArgument("AltitudeAccuracy", altitudeAccuracy)
              .addArgument("Heading", heading)
              .addArgument("Speed", speed)
              .addArgument("EventSource", locationEventSource.getId())
              .addArgument("LocationTime", (locationTime != null) ? mTimestampHelper.getTimestamp(locationTime) : null)
              .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getNetworkAnalyticsEventMessage(
          final String eventId,
          final long eventTime,
          final String voiceNetworkType, final String dataNetworkType,
          final Map<String, Object> lteFields, final Map<String, Object> cdmaFields) {
    trace();

    // EventTime is formatted from the caller's eventTime rather than the current time. The LTE and
    // CDMA maps are each attached as extra record fields under those names.
    final IMqttEventMessageContractBuilder builder = mMessageBuilderFactory.createEventBuilder()
            .setResource("network")
            .setEventName("report")
            .addArgument("EventId", eventId)
            .addArgument("EventTime", mTimestampHelper.getTimestamp(eventTime))
            .addArgument("VoiceNetworkType", voiceNetworkType)
            .addArgument("DataNetworkType", dataNetworkType)
            .addAllExtraRecordFields("LTE", lteFields)
            .addAllExtraRecordFields("CDMA", cdmaFields);

    // The CDMA entries are also copied one by one as top-level extras; the LTE entries are not. A
    // null map is skipped, and an empty map adds nothing.
    if (null != cdmaFields) {
      for (final Map.Entry<String, Object> entry : cdmaFields.entrySet()) {
        builder.addExtra(entry.getKey(), entry.getValue());
      }
    }
    return builder.build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getReadyForUpdateMessage(final UpdateType type) {
    trace();
    Assert.notNull(type);

    String buildExtension;
    // Chooses a suffix from the Android build type. "eng" and "userdebug" produce a suffix, and
    // "user" or any other type produces none.
    switch (Build.TYPE) {
      case "eng":
        buildExtension = "-eng";
        break;
      case "userdebug":
        buildExtension = "-userdebug";
        break;
      case "user":
      default:
        buildExtension = "";
    }

    // For example, an INCREMENTAL of "1234" on a "userdebug" build gives "1234-userdebug", and the
    // same build on "user" gives "1234".
    final String currentSystemVersion = Build.VERSION.INCREMENTAL + buildExtension;

    // Unlike the other enum arguments in this class, the UpdateType object itself is passed rather
    // than a getValue() or getId() result.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("software")
            .setEventName("readyforupdate")
            .addArgument("UpdateType", type)
            .addArgument("CurrentSystemVersion", currentSystemVersion)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getUpdateStartedMessage(final String sagaReferenceId) {
    trace();
    Assert.notNull(sagaReferenceId);

    // This message has no arguments. The saga reference id travels only as the correlation id,
    // which ties it to the update request.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("software")
            .setEventName("updatestarted")
            .setCorrelationId(sagaReferenceId)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getCommandAcknowledgementMessage(final ICommand command) {
    trace();
    // The acknowledgement is built from the command's type, its "Resource" extra and its id, which
    // becomes the correlation id. If the Resource extra is missing, the private helper's assertion
    // fails.
    Assert.notNull(command);

    return getCommandAcknowledgementMessage(
            command.getType(),
            command.getExtra("Resource"),
            command.getId());
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getCommandStatusMessage(
          final ICommand command,
          final CommandStatus commandStatus,
          final Map<String, Object> extras) {
    trace();
    // Delegates in the same way as the acknowledgement. Here extras may be null, and when present
    // its entries become additional arguments.
    Assert.notNull(command, commandStatus);

    return getCommandStatusMessage(
            command.getType(),
            command.getExtra("Resource"),
            command.getId(),
            commandStatus,
            extras);
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getActivationMilestoneMessage(final byte[] messageData, final String messageId, final int totalChunks, final int chunk) {
    trace();
    Assert.notNull(messageData, messageId);

    // Activation milestones go through the log builder instead of an event builder. The raw bytes
    // become the payload, and messageId together with chunk and totalChunks let the receiver join
    // the chunks. The format identifier is fixed at "1".
    return mMessageBuilderFactory.createLogBuilder()
            .setPayload(messageData)
            .setLogType("activationmilestone")
            .setLogId(messageId)
            .setTotalChunks(totalChunks)
            .setChunk(chunk)
            .setFormatIdentifier("1")
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentAttachedMessage(final String referenceId, final AttachmentType type, final String firmwareVersion, final String hardwareVersion, final ProtocolType protocolType, final String hardwareId, final String eventId) {
    trace();
    Assert.notNull(type, firmwareVersion, hardwareVersion, protocolType, hardwareId);

    // Attachment messages use the attachment event builder, which tags each message with the
    // attachment id. Here the caller supplies the EventId, whereas the detach message generates
    // its own.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(referenceId)
            .setResource("attachment")
            .setEventName("attach")
            .addArgument("Type", type.getValue())
            .addArgument("FirmwareVersion", firmwareVersion)
            .addArgument("HardwareVersion", hardwareVersion)
            .addArgument("ProtocolType", protocolType.getValue())
            .addArgument("HardwareId", hardwareId)
            .addArgument("EventId", eventId)
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentDetachedMessage(final String referenceId, final AttachmentType type, final String firmwareVersion, final String hardwareVersion, final ProtocolType protocolType, final String hardwareId, final String pairedReferenceId) {
    trace();
    Assert.notNull(type, firmwareVersion, hardwareVersion, protocolType, hardwareId);

    // pairedReferenceId is not asserted, so it may be null. The EventId is generated fresh for
    // each call.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(referenceId)
            .setResource("attachment")
            .setEventName("detach")
            .addArgument("Type", type.getValue())
            .addArgument("FirmwareVersion", firmwareVersion)
            .addArgument("HardwareVersion", hardwareVersion)
            .addArgument("ProtocolType", protocolType.getValue())
            .addArgument("HardwareId", hardwareId)
            .addArgument("PairedReferenceId", pairedReferenceId)
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentPowerStatusMessage(final String referenceId, final PowerStatus powerStatus, final long eventTime) {
    trace();
    Assert.notNull(referenceId, powerStatus);

    // EventTime comes from the caller's eventTime, so the message reflects when the attachment
    // reported the status rather than when it is sent.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(referenceId)
            .setResource("power")
            .setEventName("status")
            .addArgument("Status", powerStatus.getId())
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp(eventTime))
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentPowerVoltageMessage(final String referenceId, final int voltage, final long eventTime) {
    trace();
    Assert.notNull(referenceId);

    // The voltage is sent as the raw int, with no unit conversion.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(referenceId)
            .setResource("power")
            .setEventName("voltage")
            .addArgument("Voltage", voltage)
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp(eventTime))
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentBluetoothConnectedMessage(final String referenceId, final String deviceName, final String macAddress, final String eventId) {
    trace();
    // Of the asserted values, only eventId and macAddress appear in the message. referenceId is
    // not asserted and is passed to setAttachmentId as given.
    Assert.notNull(deviceName, macAddress, eventId);

    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(referenceId)
            .setResource("bluetooth")
            .setEventName("connected")
            .addArgument("EventId", eventId)
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("MacAddress", macAddress)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentBluetoothDisconnectedMessage(final String referenceId, final String deviceName, final String macAddress, final String pairedReferenceId, final String reason) {
    trace();
    Assert.notNull(deviceName, macAddress, pairedReferenceId, reason);

    // Reason and PairedReferenceId are both asserted non-null above. The EventId is generated,
    // unlike the connected message, which takes it from the caller.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(referenceId)
            .setResource("bluetooth")
            .setEventName("disconnected")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("MacAddress", macAddress)
            .addArgument("PairedReferenceId", pairedReferenceId)
            .addArgument("Reason", reason)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentBluetoothConnectionParametersMessage(final String referenceId, final long connectionInterval,
                                                                                final long slaveLatency, final long supervisionTimeout) {
    trace();

    // The three connection parameters are sent as raw numbers with no unit conversion or range
    // check. No value is asserted here.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(referenceId)
            .setResource("bluetooth")
            .setEventName("connectionparameters")
            .addArgument("ConnectionInterval", connectionInterval)
            .addArgument("SlaveLatency", slaveLatency)
            .addArgument("SupervisionTimeout", supervisionTimeout)
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentButtonPressedMessage(final String eventId, final String attachmentId, final ButtonType buttonType) {
    trace();

    // Unlike the device-level button press, this message is tagged with the attachment id.
    // buttonType is dereferenced without a check.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("button")
            .setEventName("pressed")
            .addArgument("EventId", eventId)
            .addArgument("ButtonType", buttonType.getValue())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentOrientationMessage(final String attachmentId, final Orientation orientation) {
    trace();
    Assert.notNull(orientation);

    // Orientation is reported through getReportingValue() rather than getValue(). The message
    // carries no EventId and no EventTime.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("orientation")
            .addArgument("Orientation", orientation.getReportingValue())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFallDetectionEligibleMessage(final String attachmentId) {
    trace();

    // Carries only the resource, the event name and the attachment id, with no arguments.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("eligible")
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getFallDetectionStatusMessage(final String attachmentId,
                                                            final FallDetectionActivatedStatus activatedStatus,
                                                            final FallDetectionCapabilityStatus capabilityStatus,
                                                            final Set blockedReasons) {
    trace();

    // activatedStatus and capabilityStatus are dereferenced unguarded, so both must be non-null.
    // The whole blockedReasons set goes in as one argument under "BlockedReason".
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("status")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("ActivatedStatus", activatedStatus.getValue())
            .addArgument("CapabilityStatus", capabilityStatus.getValue())
            .addArgument("BlockedReason", blockedReasons)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFallDetectionActivatedMessage(final String attachmentId) {
    trace();

    // Activated and capable messages share this shape, a generated EventId plus the current time,
    // and differ only by the event name.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("activated")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFallDetectionDeactivatedMessage(final String attachmentId, final String pairedReferenceId) {
    trace();

    // pairedReferenceId is added as given and may be null.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("deactivated")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("PairedReferenceId", pairedReferenceId)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFallDetectionCapableMessage(final String attachmentId) {
    trace();

    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("capable")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFallDetectionBlockedMessage(final String attachmentId, final Set blockedReasons) {
    trace();

    // The same kind of blocked-reasons set is sent as here, but under the key "Reason" rather than
    // "BlockedReason" as in the status message.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("blocked")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("Reason", blockedReasons)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFallOccurredMessage(final String attachmentId, final boolean onCall, final FallDetectionCallStatus callStatus) {
    trace();
    Assert.notNull(callStatus);

    // ReceivedByDeviceAt and EventTime come from two separate getTimestamp() calls, both taken at
    // build time.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("falloccurred")
            .addArgument("OnCall", onCall)
            .addArgument("CallStatus", callStatus.getValue())
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("ReceivedByDeviceAt", mTimestampHelper.getTimestamp())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFallDetectionLevelChangedMessage(final String attachmentId, final boolean onCall, final int previousLevel, final int currentLevel, final long eventTime) {
    trace();

    // The previous and current levels are sent unchanged. EventTime comes from the caller's
    // eventTime rather than the current time.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("falldetection")
            .setEventName("levelchanged")
            .addArgument("OnCall", onCall)
            .addArgument("PreviousLevel", previousLevel)
            .addArgument("Level", currentLevel)
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp(eventTime))
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFirmwareUpdateStartedMessage(final String attachmentId, final String version, final String sagaReferenceId) {
    trace();

    // Started and completed firmware messages have the same arguments and differ only by the event
    // name. The saga reference id is an argument here, not the correlation id.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("firmware")
            .setEventName("started")
            .addArgument("FirmwareVersion", version)
            .addArgument("SagaReferenceId", sagaReferenceId)
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFirmwareUpdateCompletedMessage(final String attachmentId, final String version, final String sagaReferenceId) {
    trace();

    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("firmware")
            .setEventName("completed")
            .addArgument("FirmwareVersion", version)
            .addArgument("SagaReferenceId", sagaReferenceId)
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentFirmwareUpdateFailedMessage(final String attachmentId, final String version, final FirmwareUpdateErrorCode errorCode, final String sagaRefrerenceId) {
    trace();

    // The error code contributes both its value and its description, so errorCode must be
    // non-null.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(attachmentId)
            .setResource("firmware")
            .setEventName("failed")
            .addArgument("FirmwareVersion", version)
            .addArgument("ErrorCode", errorCode.getValue())
            .addArgument("ErrorDescription", errorCode.getDescription())
            .addArgument("SagaReferenceId", sagaRefrerenceId)
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getAttachmentStepsMessage(final String referenceId, final long startTime, final long steps) {
    trace();

    // The configuration singleton is read on every call, so a change to the step-counting
    // resolution or version applies to the next message.
    final ILivelyConfiguration config = LivelyConfig.getInstance();
    // toSeconds truncates toward zero. For example, 60000 ms gives 60, 1500 ms gives 1, and
    // anything under 1000 ms gives 0.
    final long resolutionInSeconds =
        TimeUnit.MILLISECONDS.toSeconds(config.getStepCountingResolution());
    // The single step count is wrapped in a one-element list. StartTime is formatted from the
    // caller's startTime, and EventTime is the build time.
    return mMessageBuilderFactory.createAttachmentEventBuilder()
            .setAttachmentId(referenceId)
            .setResource("stepdata")
            .setEventName("stepscounted")
            .addArgument("StartTime", mTimestampHelper.getTimestamp(startTime))
            .addArgument("Steps", Collections.singletonList(steps))
            .addArgument("StepCountVersion", config.getStepCountingVersion())
            .addArgument("Resolution", resolutionInSeconds)
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getCallStartedOutboundMessageMessage(String eventId, CallTransport transport, String triggerReferenceId, CallTrigger trigger, CallCounterpart counterPart) {
    trace();

    // The caller supplies the EventId for an outbound call. Counterpart, transport and trigger are
    // sent through getValue() and must all be non-null.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("call")
            .setEventName("startedoutbound")
            .addArgument("EventId", eventId)
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("Counterpart", counterPart.getValue())
            .addArgument("Transport", transport.getValue())
            .addArgument("TriggerReferenceId", triggerReferenceId)
            .addArgument("Trigger", trigger.getValue())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getCallStartedInboundMessageMessage(CallCounterpart counterPart, CallTransport transport) {
    trace();

    // An inbound call has no caller-supplied id, so the EventId is generated here.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("call")
            .setEventName("startedinbound")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("Counterpart", counterPart.getValue())
            .addArgument("Transport", transport.getValue())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getCallStateChangeMessage(String sagaReferenceId, String correlationId, CallEventState state, CallTransport transport) {
    trace();

    IMqttEventMessageContractBuilder builder = mMessageBuilderFactory.createEventBuilder();

    // Transport is added with addExtra rather than addArgument, unlike the started-call messages
    // where it is an argument.
    builder.setResource("call")
            .setEventName("statechange")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("SagaReferenceId", sagaReferenceId)
            .addArgument("State", state.getValue())
            .addExtra("Transport", transport.getValue());

    // The correlation id is sent, as TriggerReferenceId, only when the state is DISCONNECTING; for
    // every other state it is ignored.
    if (state == CallEventState.DISCONNECTING) {
      builder.addArgument("TriggerReferenceId", correlationId);
    }

    return builder.build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getCallCancelledMessage(String sagaReferenceId, String triggerReferenceId, CallCancelledReason reason) {
    trace();

    // The cancel reason is sent through getValue() under "CancelType", so reason must be non-null.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("call")
            .setEventName("cancelled")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("SagaReferenceId", sagaReferenceId)
            .addArgument("TriggerReferenceId", triggerReferenceId)
            .addArgument("CancelType", reason.getValue())
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getCallFailedMessage(String sagaReferenceId, String triggerReferenceId, int failType) {
    trace();

    // failType is sent as the raw int with no mapping.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("call")
            .setEventName("failed")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("SagaReferenceId", sagaReferenceId)
            .addArgument("TriggerReferenceId", triggerReferenceId)
            .addArgument("FailType", failType)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getCallCompletedMessage(String sagaReferenceId) {
    trace();

    // Carries only the generated EventId, the current time and the saga reference id.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("call")
            .setEventName("completed")
            .addArgument("EventId", mUuidSupplier.get())
            .addArgument("EventTime", mTimestampHelper.getTimestamp())
            .addArgument("SagaReferenceId", sagaReferenceId)
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getContactChangedMessage(RemoteContact contact) {
    trace();

    // Each call generates a new correlation id. The contact is flattened into a map by
    // RemoteContact.toMap before it is added.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("contacts")
            .setEventName("devicecontactchanged")
            .setCorrelationId(mUuidSupplier.get())
            .addArgument("Contact", RemoteContact.toMap(contact))
            .build();
  }

  /** {@inheritDoc} */
  @Override
  public IMqttMessageContract getReadyForSyncAllMessage() {
    // Sends no arguments, only a new correlation id.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("contacts")
            .setEventName("readyforsyncall")
            .setCorrelationId(mUuidSupplier.get())
            .build();
  }

  @Override
  public IMqttMessageContract getReadyForUserSettingsSyncMessage() {
    // Carries neither a correlation id nor any arguments.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource("usersettings")
            .setEventName("readyforsync")
            .build();
  }

  /**
   * The command's resource becomes the message resource and its type becomes the event name. The
   * id is used as the correlation id so the server can match this status to the command.
   */
  private IMqttMessageContract getCommandStatusMessage(
          final String commandType,
          final String resource,
          final String correlationId,
          final CommandStatus commandStatus,
          final Map<String, Object> extras) {
    trace();
    // The resource is asserted before resource.equals is called below, so a null resource fails
    // this assertion instead of throwing a NullPointerException.
    Assert.notNull(commandType, resource, correlationId, commandStatus);

    String eventName = commandType;
    // Only the "contacts" resource gets a suffix. For example, type "sync" with resource
    // "contacts" gives "synccompleted", while the same type with any other resource stays "sync".
    if (resource.equals("contacts")) {
      eventName = eventName + "completed";
    }

    IMqttEventMessageContractBuilder builder = mMessageBuilderFactory.createEventBuilder()
            .setResource(resource)
            .setEventName(eventName)
            .setCorrelationId(correlationId)
            .addArgument("Status", commandStatus.getId());

    // Each extra is added as an argument after Status, in the map's iteration order. Null extras
    // are skipped.
    if (null != extras) {
      for (final Map.Entry<String, Object> entry : extras.entrySet()) {
        builder.addArgument(entry.getKey(), entry.getValue());
      }
    }

    return builder.build();
  }

  private IMqttMessageContract getCommandAcknowledgementMessage(
          String commandType,
          String resource,
          String correlationId) {
    trace();
    Assert.notNull(commandType, resource, correlationId);

    String eventName = commandType;
    // Mirrors the status helper with an "acked" suffix. For example, "sync" on "contacts" gives
    // "syncacked".
    if (resource.equals("contacts")) {
      eventName = eventName + "acked";
    }

    // The status is always CommandStatus.Received, because this message only confirms that the
    // command arrived, not its outcome.
    return mMessageBuilderFactory.createEventBuilder()
            .setResource(resource)
            .setEventName(eventName)
            .setCorrelationId(correlationId)
            .addArgument("Status", CommandStatus.Received.getId())
            .build();
  }
}
