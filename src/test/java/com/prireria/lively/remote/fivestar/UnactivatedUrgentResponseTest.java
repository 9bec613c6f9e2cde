package com.prireria.lively.remote.fivestar;

import static com.prireria.lively.remote.command.RemoteCommandsTest.await;
import static com.prireria.lively.remote.fivestar.ExternalUrgentResponseButtonTest.CALL_STATE;
import static com.prireria.lively.remote.fivestar.ExternalUrgentResponseButtonTest.lastBroadcast;
import static com.prireria.lively.remote.fivestar.ExternalUrgentResponseButtonTest.press;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.prireria.lively.R;
import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.subscription.SubscriptionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Before the phone is activated, a long press of the disabled button only tells its status; once the button is
 * enabled, the long press asks on the call screen to confirm the call.
 */
@RunWith(RobolectricTestRunner.class)
public class UnactivatedUrgentResponseTest
{
    @Test
    public void aLongPressBeforeActivationAsksToConfirmTheCallOnceTheButtonIsEnabled() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        await("service", () -> RemoteServiceConnectionProvider.hasRemoteServiceConnection()
                && RemoteServiceConnectionProvider.get().isServiceBound());
        press("long", "navigation");
        await("status", () -> application.getString(R.string.urgent_response_disabled_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(lastBroadcast(CALL_STATE + "UNACTIVATED_CALL_CONFIRMATION"));

        // Only a test sets a subscription paid.
        DatabaseComponentFactory.getPreferenceStorage().setFiveStarSubscriptionStatus(SubscriptionStatus.OK);
        press("long", "navigation");
        await("confirmation", () -> lastBroadcast(CALL_STATE + "UNACTIVATED_CALL_CONFIRMATION") != null);
        await("call screen", ExternalUrgentResponseButtonTest::callScreenStarted);
    }
}
