/*
 * Turns device controller events into preference updates, notification state, published attach and
 * connect state, outgoing messages, emergency calls and analytics. It keeps two kinds of
 * correlation id. The connection id is created at construction and renewed on each onConnecting;
 * it tags the connected and disconnected messages of one connection. The attachment id is
 * generated and stored on the first connect of an unclaimed device and reused in the detached
 * message on removal. A stored connection flag is set false by initialize and onDisconnected and
 * true by onConnected, and it decides whether a disconnect is reported. Initialize is expected to
 * run once before events arrive.
 */
package com.prireria.lively.remote.device;

import com.prireria.assertions.Assert;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.fivestar.CallSource;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.attachment.AttachmentType;
import com.prireria.lively.remote.attachment.ProtocolType;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.fivestar.ICallFlowHandler;
import com.prireria.lively.remote.fivestar.IFiveStarComponent;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.IAnalyticsHelper;
import com.prireria.lively.utilities.IUuidSupplier;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.lively.bluetooth.Mode;

public class DeviceObserver implements IDeviceObserver, ILoggable {

    private final IMessageSender mMessageSender;
    private final INotificationComponent mNotificationComponent;
    private final IFiveStarComponent mFiveStarCallHandler;
    private final ICallFlowHandler mCallFlowHandler;
    private final IFallDetectionAnalytics mFallDetectionAnalytics;
    private final IPreferenceStorage mPreferenceStorage;
    private final IDeviceStateObserver mDeviceStatePublisher;
    private final IUuidSupplier mUuidSupplier;
    private final IAnalyticsHelper mAnalyticsHelper;

    /**
     * Renewed in onConnecting and reused unchanged by both the connected and disconnected messages
     * of that connection.
     */
    private String mConnectionCorrelationId;

    /**
     * Class constructor.
     *
     * @param messageSender Message sender instance.
     * @param notificationComponent Notification component instance.
     * @param fiveStarCallHandler 5-Star call handler.
     * @param callFlowHandler Call flow handler.
     * @param fallDetectionAnalytics The FallDetectionAnalytics object.
     * @param preferenceStorage Preference storage instance.
     * @param deviceStatePublisher The DeviceStatePublisher object.
     * @param uuidSupplier UUID supplier instance.
     * @param analyticsHelper Analytics helper instance.
     */
    DeviceObserver(final IMessageSender messageSender,
                   final INotificationComponent notificationComponent,
                   final IFiveStarComponent fiveStarCallHandler,
                   final ICallFlowHandler callFlowHandler,
                   final IFallDetectionAnalytics fallDetectionAnalytics,
                   final IPreferenceStorage preferenceStorage,
                   final IDeviceStateObserver deviceStatePublisher,
                   final IUuidSupplier uuidSupplier,
                   final IAnalyticsHelper analyticsHelper) {
        Assert.notNull(messageSender,
                notificationComponent,
                fiveStarCallHandler,
                callFlowHandler,
                fallDetectionAnalytics,
                preferenceStorage,
                deviceStatePublisher,
                uuidSupplier,
                analyticsHelper);

        mMessageSender = messageSender;
        mNotificationComponent = notificationComponent;
        mFiveStarCallHandler = fiveStarCallHandler;
        mCallFlowHandler = callFlowHandler;
        mFallDetectionAnalytics = fallDetectionAnalytics;
        mPreferenceStorage = preferenceStorage;
        mDeviceStatePublisher = deviceStatePublisher;
        mUuidSupplier = uuidSupplier;
        mAnalyticsHelper = analyticsHelper;

        // Seeded here so connection messages carry an id even if onConnected arrives without a
        // preceding onConnecting.
        mConnectionCorrelationId = uuidSupplier.get();
    }

    /**
     * Publishes initial device state.
     */
    void initialize() {
        trace();

        final LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();

        // A stored MAC address means a device is claimed, so attached is published; otherwise
        // detached.
        if (status.hasMacAddress()) {
            mDeviceStatePublisher.onDeviceAttached();
        } else {
            mDeviceStatePublisher.onDeviceDetached();
        }

        // Resetting the flag means an onDisconnected before any onConnected sends no disconnected
        // message.
        mPreferenceStorage.setLivelyWearableConnectionStatus(false);
    }

    // IDeviceObserver

    @Override
    public void onConnecting(final String macAddress) {
        trace();

        mConnectionCorrelationId = mUuidSupplier.get();
    }

