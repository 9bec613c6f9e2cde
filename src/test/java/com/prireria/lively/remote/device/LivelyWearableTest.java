/*
 * Pairs a simulated wearable with the app's remote service before each test, then checks what the
 * service does over that link: the claimed MAC and firmware build, the connection notification,
 * event-log syncs turned into steps and a battery alert, mode alerts, a restart of the app, and
 * removal. Setup grants permissions, binds the service, and installs a GATT interceptor that
 * serves the wearable's services and reports the connection. It then queues a scan result and
 * searches until the preferences say connected. The tests change the shared characteristics mAlert
 * and mEventLog, or use the captured mGatt, and wait with await, which drains the main looper. The
 * firmware test reuses await and remoteService.
 */
package com.prireria.lively.remote.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.event.EventType;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.remote.RemoteService;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.messaging.IRemoteServiceConnection;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageSender;
import com.prireria.lively.remote.notifications.AppNotification;
import com.prireria.lively.remote.notifications.AppNotificationChannel;
import com.prireria.lively.tabs.TabbedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The wearable as the started app's remote service drives it: the UI asks its binder to search, Android's
 * Bluetooth finds the wearable's advertisement, and the engine connects, claims, logs in and reads it through
 * the GATT (the engine's stand-in, stubs/sdk, speaks its own GATT layout, served here by Robolectric's Bluetooth).
 */
@RunWith(RobolectricTestRunner.class)
public class LivelyWearableTest
{
    /**
     * The MAC used by the scan result and the connection interceptor, and compared with what the
     * preferences store.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /** Flags, then maker data holding the wearable's type id at byte 6. */
    private static final byte[] ADVERTISEMENT = {2, 1, 6, 7, (byte) 0xFF, 0, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, 0};

    private final Application mApplication = RuntimeEnvironment.getApplication();
    /**
     * Kept in fields so the tests can set their values after connection; services() puts these
     * same objects into the wearable's service.
     */
    private final BluetoothGattCharacteristic mAlert = characteristic("aa03");
    private final BluetoothGattCharacteristic mEventLog = characteristic("aa06");
    private final BluetoothGattCharacteristic mControl = characteristic("aa07");
    private IPreferenceStorage mPreferences;
    private IRemoteServiceMessageSender mUi;
    /**
     * Set by the interceptor when the engine connects, and null before that.
     */
    private BluetoothGatt mGatt;

