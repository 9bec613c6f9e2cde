/*
 * Grants call and audio permissions, clears the stored wearable status, marks the five-star
 * subscription paid, then opens the tabbed screen and waits for its service. A tap on the urgent
 * response button must lead to a started intent for the call screen. That intent is then used to
 * build the call activity, whose status text is polled first for the calling string and then,
 * after the cancel tap, for the call-cancelled string.
 */
package com.prireria.lively.fivestar;

import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;
import static com.prireria.lively.tabs.TabbedActivityTest.waitForService;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.prireria.lively.R;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The urgent response button of the tabbed screen starts the call flow in the remote service; the call screen it
 * opens follows the call's states: the countdown, then the cancellation when the user hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class UrgentResponseCallActivityTest
{
    @Test
    public void theCallScreenFollowsTheCallsStates() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        // Only a test sets a subscription paid.
        DatabaseComponentFactory.getPreferenceStorage().clearLivelyWearableStatus();
        DatabaseComponentFactory.getPreferenceStorage().setFiveStarSubscriptionStatus(SubscriptionStatus.OK);
        TabbedActivity tabs = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        // The button is tapped only after waitForService returns.
        waitForService(tabs);

        tabs.findViewById(R.id.tabs_five_star_call_button).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        // Each poll takes the next started intent off the application's queue, so intents for
        // other screens are consumed and dropped until the call screen's intent appears. The match
        // is kept in an AtomicReference because the lambda cannot assign a local variable.
        waitFor(() -> {
            Intent intent = shadowOf(application).getNextStartedActivity();
            if (intent != null && UrgentResponseCallActivity.class.getName().equals(intent.getComponent().getClassName()))
            {
                started.set(intent);
            }
            return started.get() != null;
        });

        // Robolectric only records started activities, so the captured intent is used to build the
        // call screen by hand with its extras.
        UrgentResponseCallActivity call = Robolectric.buildActivity(UrgentResponseCallActivity.class, started.get()).setup().get();
        TextView state = call.findViewById(R.id.calling_five_star);
        // contentEquals compares the string resource with the TextView's CharSequence, which need
        // not be a String.
        waitFor(() -> call.getString(R.string.telephony_calling).contentEquals(state.getText()));

        call.findViewById(R.id.cancel_button).performClick();
        waitFor(() -> call.getString(R.string.telephony_call_cancelled).contentEquals(state.getText()));
    }
}
