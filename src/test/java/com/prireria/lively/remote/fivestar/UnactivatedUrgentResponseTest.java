package com.prireria.lively.remote.fivestar;

import static com.prireria.lively.remote.command.RemoteCommandsTest.await;
import static com.prireria.lively.remote.fivestar.ExternalUrgentResponseButtonTest.CALL_STATE;
import static com.prireria.lively.remote.fivestar.ExternalUrgentResponseButtonTest.lastBroadcast;
import static com.prireria.lively.remote.fivestar.ExternalUrgentResponseButtonTest.press;

import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.subscription.SubscriptionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Before the phone is activated, a long press of the enabled button asks on the call screen to confirm the call. */
@RunWith(RobolectricTestRunner.class)
public class UnactivatedUrgentResponseTest
{
    @Test
    public void aLongPressBeforeActivationAsksToConfirmTheCall() throws Exception
    {
        // Only a test sets a subscription paid.
        DatabaseComponentFactory.getPreferenceStorage().setFiveStarSubscriptionStatus(SubscriptionStatus.OK);
        await("service", () -> RemoteServiceConnectionProvider.hasRemoteServiceConnection()
                && RemoteServiceConnectionProvider.get().isServiceBound());

        press("long", "navigation");
        await("confirmation", () -> lastBroadcast(CALL_STATE + "UNACTIVATED_CALL_CONFIRMATION") != null);
        await("call screen", ExternalUrgentResponseButtonTest::callScreenStarted);
    }
}
