/*
 * Drives the remote service end to end through its UI binder against a simulated wearable that
 * advertises build 33. A device search logs the wearable in, which posts the update-available
 * notification, and updateFirmware then sends the bundled image. The first test waits for the
 * completion notification and checks that the stored status has moved to build 34. The second
 * makes characteristic writes on the wearable's link fail, then reads the failure event the app
 * publishes to the broker and checks that the stored build stays at 33. Each test must log in
 * before it asks for the update.
 */
package com.prireria.lively.remote.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;

import com.prireria.lively.remote.command.RemoteCommandsTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageSender;
import com.prireria.lively.remote.notifications.AppNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import backend.BackendServer;
import devicebackend.Broker;
import devicebackend.CommandSender;
import keystore.AndroidKeyStoreProvider;
import wearable.LivelyWearable;

/**
 * A wearable on a firmware older than the app's, updated as the app's firmware dialog asks the remote service: the
 * image bundled in the app's assets goes to the wearable block by block, and the wearable then runs the target version.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest
{
    private final Application mApplication = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real notification manager, so the tests can look up what the app has posted by
     * tag and id.
     */
    private final ShadowNotificationManager mNotifications =
        shadowOf(mApplication.getSystemService(NotificationManager.class));

    /**
     * True only while a notification with this AppNotification's tag and id is held by the shadow,
     * so a cancelled one reads as false.
     */
    private boolean posted(AppNotification notification)
    {
        return mNotifications.getNotification(notification.getTag(), notification.getId()) != null;
    }

    @Test
    public void anOldWearableTakesTheBundledFirmwareAndItsNewVersionIsKept() throws Exception
    {
        IRemoteServiceMessageSender ui = LivelyWearableTest.remoteService(mApplication);
        // Its own MAC keeps this wearable apart from the ones the other tests use, and build 33 is
        // below the 34 the first test expects to be stored after the update.
        new LivelyWearable(mApplication, "AA:BB:CC:DD:EE:02", 33).advertise();
        ui.startDeviceSearch();
        // The update-available notification is the sign that login has finished and the versions
        // have been compared.
        LivelyWearableTest.await("login", () -> posted(AppNotification.FirmwareUpdateAvailable));
        assertTrue(ui.shouldUpdateFirmware());

        // The transfer runs on the service's side after this call returns, so the test waits on
        // the completion notification below.
        ui.updateFirmware();

        LivelyWearableTest.await("update", () -> posted(AppNotification.FirmwareUpdateComplete));
        // Once the update completes, the available and started notifications are both expected to
        // be gone.
        assertFalse(posted(AppNotification.FirmwareUpdateAvailable));
        assertFalse(posted(AppNotification.FirmwareUpdateStarted));
        LivelyWearableStatus kept = DatabaseComponentFactory.getPreferenceStorage().getLivelyWearableStatus();
        assertEquals(34, (int) kept.getFirmwareBuildNumber());
        assertEquals("2.3.0.34", kept.getFirmwareVersion());
        assertFalse(ui.shouldUpdateFirmware());
    }

    @Test
    public void aTransferTheWearableRefusesIsReportedToTheBackendAsFailed() throws Exception
    {
        AndroidKeyStoreProvider.install();
        // Both the backend and the broker are closed by try-with-resources when the test ends,
        // even if it fails.
        try (BackendServer backend = BackendServer.start(8080); Broker broker = new Broker())
        {
            // Points the app at this broker, then signs in; the returned serial id names the
            // account whose events the sender reads.
            RemoteCommandsTest.useBroker(broker);
            String serialId = RemoteCommandsTest.signIn(backend);
            IRemoteServiceMessageSender ui = LivelyWearableTest.remoteService(mApplication);
            new LivelyWearable(mApplication, "AA:BB:CC:DD:EE:03", 33).advertise();
            ui.startDeviceSearch();
            LivelyWearableTest.await("login", () -> posted(AppNotification.FirmwareUpdateAvailable));
            // The wearable takes no more writes.
            BluetoothGatt link = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:03"))
                .getBluetoothGatts().get(0);
            // Every later characteristic write on this link reports GATT_FAILURE, so no block of
            // the image is accepted.
            shadowOf(link).setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);

            // The sender is opened before the update starts so that it is already listening when
            // the failure event is published.
            try (CommandSender sender = new CommandSender(broker.getUri(), serialId))
            {
                ui.updateFirmware();

                CommandSender.Event failed = RemoteCommandsTest.nextEventOn(sender, "/firmware/failed");
                assertNotNull("failed event", failed);
                // The refused writes are expected to end the transfer with the
                // MaximumNumberOfTransferAttempts code in the event's Args.
                assertEquals(FirmwareUpdateErrorCode.MaximumNumberOfTransferAttempts.getValue(),
                    failed.body().getAsJsonObject("Args").get("ErrorCode").getAsInt());
            }
            assertFalse(posted(AppNotification.FirmwareUpdateComplete));
            // A failed transfer leaves the stored build at the wearable's old 33.
            assertEquals(33, (int) DatabaseComponentFactory.getPreferenceStorage().getLivelyWearableStatus().getFirmwareBuildNumber());
        }
    }
}
