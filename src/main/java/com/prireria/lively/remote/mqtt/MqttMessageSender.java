/*
 * Turns device, attachment, call, command and sync events into outgoing MQTT messages. Each send
 * method asks the message factory for an IMqttMessageContract and hands it to the messaging
 * client. Many methods first read an analytics flag from configuration storage and, when that flag
 * is off, only write a debug line instead of sending. Some attachment fall methods also require an
 * active fall detection subscription from preference storage. getBlockedReasons turns the wearable
 * and account status into a set of block reason codes, used by the fall detection status message
 * and the attachment blocked message.
 */
package com.prireria.lively.remote.mqtt;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.command.CommandStatus;
import com.prireria.commandengine.command.ICommand;
import com.prireria.lively.contactsync.RemoteContact;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.fivestar.ButtonType;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.attachment.AttachmentType;
import com.prireria.lively.remote.attachment.ProtocolType;
import com.prireria.lively.remote.command.handlers.command.softwareupdate.UpdateType;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;
import com.prireria.lively.remote.falldetection.FallDetectionActivatedStatus;
import com.prireria.lively.remote.falldetection.FallDetectionBlockReason;
import com.prireria.lively.remote.falldetection.FallDetectionCallStatus;
import com.prireria.lively.remote.falldetection.FallDetectionCapabilityStatus;
import com.prireria.lively.remote.fivestar.CallCancelledReason;
import com.prireria.lively.remote.fivestar.CallCounterpart;
import com.prireria.lively.remote.fivestar.CallEventState;
import com.prireria.lively.remote.fivestar.CallTransport;
import com.prireria.lively.remote.fivestar.CallTrigger;
import com.prireria.lively.remote.power.PowerStatus;
import com.prireria.logging.ILoggable;
import com.prireria.mqttapplicationclient.IMqttMessageContract;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own beyond the four collaborators set in the constructor, so every send is
 * decided afresh from storage at call time and calls may come in any order.
 */
public class MqttMessageSender implements IMessageSender, ILoggable
{
   /**
    * Sink for every message built here; each send method that passes its gate makes exactly one
    * sendMessage call on it.
    */
   private final IMqttMessagingClient mMessagingClient;
   /**
    * Builds each message payload; this class only picks which factory method to call and with
    * which arguments.
    */
   private final IMqttMessageFactory mMessageFactory;
   /**
    * Source of the device and attachment analytics flags that gate most sends.
    */
   private final IConfigurationStorage mConfigurationStorage;
   /**
    * Read only by the fall detection paths, for wearable status and fall detection subscription
    * state.
    */
   private final IPreferenceStorage mPreferenceStorage;

   MqttMessageSender(
      IMqttMessagingClient messagingClient,
      IMqttMessageFactory messageFactory,
      IConfigurationStorage configurationStorage,
      IPreferenceStorage preferenceStorage)
   {
      // Only the client, factory and configuration storage are checked here; preference storage is
      // first used when a fall detection method runs.
      Assert.notNull(messagingClient, messageFactory, configurationStorage);

      mMessagingClient = messagingClient;
      mMessageFactory = messageFactory;
      mConfigurationStorage = configurationStorage;
      mPreferenceStorage = preferenceStorage;
   }

   @Override
   public void sendButtonPressedMessage(ButtonType button, String macAddress)
   {
      trace();

      // The device analytics settings are queried on every call rather than cached in this class,
      // so the gate follows whatever the storage returns at the moment the event is sent.
      if (mConfigurationStorage.getDeviceAnalyticsSettings().areButtonEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getButtonPressedMessage(button, macAddress);
         mMessagingClient.sendMessage(mqttMessage);
      }
      else
      {
         debug("Button device analytics are disabled, not sending button pressed message!");
      }
   }

   @Override
   public void sendPowerStatusMessage(PowerStatus status)
   {
      trace();

      // The battery level flag gates five device methods here: power status, power on, power off,
      // charger connected and charger disconnected.
      if (mConfigurationStorage.getDeviceAnalyticsSettings().areBatteryLevelEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getPowerStatusMessage(status);
         mMessagingClient.sendMessage(mqttMessage);
      }
      else
      {
         debug("Battery level device analytics are disabled, not sending power status message!");
      }
   }

