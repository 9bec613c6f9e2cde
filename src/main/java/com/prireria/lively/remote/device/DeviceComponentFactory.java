/*
 * Builds the device component and its collaborators in a fixed order, after checking that every
 * argument is non-null. A DeviceObserver is assembled from the messaging, notification, call,
 * analytics and preference pieces plus a fresh state observer, UUID supplier and analytics helper.
 * It is then initialized. The same observer instance is handed both to the Lively wearable
 * controller factory and to the returned DeviceComponent. As a result, controller events and
 * component-level removals reach one shared observer. Both the observer and the component read the
 * same preference storage from the database component.
 */
package com.prireria.lively.remote.device;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.lively.firebase.IFireBaseEventHandler;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.device.xpmf.LivelyWearableDeviceControllerFactory;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.fivestar.ICallFlowHandler;
import com.prireria.lively.remote.fivestar.IFiveStarComponent;
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.tracking.AnalyticsHelper;
import com.prireria.lively.tracking.IAnalyticsHelper;
import com.prireria.lively.utilities.UuidSupplier;
import com.prireria.logging.Log;

public final class DeviceComponentFactory {

    /**
     * The private constructor keeps this a static-only factory.
     */
    private DeviceComponentFactory() {}

    public static IDeviceComponent create(final Context context,
                                          final IMessageSender messageSender,
                                          final INotificationComponent notificationComponent,
                                          final IFiveStarComponent fiveStarComponent,
                                          final ICallFlowHandler callFlowHandler,
                                          final IFallDetectionAnalytics fallDetectionAnalytics,
                                          final IRemoteServiceMessagingComponent remoteServiceMessagingComponent,
                                          final IDatabaseComponent databaseComponent,
                                          final IFireBaseEventHandler fireBaseEventHandler) {
        Log.trace(DeviceComponentFactory.class);

        Assert.notNull(context,
                messageSender,
                notificationComponent,
                fiveStarComponent,
                callFlowHandler,
                fallDetectionAnalytics,
                remoteServiceMessagingComponent,
                databaseComponent,
                fireBaseEventHandler);

        final IDeviceStateObserver deviceStateObserver = new DeviceStateObserver(context);

        final IAnalyticsHelper analyticsHelper = new AnalyticsHelper();

        // The observer has to exist before the controller factory, because that factory takes it
        // as an argument.
        final DeviceObserver deviceObserver = new DeviceObserver(messageSender,
                notificationComponent,
                fiveStarComponent,
                callFlowHandler,
                fallDetectionAnalytics,
                databaseComponent.getPreferenceStorage(),
                deviceStateObserver,
                new UuidSupplier(),
                analyticsHelper);

        // Initializing here publishes the initial attached or detached state and clears the stored
        // connection flag before any controller can exist or report a connection.
        deviceObserver.initialize();

        // The client message sender comes from the remote messaging component, the same one the
        // returned DeviceComponent registers with.
        final IDeviceControllerFactory deviceControllerFactory = new LivelyWearableDeviceControllerFactory(context,
                deviceObserver,
                remoteServiceMessagingComponent.getClientMessageSender(),
                notificationComponent,
                databaseComponent,
                messageSender,
                fallDetectionAnalytics,
                fireBaseEventHandler);

        return new DeviceComponent(deviceControllerFactory,
                deviceObserver,
                remoteServiceMessagingComponent,
                databaseComponent.getPreferenceStorage());
    }
}
