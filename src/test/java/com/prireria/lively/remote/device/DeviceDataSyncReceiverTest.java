package com.prireria.lively.remote.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataSyncReceiverTest
{
    @Test
    public void theStepCardsSyncRequestAsksTheWearableForItsEventLog() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        Application application = RuntimeEnvironment.getApplication();
        CountDownLatch syncRequested = new CountDownLatch(1);
        IDeviceController controller = (IDeviceController) Proxy.newProxyInstance(
            IDeviceController.class.getClassLoader(), new Class<?>[] {IDeviceController.class},
            (proxy, method, args) -> {
                if (method.getName().equals("requestDataSync")) syncRequested.countDown();
                return null;
            });
        new DeviceDataSyncReceiver(application).register(controller);

        DeviceDataSyncReceiver.sendDataSyncRequest(application);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(syncRequested.await(5, TimeUnit.SECONDS));
    }
}
