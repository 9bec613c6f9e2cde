/*
 * Stores a paired wearable's firmware version and MAC address, opens the settings' first header
 * and reads both back as summaries of the device fragment's preferences. It then confirms removal
 * on the confirmation activity, which is built first and whose remote service binding is awaited.
 * The test checks three results: the stored status loses its MAC address, the tabbed screen is
 * started, and the confirmation finishes. The preference storage is the one instance the factory
 * hands out, so state stored by earlier tests is cleared first.
 */
package com.prireria.lively.settings;

import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;
import static com.prireria.lively.tabs.TabbedActivityTest.waitForService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.prireria.lively.R;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.settings.device.RemoveLivelyWearableConfirmationActivity;
import com.prireria.lively.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings' device information shows the paired wearable; removing it forgets it and returns to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
    @Test
    public void settingsShowTheDeviceAndRemoveTheWearable() throws Exception
    {
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        // Starts without a paired wearable, whatever an earlier test stored.
        preferences.clearLivelyWearableStatus();
        RemoveLivelyWearableConfirmationActivity remove =
                Robolectric.buildActivity(RemoveLivelyWearableConfirmationActivity.class).setup().get();
        waitForService(remove);
        preferences.setFirmwareVersion("1.2.3");
        preferences.setMacAddress("00:11:22:33:44:55");

        // The first header, "Device information", opens the device settings.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView headers = settings.getListView();
        headers.performItemClick(headers.getAdapter().getView(0, null, headers), 0, 0);
        // Lets the header click's fragment transaction run, so the device fragment exists for the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no preference fragment was added, which fails the test.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().stream()
                .filter(PreferenceFragment.class::isInstance).findFirst().get();
        assertEquals("00:11:22:33:44:55",
                fragment.findPreference(settings.getString(R.string.preference_mac_address_key)).getSummary().toString());
        assertEquals("1.2.3",
                fragment.findPreference(settings.getString(R.string.preference_firmware_version_key)).getSummary().toString());

        remove.findViewById(R.id.card_primary_button).performClick();
        // Polled rather than checked once, for up to five seconds of looper time.
        waitFor(() -> !preferences.getLivelyWearableStatus().hasMacAddress());
        assertEquals(TabbedActivity.class.getName(), shadowOf(remove).getNextStartedActivity().getComponent().getClassName());
        assertTrue(remove.isFinishing());
    }
}
