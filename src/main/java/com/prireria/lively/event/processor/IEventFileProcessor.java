package com.prireria.lively.event.processor;

/**
 * Interface for processing event files in Local internal storage  and from Imported external storage.
 */
public interface IEventFileProcessor {
    /**
     * Processes all events files in internal and external storage
     */
    void processEventFiles();
}
