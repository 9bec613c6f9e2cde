/*
 * Checks what the QA button in SwitchEnvironmentActivity does: it deletes files from the app's
 * files directory and finishes the activity. It also stores qa under environment in the
 * LivelyConfig preferences and points the in-memory config at a loopback URL. The config singleton
 * is cleared at the end so later tests start without it.
 */
package com.prireria.lively;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prireria.lively.application.LivelyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SwitchEnvironmentActivityTest
{
    @Test
    public void choosingQaWipesTheDataAndKeepsTheNewEnvironment() throws Exception
    {
        SwitchEnvironmentActivity activity = Robolectric.buildActivity(SwitchEnvironmentActivity.class).setup().get();
        // Any file in the files directory serves as a marker: its disappearance shows the data was
        // wiped.
        File stored = new File(activity.getFilesDir(), "events.log");
        Files.writeString(stored.toPath(), "old data");

        activity.findViewById(R.id.switch_config_buttonQa).performClick();

        assertFalse(stored.exists());
        assertTrue(activity.isFinishing());
        assertEquals("qa", activity.getSharedPreferences("LivelyConfig", Context.MODE_PRIVATE).getString("environment", null));
        assertTrue(LivelyConfig.getInstance().getUrl().startsWith("http://127.0.0.1"));
        // the process would end 500 ms later (the main looper's clock stays still here), and with it
        // the configuration in memory: the test drops it
        Field instance = LivelyConfig.class.getDeclaredField("sLivelyConfig");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
