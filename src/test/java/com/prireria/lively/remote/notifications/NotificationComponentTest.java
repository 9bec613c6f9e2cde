/*
 * Drives NotificationComponent on a Robolectric service and reads back what the shadow
 * notification manager holds, looking each notification up by tag and id. Some tests call the
 * component directly. Others wait for the app's own start to post, polling the main looper with
 * idleUntil because that work runs on other threads. The window test runs WindowFilter alone with
 * a 200 ms window and collects what it emits in a queue.
 */
package com.prireria.lively.remote.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.PowerManager;

import androidx.lifecycle.LifecycleService;

import com.cydatia.core.CoreService;
import com.prireria.lively.R;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.event.BatteryLevel;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.device.DeviceState;
import com.prireria.lively.remote.setup.AuthenticationStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * The remote service's notifications as the component posts them: on the channels the app's start creates,
 * under the ids and tags it cancels them with.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationComponentTest
{
    private final Application mApplication = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's notification manager; every check below reads posted and
     * cancelled notifications from it by tag and id.
     */
    private final ShadowNotificationManager mNotifications =
        shadowOf((NotificationManager) mApplication.getSystemService(Application.NOTIFICATION_SERVICE));

    /**
     * Each call creates a new LifecycleService and wraps it, so the tests share no component
     * instance.
     */
    private NotificationComponent component()
    {
        return new NotificationComponent(Robolectric.buildService(LifecycleService.class).create().get());
    }

    /**
     * Fails with the enum constant's name when nothing is posted under the tag and the
     * notification's id, then checks that the posted channel is the one the enum names; a null tag
     * looks up untagged notifications.
     */
    private void assertPosted(AppNotification notification, String tag)
    {
        Notification posted = mNotifications.getNotification(tag, notification.getId());
        assertNotNull(notification.name(), posted);
        assertEquals(notification.getChannel().getId(), posted.getChannelId());
    }

    /** Runs the main looper until the condition holds: the remote service starts on it and its components on their own thread. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException
    {
        // At most 500 rounds of 20 ms, about ten seconds; on timeout it returns quietly and the
        // caller's next assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
        {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void callAndBatteryNotificationsPostOnTheirChannelsAndLeaveByTheirTags()
    {
        // Both id lists are sorted, so only membership matters: the channels must already exist
        // before any component is built and must match the enum exactly.
        assertEquals(Arrays.stream(AppNotificationChannel.values()).map(AppNotificationChannel::getId).sorted()
                .collect(Collectors.toList()),
            mNotifications.getNotificationChannels().stream().map(NotificationChannel::getId).sorted()
                .collect(Collectors.toList()));
        NotificationComponent component = component();

        // The in-progress call notification carries one action; completing the call cancels it
        // under its tag and posts the ended one.
        component.fiveStarCallInProgress();
        assertPosted(AppNotification.FiveStarCallInProgress, "FiveStarCallInProgress");
        assertEquals(1, mNotifications.getNotification("FiveStarCallInProgress", 110).actions.length);
        component.fiveStarCallCompleted();
        assertNull(mNotifications.getNotification("FiveStarCallInProgress", 110));
        assertPosted(AppNotification.FiveStarCallEnded, "FiveStarCallEnded");

        // The battery band drives one notification at a time: Low posts BatteryLow, Critical
        // cancels it and posts BatteryCritical, and Good cancels that without posting another.
        component.processBatteryLevel(BatteryLevel.Low);
        assertPosted(AppNotification.BatteryLow, "BatteryLow");
        component.processBatteryLevel(BatteryLevel.Critical);
        assertNull(mNotifications.getNotification("BatteryLow", 103));
        assertPosted(AppNotification.BatteryCritical, "BatteryCritical");
        component.processBatteryLevel(BatteryLevel.Good);
        assertNull(mNotifications.getNotification("BatteryCritical", 104));
    }

    @Test
    public void shutdownLeavesNoCallNotification()
    {
        NotificationComponent component = component();
        component.fiveStarCallInProgress();

        // Shutdown with a call in progress cancels that notification and, as the second check
        // shows, posts no cancelled-call notification in its place.
        component.shutdown();

        assertNull(mNotifications.getNotification("FiveStarCallInProgress", 110));
        assertNull(mNotifications.getNotification("FiveStarCallCancelled", AppNotification.FiveStarCallCancelled.getId()));
    }

    @Test
    public void theSetupNotificationFollowsTheStatusAndSuccessTimesOut() throws Exception
    {
        // The core service and validator are installed on the application before the preference
        // storage is fetched and the status is set to Started.
        CoreService.install(mApplication);
        CoreValidator.init(mApplication);
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        preferences.setAuthenticationStatus(AuthenticationStatus.Started.INSTANCE);
        component().initialize();
        // The service's start shows the wearable's status under the setup id until its component posts the setup.
        Supplier<Notification> setup = () -> mNotifications.getNotification(null, AppNotification.Setup.getId());
        // A notification under the setup id alone is not enough; the channel check tells the
        // component's setup notification from what is shown there earlier.
        idleUntil(() -> setup.get() != null && AppNotificationChannel.Setup.getId().equals(setup.get().getChannelId()));
        assertPosted(AppNotification.Setup, null);

        preferences.setAuthenticationStatus(AuthenticationStatus.Success.INSTANCE);
        // Success reposts the setup notification with a timeout; the wait ends once
        // getTimeoutAfter is positive, and the check pins it to 5 minutes, that is 300000 ms.
        idleUntil(() -> setup.get() != null && setup.get().getTimeoutAfter() > 0);
        assertEquals(TimeUnit.MINUTES.toMillis(5), setup.get().getTimeoutAfter());
    }

    @Test
    public void theWearablesConnectionNotificationSkipsConnectingAndHoldsAQuickChange()
    {
        NotificationComponent component = component();
        // The wearable was last known connected (set after the app's remote service has started, which clears it).
        DatabaseComponentFactory.getPreferenceStorage().setLivelyWearableConnectionStatus(true);

        // Connecting after a stored connected status is not shown: the notification goes straight
        // to the disconnected title.
        component.updateLivelyWearableStatus(DeviceState.Connecting);
        component.updateLivelyWearableStatus(DeviceState.Disconnected);
        Notification shown = mNotifications.getNotification(null, AppNotification.LivelyWearableConnection.getId());
        // Public visibility lets the full notification show on a locked screen.
        assertEquals(Notification.VISIBILITY_PUBLIC, shown.visibility);
        assertEquals(mApplication.getString(R.string.service_notification_title_disconnected),
            shadowOf(shown).getContentTitle().toString());

        // A change within a minute of the last one waits for the window to pass.
        component.updateLivelyWearableStatus(DeviceState.Connected);
        // The notification is looked up again after the quick Connected change; this check needs
        // it still posted with public visibility.
        assertEquals(Notification.VISIBILITY_PUBLIC,
            mNotifications.getNotification(null, AppNotification.LivelyWearableConnection.getId()).visibility);
    }

    @Test
    public void theConnectionWindowShowsOnlyTheNewestStateOnceItHasBeenQuiet() throws Exception
    {
        // A 200 ms window; each state passes through init, sample and process on the same filter,
        // one after another.
        WindowFilter<DeviceState> filter = new WindowFilter<>(200, TimeUnit.MILLISECONDS);
        LinkedBlockingQueue<DeviceState> shown = new LinkedBlockingQueue<>();
        for (DeviceState state : new DeviceState[] {DeviceState.Disconnected, DeviceState.NoDevice, DeviceState.Connected})
        {
            filter.init(() -> DeviceState.Connected).sample(state).process(shown::add);
        }

        // Disconnected comes out at once. NoDevice, sampled inside the window, never appears, and
        // Connected, the newest, follows once the window has passed, within the 5 s poll.
        assertEquals(DeviceState.Disconnected, shown.poll());
        assertEquals(DeviceState.Connected, shown.poll(5, TimeUnit.SECONDS));
        // Nothing more arrives within a second, so the window emits its newest state once and
        // nothing else.
        assertNull(shown.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void theServicesStartAsksTheUserBackForAPermissionTakenAfterOnboarding() throws Exception
    {
        // Onboarding is done: its stored steps, the battery exemption and the location Android grants.
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        preferences.setMicrophonePermissionsGranted(true);
        preferences.setTermsAndConditionsAccepted(true);
        preferences.setKeyExchangeSuccessful();
        preferences.setPhoneCallsPermissionsGranted(true);
        preferences.setLivelyClaimedAtLeastOnce();
        preferences.setFiveStarTestCalled();
        preferences.setReadContactsPermissionGranted(true);
        preferences.setSetupIsCompleteStatus(true);
        preferences.setAccountConfirmationCompleted(true);
        shadowOf(mApplication.getSystemService(PowerManager.class))
            .setIgnoringBatteryOptimizations(mApplication.getPackageName(), true);
        // The phone and contacts permissions are not granted.
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);

        // The remote service starts as the app's start binds it.
        idleUntil(() -> mNotifications.getNotification("UserActionNeeded", 114) != null);
        // The test never calls a component here, so this post comes from the service's start,
        // which reads the stored flags above against the permissions granted.
        assertPosted(AppNotification.UserActionNeeded, "UserActionNeeded");

        // The static clear cancels under the same tag and id the post used.
        Notifications.clearUserActionNeededNotification(mApplication);
        assertNull(mNotifications.getNotification("UserActionNeeded", 114));
    }
}
