/*
 * Checks that LocationManagerLocationProvider stores the fixes it hears, and that a later but less
 * accurate fix from another provider does not replace the best one.
 */
package com.prireria.lively.remote.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.prireria.lively.permissions.IPermissionGrantedExecutor;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.location.providers.LocationManagerLocationProvider;
import com.prireria.lively.utilities.IPermissionCheckHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerLocationProviderTest
{
    private static Location fix(String provider, long time, float accuracy)
    {
        Location location = new Location(provider);
        location.setTime(time);
        location.setLatitude(45.5);
        location.setLongitude(-122.6);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void fixesAreStoredAndALessAccurateOneFromAnotherProviderDoesNotReplaceTheBest() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        // A permission helper built as a dynamic proxy: checkPermission runs the executor passed
        // as its second argument at once, every method returning boolean answers true and any
        // other method returns null, so the provider acts as if permission were granted.
        IPermissionCheckHelper granted = (IPermissionCheckHelper) Proxy.newProxyInstance(
            IPermissionCheckHelper.class.getClassLoader(), new Class<?>[] {IPermissionCheckHelper.class},
            (proxy, method, args) -> {
                if (method.getName().equals("checkPermission")) ((IPermissionGrantedExecutor) args[1]).execute();
                return method.getReturnType() == boolean.class ? true : null;
            });
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        LocationManagerLocationProvider provider = new LocationManagerLocationProvider(locationManager,
            DatabaseComponentFactory.getLocationStorage(), granted);

        provider.startListening(1000);
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 1_000_000, 10));
        // The simulated GPS fix reaches the provider's listener through the main looper; idling
        // stores it before the next fix arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // This network fix is 30 seconds newer (1,030,000 minus 1,000,000 ms) but has an accuracy
        // of 300 m against 10 m; the assertions expect the GPS fix to stay both as the last known
        // location and in storage.
        provider.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, 1_030_000, 300));

        assertEquals(10, provider.getLastKnownLocation().getAccuracy(), 0);
        assertEquals(1_000_000, DatabaseComponentFactory.getLocationStorage().getLastKnownLocation().getTime());
    }
}
