/*
 * Checks the fall-detection events the app publishes to the broker, each naming the stored MAC as
 * its AttachmentId. Before each test a backend on port 8080 and a broker are started, the app
 * signs in, and a CommandSender listens under the account's serial id; all three are closed
 * afterwards. The subscription tests mark FallDetection paid or unpaid on the backend and run the
 * queued subscription work. The wearable tests pair a simulated wearable, then drive its event log
 * or alert characteristic. Events are read in order with nextEventOn, which gives null when none
 * arrives.
 */
package com.prireria.lively.remote.falldetection;

import static com.prireria.lively.authentication.AccountAuthenticationActivityTest.runQueuedWork;
import static com.prireria.lively.remote.command.RemoteCommandsTest.nextEventOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.prireria.lively.application.RemoteServiceConnectionProvider;

import com.prireria.lively.remote.command.RemoteCommandsTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.device.DeviceDataSyncReceiver;
import com.prireria.lively.subscription.services.SubscriptionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.UUID;

import backend.BackendServer;
import devicebackend.Broker;
import devicebackend.CommandSender;
import keystore.AndroidKeyStoreProvider;
import wearable.LivelyWearable;

/**
 * The fall-detection analytics the started app publishes to the backend once signed in (number and one-time code)
 * and connected to the broker its preferences name, each naming the stored wearable's MAC as its attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class FallDetectionAnalyticsTest
{
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * The wearable's primary service, used to pick the app's own link out of the device's GATT
     * connections.
     */
    private static final UUID WEARABLE_SERVICE = UUID.fromString("0000aa00-0000-1000-8000-00805f9b34fb");

    /**
     * The action that identifies the subscription service's queued work.
     */
    private static final String GET_SUBSCRIPTION = "com.prireria.lively.subscription.services.action.GET_SUBSCRIPTION";

    private final Application mApplication = RuntimeEnvironment.getApplication();
    private IPreferenceStorage mPreferences;
    private BackendServer mBackend;
    private Broker mBroker;
    private CommandSender mSender;

    @Before
    public void signInAndConnect() throws Exception
    {
        // The keystore provider is installed before the sign-in.
        AndroidKeyStoreProvider.install();
        mBackend = BackendServer.start(8080);
        mBroker = new Broker();
        RemoteCommandsTest.useBroker(mBroker);
        RemoteCommandsTest.signIn(mBackend);
        mPreferences = DatabaseComponentFactory.getPreferenceStorage();
        // Listens for events under the serial id that the sign-in stored.
        mSender = new CommandSender(mBroker.getUri(), mPreferences.getAccountStatus().getSerialId());
    }

    @After
    public void tearDown() throws Exception
    {
        // The null checks let a setup that failed partway still close what it opened.
        if (mSender != null) mSender.close();
        if (mBroker != null) mBroker.close();
        if (mBackend != null) mBackend.close();
    }

    @Test
    public void aFallDetectionSubscriptionTheSyncFindsPaidIsReportedEligibleThenActivated() throws Exception
    {
        // Only a test makes a subscription paid.
        mBackend.subscriptions.setActive("FallDetection", true);
        // The MAC is stored before the sync so that the events can name it.
        mPreferences.setMacAddress(MAC);

        // The sign-in's end queued the account's subscription sync.
        runQueuedWork(SubscriptionService.class, GET_SUBSCRIPTION);

        // Eligible is published before activated, so the two are read in that order.
        CommandSender.Event eligible = nextEventOn(mSender, "/falldetection/eligible");
        assertNotNull(eligible);
        assertEquals(MAC, eligible.body().get("AttachmentId").getAsString());
        CommandSender.Event activated = nextEventOn(mSender, "/falldetection/activated");
        assertNotNull(activated);
        assertEquals(MAC, activated.body().get("AttachmentId").getAsString());
    }

    @Test
    public void aSubscriptionStillPaidIsNotReportedDeactivatedAndOneEndedIs() throws Exception
    {
        mPreferences.setMacAddress(MAC);
        mBackend.subscriptions.setActive("FallDetection", true);
        runQueuedWork(SubscriptionService.class, GET_SUBSCRIPTION);
        // The first sync finds the subscription paid and reports it activated.
        assertNotNull(nextEventOn(mSender, "/falldetection/activated"));

        // The hourly sync finds it paid again.
        SubscriptionService.startActionGetSubscription(mApplication);
        runQueuedWork(SubscriptionService.class, GET_SUBSCRIPTION);
        // A subscription that is still paid produces no deactivated event.
        assertNull(nextEventOn(mSender, "/falldetection/deactivated"));

        // Once the subscription is no longer paid, the next sync reports it deactivated.
        mBackend.subscriptions.setActive("FallDetection", false);
        SubscriptionService.startActionGetSubscription(mApplication);
        runQueuedWork(SubscriptionService.class, GET_SUBSCRIPTION);
        assertNotNull(nextEventOn(mSender, "/falldetection/deactivated"));
    }

    /** The wearable the UI's search pairs, with fall detection paid: the app's link to it, its services discovered. */
    private BluetoothGatt pairTheWearableWithFallDetectionPaid() throws Exception
    {
        // READ_PHONE_STATE is granted along with the Bluetooth and location permissions, for the
        // phone's call state that the level test reads.
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE);
        // The simulated wearable, with this MAC and build 34.
        LivelyWearable wearable = new LivelyWearable(mApplication, MAC, 34);
        shadowOf(mApplication.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        wearable.advertise();
        RemoteServiceConnectionProvider.get().getMessageSender().startDeviceSearch();
        RemoteCommandsTest.await("login", () -> mPreferences.getLivelyWearableStatus().isConnected());
        // The activated event is consumed here, so later reads start with the events each test
        // causes.
        mBackend.subscriptions.setActive("FallDetection", true);
        runQueuedWork(SubscriptionService.class, GET_SUBSCRIPTION);
        assertNotNull(nextEventOn(mSender, "/falldetection/activated"));
        BluetoothGatt link = null;
        // One device can hold several GATT connections; the last one whose services include aa00
        // is kept, and the result is null if none does.
        for (BluetoothGatt gatt : shadowOf(mApplication.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC)).getBluetoothGatts())
        {
            if (gatt.getService(WEARABLE_SERVICE) != null) link = gatt;
        }
        return link;
    }

    /**
     * The paired wearable's event log holds a new fall-detection level: its change is reported with the levels in
     * their order and with the phone's call state as the telephony service tells it (off hook: on a call).
     */
    @Test
    public void aLoggedLevelChangeIsReportedWithThePhonesCallState() throws Exception
    {
        BluetoothGatt link = pairTheWearableWithFallDetectionPaid();
        int before = mPreferences.getLivelyWearableStatus().getFallDetectionLevel();

        // The level rises by 3 and then falls to before + 1, so each report's PreviousLevel can be
        // told apart.
        JsonObject idle = loggedLevel(link, before + 3);
        assertFalse(idle.get("OnCall").getAsBoolean());
        assertEquals(before, idle.get("PreviousLevel").getAsInt());
        assertEquals(before + 3, idle.get("Level").getAsInt());

        // Off hook counts as on a call, so the next report carries OnCall true.
        shadowOf(mApplication.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        JsonObject onCall = loggedLevel(link, before + 1);
        assertTrue(onCall.get("OnCall").getAsBoolean());
        // PreviousLevel is the level logged just before, not the one read at pairing.
        assertEquals(before + 3, onCall.get("PreviousLevel").getAsInt());
    }

    /** The Args of the level change the wearable's event log reports, holding a session begun a minute ago at the level. */
    private JsonObject loggedLevel(BluetoothGatt link, int level) throws Exception
    {
        // Sets the event log (aa06) to 14 bytes: a marker and an 8-byte time, a marker, a 2-byte
        // short, the level as one byte, then the end byte.
        link.getService(WEARABLE_SERVICE).getCharacteristic(UUID.fromString("0000aa06-0000-1000-8000-00805f9b34fb")).setValue(ByteBuffer.allocate(14)
                .put((byte) 0xFF).putLong(System.currentTimeMillis() - 60_000).put((byte) 0xE5).putShort((short) 0)
                .put((byte) level).put((byte) 0xFE).array());
        // Asks the app to sync, which reads the new event log and reports the level change.
        DeviceDataSyncReceiver.sendDataSyncRequest(mApplication);
        CommandSender.Event changed = nextEventOn(mSender, "/falldetection/levelchanged");
        assertNotNull(changed);
        assertEquals(MAC, changed.body().get("AttachmentId").getAsString());
        return changed.body().getAsJsonObject("Args");
    }

    /** The wearable's mode alert that it now hangs on its lanyard reports fall detection enabled (capable). */
    @Test
    public void theWearablesLanyardModeAlertReportsFallDetectionEnabled() throws Exception
    {
        BluetoothGatt link = pairTheWearableWithFallDetectionPaid();
        // The alert characteristic aa03 on the app's link.
        BluetoothGattCharacteristic alert = link.getService(WEARABLE_SERVICE).getCharacteristic(UUID.fromString("0000aa03-0000-1000-8000-00805f9b34fb"));
        byte[] lanyard = {5, 2};
        alert.setValue(lanyard);
        // Calls the app's GATT callback directly, as a notification from the wearable would
        // arrive.
        shadowOf(link).getGattCallback().onCharacteristicChanged(link, alert, lanyard);

        CommandSender.Event capable = nextEventOn(mSender, "/falldetection/capable");
        assertNotNull(capable);
        assertEquals(MAC, capable.body().get("AttachmentId").getAsString());
    }
}
