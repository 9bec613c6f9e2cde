package com.prireria.lively.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;
import com.prireria.lively.R;
import com.prireria.lively.feedback.FeedbackActivity;
import com.prireria.lively.remote.messaging.RemoteServiceBoundActivity;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.home.BatteryChangeInstructionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The main screen as the user sees it: its tabs, the home and services tabs' cards for the app's state, a card's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TabbedActivityTest
{
    /** The first shown view of the type (the given view or one inside it) that passes the test, or null. */
    static <T extends View> T find(View view, Class<T> type, Predicate<T> test)
    {
        if (type.isInstance(view) && view.isShown() && test.test(type.cast(view)))
        {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** The card on screen whose title is the given text, or null. */
    public static CardView card(View view, String title)
    {
        return find(view, CardView.class, card -> text(card, title) != null);
    }

    /** The shown view whose text is the given text, or null. */
    public static TextView text(View view, String text)
    {
        return find(view, TextView.class, textView -> text.contentEquals(textView.getText()));
    }

    /** Runs the main looper (and the screen's animations) until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the activity is bound to the remote service, then gives the service's components time to start. */
    public static void waitForService(Activity activity) throws Exception
    {
        Method bound = RemoteServiceBoundActivity.class.getDeclaredMethod("isServiceBound");
        bound.setAccessible(true);
        waitFor(() -> {
            try
            {
                return (Boolean) bound.invoke(activity);
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        });
        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void theHomeTabShowsTheCardsForTheStateAndTheirButtonsAct() throws InterruptedException
    {
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        preferences.setFiveStarSubscriptionStatus(SubscriptionStatus.NotSubscribed);
        ActivityController<TabbedActivity> controller = Robolectric.buildActivity(TabbedActivity.class).setup();
        TabbedActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs_title_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Home", "Services", "Health"), Arrays.asList(
                tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));

        // No permission granted, urgent response not paid: the permission cards and the upsell show, the
        // emergency profile and the urgent response button don't.
        View root = activity.getWindow().getDecorView();
        CardView phone = card(root, activity.getString(R.string.card_missing_permission_phone_title));
        assertNotNull(phone);
        assertNotNull(card(root, activity.getString(R.string.card_add_urgent_response_title)));
        assertNull(card(root, activity.getString(R.string.card_emergency_profile_title)));
        assertFalse(activity.findViewById(R.id.tabs_five_star_call_button).isShown());

        // Only a test sets a subscription paid.
        preferences.setFiveStarSubscriptionStatus(SubscriptionStatus.OK);
        waitFor(() -> card(root, activity.getString(R.string.card_add_urgent_response_title)) == null);
        assertNotNull(card(root, activity.getString(R.string.card_emergency_profile_title)));
        assertTrue(activity.findViewById(R.id.tabs_five_star_call_button).isShown());

        ((Button) text(phone, activity.getString(R.string.allow_permission))).performClick();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CALL_PHONE));

        text(card(root, activity.getString(R.string.card_feedback_title)), activity.getString(R.string.card_feedback_button_yes)).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("yes", feedback.getStringExtra("happy_key"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPairedWearableLowOnBatteryTheSetupsSuccessAndVoiceServicesShowTheirCards() throws InterruptedException
    {
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        preferences.setTermsAndConditionsAccepted(true);
        // Only a test sets a subscription paid.
        preferences.setFiveStarSubscriptionStatus(SubscriptionStatus.OK);
        ActivityController<TabbedActivity> controller = Robolectric.buildActivity(TabbedActivity.class).setup();
        TabbedActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        // A wearable is paired while the screen is open, and its battery runs low.
        preferences.setMacAddress("00:11:22:33:44:55");
        preferences.setAverageBatteryVoltage(DatabaseComponentFactory.getConfigurationStorage().getLivelyWearableSettings().getLowBatteryLevel());
        String battery = activity.getString(R.string.card_battery_level_low_title);
        waitFor(() -> card(root, battery) != null);
        text(card(root, battery), activity.getString(R.string.show_me_how)).performClick();
        assertEquals(BatteryChangeInstructionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String success = activity.getString(R.string.card_success_card_title);
        text(card(root, success), activity.getString(R.string.dismiss)).performClick();
        waitFor(() -> card(root, success) == null);

        // The voice services card's button only logs.
        ((TabLayout) activity.findViewById(R.id.tabs_title_layout)).getTabAt(1).select();
        String voice = activity.getString(R.string.card_voice_services_card_title);
        waitFor(() -> card(root, voice) != null);
        text(card(root, voice), activity.getString(R.string.setup_voice)).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
