package com.prireria.lively.dispatcher;

/**
 * The dispatcher for keeping listeners apprised of data changes.  Listeners must implement the
 * IDataUpdateObserver interface and register with the dispatcher.
 */
public interface IDataUpdateDispatcher
{
    /**
     * Notifies observers of a data change at the given dataKey address.  Note that any number of
     * observers may be notified when data changes.
     *
     * @param dataKey The data item that has changed.
     */
    void notifyOfDataChanged(String dataKey);

    /**
     * Allows a listener to subscribe to the notification of data changes at the denoted data key.
     * Once this is called, the dispatcher will keep this observer updated with any changes to
     * the dataKey that the client has requested.
     *
     * @param observer The observer that will be notified of data changes at dataKey
     * @param dataKey The data item that the observer will be notified of when the value changes.
     */
    void registerObserver(IDataUpdateObserver observer, String dataKey);

    /**
     * Allows the listener to unsubscribe from notifications for a data key to which it
     * has subscribed.  The unsubscribing party should always unsubscribe when it is done with its
     * task.
     *
     * @param observer The observer that wants to unsubscribe from updates.
     * @param dataKey The data item that the observer wants to stop listening for changes to.
     */
    void unregisterObserver(IDataUpdateObserver observer, String dataKey);
}
