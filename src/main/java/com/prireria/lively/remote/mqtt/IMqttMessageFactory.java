/*
 * Builds each outgoing MQTT payload as an IMqttMessageContract, one builder per message kind. The
 * return type is exactly what IMqttMessagingClient.sendMessage accepts, so a built contract can be
 * passed there directly. Most builders line up with an IMessageSender method of matching name and
 * largely matching parameters. A few have no sender counterpart, such as the MQTT connected and
 * disconnected messages and the fall-detection blocked and capable messages. The interface is
 * package-private, so only classes in this package can implement or use it.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.commandengine.command.CommandStatus;
import com.prireria.commandengine.command.ICommand;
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
import com.prireria.mqttapplicationclient.IMqttMessageContract;

import java.util.Map;
import java.util.Set;

interface IMqttMessageFactory
{
    /**
     * The connected and disconnected messages both take a caller-supplied lastActionTimestamp as a
     * long, so the caller chooses the reported time; this interface does not fix it.
     */
    IMqttMessageContract getMqttConnectedMessage(long lastActionTimestamp);
    IMqttMessageContract getMqttDisconnectedMessage(long lastActionTimestamp);
    IMqttMessageContract getCommandAcknowledgementMessage(ICommand command);
    /**
     * Same inputs as IMessageSender.sendCommandStatusMessage; extraData is an untyped map.
     */
    IMqttMessageContract getCommandStatusMessage(ICommand command, CommandStatus status, Map<String, Object> extraData);
    IMqttMessageContract getReadyForUpdateMessage(UpdateType updateType);
    IMqttMessageContract getUpdateStartedMessage(String updateId);
    IMqttMessageContract getAttachmentOrientationMessage(String attachmentId, Orientation orientation);
    /**
     * blockedReasons is a raw Set, so the compiler checks no element type; callers and the
     * implementation must agree on what the set holds.
     */
    IMqttMessageContract getFallDetectionStatusMessage(String attachmentId, FallDetectionActivatedStatus activatedStatus,
            FallDetectionCapabilityStatus capabilityStatus, Set blockedReasons);
    IMqttMessageContract getAttachmentFallDetectionActivatedMessage(String attachmentId);
    IMqttMessageContract getAttachmentFallDetectionDeactivatedMessage(String attachmentId, String reason);
    /**
     * Takes the same five values as the sender's level-changed method, including the caller's
     * timestamp.
     */
    IMqttMessageContract getAttachmentFallDetectionLevelChangedMessage(String attachmentId, boolean previous, int callAttempts,
                                                             int configuredLevel, long timestamp);
    IMqttMessageContract getAttachmentButtonPressedMessage(String attachmentId, String buttonId, ButtonType buttonType);

    /**
     * Boxed parameters let an absent location field be passed as null rather than as a made-up
     * number.
     */
    IMqttMessageContract getLocationFoundMessage(Double altitude, Double latitude, Double longitude, Float accuracy,
            Float speed, Float bearing, Float verticalAccuracy, LocationEventSource type, Long time);

    /**
     * Inbound starts identify only the counterpart and transport, with no call id. Outbound starts
     * carry the call id that the cancelled, completed, failed and state-change messages reuse.
     */
    IMqttMessageContract getCallStartedInboundMessageMessage(CallCounterpart callCounterpart, CallTransport callTransport);
    /**
     * Unlike IMessageSender.sendCallStartedOutboundMessage, this builder has no originatingEvent
     * parameter, so that value is not part of what it receives.
     */
    IMqttMessageContract getCallStartedOutboundMessageMessage(String callId, CallTransport callTransport, String phoneNumber, CallTrigger trigger, CallCounterpart counterpart);
    IMqttMessageContract getCallCancelledMessage(String callId, String phoneNumber, CallCancelledReason reason);
    IMqttMessageContract getCallCompletedMessage(String callId);
    IMqttMessageContract getCallFailedMessage(String callId, String phoneNumber, int result);
    IMqttMessageContract getCallStateChangeMessage(String callId, String phoneNumber, CallEventState state, CallTransport callTransport);

    IMqttMessageContract getButtonPressedMessage(ButtonType buttonType, String deviceType);
    IMqttMessageContract getPowerStatusMessage(PowerStatus batteryLevel);
    /**
     * Both charger messages take a single int level; the sender passes what it calls
     * previousBatteryLevel.
     */
    IMqttMessageContract getChargerConnectedMessage(int batteryLevel);
    IMqttMessageContract getChargerDisconnectedMessage(int batteryLevel);
    IMqttMessageContract getPowerOffMessage();
    IMqttMessageContract getPowerOnMessage();

    /**
     * The attached and detached builders take the same seven-field description of the attachment.
     */
    IMqttMessageContract getAttachmentAttachedMessage(String attachmentId, AttachmentType deviceType,
                                                      String modelNumber, String serialNumber,
                                                      ProtocolType protocolType, String firmwareVersion,
                                                      String hardwareVersion);

    IMqttMessageContract getAttachmentDetachedMessage(String attachmentId, AttachmentType deviceType,
                                                      String modelNumber, String serialNumber,
                                                      ProtocolType protocolType, String firmwareVersion,
                                                      String hardwareVersion);

    IMqttMessageContract getAttachmentPowerStatusMessage(String attachmentId, PowerStatus batteryLevel, long timestamp);
    IMqttMessageContract getAttachmentPowerVoltageMessage(String attachmentId, int voltage, long timestamp);
    IMqttMessageContract getAttachmentStepsMessage(String attachmentId, long steps, long timestamp);

    IMqttMessageContract getAttachmentFallDetectionEligibleMessage(String attachmentId);
    /**
     * Another raw Set, as in getFallDetectionStatusMessage; the compiler does not check the
     * element type.
     */
    IMqttMessageContract getAttachmentFallDetectionBlockedMessage(String attachmentId, Set
                                                                  fallDetectionBlockedReasons);
    /**
     * Capable, eligible and blocked are separate builders, so capability, eligibility and blocking
     * each produce their own message.
     */
    IMqttMessageContract getAttachmentFallDetectionCapableMessage(String attachmentId);
    IMqttMessageContract getAttachmentFallOccurredMessage(String attachmentId, boolean falseAlarm, FallDetectionCallStatus
                                                          status);

    IMqttMessageContract getAttachmentBluetoothConnectedMessage(String attachmentId, String macAddress,
                                                                String serialNumber, String deviceModel);
    /**
     * The link parameters are longs in units not stated here; connection interval, slave latency
     * and supervision timeout are kept as three separate fields.
     */
    IMqttMessageContract getAttachmentBluetoothConnectionParametersMessage(String attachmentId, long connectionInterval,
                                                                           long slaveLatency, long supervisionTimeout);
    IMqttMessageContract getAttachmentFirmwareUpdateStartedMessage(String attachmentId, String previousVersion,
                                                                   String version);
    IMqttMessageContract getAttachmentFirmwareUpdateCompletedMessage(String attachmentId, String previousVersion,
                                                                     String version);
    /**
     * A failure carries the previous version plus an error code and message, but no target
     * version, unlike the started and completed builders.
     */
    IMqttMessageContract getAttachmentFirmwareUpdateFailedMessage(String attachmentId, String previousVersion,
                                                                  FirmwareUpdateErrorCode errorCode, String errorMessage);

    IMqttMessageContract getAttachmentBluetoothDisconnectedMessage(String attachmentId, String macAddress,
                                                                   String serialNumber, String deviceModel, String reason);
    /**
     * Takes the same four values as IMessageSender.sendActivationMilestoneMessage.
     */
    IMqttMessageContract getActivationMilestoneMessage(byte[] token, String milestoneType, int status, int progress);
    IMqttMessageContract getContactChangedMessage(RemoteContact contact);
    IMqttMessageContract getReadyForSyncAllMessage();
    /**
     * Custom fields arrive as two Map<String, Object> arguments, one named for numeric values; the
     * compiler does not enforce that split.
     */
    IMqttMessageContract getNetworkAnalyticsEventMessage(String id, long timestamp, String category, String context,
                                                         Map<String, Object> customValues, Map<String, Object> numericCustomValues);

    IMqttMessageContract getReadyForUserSettingsSyncMessage();
}
