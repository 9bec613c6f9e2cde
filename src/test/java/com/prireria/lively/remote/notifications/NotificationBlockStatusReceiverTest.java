/*
 * Checks that an app block-state broadcast sent through the application reaches a callback
 * registered on NotificationBlockStatusReceiver. A dynamic proxy stands in for the callback and
 * queues each call as its method name and argument list. The test can then compare the whole call
 * with one expected list once the main looper has delivered the broadcast.
 */
package com.prireria.lively.remote.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationBlockStatusReceiverTest
{
    @Test
    public void theSystemsBlockBroadcastsReachTheObserver() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        LinkedBlockingQueue<List<Object>> changes = new LinkedBlockingQueue<>();
        INotificationBlockStatusReceiver.ICallback callback = (INotificationBlockStatusReceiver.ICallback)
            Proxy.newProxyInstance(INotificationBlockStatusReceiver.ICallback.class.getClassLoader(),
                new Class<?>[] {INotificationBlockStatusReceiver.ICallback.class},
                (proxy, method, args) -> changes.add(List.of(method.getName(), List.of(args))) ? null : null);
        new NotificationBlockStatusReceiver(application).registerObserver(callback);

        application.sendBroadcast(new Intent("android.app.action.APP_BLOCK_STATE_CHANGED")
            .putExtra("android.app.extra.BLOCKED_STATE", false));
        // Robolectric queues the broadcast on the main looper, so without idling it the receiver
        // never runs and the poll below times out with null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("onNotificationsBlockedStatusChanged", List.of(false)), changes.poll(5, TimeUnit.SECONDS));
    }
}