    @Override
    public void onConnected(final String macAddress) {
        trace();

        mNotificationComponent.updateLivelyWearableStatus(DeviceState.Connected);

        final LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();

        // Only for a device that is not yet claimed: a new attachment correlation id is stored,
        // the attached message is sent, and then the MAC is saved so later connections skip this
        // block.
        if (!status.hasMacAddress()) {
            final String correlationId = mUuidSupplier.get();

            mPreferenceStorage.setAttachmentCorrelationId(correlationId);

            mMessageSender.sendAttachmentAttachedMessage(macAddress,
                    AttachmentType.LivelyWearable,
                    status.getFirmwareVersion(),
                    Integer.toString(1),
                    ProtocolType.Bluetooth,
                    macAddress,
                    correlationId);

            mPreferenceStorage.setMacAddress(macAddress);
        }

        // onDisconnected checks this flag to decide whether to report the disconnect.
        mPreferenceStorage.setLivelyWearableConnectionStatus(true);

        mPreferenceStorage.setUsingXpmfBluetoothComponent();

        mDeviceStatePublisher.onDeviceConnected();

        // The connection correlation id is the one set by the latest onConnecting, or by the
        // constructor if none has run.
        mMessageSender.sendAttachmentBluetoothConnectedMessage(macAddress,
                AttachmentType.LivelyWearable.getName(),
                macAddress,
                mConnectionCorrelationId);
    }

    @Override
    public void onDisconnected(final String macAddress, final String reason) {
        trace();

        final LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();

        // A disconnect is reported only while the flag is true, so a repeated disconnect sends one
        // message; the flag is cleared at the end of this method.
        if (status.isConnected()) {
            mMessageSender.sendAttachmentBluetoothDisconnectedMessage(macAddress,
                    AttachmentType.LivelyWearable.getName(),
                    macAddress,
                    mConnectionCorrelationId,
                    reason);
        }

        mNotificationComponent.updateLivelyWearableStatus(DeviceState.Disconnected);

        mDeviceStatePublisher.onDeviceDisconnected();

        mPreferenceStorage.setLivelyWearableConnectionStatus(false);
    }

    /**
     * Only traces; firmware-update progress changes no state here.
     */
    @Override
    public void onUpdatingFirmware(final String macAddress) {
        trace();
    }

    @Override
    public void onRemoved(final String macAddress) {
        trace();

        mNotificationComponent.updateLivelyWearableStatus(DeviceState.NoDevice);

        mDeviceStatePublisher.onDeviceDetached();

        // The status is read before clearLivelyWearableStatus, so the detached message still gets
        // the stored firmware version and the attachment correlation id from the attach. Moving
        // the clear earlier would lose both.
        final LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();

        mMessageSender.sendAttachmentDetachedMessage(macAddress,
                AttachmentType.LivelyWearable,
                status.getFirmwareVersion(),
                Integer.toString(1),
                ProtocolType.Bluetooth,
                macAddress,
                status.getAttachmentCorrelationId());

        mPreferenceStorage.clearLivelyWearableStatus();
    }

    @Override
    public void onPanicButtonPressed() {
        trace();

        // The 5-Star call is placed before the call flow hears of the press, which uses the stored
        // MAC rather than one passed in.
        mFiveStarCallHandler.callFiveStar(LocationEventSource.BluetoothMobileOriginated,
                CallSource.Wearable);

        final LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();

        mCallFlowHandler.onHardwareButtonPress(status.getMacAddress());
    }

    @Override
    public void onFallEventOccurred() {
        trace();

        // Every fall is tracked, whether or not a subscription is active.
        Analytics.trackEvent(Category.FiveStar, Action.FallDetected);

        // With an active subscription the call flow is told first and then 5-Star is called, the
        // reverse of the panic order. Without one, only analytics and the invalid-subscription
        // flow run, and no call is made.
        if (mPreferenceStorage.getAccountStatus().isFallDetectionSubscriptionActive()) {
            mCallFlowHandler.onFallDetected();

            mFiveStarCallHandler.callFiveStar(LocationEventSource.FallDetectionOriginated,
                    CallSource.Wearable);
        } else {
            info("Fall detected but no fall detection subscription!");

            mFallDetectionAnalytics.fallDetectedWithNoSubscription();

            mCallFlowHandler.onInvalidFallDetectionSubscription();
        }
    }

    @Override
    public void onConnectionParametersUpdate(final int connectionInterval,
                                             final int slaveLatency,
                                             final int supervisionTimeout) {
        trace();

        final LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();

        // The MAC comes from storage, since this callback carries no address.
        mMessageSender.sendAttachmentBluetoothConnectionParametersMessage(status.getMacAddress(),
                connectionInterval,
                slaveLatency,
                supervisionTimeout);
    }

    @Override
    public void onModeChanged(final Mode mode) {
        trace();

        final LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();
        final Orientation oldOrientation = status.getOrientation();
        // The old orientation is read before it is overwritten, so the analytics call receives
        // both values.
        final Orientation newOrientation = Orientation.fromMode(mode);

        // Nothing is stored, sent or tracked when the new mode maps to the orientation already
        // stored.
        if (oldOrientation != newOrientation) {
            mPreferenceStorage.setOrientation(newOrientation);

            mFallDetectionAnalytics.deviceOrientationUpdated(oldOrientation, newOrientation);

            mMessageSender.sendAttachmentOrientationMessage(status.getMacAddress(), newOrientation);

            mAnalyticsHelper.trackEvent(Category.Activity, Action.DeviceOrientationChanged, newOrientation.getLabel());
        }
    }
}
