package com.prireria.lively.dispatcher;

/**
 * The observer for keeping listeners apprised of data changes.
 */
public interface IDataUpdateObserver
{
    /**
     * Notifies the observer when data has been updated.  The key should be compared to the
     * expected key to determine whether the updates are relevant.
     *
     * @param updatedKey The data key that has been observed.
     */
    public void onDataUpdated(String updatedKey);
}