    /**
     * Expands a short id onto the Bluetooth base UUID, so "aa03" gives
     * 0000aa03-0000-1000-8000-00805f9b34fb, and makes the characteristic readable, writable and
     * notifying, with no permissions.
     */
    private static BluetoothGattCharacteristic characteristic(String id)
    {
        return new BluetoothGattCharacteristic(UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    }

    /**
     * Checks the condition first, so one that already holds returns at once. Otherwise it idles
     * the main looper so posted work runs, sleeps 20 ms and checks again, and it fails with "no
     * <what>" once 20 seconds have passed.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20))
        {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + what);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The wearable's services as the engine's stand-in reads them: firmware 1.2.3 build 40, battery 80%. */
    private BluetoothGattService[] services()
    {
        // The primary service aa00 carries all six characteristics, including the three kept in
        // fields.
        BluetoothGattService wearable = new BluetoothGattService(
            UUID.fromString("0000aa00-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic firmware = characteristic("aa04");
        firmware.setValue(new byte[] {3, 1, 2, 0, 0, 0, 40});
        // The standard client characteristic configuration descriptor (0x2902) lets the engine
        // turn on notifications for the alert characteristic.
        mAlert.addDescriptor(new BluetoothGattDescriptor(
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        for (BluetoothGattCharacteristic characteristic : new BluetoothGattCharacteristic[] {
            characteristic("aa01"), characteristic("aa02"), mAlert, firmware, mEventLog, mControl})
        {
            wearable.addCharacteristic(characteristic);
        }
        // Standard battery service 0x180F, whose battery level characteristic 0x2A19 holds one
        // byte, here 80.
        BluetoothGattService battery = new BluetoothGattService(
            UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic level = characteristic("2a19");
        level.setValue(new byte[] {80});
        battery.addCharacteristic(level);
        return new BluetoothGattService[] {wearable, battery};
    }

    /** The started app's remote service as the UI binds it, with Bluetooth on and its permissions granted. */
    static IRemoteServiceMessageSender remoteService(Application application) throws InterruptedException
    {
        // Grants location and Bluetooth scan and connect permissions before the service is awaited
        // and any search begins.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT);
        // The app's start binds the remote service, so the test waits until the provider has a
        // connection and that connection is bound.
        await("service", () -> RemoteServiceConnectionProvider.hasRemoteServiceConnection()
            && RemoteServiceConnectionProvider.get().isServiceBound());
        IRemoteServiceMessageSender ui = RemoteServiceConnectionProvider.get().getMessageSender();
        // Bluetooth is switched on before the caller starts any search.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return ui;
    }

    @Before
    public void pairTheWearable() throws Exception
    {
        mPreferences = DatabaseComponentFactory.getPreferenceStorage();
        mUi = remoteService(mApplication);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        // Runs when the engine connects to this device: it keeps the gatt, offers the services for
        // discovery, allows notifications on the alert characteristic only, and reports the
        // connection.
        shadowOf(device).setGattConnectionInterceptor(gatt ->
        {
            mGatt = gatt;
            for (BluetoothGattService service : services()) shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(mAlert);
            shadowOf(gatt).notifyConnection(MAC);
        });

        // The wearable advertises nearby.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
            new ScanResult(device, ScanRecord.parseFromBytes(ADVERTISEMENT), -50, 0));

        mUi.startDeviceSearch();
        // Login counts as done once the stored wearable status says connected.
        await("login", () -> mPreferences.getLivelyWearableStatus().isConnected());
    }

    @Test
    public void theFoundWearableIsClaimedAndItsFirmwareKept()
    {
        assertEquals(MAC, mPreferences.getLivelyWearableStatus().getMacAddress());
        // The build number stored here is the 40 that the firmware characteristic carries.
        assertEquals(40, (int) mPreferences.getLivelyWearableStatus().getFirmwareBuildNumber());
    }

    @Test
    public void theServicesNotificationShowsTheWearableConnectedOffTheLockScreen()
    {
        // The service's own notification is posted with a null tag and id 100.
        Notification shown = shadowOf((NotificationManager) mApplication.getSystemService(Application.NOTIFICATION_SERVICE))
            .getNotification(null, 100);
        assertEquals(AppNotificationChannel.LivelyWearableConnection.getId(), shown.getChannelId());
        assertEquals(mApplication.getString(R.string.service_notification_title_connected),
            shadowOf(shown).getContentTitle().toString());
        // VISIBILITY_SECRET keeps the notification off the lock screen.
        assertEquals(Notification.VISIBILITY_SECRET, shown.visibility);
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
            shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void unblockingTheAppsNotificationsShowsTheWearablesConnectionAgain() throws Exception
    {
        NotificationManager notifications = mApplication.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(null, 100));

        // Android takes the blocked app's notifications away and tells the app of each change.
        shadowOf(notifications).setNotificationsEnabled(false);
        notifications.cancelAll();
        // Each broadcast is limited to the app's package and carries the blocked state as an
        // extra.
        mApplication.sendBroadcast(new Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED)
            .setPackage(mApplication.getPackageName()).putExtra(NotificationManager.EXTRA_BLOCKED_STATE, true));
        shadowOf(notifications).setNotificationsEnabled(true);
        mApplication.sendBroadcast(new Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED)
            .setPackage(mApplication.getPackageName()).putExtra(NotificationManager.EXTRA_BLOCKED_STATE, false));

        // Unblocking is expected to repost the connection notification under the same null tag and
        // id 100.
        await("connection notification", () -> shadowOf(notifications).getNotification(null, 100) != null);
        assertEquals(mApplication.getString(R.string.service_notification_title_connected),
            shadowOf(shadowOf(notifications).getNotification(null, 100)).getContentTitle().toString());
    }

    @Test
    public void theStepCardsSyncReadsTheWearablesEventLogIntoTheEventStorage() throws Exception
    {
        // The session starts two minutes back, so the two per-minute step counts fall inside the
        // query window below.
        long start = System.currentTimeMillis() - 2 * 60_000L;
        // A session begun two minutes ago, its steps of each minute, the end of the file.
        mEventLog.setValue(ByteBuffer.allocate(13).put((byte) 0xFF).putLong(start).put((byte) 0xFD)
            .put(new byte[] {5, 7}).put((byte) 0xFE).array());

        // Asks the app to sync the wearable's data, which reads mEventLog over the GATT.
        DeviceDataSyncReceiver.sendDataSyncRequest(mApplication);

        // The window starts one second before the session, and the expected total is 12 = 5 + 7.
        await("steps", () -> DatabaseComponentFactory.getEventStorage()
            .getStepsBetween(start - 1000, System.currentTimeMillis(), EventType.Step) == 12);
    }

    @Test
    public void lowVoltageReadingsInTheEventLogPostTheLowBatteryNotification() throws Exception
    {
        // A session begun a minute ago: the battery's voltage, 3600 mV, then the end of the file.
        mEventLog.setValue(ByteBuffer.allocate(15).put((byte) 0xFF).putLong(System.currentTimeMillis() - 60_000L)
            .put((byte) 0xE6).putShort((short) 0).putShort((short) 3600).put((byte) 0xFE).array());

        DeviceDataSyncReceiver.sendDataSyncRequest(mApplication);

        NotificationManager notifications = (NotificationManager) mApplication.getSystemService(Application.NOTIFICATION_SERVICE);
        // The low-battery notification is looked up under the BatteryLow tag and id.
        await("low battery", () -> shadowOf(notifications)
            .getNotification(AppNotification.BatteryLow.getTag(), AppNotification.BatteryLow.getId()) != null);
    }

    @Test
    public void theWearablesModeAlertKeepsItsOrientation() throws Exception
    {
        byte[] lanyard = {5, 2};
        mAlert.setValue(lanyard);
        // Calls the engine's GATT callback directly, as a notification from the wearable would
        // arrive.
        shadowOf(mGatt).getGattCallback().onCharacteristicChanged(mGatt, mAlert, lanyard);

        // The mode alert is expected to be stored as LanyardRegular.
        await("orientation", () -> mPreferences.getLivelyWearableStatus().getOrientation() == Orientation.LanyardRegular);
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void theMainScreenOpenedAgainShowsThePairedWearable() throws Exception
    {
        // The app's process ends, its remote service with it. The main screen is opened again: the app starts anew
        // (TestLivelyApp's start, the process's singletons emptied) and the screen's connection reaches the new remote
        // service while that still builds its components.
        IRemoteServiceConnection connection = RemoteServiceConnectionProvider.get();
        // Unbinding the service ends it, as the process's end would.
        mApplication.unbindService((ServiceConnection) connection);
        ShadowLooper.idleMainLooper();
        // The main screen is built and set up before the application starts again, so its
        // connection meets a service that is still building.
        TabbedActivity main = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        // Runs the application's start a second time, as a new process would.
        mApplication.onCreate();
        // Rebinding the same connection with BIND_AUTO_CREATE creates the remote service again.
        mApplication.bindService(new Intent(mApplication, RemoteService.class), (ServiceConnection) connection, Context.BIND_AUTO_CREATE);
        // Delivers the service connection to the screen before the check.
        ShadowLooper.idleMainLooper();

        // The device card is expected to show the wearable that is still paired in the
        // preferences.
        assertTrue(main.findViewById(R.id.device_card).isShown());
    }

    @Test
    public void removingTheWearableResetsItAndForgetsIt() throws Exception
    {
        mUi.removeDevice();

        // Removal clears the stored MAC first; the reset write is waited for separately.
        await("removal", () -> !mPreferences.getLivelyWearableStatus().hasMacAddress());
        // The wait is for a write of exactly one byte, since longer writes may come before the
        // reset.
        await("reset", () -> shadowOf(mGatt).getLatestWrittenBytes() != null
            && shadowOf(mGatt).getLatestWrittenBytes().length == 1);
        assertArrayEquals(new byte[] {1}, shadowOf(mGatt).getLatestWrittenBytes());
    }
}
