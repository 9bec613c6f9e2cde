/*
 * Builds a PowerComponent through its factory with a proxy message sender, a real sync component
 * and the stored preferences, then drives it with battery and charger broadcasts and sync calls.
 * Each call to the sender is flattened into a string such as sendPowerStatusMessage[Normal] and
 * queued. next() takes these strings one at a time, idling the main looper between polls, so each
 * assertion checks both what was sent and in what order.
 */
package com.prireria.lively.remote.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.prireria.asynctaskexecutor.AsyncTaskExecutors;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.sync.ISyncComponent;
import com.prireria.lively.remote.sync.SyncComponentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The power reports as the remote service joins them: the charger broadcasts and the battery band
 * seen at start and at each sync reach the message sender (MqttMessageSender in the service).
 */
@RunWith(RobolectricTestRunner.class)
public class PowerComponentTest
{
    private final BlockingQueue<String> mSent = new LinkedBlockingQueue<>();

    /**
     * Up to 100 rounds of idling plus a 20 ms poll, about two seconds; null means nothing was sent
     * in that time.
     */
    private String next() throws InterruptedException
    {
        String sent = null;
        for (int i = 0; i < 100 && sent == null; i++)
        {
            ShadowLooper.idleMainLooper();
            sent = mSent.poll(20, TimeUnit.MILLISECONDS);
        }
        return sent;
    }

    private static void battery(Application application, int level)
    {
        // Sticky, so the level stays readable by code that asks for it later; with a scale of 100
        // the level is a percentage.
        application.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void chargerAndBatteryBandChangesAreReported() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        IMessageSender messageSender = (IMessageSender) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IMessageSender.class}, (proxy, method, args) ->
                {
                    mSent.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        ISyncComponent sync = SyncComponentFactory.create(AsyncTaskExecutors.newIdleAwareExecutor(application),
                (PowerManager) application.getSystemService(Context.POWER_SERVICE));
        // Set before the component exists, so its initialize reads 85 and reports the Normal band.
        battery(application, 85);

        PowerComponent power = (PowerComponent) PowerComponentFactory.create(application, messageSender,
                DatabaseComponentFactory.getPreferenceStorage(), sync);
        power.initialize();
        assertEquals("sendPowerStatusMessage[Normal]", next());

        application.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // The charger report carries the level from the sticky broadcast, 85.
        assertEquals("sendChargerConnectedMessage[85]", next());

        // A sync in the same band reports nothing; one in another band reports it.
        power.onSync();
        battery(application, 95);
        power.onSync();
        assertEquals("sendPowerStatusMessage[Full]", next());
        // Nothing more arrives within 100 ms, so the band change is sent once, and the stored last
        // band follows it.
        assertNull(mSent.poll(100, TimeUnit.MILLISECONDS));
        assertEquals(PowerStatus.Full, DatabaseComponentFactory.getPreferenceStorage().getLastDeviceBatteryLevel());
    }
}
