/*
 * Builds the wearable device controller directly from its factory. The database component is the
 * only real collaborator; every other one is a dynamic proxy. The test feeds the controller one
 * steps alert as the GATT callback would. The controller's own thread stores the steps as events
 * and sends them through sendAttachmentStepsMessage, whose second argument the proxy records in
 * mStepsSent. The test polls that list for up to five seconds before checking both the stored and
 * the sent totals.
 */
package com.prireria.lively.remote.device.xpmf;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import com.prireria.lively.event.EventType;
import com.prireria.lively.firebase.IFireBaseEventHandler;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.device.IDeviceObserver;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.messaging.IRemoteServiceClientMessageSender;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WearableStepsTest
{
    /** The wearable's alert characteristic, and the alert that carries the steps of each minute. */
    private static final String ALERT_UUID = "0000aa03-0000-1000-8000-00805f9b34fb";
    /**
     * The type byte of the alert, which is the first byte of its value.
     */
    private static final byte ALERT_STEPS = 8;

    /**
     * A copy-on-write list, because the controller's thread adds to it while the test thread reads
     * it.
     */
    private final List<Object> mStepsSent = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T stub(Class<T> type)
    {
        // Records the second argument of each sendAttachmentStepsMessage call; methods returning
        // boolean get false and any other method gets null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("sendAttachmentStepsMessage")) mStepsSent.add(args[1]);
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    @Test
    public void theWearablesStepsReachTheEventStorageAndTheBackend() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        // The factory returns a general device controller, cast here so that
        // onCharacteristicChanged can be called on it.
        LivelyWearableDeviceController controller = (LivelyWearableDeviceController) new LivelyWearableDeviceControllerFactory(
            application, stub(IDeviceObserver.class), stub(IRemoteServiceClientMessageSender.class),
            stub(INotificationComponent.class), DatabaseComponentFactory.getDatabaseComponent(),
            stub(IMessageSender.class), stub(IFallDetectionAnalytics.class), stub(IFireBaseEventHandler.class))
            .createDeviceController();
        // Three minutes back, the lower bound of the steps query below.
        long start = System.currentTimeMillis() - 3 * 60_000L;

        // The device notifies its alert characteristic, as the GATT callback hands it on.
        BluetoothGattCharacteristic alert = new BluetoothGattCharacteristic(UUID.fromString(ALERT_UUID), 0, 0);
        // After the type byte, the three per-minute counts sum to 42 (12 + 0 + 30), the total both
        // checks expect.
        alert.setValue(new byte[] {ALERT_STEPS, 12, 0, 30});
        // The characteristic is passed with a null gatt.
        controller.onCharacteristicChanged(null, alert);
        // The device's own thread takes it in and sends the steps on.
        for (long deadline = System.currentTimeMillis() + 5000; mStepsSent.isEmpty() && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
        }

        assertEquals(42, DatabaseComponentFactory.getEventStorage().getStepsBetween(start - 1000, System.currentTimeMillis(), EventType.Step));
        // Exactly one message is expected, carrying the total as a Long.
        assertEquals(List.of(42L), mStepsSent);
    }
}