   @Override
   public void sendPowerOnMessage()
   {
      trace();

      // Power on is gated by the battery level flag, not by a separate power flag, so turning
      // battery events off also stops this message.
      if (mConfigurationStorage.getDeviceAnalyticsSettings().areBatteryLevelEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getPowerOnMessage();
         mMessagingClient.sendMessage(mqttMessage);
      }
      else
      {
         debug("Battery level device analytics are disabled, not sending power on message!");
      }
   }

   @Override
   public void sendPowerOffMessage()
   {
      trace();

      // Same battery level gate as power on; the two messages are always either both enabled or
      // both disabled.
      if (mConfigurationStorage.getDeviceAnalyticsSettings().areBatteryLevelEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getPowerOffMessage();
         mMessagingClient.sendMessage(mqttMessage);
      }
      else
      {
         debug("Battery level device analytics are disabled, not sending power off message!");
      }
   }

   /**
    * No analytics flag is checked, so this status message is sent whenever it is called, provided
    * preference storage is present.
    */
   @Override
   public void sendFallDetectionStatusMessage()
   {
      trace();

      // Read directly from the stored wearable status; if no wearable is paired, this value is
      // passed on as stored, and getBlockedReasons adds the NotPaired reason.
      final String macAddress = mPreferenceStorage.getLivelyWearableStatus().getMacAddress();
      // Decides the activation status on its own, independent of the block reasons, although
      // getBlockedReasons reads the same subscription state again for its SKU reason.
      final boolean fallDetectionSubscribed = mPreferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus().isActive();
      final Set<Integer> reasons = getBlockedReasons();
      // Any reason at all makes the device Blocked. For example, a connected, paired wearable in
      // LanyardRegular orientation with an active subscription gives an empty set, so the message
      // says Activated and Capable. The same wearable without a subscription gives a set holding
      // only the SKU value, so it says Deactivated and Blocked.
      final boolean isBlocked = reasons.size() > 0;

      final FallDetectionActivatedStatus activationStatus = fallDetectionSubscribed ?
         FallDetectionActivatedStatus.Activated : FallDetectionActivatedStatus.Deactivated;

      final FallDetectionCapabilityStatus capabilityStatus = isBlocked ?
         FallDetectionCapabilityStatus.Blocked : FallDetectionCapabilityStatus.Capable;

      // The reason set is passed to the factory even when it is empty, which is the Capable case.
      final IMqttMessageContract mqttMessage = mMessageFactory.getFallDetectionStatusMessage(macAddress, activationStatus, capabilityStatus, reasons);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendChargerConnectedMessage(int batteryLevelPercent)
   {
      trace();

      // Charger events use the battery level flag, because the message carries the battery
      // percentage at the moment the charger was plugged in.
      if (mConfigurationStorage.getDeviceAnalyticsSettings().areBatteryLevelEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getChargerConnectedMessage(batteryLevelPercent);
         mMessagingClient.sendMessage(mqttMessage);
      }
      else
      {
         debug("Battery level device analytics are disabled, not sending charger connected message!");
      }
   }

   @Override
   public void sendChargerDisconnectedMessage(int batteryLevelPercent)
   {
      trace();

      // Mirrors the connected case; both charger messages share the same gate.
      if (mConfigurationStorage.getDeviceAnalyticsSettings().areBatteryLevelEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getChargerDisconnectedMessage(batteryLevelPercent);
         mMessagingClient.sendMessage(mqttMessage);
      }
      else
      {
         debug("Battery level device analytics are disabled, not sending charger disconnected message!");
      }
   }

   @Override
   public void sendLocationFoundMessage(
      Double latitude,
      Double longitude,
      Double altitude,
      Float accuracy,
      Float speed,
      Float bearing,
      Float verticalAccuracy,
      LocationEventSource source,
      Long timestamp)
   {
      trace();

      // The location flag is the only gate; every location field, boxed and possibly null, is
      // passed to the factory unchanged.
      if (mConfigurationStorage.getDeviceAnalyticsSettings().areLocationEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getLocationFoundMessage(
            latitude, longitude, altitude, accuracy, speed, bearing, verticalAccuracy, source, timestamp);
         mMessagingClient.sendMessage(mqttMessage);
      }
      else
      {
         debug("Location device analytics are disabled, not sending location found message!");
      }
   }

   @Override
   public void sendNetworkAnalyticsEventMessage(
      String eventName,
      long eventTimestampMillis,
      String category,
      String eventAction,
      Map<String, Object> eventDownstreamParams,
      Map<String, Object> eventUpstreamParams)
   {
      trace();

      // Not gated by any analytics flag; both parameter maps go to the factory as given.
      IMqttMessageContract mqttMessage = mMessageFactory.getNetworkAnalyticsEventMessage(eventName, eventTimestampMillis, category, eventAction, eventDownstreamParams, eventUpstreamParams);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendReadyForUpdateMessage(UpdateType updateType)
   {
      trace();

      // Update, command acknowledgement, command status and activation milestone messages below
      // all skip the analytics gates and are always sent.
      IMqttMessageContract mqttMessage = mMessageFactory.getReadyForUpdateMessage(updateType);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendUpdateStartedMessage(String updateId)
   {
      trace();

      IMqttMessageContract mqttMessage = mMessageFactory.getUpdateStartedMessage(updateId);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendCommandAcknowledgementMessage(ICommand command)
   {
      trace();

      IMqttMessageContract mqttMessage = mMessageFactory.getCommandAcknowledgementMessage(command);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendCommandStatusMessage(ICommand command, CommandStatus status, Map<String, Object> statusData)
   {
      trace();

      // The status data map is forwarded as is; this class neither checks nor changes its
      // contents.
      IMqttMessageContract mqttMessage = mMessageFactory.getCommandStatusMessage(command, status, statusData);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendActivationMilestoneMessage(byte[] manifest, String activationId, int milestone, int milestoneOrdinal)
   {
      trace();

      // The manifest bytes and milestone numbers are forwarded without inspection.
      IMqttMessageContract mqttMessage = mMessageFactory.getActivationMilestoneMessage(manifest, activationId, milestone, milestoneOrdinal);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendAttachmentAttachedMessage(String attachmentSerialNumber, AttachmentType type, String manufacturer, String model, ProtocolType protocol, String deviceVersion, String applicationVersion)
   {
      trace();

      // The attachment events flag gates attach, detach and step messages, unlike the device flags
      // used above.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areAttachmentEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentAttachedMessage(attachmentSerialNumber, type, manufacturer, model, protocol, deviceVersion, applicationVersion);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Attachment analytics are disabled, not sending attach message!");
      }
   }

   @Override
   public void sendAttachmentDetachedMessage(String attachmentSerialNumber, AttachmentType type, String manufacturer, String model, ProtocolType protocol, String deviceVersion, String applicationVersion)
   {
      trace();

      // Uses the same flag as attach, so attach and detach messages are always enabled or disabled
      // together.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areAttachmentEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentDetachedMessage(attachmentSerialNumber, type, manufacturer, model, protocol, deviceVersion, applicationVersion);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Attachment analytics are disabled, not sending detach message!");
      }
   }

   @Override
   public void sendAttachmentPowerStatusMessage(String attachmentSerialNumber, PowerStatus powerStatus, long eventTime)
   {
      trace();

      // The attachment battery flag is separate from the device battery flag; it gates both
      // attachment power status and power voltage messages.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areBatteryLevelEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentPowerStatusMessage(attachmentSerialNumber, powerStatus, eventTime);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Battery Level attachment analytics are disabled, not sending power status message!");
      }
   }

   @Override
   public void sendAttachmentPowerVoltageMessage(String attachmentSerialNumber, int voltage, long eventTime)
   {
      trace();

      // Voltage readings share the attachment battery gate with power status.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areBatteryLevelEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentPowerVoltageMessage(attachmentSerialNumber, voltage, eventTime);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Battery Level attachment analytics are disabled, not sending power voltage message!");
      }
   }

   @Override
   public void sendAttachmentBluetoothConnectedMessage(String attachmentType, String macAddress, String modelName, String firmwareVersion)
   {
      trace();

      // The attachment connection flag gates connected, disconnected and connection parameter
      // messages.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areConnectionEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentBluetoothConnectedMessage(attachmentType, macAddress, modelName, firmwareVersion);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Connection attachment analytics are disabled, not sending bluetooth connected message!");
      }
   }

   @Override
   public void sendAttachmentBluetoothDisconnectedMessage(String attachmentType, String macAddress, String modelName, String firmwareVersion, String disconnectReason)
   {
      trace();

      // The disconnect reason string goes to the factory unchanged.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areConnectionEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentBluetoothDisconnectedMessage(attachmentType, macAddress, modelName, firmwareVersion, disconnectReason);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Connection attachment analytics are disabled, not sending bluetooth disconnected message!");
      }
   }

   @Override
   public void sendAttachmentBluetoothConnectionParametersMessage(String attachmentType, long connectionInterval, long peripheralLatency, long supervisionTimeout)
   {
      trace();

      // The three timing values are forwarded as given; no unit conversion is done in this class.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areConnectionEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentBluetoothConnectionParametersMessage(attachmentType, connectionInterval, peripheralLatency, supervisionTimeout);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Connection attachment analytics are disabled, not sending bluetooth connection parameters message!");
      }
   }

