package com.prireria.lively.event.processor;

import com.prireria.lively.event.Event;
import com.prireria.logging.ILoggable;

import java.util.List;

/**
 * Interface for processing events.
 */
public interface IEventProcessor extends ILoggable {

    /**
     * Processes the specified collection of events from the event log.
     *
     * @param events The collection of events to process.
     */
    void processEvents(List<Event> events);
}
