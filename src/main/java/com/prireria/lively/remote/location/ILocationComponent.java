package com.prireria.lively.remote.location;

import android.location.Location;

import com.prireria.component.IComponent;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.authentication.AuthenticationComponent;

public interface ILocationComponent extends AuthenticationComponent.Observer, IComponent {

    /**
     * The LocationComponent implementation never returns null. It tries the provider, then
     * storage, then the unknown-location sentinel.
     */
    Location getLocation();

    /**
     * Starts the breadcrumb location updates for a breadcrumb message.
     */
    void startBreadcrumbLocationUpdates();

    /**
     * <p>Starts escalated location updates.</p>
     */
    void startEscalatedLocationUpdates();

    /**
     * <p>Sends a single location message without waiting for a sync; the message is sent
     * unreliably.</p>
     *
     * @param locationEventSource
     */
    void sendOneTimeLocation(final LocationEventSource locationEventSource);
}
