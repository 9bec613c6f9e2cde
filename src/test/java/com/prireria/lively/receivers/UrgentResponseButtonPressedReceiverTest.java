/*
 * Sends the URGENT_RESPONSE_BUTTON_PRESSED broadcast, with press type and source extras, and
 * collects the actions the app starts RemoteService with. A short navigation press must produce
 * URGENT_BUTTON_SHORT and a long one URGENT_BUTTON_LONG.
 */
package com.prireria.lively.receivers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prireria.lively.remote.RemoteService;

import org.junit.Test;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrgentResponseButtonPressedReceiverTest
{
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void aNavigationButtonPressReachesTheRemoteService()
    {
        assertTrue(press("short", "navigation").contains("com.prireria.lively.remote.action.URGENT_BUTTON_SHORT"));
        assertTrue(press("long", "navigation").contains("com.prireria.lively.remote.action.URGENT_BUTTON_LONG"));
    }

    /** Sends the broadcast another app sends for a press; returns the actions the remote service is started with. */
    private List<String> press(String type, String source)
    {
        // setPackage limits delivery to this app's own receivers.
        application.sendBroadcast(new Intent("com.prireria.lively.action.URGENT_RESPONSE_BUTTON_PRESSED")
                .setPackage(application.getPackageName())
                .putExtra("com.prireria.extras.BUTTON_PRESS", type)
                .putExtra("com.prireria.extras.BUTTON_SOURCE", source));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> actions = new ArrayList<>();
        // Empties Robolectric's queue of started services and keeps only the actions of those
        // aimed at RemoteService. Because each press call drains the queue, the long press's list
        // holds nothing left over from the short one.
        for (Intent started; (started = shadowOf(application).getNextStartedService()) != null; )
        {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(RemoteService.class.getName()))
            {
                actions.add(started.getAction());
            }
        }
        return actions;
    }
}
