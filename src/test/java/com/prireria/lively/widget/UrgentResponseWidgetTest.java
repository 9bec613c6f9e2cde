/*
 * Each test writes an account state into preference storage; tapWidget then places the widget,
 * broadcasts an update, runs the main looper, asserts the image and clicks it, returning the
 * intent the click started. The second test also launches HealthAndSafetyActivity from that intent
 * and checks that its button starts a dial intent to the contact.
 */
package com.prireria.lively.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.prireria.lively.R;
import com.prireria.lively.fivestar.UrgentResponseFailedActivationActivity;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.setup.AuthenticationStatus;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.webview.HealthAndSafetyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget shows, and opens on a tap, what the account's status allows. */
@RunWith(RobolectricTestRunner.class)
public class UrgentResponseWidgetTest
{
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void anUnfinishedActivationShowsTheDisabledButtonThatOpensTheFailedActivationScreen()
    {
        // A failed authentication alone decides the outcome; no subscription status is set.
        DatabaseComponentFactory.getPreferenceStorage().setAuthenticationStatus(AuthenticationStatus.Failed.INSTANCE);

        assertEquals(UrgentResponseFailedActivationActivity.class.getName(), tapWidget(R.drawable.ic_urgent_response_app_widget_disabled).getComponent().getClassName());
    }

    @Test
    public void withoutUrgentResponseTheHealthAndSafetyPageOpensAndItsButtonDials()
    {
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        preferences.setAuthenticationStatus(AuthenticationStatus.Success.INSTANCE);
        // Signed in but not subscribed gives the same disabled image as a failed activation, yet
        // opens a different screen.
        preferences.setFiveStarSubscriptionStatus(SubscriptionStatus.NotSubscribed);
        Intent page = tapWidget(R.drawable.ic_urgent_response_app_widget_disabled);
        assertEquals(HealthAndSafetyActivity.class.getName(), page.getComponent().getClassName());

        // The activity is built from the widget's own intent, so it sees what the tap passed.
        Activity activity = Robolectric.buildActivity(HealthAndSafetyActivity.class, page).setup().get();
        activity.findViewById(R.id.healthSafetyButton).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(HealthAndSafetyActivity.HEALTH_SAFETY_CONTACT, dial.getDataString());
    }

    /** Places the widget, refreshes it as the launcher does, checks its image and taps it; returns the activity started. */
    private Intent tapWidget(int expectedImage)
    {
        AppWidgetManager manager = AppWidgetManager.getInstance(application);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        // Each update rebuilds the widget's views, so the checked image comes from the latest
        // update alone.
        shadow.setAlwaysRecreateViewsDuringUpdate(true);
        int id = shadow.createWidget(UrgentResponseWidget.class, R.layout.emergency_response_widget);
        // Addressed to the widget class with the new id, as a launcher refresh would be.
        application.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(application, UrgentResponseWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        // The broadcast is handled on the main looper, which must be idled before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView button = shadow.getViewFor(id).findViewById(R.id.appWidgetContainer);
        // Compares the resource the drawable was loaded from, not its pixels.
        assertEquals(expectedImage, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        // The click fires the widget's pending intent; the application's shadow records the
        // activity it starts.
        return shadowOf(application).getNextStartedActivity();
    }
}
