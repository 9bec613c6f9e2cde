/*
 * Creates two notification channels, one at high importance and one at IMPORTANCE_NONE, and checks
 * a helper built on the activity. The helper must report notifications as not fully enabled and
 * must name only the channel with no importance as disabled. Its settings call must start the app
 * notification settings screen for this package.
 */
package com.prireria.lively.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsManagerHelperTest
{
    @Test
    public void aChannelTurnedOffIsNamedAndItsSettingsOpen()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application application = activity.getApplication();
        NotificationManager notificationManager = application.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel("calls", "Urgent Response calls", NotificationManager.IMPORTANCE_HIGH));
        // IMPORTANCE_NONE is the importance of a blocked channel, so this channel plays the one
        // the user turned off.
        notificationManager.createNotificationChannel(new NotificationChannel("tips", "Daily health tips", NotificationManager.IMPORTANCE_NONE));
        NotificationsManagerHelper helper = new NotificationsManagerHelper(activity);

        assertFalse(helper.areNotificationsFullyEnabled());
        assertEquals(List.of("Daily health tips"), helper.getDisabledNotificationChannelNames());

        helper.goToSettings();
        // Robolectric records the started intent instead of opening Settings; the action and the
        // package extra show that the page is this app's notification settings.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(application.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
