package com.prireria.lively.remote.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;

import com.google.gson.JsonObject;
import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.remote.command.RemoteCommandsTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import devicebackend.Broker;
import devicebackend.CommandSender;
import keystore.AndroidKeyStoreProvider;

/**
 * What the started app publishes to the backend once signed in (number and one-time code, as the UI's binder hands
 * them on) and connected to the broker its preferences name, with the urgent-response service paid: the last known
 * location as the answer to the backend's request for a fix (RequestGpsFix), and posted to its locations service as an
 * urgent response call starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPublishingTest
{
    private BackendServer mBackend;
    private Broker mBroker;
    private CommandSender mSender;
    private String mSerialId;

    @Before
    public void signInAndConnect() throws Exception
    {
        AndroidKeyStoreProvider.install();
        mBackend = BackendServer.start(8080);
        // Only a test makes a subscription paid.
        mBackend.subscriptions.setActive("5star 1.0", true);
        mBroker = new Broker();
        RemoteCommandsTest.useBroker(mBroker);
        mSerialId = RemoteCommandsTest.signIn(mBackend);
        mSender = new CommandSender(mBroker.getUri(), mSerialId);
        Location last = new Location("gps");
        last.setTime(System.currentTimeMillis() - 60_000);
        last.setLatitude(45.52);
        last.setLongitude(-122.68);
        last.setAccuracy(8);
        DatabaseComponentFactory.getLocationStorage().addLocation(last);
    }

    /** The first event on a topic ending in suffix, sending the command first (and again each second, as the device subscribes once connected). */
    private JsonObject eventOn(String suffix, String command) throws Exception
    {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; )
        {
            if (command != null) mSender.send(command, "Location", null, 60000);
            for (long wait = System.currentTimeMillis() + 1000; System.currentTimeMillis() < wait; )
            {
                ShadowLooper.idleMainLooper();
                CommandSender.Event event = mSender.nextEvent(20);
                if (event != null && event.topic.endsWith(suffix)) return event.body();
            }
        }
        throw new AssertionError("no " + suffix);
    }

    @Test
    public void theBackendsRequestForAFixIsAnsweredWithTheLastKnownLocation() throws Exception
    {
        JsonObject args = eventOn("/location/found", "RequestGpsFix").getAsJsonObject("Args");

        assertEquals(45.52, args.get("Latitude").getAsDouble(), 1e-6);
        assertEquals(-122.68, args.get("Longitude").getAsDouble(), 1e-6);
    }

    @Test
    public void anUrgentResponseCallPostsTheLastKnownLocationAsItStarts() throws Exception
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        RemoteCommandsTest.await("subscription", () ->
            DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().isFiveStarSubscriptionActive());
        // The location component hears of it on the data-update thread, before any change notified after it.
        CountDownLatch heard = new CountDownLatch(1);
        DataUpdateDispatcher.getInstance().registerObserver(key -> heard.countDown(), IPreferenceStorage.ACCOUNT_STATUS);
        DataUpdateDispatcher.getInstance().notifyOfDataChanged(IPreferenceStorage.ACCOUNT_STATUS);
        assertTrue(heard.await(5, TimeUnit.SECONDS));

        RemoteServiceConnectionProvider.get().getMessageSender().callFiveStar();
        RemoteCommandsTest.await("posted location", () -> mBackend.locations.location(mSerialId) != null);

        JsonObject posted = mBackend.locations.location(mSerialId);
        assertEquals(45.52, posted.get("Latitude").getAsDouble(), 1e-6);
        assertEquals(-122.68, posted.get("Longitude").getAsDouble(), 1e-6);
    }

    @After
    public void tearDown() throws Exception
    {
        if (mSender != null) mSender.close();
        if (mBroker != null) mBroker.close();
        if (mBackend != null) mBackend.close();
    }
}
