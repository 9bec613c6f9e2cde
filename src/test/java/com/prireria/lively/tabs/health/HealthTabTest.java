/*
 * Runs the tabbed screen on its health tab in two cases. In the first, a MAC address is stored
 * while the screen is open. An event log is then fed to an AlertHandler built over the real event
 * storage, with recording proxies for the notification, message and fall detection components. The
 * step card must go from 0 to the log's total, the message record must hold the steps message, and
 * the refresh button must send one data sync broadcast. In the second case, the add step card
 * leads to the step counting offer, and confirming it removes the card.
 */
package com.prireria.lively.tabs.health;

import static com.prireria.lively.tabs.TabbedActivityTest.card;
import static com.prireria.lively.tabs.TabbedActivityTest.text;
import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.prireria.datetimeutils.DateHelper;
import com.prireria.lively.R;
import com.prireria.lively.event.buffer.EventBuffer;
import com.prireria.lively.event.processor.EventFileProcessorFactory;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.device.xpmf.handlers.AlertHandler;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.tabs.TabbedActivity;
import com.prireria.lively.tabs.upsellscreens.addsensorstepcounting.AddSensorStepCountingActivity;
import com.prireria.lively.views.SingleClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The health tab's step count card shows the steps in the paired wearable's event log, and its button asks for a sync;
 * with no wearable, the tab offers counting steps with the phone's sensor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HealthTabTest
{
    /**
     * Builds a dynamic proxy of the interface that appends, for every call, a list of the method's
     * name and its arguments (an empty list when there are none) to calls. Boolean methods answer
     * false because a null would fail to unbox to the primitive; every other method answers null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, List<List<Object>> calls)
    {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(new ArrayList<>(Arrays.asList(method.getName(), args == null ? List.of() : Arrays.asList(args))));
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    @Test
    public void theStepCountCardShowsTheWearablesStepsOfToday() throws InterruptedException
    {
        Application application = RuntimeEnvironment.getApplication();
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        ActivityController<TabbedActivity> controller = Robolectric.buildActivity(TabbedActivity.class).setup();
        TabbedActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // A wearable is paired while the screen is open.
        preferences.setMacAddress("00:11:22:33:44:55");
        ((TabLayout) activity.findViewById(R.id.tabs_title_layout)).getTabAt(2).select();
        View root = activity.getWindow().getDecorView();
        String title = activity.getString(R.string.card_step_count_title);
        // The card must first show 0, so the later 120 can only come from the log fed below.
        waitFor(() -> card(root, title) != null && text(card(root, title), "0") != null);

        // The wearable's event log as its handler receives it: a session started this morning, then 30, 40 and 50
        // steps in three minutes, then the end of the file.
        long now = System.currentTimeMillis();
        // Keeps the session start within today: ten minutes ago, unless that falls before the
        // start of the day; for example, four minutes into the day the start is the start of the
        // day itself.
        long start = Math.max(now - TimeUnit.MINUTES.toMillis(10), new DateHelper().startOfDay(now, TimeZone.getDefault()));
        // Fourteen bytes fit exactly: one byte, the eight-byte start time and five more bytes;
        // putting any more would make ByteBuffer throw an overflow exception.
        byte[] log = ByteBuffer.allocate(14).put((byte) 0xFF).putLong(start)
                .put(new byte[] {(byte) 0xFD, 30, 40, 50, (byte) 0xFE}).array();
        List<List<Object>> sent = new ArrayList<>();
        // Only the message sender's calls are kept; the notification and fall detection recorders
        // write to lists that are never read.
        new AlertHandler(new EventBuffer(application), EventFileProcessorFactory.getEventFileProcessor(application,
                DatabaseComponentFactory.getEventStorage(), preferences, DatabaseComponentFactory.getConfigurationStorage(),
                recorder(INotificationComponent.class, new ArrayList<>()), recorder(IMessageSender.class, sent),
                recorder(IFallDetectionAnalytics.class, new ArrayList<>())), null).onEventLogAvailable(log);

        waitFor(() -> text(card(root, title), "120") != null);
        // The recorded entry is an ArrayList, but List equality compares elements, so
        // Arrays.asList matches it; the total must be the Long 120 (30 + 40 + 50), since the boxed
        // argument is compared with equals.
        assertTrue(sent.contains(Arrays.asList("sendAttachmentStepsMessage", Arrays.asList("00:11:22:33:44:55", 120L, start))));

        List<String> syncRequests = new ArrayList<>();
        // Registered before the click so the sync broadcast is caught; a not-exported receiver
        // still gets the app's own broadcasts.
        application.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                syncRequests.add(intent.getAction());
            }
        }, new IntentFilter("com.prireria.lively.remote.device.action.DEVICE_DATA_SYNC"), Context.RECEIVER_NOT_EXPORTED);
        ((View) text(card(root, title), activity.getString(R.string.refresh_steps)).getParent()).performClick();
        // Requiring exactly one also fails the wait if the click sent two requests.
        waitFor(() -> syncRequests.size() == 1);
        controller.pause().stop().destroy();
    }

    @Test
    public void withNoWearableTheTabOffersThePhonesStepCountingUntilChosen() throws InterruptedException
    {
        ActivityController<TabbedActivity> controller = Robolectric.buildActivity(TabbedActivity.class).setup();
        TabbedActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) activity.findViewById(R.id.tabs_title_layout)).getTabAt(2).select();
        View root = activity.getWindow().getDecorView();
        String title = activity.getString(R.string.card_add_step_title);
        waitFor(() -> card(root, title) != null);

        // Both buttons ignore a click within half a second of the last one, on any button.
        SingleClickListener.Companion.setLastTimeClicked(0);
        // Advancing the looper one second puts this click past the half-second window counted from
        // the reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card(root, title).findViewById(R.id.card_primary_button).performClick();
        Intent offer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSensorStepCountingActivity.class.getName(), offer.getComponent().getClassName());
        // The offer activity is built from the started intent, so it sees whatever extras the card
        // put in it.
        View countSteps = Robolectric.buildActivity(AddSensorStepCountingActivity.class, offer).setup().get().findViewById(R.id.card_primary_button);
        // Another second passes, so this click is not ignored as following the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        countSteps.performClick();
        // The choice is made in the other activity; the tab, still open, must drop the card by
        // itself.
        waitFor(() -> card(root, title) == null);
        controller.pause().stop().destroy();
    }
}
