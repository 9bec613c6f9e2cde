package com.prireria.lively.event.processor;

import android.content.Context;

import com.prireria.lively.event.parser.EventFileParserFactory;
import com.prireria.lively.event.parser.IEventFileParser;
import com.prireria.lively.event.processor.events.EventProcessorFactory;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.logging.Log;

import java.util.List;

/**
 * Factory class to create new event file processor.
 */
public final class EventFileProcessorFactory {
    /**
     * Static factory only.
     */
    private EventFileProcessorFactory() {
    }

    /**
     * Creates a new event file processor.
     *
     * @param context                 The application context.
     * @param eventStorage            The events storage.
     * @param preferenceStorage       The preference storage.
     * @param configurationStorage    The configuration storage.
     * @param notificationComponent   The notification component to send notifications to the phone.
     * @param messageSender           The MQTT message sender.
     * @param fallDetectionAnalytics  The fall detection analytics component.
     * @return The event file processor.
     */
    public static IEventFileProcessor getEventFileProcessor(
            Context context,
            IEventStorage eventStorage,
            IPreferenceStorage preferenceStorage,
            IConfigurationStorage configurationStorage,
            INotificationComponent notificationComponent,
            IMessageSender messageSender,
            IFallDetectionAnalytics fallDetectionAnalytics) {
        // Every call builds a new parser and a new processor list. The processors share the
        // storage, sender and analytics instances passed in.
        Log.trace(EventFileProcessorFactory.class);

        IEventFileParser eventFileParser = EventFileParserFactory.getEventFileParser();
        // Preference, configuration, notification, message and fall detection dependencies are
        // used only by the processors. The file processor itself keeps only the context, the event
        // storage and the parser.
        List<IEventProcessor> eventProcessors =
                EventProcessorFactory.getEventProcessors(eventStorage, preferenceStorage,
                        configurationStorage, notificationComponent, messageSender,
                        fallDetectionAnalytics);
        // The event storage is shared. The file processor writes events into it before the
        // processors read back from it.
        return new EventFileProcessor(
                context, eventStorage, eventFileParser, eventProcessors);
    }
}
