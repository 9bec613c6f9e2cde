/*
 * Checks that the call notification's hang-up reaches a FiveStarCallReceiver only while it is
 * registered. pressHangUp hands the END_CALL intent straight to FiveStarNotificationReceiver, then
 * idles the main looper so anything it forwards is handled before mEndCalls is read.
 */
package com.prireria.lively.remote.fivestar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FiveStarHangUpTest
{
    private static final String END_CALL = "com.prireria.lively.fivestar.action.END_CALL";

    private Application mApplication;
    /**
     * Counts the callbacks the call receiver makes on each hang-up.
     */
    private final AtomicInteger mEndCalls = new AtomicInteger();

    @Before
    public void setUp()
    {
        mApplication = RuntimeEnvironment.getApplication();
    }

    private void pressHangUp()
    {
        // The call notification's action is an explicit broadcast to the manifest's receiver; Android
        // hands it to that receiver alone (Robolectric would also match it against registered filters).
        new FiveStarNotificationReceiver().onReceive(mApplication,
            new Intent(END_CALL).setClass(mApplication, FiveStarNotificationReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNotificationsHangUpReachesTheCallReceiver()
    {
        FiveStarCallReceiver callReceiver = new FiveStarCallReceiver(mApplication);
        callReceiver.register(mEndCalls::incrementAndGet);

        pressHangUp();
        assertEquals(1, mEndCalls.get());

        callReceiver.unregister();
        // After unregister the same press must leave the count at 1.
        pressHangUp();
        assertEquals(1, mEndCalls.get());
    }
}
