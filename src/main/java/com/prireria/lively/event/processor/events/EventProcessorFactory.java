/*
 * Builds the fixed list of event processors that EventFileProcessor runs on each batch: battery
 * voltage first, then fall detection status, then steps. Each call creates a new list and new
 * helper instances.
 */
package com.prireria.lively.event.processor.events;

import com.prireria.lively.event.processor.IEventProcessor;
import com.prireria.lively.helpers.BatteryLevelHelper;
import com.prireria.lively.helpers.IBatteryLevelHelper;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.tracking.AnalyticsHelper;
import com.prireria.lively.tracking.IAnalyticsHelper;
import com.prireria.logging.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class to create the event processors.
 */
public final class EventProcessorFactory {
    private EventProcessorFactory() {
    }

    public static List<IEventProcessor> getEventProcessors(
            IEventStorage eventStorage,
            IPreferenceStorage preferenceStorage,
            IConfigurationStorage configurationStorage,
            INotificationComponent notificationComponent,
            IMessageSender messageSender,
            IFallDetectionAnalytics fallDetectionAnalytics) {
        Log.trace(EventProcessorFactory.class);
        List<IEventProcessor> eventProcessors = new ArrayList<>();
        // A single analytics helper is shared by the battery and step processors.
        IAnalyticsHelper analyticsHelper = new AnalyticsHelper();
        // The battery level helper is built on configuration storage, its only input here.
        IBatteryLevelHelper batteryLevelHelper = new BatteryLevelHelper(configurationStorage);

        eventProcessors.add(
                new BatteryVoltageEventProcessor(
                        eventStorage,
                        preferenceStorage,
                        analyticsHelper,
                        batteryLevelHelper,
                        messageSender,
                        notificationComponent));

        // Needs only preferences and fall detection analytics; it is not given the message sender
        // or event storage.
        eventProcessors.add(
                new FallDetectionStatusEventProcessor(preferenceStorage, fallDetectionAnalytics));

        eventProcessors.add(
                new StepEventProcessor(preferenceStorage, messageSender, analyticsHelper));

        // The caller owns the returned list; each call returns a fresh ArrayList.
        return eventProcessors;
    }
}
