/*
 * Tests DatabaseComponentFactory against the SQLite file lively.sqlite in the app's files
 * directory, with Robolectric's plain Application so the app's own startup never runs. setUp
 * resets the factory's static future and creation flag by reflection, so each test's
 * createDatabase builds a new component. Tests then work through the factory's storage getters,
 * and some open the file directly with raw SQL to check the stored rows. Covered are the move of
 * legacy shared preferences, the cap on location history, step sums per range and type, and saving
 * application settings.
 */
package com.prireria.lively.remote.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.locations.ILocationStorage;
import com.prireria.lively.utilities.Future;
import com.prireria.logging.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The database as the factory builds it, alone, without the app's start (the legacy preference files are
 * written before the database opens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseComponentTest
{
    private Application mApplication;

    @Before
    public void setUp() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        mApplication = RuntimeEnvironment.getApplication();
        // Config is initialized before any database is built; the location test reads its location
        // limit from it.
        LivelyConfig.initialize(mApplication);
        // The factory keeps one component a process; each test starts as a fresh process would.
        setStatic("sDatabaseFuture", new Future<IDatabaseComponent>(CountDownLatch::new));
        // Reset together with the future so both static fields start as on a fresh process.
        setStatic("sCreatingDatabase", new AtomicBoolean(false));
    }

    /**
     * Writes a private static field of the factory by reflection; the null target works because
     * the field is static, and a renamed field throws NoSuchFieldException.
     */
    private static void setStatic(String name, Object value) throws Exception
    {
        Field field = DatabaseComponentFactory.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void legacyPreferencesMoveIntoTheDatabaseOnStart()
    {
        // commit writes synchronously, so the legacy values are on disk before createDatabase
        // reads them.
        mApplication.getSharedPreferences("lively_remote_preferences", Context.MODE_PRIVATE).edit()
            .putString("serial_id", "353012345678901").putString("mdn", "5551234567").commit();

        DatabaseComponentFactory.createDatabase(mApplication);

        assertEquals("353012345678901", DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().getSerialId());
        assertEquals("5551234567", DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().getMdn());
        // Migration removes the key from the legacy file, not just copies it.
        assertFalse(mApplication.getSharedPreferences("lively_remote_preferences", Context.MODE_PRIVATE)
            .contains("serial_id"));
        // The file is opened read-only, apart from the component, to confirm the value sits in the
        // shared_preferences table under account_status_serial_id.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(
            new File(mApplication.getFilesDir(), "lively.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT value FROM shared_preferences WHERE key = ?",
                 new String[] {"account_status_serial_id"}))
        {
            cursor.moveToFirst();
            assertEquals("353012345678901", cursor.getString(0));
        }
    }

    @Test
    public void aFullLocationHistoryDropsItsOldestEntry()
    {
        DatabaseComponentFactory.createDatabase(mApplication);
        ILocationStorage storage = DatabaseComponentFactory.getLocationStorage();
        assertNull(storage.getLastKnownLocation());

        int limit = LivelyConfig.getInstance().getNumberOfLocations();
        // Runs limit + 1 times, one past the cap: for a limit of 100, times 1,000,000 to 1,000,100
        // are added.
        for (int i = 0; i <= limit; i++)
        {
            Location location = new Location("gps");
            location.setTime(1_000_000L + i);
            location.setLatitude(45 + i / 1000.0);
            location.setLongitude(-122);
            storage.addLocation(location);
        }

        // The last location added is the latest, time 1,000,000 + limit.
        assertEquals(1_000_000L + limit, storage.getLastKnownLocation().getTime());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(
            new File(mApplication.getFilesDir(), "lively.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT MIN(timestamp), COUNT(*) FROM locations", null))
        {
            cursor.moveToFirst();
            // Only the oldest entry, time 1,000,000, was dropped, so the minimum is 1,000,001 and
            // exactly limit rows remain.
            assertEquals(1_000_001L, cursor.getLong(0));
            assertEquals(limit, cursor.getInt(1));
        }
    }

    @Test
    public void stepsAreSummedWithinTheirRangeAndType()
    {
        DatabaseComponentFactory.createDatabase(mApplication);

        DatabaseComponentFactory.getEventStorage().addEvents(List.of(
            new Event(EventType.Step, 100, 10),
            new Event(EventType.Step, 200, 20),
            new Event(EventType.BatteryVoltage, 250, 3700),
            new Event(EventType.Step, 900, 40)));

        // From 100 to 500 the steps at 100 and 200 give 10 + 20 = 30; the step at 900 is out of
        // range and the voltage event has another type, so the lower bound 100 counts as inside.
        assertEquals(30, DatabaseComponentFactory.getEventStorage().getStepsBetween(100, 500, EventType.Step));
        // Asking for up to 5 voltages returns the only one stored.
        assertEquals(List.of(3700), DatabaseComponentFactory.getEventStorage().getBatteryVoltages(5));
    }

    @Test
    public void applicationSettingsFromTheBackendAreReadBack()
    {
        DatabaseComponentFactory.createDatabase(mApplication);
        IConfigurationStorage storage = DatabaseComponentFactory.getConfigurationStorage();
        LivelyApplicationSettings defaults = storage.getLivelyApplicationSettings();
        // Copies every default except two numbers: "8005550111" goes where the urgent care number
        // is read back and "8005550122" where the notifications number is.
        LivelyApplicationSettings settings = new LivelyApplicationSettings(
            defaults.getCall911InAirplaneModeTimeout(), defaults.getCallCountdown(), defaults.getEmergencyNumber(),
            defaults.getFiveStarOutboundNumber(), defaults.getFiveStarInboundNumber(),
            defaults.getCustomerSupportNumber(), defaults.getTechnicalSupportNumber(), "8005550111",
            defaults.getCustomerCareNumber(), defaults.getOperatorServicesNumber(), "8005550122",
            defaults.getHttpConnectionTimeout(), defaults.getHttpSocketTimeout(),
            defaults.getGoogleAnalyticsTrackingId(), defaults.isGoogleAnalyticsPushToProduction(),
            defaults.isUrbanAirshipPushToProduction(), defaults.getUrbanAirshipGcmProjectId(),
            defaults.getUrbanAirshipDevelopmentAppKey(), defaults.getUrbanAirshipDevelopmentAppSecret(),
            defaults.getUrbanAirshipProductionAppKey(), defaults.getUrbanAirshipProductionAppSecret(),
            defaults.getPepReminderInDays(), defaults.getSipIsPrimary());

        storage.setLivelyApplicationSettings(settings);

        // Reading the settings back after saving must return the two changed numbers.
        assertEquals("8005550111", storage.getLivelyApplicationSettings().getUrgentCareNumber());
        assertEquals("8005550122", storage.getLivelyApplicationSettings().getLivelyNotificationsNumber());
    }
}
