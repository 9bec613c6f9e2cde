/*
 * Wires a LocationComponent from the database component's three storages, a LocationSender, a
 * command receiver, a location provider chosen at runtime, a single-thread scheduled executor and
 * the elapsed-realtime clock, then subscribes it to authentication events. The provider uses
 * Google Play Services when it is available and otherwise the platform LocationManager. The
 * returned component still needs initialize before it reacts to settings, account status or sync
 * events, though its command receiver is registered by its constructor.
 */
package com.prireria.lively.remote.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;

import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.remote.authentication.AuthenticationComponent;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.location.providers.LocationManagerLocationProvider;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.sync.ISyncComponent;
import com.prireria.logging.Log;

import java.util.concurrent.Executors;

public final class LocationComponentFactory {
    private LocationComponentFactory() {
    }

    public static ILocationComponent create(final Context context,
                                            final AuthenticationComponent authenticationComponent,
                                            final IMessageSender messageSender,
                                            final IDatabaseComponent databaseComponent,
                                            final ISyncComponent syncComponent) {
        Log.trace(LocationComponentFactory.class);

        // Inject storages into the subcomponents that actually use them.
        final ILocationStorage locationStorage = databaseComponent.getLocationStorage();
        final IPreferenceStorage preferenceStorage = databaseComponent.getPreferenceStorage();
        final IConfigurationStorage configurationStorage = databaseComponent.getConfigurationStorage();

        final ILocationSender locationSender =
                new LocationSender(context, preferenceStorage, messageSender);

        // Each call creates its own single-thread executor, so escalated and one-time sends of one
        // component run one at a time in submission order. elapsedRealtime counts from boot
        // including deep sleep.
        final ILocationComponent locationComponent = new LocationComponent(
                DataUpdateDispatcher.getInstance(),
                new LocationCommandBroadcastReceiver(context),
                getLocationProvider(context, locationStorage, configurationStorage),
                locationSender,
                configurationStorage,
                locationStorage,
                preferenceStorage,
                syncComponent,
                Executors.newSingleThreadScheduledExecutor(),
                () -> SystemClock.elapsedRealtime());
        // Be notified of authentication events.
        authenticationComponent.registerObserver(locationComponent);

        return locationComponent;
    }

    private static ILocationProvider getLocationProvider(final Context context,
                                                         final ILocationStorage locationStorage,
                                                         final IConfigurationStorage configurationStorage) {
        final GooglePlayServicesFacade googlePlayServicesFacade = new GooglePlayServicesFacade(context);
        final PermissionCheckHelper permissionCheckHelper = new PermissionCheckHelper(context);

        // Play Services wins whenever its check returns SUCCESS; the fallback gets the same
        // location storage and permission helper but no configuration storage.
        if (googlePlayServicesFacade.isGooglePlayServicesAvailable()) {
            return googlePlayServicesFacade.newLocationProvider(locationStorage, configurationStorage,
                    permissionCheckHelper);
        } else {
            final LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                return new LocationManagerLocationProvider(locationManager,
                        locationStorage, permissionCheckHelper);
            } else {
                // With neither Play Services nor a LocationManager there is no provider, so
                // creation fails with an unchecked exception instead of returning a component.
                throw new RuntimeException("Unable to get location manager!");
            }
        }
    }
}
