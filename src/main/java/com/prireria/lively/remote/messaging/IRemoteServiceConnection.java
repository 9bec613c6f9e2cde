package com.prireria.lively.remote.messaging;

import android.content.ServiceConnection;
import android.os.IBinder;

import com.prireria.function.Consumer;

import java.util.List;

/**
 * Binds the remote service on behalf of a set of ServiceConnection objects. Messages from the
 * service go to registered observers, and connection state goes to connection observers. Service
 * connections are looked up by class, so removeServiceConnection and hasServiceConnection match by
 * type rather than by instance. getService returns the binder synchronously, and getServiceAsync
 * hands it to the callback instead.
 */
public interface IRemoteServiceConnection
{
    /**
     * Add a service connection.
     *
     * @param serviceConnection serviceConnection to add
     */
    void addServiceConnection(final ServiceConnection serviceConnection);

    /**
     * Remove a service connection, and if found, return it to the caller.
     *
     * @param <S>     type of service connection being removed
     * @param typeOfS client stipulates type to remove
     * @return service connection removed
     */
    <S extends ServiceConnection> S removeServiceConnection(final Class<S> typeOfS);

    /**
     * Determines if a service connection has been added.
     *
     * @param typeOfServiceConnection client stipulates service connection to determine
     * @return True if a service connection of the type indicated was added
     */
    boolean hasServiceConnection(final Class<? extends ServiceConnection> typeOfServiceConnection);

    /**
     * Returns all service connections added.
     *
     * @return service connections added
     */
    List<ServiceConnection> getServiceConnections();

    /**
     * Bind the service connections.
     */
    void bindService();

    /**
     * Determines if the service is bound.
     */
    boolean isServiceBound();

    /**
     * Returns remote service's message sender instance.
     *
     * @return message sender instance
     */
    IRemoteServiceMessageSender getMessageSender();

    /**
     * Synchronously retrieve service.
     */
    IBinder getService();

    /**
     * Asynchronously notify caller of retrieved service.
     */
    void getServiceAsync(final Consumer<IBinder> callback);

    /**
     * Register an observer of remote service's client messages.
     *
     * @param callback observer of client message communications
     */
    void registerClientMessageObserver(final IRemoteServiceClientMessageObserver callback);

    /**
     * Unregister an observer of remote service's client messages.
     *
     * @param callback observer of client message communications
     */
    void unregisterClientMessageObserver(final IRemoteServiceClientMessageObserver callback);

    /**
     * Register an observer of service connection states.
     *
     * @param callback observer of service connection state
     */
    void registerConnectionObserver(final IRemoteServiceConnectionObserver callback);

    /**
     * Unregister an observer of service connection states.
     *
     * @param callback observer of service connection state
     */
    void unregisterConnectionObserver(final IRemoteServiceConnectionObserver callback);

    /**
     * Only connection is reported. There is no callback for disconnection.
     */
    interface IRemoteServiceConnectionObserver
    {
        /**
         * Notifies observers when the service has been connected.
         */
        void onServiceConnected();
    }
}
