/*
 * Turns location off in the shadow LocationManager, then hands a location data source that starts
 * out reporting enabled to LocationSettingsHelper and runs its check. The data source must then
 * report disabled, and an observer registered on DataUpdateDispatcher for the location-enabled key
 * must be told exactly once. The observer's list is copy-on-write because it is written on the
 * dispatcher's thread while the test thread reads it.
 */
package com.prireria.lively.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsHelperTest
{
    @Test
    public void locationSwitchedOffReachesTheObserversOfTheDataSource() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(false);

        List<String> updatedKeys = new CopyOnWriteArrayList<>();
        DataUpdateDispatcher.getInstance().registerObserver(updatedKeys::add, ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS);
        LocationSettingsDataSource dataSource = new LocationSettingsDataSource();
        // It starts out true, so the later false shows that the helper's check changed it.
        assertTrue(dataSource.areLocationsEnabled());

        // no Play services here: the helper asks the location manager
        new LocationSettingsHelper(activity, dataSource).checkCurrentLocationSettingsStatus(false);

        assertFalse(dataSource.areLocationsEnabled());
        // Waits up to 50 times 10 ms, about half a second, and stops as soon as a key arrives; on
        // timeout the assertion below fails with an empty list.
        for (int i = 0; i < 50 && updatedKeys.isEmpty(); i++)
        {
            // the dispatcher tells its observers on its own thread
            Thread.sleep(10);
        }
        // Exactly one notification with the location key; a repeated notification would make the
        // list longer.
        assertEquals(List.of(ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS), updatedKeys);
    }
}
