package com.prireria.lively.event.buffer;

/**
 * An object that persists events.
 */
public interface IEventBuffer
{
    /**
     * Add events to the buffer.
     * @param data The watch event data.
     */
    void addEventData(byte[] data);

    /**
     * Store the event buffer.
     */
    void save();
}
