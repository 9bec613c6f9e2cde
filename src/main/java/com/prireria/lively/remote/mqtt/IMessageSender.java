/*
 * Declares the outgoing reports the device sends over MQTT: command acknowledgements and statuses;
 * call, power and location events; attachment connection, firmware, fall-detection and step data;
 * activation milestones; and sync readiness. Callers hand over plain values and enums, and no
 * signature exposes a message object, so building and sending the payload are left to the
 * implementation. Every method returns void, so a caller learns nothing here about whether
 * delivery succeeded.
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
import com.prireria.lively.remote.falldetection.FallDetectionCallStatus;
import com.prireria.lively.remote.fivestar.CallCancelledReason;
import com.prireria.lively.remote.fivestar.CallCounterpart;
import com.prireria.lively.remote.fivestar.CallEventState;
import com.prireria.lively.remote.fivestar.CallTransport;
import com.prireria.lively.remote.fivestar.CallTrigger;
import com.prireria.lively.remote.power.PowerStatus;

import java.util.Map;

public interface IMessageSender
{
    void sendCommandAcknowledgementMessage(ICommand command);

    /**
     * extraData is a free-form map of extra fields sent along with the status; this interface does
     * not constrain its keys.
     */
    void sendCommandStatusMessage(ICommand command, CommandStatus status, Map<String, Object> extraData);

    void sendUpdateStartedMessage(String updateId);

    void sendAttachmentFallDetectionActivatedMessage(String attachmentId);

    void sendAttachmentFallDetectionEligibleMessage(String attachmentId);

    void sendAttachmentFallDetectionDeactivatedMessage(String attachmentId, String reason);

    void sendAttachmentFallDetectionEnabledMessage(String attachmentId);

    void sendAttachmentFallDetectionDisabledMessage(String attachmentId);

    /**
     * previous is a boolean while configuredLevel and callAttempts are ints, so the signature
     * records the prior state as a flag rather than as a prior level.
     */
    void sendAttachmentFallDetectionLevelChangedMessage(String attachmentId, boolean previous, int callAttempts,
                                                        int configuredLevel, long timestamp);

    void sendAttachmentOrientationMessage(String attachmentId, Orientation orientation);

    void sendAttachmentButtonPressedMessage(String attachmentId, String buttonId, ButtonType buttonType);

    /**
     * Every reading is boxed (Double, Float, Long), so a location fix that lacks, say, speed or
     * vertical accuracy can pass null for that field instead of a sentinel number.
     */
    void sendLocationFoundMessage(Double altitude, Double latitude, Double longitude, Float accuracy, Float speed,
                                  Float bearing, Float verticalAccuracy, LocationEventSource type, Long time);
    void sendCallStartedInboundMessage(CallCounterpart callCounterpart, CallTransport callTransport);
    /**
     * Outbound starts carry a call id, number, trigger and originating event, whereas inbound
     * starts carry only the counterpart and transport. The later cancelled, completed, failed and
     * state-change calls refer back by callId.
     */
    void sendCallStartedOutboundMessage(String callId, CallTransport callTransport, String phoneNumber,
                                        CallTrigger trigger, String originatingEvent, CallCounterpart callCounterpart);
    void sendCallCancelled(String callId, String phoneNumber, CallCancelledReason reason);
    void sendCallCompleted(String callId);
    /**
     * result is a raw int code whose meaning this interface does not define.
     */
    void sendCallFailed(String callId, String phoneNumber, int result);
    void sendCallStateChange(String callId, String phoneNumber, CallEventState event, CallTransport callTransport);

    void sendButtonPressedMessage(ButtonType buttonType, String deviceType);
    /**
     * The parameter is named batteryLevel but is a whole PowerStatus; the charger connect and
     * disconnect methods below take only the previous level as an int.
     */
    void sendPowerStatusMessage(PowerStatus batteryLevel);
    void sendChargerConnectedMessage(int previousBatteryLevel);
    void sendChargerDisconnectedMessage(int previousBatteryLevel);
    void sendPowerOffMessage();
    void sendPowerOnMessage();

    /**
     * Attached and detached events take the same seven fields, so both describe the attachment
     * fully rather than referring to an earlier event.
     */
    void sendAttachmentAttachedMessage(String attachmentId, AttachmentType deviceType, String modelNumber,
            String serialNumber, ProtocolType btProtocolType, String firmwareVersion, String hardwareVersion);

    void sendAttachmentDetachedMessage(String attachmentId, AttachmentType deviceType, String modelNumber,
                                       String serialNumber, ProtocolType btProtocolType, String firmwareVersion,
                                       String hardwareVersion);

    void sendAttachmentPowerStatusMessage(String attachmentId, PowerStatus batteryLevel, long timestamp);
    void sendAttachmentPowerVoltageMessage(String attachmentId, int voltage, long timestamp);
    void sendAttachmentStepsMessage(String attachmentId, long steps, long timestamp);

    void sendAttachmentFallOccurredMessage(String attachmentId, boolean falseAlarm, FallDetectionCallStatus status);

    void sendAttachmentBluetoothConnectedMessage(String attachmentId, String macAddress, String serialNumber,
            String deviceModel);
    void sendAttachmentBluetoothConnectionParametersMessage(String attachmentId,
                                                            long connectionInterval, long slaveLatency,
                                                            long supervisionTimeout);

    void sendAttachmentFirmwareUpdateStartedMessage(String attachmentId, String previousVersion, String version);
    void sendAttachmentFirmwareUpdateCompletedMessage(String attachmentId, String previousVersion, String version);
    void sendAttachmentFirmwareUpdateFailedMessage(String attachmentId, String previousVersion,
            FirmwareUpdateErrorCode firmwareUpdateErrorCode, String errorMessage);

    void sendAttachmentBluetoothDisconnectedMessage(String attachmentId, String macAddress, String serialNumber,
                                                    String deviceModel, String reason);
    /**
     * Takes a token byte array, the milestone type as a string, and int status and progress
     * values, whose ranges this interface does not fix.
     */
    void sendActivationMilestoneMessage(byte[] token, String milestoneType, int status, int progress);

    void sendReadyForUpdateMessage(UpdateType updateType);
    void sendContactChangedMessage(RemoteContact contact);

    void sendReadyForSyncAllMessage();
    /**
     * Analytics events split their custom fields into two maps, one of them named for numeric
     * values. Both are typed Map<String, Object>, so the compiler does not check the split.
     */
    void sendNetworkAnalyticsEventMessage(String id, long timestamp, String category, String context,
                                          Map<String, Object> customValues, Map<String, Object> numericCustomValues);

    void sendReadyForUserSettingsSync();

    /**
     * Takes no arguments, unlike IMqttMessageFactory.getFallDetectionStatusMessage, which needs an
     * attachment id, activated and capability statuses and blocked reasons; an implementation
     * built on that factory has to gather those itself.
     */
    void sendFallDetectionStatusMessage();
}
