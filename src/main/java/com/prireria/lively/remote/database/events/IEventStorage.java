package com.prireria.lively.remote.database.events;

import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;

import java.util.List;

/**
 * Storage for event data.
 */
public interface IEventStorage {

    /** Event data update event type. Used to report new event data. */
    String EVENT_DATA = IEventStorage.class.getPackage().getName() + ".EventData";

    /**
     * Add events.
     *
     * @param events The events.
     */
    void addEvents(List<Event> events);

    /**
     * Add given events if they are newer than the latest previously inserted event.
     *
     * @param events The events.
     */
    void addNewEvents(List<Event> events);

    /**
     * Add event log.
     *
     * @param timestamp The timestamp.
     * @param data The data.
     */
    void addEventLog(long timestamp, byte[] data);

    /**
     * Get number of steps between two given time values
     * @param start The start time
     * @param end The end time
     * @param eventType The event type to sum
     * @return number of steps taken in the given period
     */
    int getStepsBetween(long start, long end, EventType eventType);

    /**
     * Get list of most recent battery voltage samples.
     *
     * @param samples The number of voltage samples requested
     * @return List of battery samples
     */
    List<Integer> getBatteryVoltages(int samples);

}