   @Override
   public void sendAttachmentButtonPressedMessage(String attachmentType, String macAddress, ButtonType button)
   {
      trace();

      // Attachment button presses use the attachment settings, not the device button flag checked
      // in sendButtonPressedMessage.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areButtonEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentButtonPressedMessage(attachmentType, macAddress, button);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Button attachment analytics are disabled, not sending button press message!");
      }
   }

   @Override
   public void sendAttachmentOrientationMessage(String deviceType, Orientation orientation)
   {
      trace();

      // Orientation messages have their own attachment flag; the orientation value also feeds the
      // Orientation block reason in getBlockedReasons, which is read from storage rather than from
      // this call.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areOrientationEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentOrientationMessage(deviceType, orientation);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Orientation attachment analytics are disabled, not sending orientation message!");
      }
   }

   @Override
   public void sendAttachmentFallDetectionEligibleMessage(String deviceType)
   {
      trace();

      // Eligible, activated and deactivated messages check only the fall events flag, not the
      // subscription, so they are sent even without an active subscription.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFallEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFallDetectionEligibleMessage(deviceType);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Fall attachment analytics are disabled, not sending fall detection eligible message!");
      }
   }

   @Override
   public void sendAttachmentFallDetectionActivatedMessage(String deviceType)
   {
      trace();

      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFallEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFallDetectionActivatedMessage(deviceType);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Fall attachment analytics are disabled, not sending fall detection activated message!");
      }
   }

   @Override
   public void sendAttachmentFallDetectionDeactivatedMessage(String deviceType, String reason)
   {
      trace();

      // The free text reason is passed through without any mapping to a block reason code.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFallEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFallDetectionDeactivatedMessage(deviceType, reason);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Fall attachment analytics are disabled, not sending fall detection deactivated message!");
      }
   }

   @Override
   public void sendAttachmentFallDetectionEnabledMessage(String deviceType)
   {
      trace();

      // This method and the blocked, fall occurred and level changed methods also need an active
      // subscription. The same debug line is logged whichever of the two conditions failed.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFallEventsEnabled() && isSubscriptionActive())
      {
         // An enabled event is reported through the factory's capable message.
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFallDetectionCapableMessage(deviceType);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Fall attachment analytics are disabled, not sending fall detection enabled message!");
      }
   }

   @Override
   public void sendAttachmentFallDetectionDisabledMessage(String deviceType)
   {
      trace();

      // Both the flag and the subscription must pass before block reasons are computed.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFallEventsEnabled() && isSubscriptionActive())
      {
         // The subscription was active at the gate just above, so unless it changes in between,
         // the SKU reason is missing from this set. For example, a disconnected wearable that is
         // still paired and worn in LanyardGoofy orientation gives a set holding only
         // NotConnected.
         final Set<Integer> reasons = getBlockedReasons();

         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFallDetectionBlockedMessage(deviceType, reasons);

         mMessagingClient.sendMessage(mqttMessage);
      }
      else
      {
         debug("Fall attachment analytics are disabled, not sending fall detection disabled message!");
      }
   }

   @Override
   public void sendAttachmentFallOccurredMessage(String deviceType, boolean attachmentSent, FallDetectionCallStatus level)
   {
      trace();

      // Fall occurred events are dropped, with only a debug line, when there is no active
      // subscription, even if fall analytics are on.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFallEventsEnabled() && isSubscriptionActive())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFallOccurredMessage(deviceType, attachmentSent, level);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Fall attachment analytics are disabled, not sending fall detected message!");
      }
   }

   @Override
   public void sendAttachmentFallDetectionLevelChangedMessage(String deviceType, boolean enabled, int previousLevel, int currentLevel, long timestamp)
   {
      trace();

      // Level changes are gated like fall occurred; both the previous and current levels are
      // forwarded unchanged.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFallEventsEnabled() && isSubscriptionActive())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFallDetectionLevelChangedMessage(deviceType, enabled, previousLevel, currentLevel, timestamp);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Fall attachment analytics are disabled, not sending fall detection level changed message!");
      }
   }

   @Override
   public void sendAttachmentFirmwareUpdateStartedMessage(String deviceType, String fromVersion, String toVersion)
   {
      trace();

      // The attachment firmware flag gates started, completed and failed update messages alike.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFirmwareEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFirmwareUpdateStartedMessage(deviceType, fromVersion, toVersion);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Firmware attachment analytics are disabled, not sending firmware update started message!");
      }
   }
   @Override
   public void sendAttachmentFirmwareUpdateCompletedMessage(String deviceType, String fromVersion, String toVersion)
   {
      trace();

      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFirmwareEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFirmwareUpdateCompletedMessage(deviceType, fromVersion, toVersion);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Firmware attachment analytics are disabled, not sending firmware update completed message!");
      }
   }
   @Override
   public void sendAttachmentFirmwareUpdateFailedMessage(String deviceType, String toVersion, FirmwareUpdateErrorCode errorCode, String updateStage)
   {
      trace();

      // The failed message carries the target version but not the source version, matching the
      // factory call it makes.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areFirmwareEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentFirmwareUpdateFailedMessage(deviceType, toVersion, errorCode, updateStage);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Firmware attachment analytics are disabled, not sending firmware update failed message!");
      }
   }

   @Override
   public void sendAttachmentStepsMessage(String deviceType, long stepCount, long timestamp)
   {
      trace();

      // Step counts use the general attachment events flag rather than a dedicated one.
      if (mConfigurationStorage.getAttachmentAnalyticsSettings().areAttachmentEventsEnabled())
      {
         IMqttMessageContract mqttMessage = mMessageFactory.getAttachmentStepsMessage(deviceType, stepCount, timestamp);
         mMessagingClient.sendMessage(mqttMessage);

      }
      else
      {
         debug("Attachment analytics are disabled, not sending step message!");
      }
   }

   @Override
   public void sendCallStartedOutboundMessage(
      String callId,
      CallTransport transport,
      String conversationId,
      CallTrigger trigger,
      String triggerId,
      CallCounterpart counterpart)
   {
      trace();

      // Call lifecycle messages from here down have no analytics gate and are always sent.
      IMqttMessageContract mqttMessage = mMessageFactory.getCallStartedOutboundMessageMessage(callId, transport, conversationId, trigger, counterpart);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendCallStartedInboundMessage(CallCounterpart counterpart, CallTransport transport)
   {
      trace();

      // Inbound calls are described only by the counterpart and the transport; no call id is
      // supplied.
      IMqttMessageContract mqttMessage = mMessageFactory.getCallStartedInboundMessageMessage(counterpart, transport);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendCallStateChange(
      String callId,
      String sessionId,
      CallEventState eventState,
      CallTransport transport)
   {
      trace();

      // Each call state change is sent as its own message.
      IMqttMessageContract mqttMessage = mMessageFactory.getCallStateChangeMessage(callId, sessionId, eventState, transport);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendCallCancelled(
      String callId,
      String sessionId,
      CallCancelledReason reason)
   {
      trace();

      IMqttMessageContract mqttMessage = mMessageFactory.getCallCancelledMessage(callId, sessionId, reason);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendCallFailed(
      String callId,
      String sessionId,
      int failureCode)
   {
      trace();

      // The numeric failure code goes to the factory as given; its meaning is not interpreted
      // here.
      IMqttMessageContract mqttMessage = mMessageFactory.getCallFailedMessage(callId, sessionId, failureCode);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendCallCompleted(String callId)
   {
      trace();

      IMqttMessageContract mqttMessage = mMessageFactory.getCallCompletedMessage(callId);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendReadyForUserSettingsSync()
   {
      // Ungated and sent on every call, like the sync all message below.
      IMqttMessageContract mqttMessage = mMessageFactory.getReadyForUserSettingsSyncMessage();
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendContactChangedMessage(RemoteContact remoteContact)
   {
      trace();

      // A null contact fails here, before the factory is asked to build anything.
      Assert.notNull(remoteContact);

      IMqttMessageContract mqttMessage = mMessageFactory.getContactChangedMessage(remoteContact);
      mMessagingClient.sendMessage(mqttMessage);
   }

   @Override
   public void sendReadyForSyncAllMessage()
   {
      // Sent each time it is called; this class does not track whether a sync is already pending.
      IMqttMessageContract mqttMessage = mMessageFactory.getReadyForSyncAllMessage();
      mMessagingClient.sendMessage(mqttMessage);
   }

   /**
    * Reads the fall detection subscription from preference storage each time, so a change of
    * subscription takes effect on the next gated call.
    */
   private boolean isSubscriptionActive()
   {
      trace();
      return mPreferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus().isActive();
   }

   /**
    * Builds one code per failing condition, read from the stored wearable and account state, so
    * the result depends on storage and not on any arguments.
    */
   private Set<Integer> getBlockedReasons()
   {
      trace();

      final LivelyWearableStatus lwStatus = mPreferenceStorage.getLivelyWearableStatus();

      // A null or unrecognised orientation is never equal to either lanyard value, so it leads to
      // the Orientation reason.
      final Orientation orientation = lwStatus.getOrientation();
      final boolean isLwConnected = lwStatus.isConnected();
      // Pairing is judged only by whether a MAC address is stored, separately from the live
      // connection flag.
      final boolean isPaired = lwStatus.hasMacAddress();
      // Only the two lanyard orientations count as good; any other value, null included, adds the
      // Orientation reason.
      final boolean isGoodOrientation = (
        (orientation == Orientation.LanyardRegular)
          || (orientation == Orientation.LanyardGoofy));

      final boolean isFallDetectionSubscribed = mPreferenceStorage.getAccountStatus().getFallDetectionSubscriptionStatus().isActive();

      // A set is used, so each reason is stored at most once and its iteration order is not
      // defined. Callers only test whether it is empty or pass it on whole.
      final Set<Integer> reasons = new HashSet<>();

      // The four checks are independent, so any mix of reasons can appear. For example, an
      // unpaired, disconnected wearable with a non-lanyard orientation and an active subscription
      // gives NotConnected, NotPaired and Orientation, three values in all.
      if (!isLwConnected)
      {
         // Each reason is stored as its integer value from getValue rather than as the enum, so
         // the set can go straight to the factory.
         reasons.add(FallDetectionBlockReason.NotConnected.getValue());
      }

      if (!isPaired)
      {
         reasons.add(FallDetectionBlockReason.NotPaired.getValue());
      }

      if (!isGoodOrientation)
      {
         reasons.add(FallDetectionBlockReason.Orientation.getValue());
      }

      // A missing subscription is reported with the SKU reason, so an unsubscribed device is
      // always Blocked even when the wearable itself is fine.
      if (!isFallDetectionSubscribed)
      {
         reasons.add(FallDetectionBlockReason.SKU.getValue());
      }

      // An empty set means the device is capable of fall detection.
      return reasons;
   }
}
