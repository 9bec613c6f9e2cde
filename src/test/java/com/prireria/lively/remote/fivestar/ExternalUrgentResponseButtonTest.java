package com.prireria.lively.remote.fivestar;

import static com.prireria.lively.remote.authentication.AutomaticAuthenticationTest.deliverRemoteServiceStarts;
import static com.prireria.lively.remote.command.RemoteCommandsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ImageView;

import com.cydatia.core.CoreService;
import com.cydatia.core.client.ButtonStatus;
import com.prireria.lively.R;
import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.fivestar.UrgentResponseCallActivity;
import com.prireria.lively.remote.authentication.AutomaticAuthenticationTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.widget.UrgentResponseWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * On a core phone that has authenticated, the urgent response button (the core's navigation and lock screen
 * buttons, the widget) follows the five-star subscription, and its presses reach the call flow: the lock screen's
 * press asks to confirm the call, a long one calls, a short one brings back the call screen of the countdown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AutomaticAuthenticationTest.CorePhoneApp.class)
public class ExternalUrgentResponseButtonTest
{
    static final String CALL_STATE = "com.prireria.lively.fivestar.broadcast.";

    private final Application application = RuntimeEnvironment.getApplication();
    private BackendServer mBackend;

    @After
    public void tearDown()
    {
        mBackend.close();
    }

    @Test
    public void aPaidSubscriptionEnablesTheButtonWhosePressesReachTheCallFlow() throws Exception
    {
        mBackend = BackendServer.start(8080);
        CoreService core = AutomaticAuthenticationTest.sCore;
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(application));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int widget = widgets.createWidget(UrgentResponseWidget.class, R.layout.emergency_response_widget);
        AutomaticAuthenticationTest.awaitAuthenticated();
        await("buttons disabled", () -> core.navigationButton == ButtonStatus.Disabled);

        // Only a test sets a subscription paid.
        DatabaseComponentFactory.getPreferenceStorage().setFiveStarSubscriptionStatus(SubscriptionStatus.OK);
        await("buttons enabled", () -> core.navigationButton == ButtonStatus.Enabled && core.lockScreenButton == ButtonStatus.Enabled);
        assertEquals(application.getString(R.string.urgent_response_enabled_toast), ShadowToast.getTextOfLatestToast());
        ImageView button = widgets.getViewFor(widget).findViewById(R.id.appWidgetContainer);
        assertEquals(R.drawable.ic_urgent_response_app_widget, shadowOf(button.getDrawable()).getCreatedFromResId());

        // The lock screen's press asks to confirm the call on the call screen.
        press("long", "lockscreen");
        await("confirmation", () -> lastBroadcast(CALL_STATE + "CALL_CONFIRMATION") != null);
        await("call screen", ExternalUrgentResponseButtonTest::callScreenStarted);

        // A long press calls; during the countdown a short press shows the call screen again.
        press("long", "navigation");
        await("countdown", () -> lastBroadcast(CALL_STATE + "CALL_COUNTDOWN") != null);
        await("countdown's call screen", ExternalUrgentResponseButtonTest::callScreenStarted);
        // The countdown runs once it tells its time (the call screen is started just before it begins).
        await("countdown's time", () -> lastBroadcast(CALL_STATE + "CALL_DELAY_UPDATE") != null);
        press("short", "navigation");
        await("call screen again", ExternalUrgentResponseButtonTest::callScreenStarted);
        RemoteServiceConnectionProvider.get().getMessageSender().endFiveStarCall();
        await("cancelled", () -> lastBroadcast(CALL_STATE + "CALL_CANCELLED") != null);
    }

    /** The button's press as the core broadcasts it, handed to the running remote service. */
    static void press(String type, String source) throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        application.sendBroadcast(new Intent("com.prireria.lively.action.URGENT_RESPONSE_BUTTON_PRESSED")
                .setPackage(application.getPackageName())
                .putExtra("com.prireria.extras.BUTTON_PRESS", type)
                .putExtra("com.prireria.extras.BUTTON_SOURCE", source));
        ShadowLooper.idleMainLooper();
        deliverRemoteServiceStarts();
    }

    static Intent lastBroadcast(String action)
    {
        Application application = RuntimeEnvironment.getApplication();
        Intent last = null;
        for (Intent intent : shadowOf(application).getBroadcastIntents())
        {
            if (action.equals(intent.getAction())) last = intent;
        }
        return last;
    }

    /** Whether the call screen is among the activities started since the last look. */
    static boolean callScreenStarted()
    {
        Application application = RuntimeEnvironment.getApplication();
        boolean started = false;
        for (Intent intent; (intent = shadowOf(application).getNextStartedActivity()) != null; )
        {
            started |= intent.getComponent() != null && UrgentResponseCallActivity.class.getName().equals(intent.getComponent().getClassName());
        }
        return started;
    }
}
