/*
 * Checks that the content provider declared under the loginitializer authority is LogInitializer,
 * and that starting it creates the log. Log's static instance is cleared by reflection first, so
 * the log that Log.error then uses can only come from the provider.
 */
package com.prireria.lively;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ProviderInfo;

import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LogInitializerTest
{
    private static final String AUTHORITY = "com.prireria.lively.loginitializer";

    @Test
    public void theLogExistsOnceTheDeclaredInitializerStarts() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        ProviderInfo provider = application.getPackageManager().resolveContentProvider(AUTHORITY, 0);
        assertEquals(LogInitializer.class.getName(), provider.name);

        Field instance = Log.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        // Android creates the declared providers before Application.onCreate; here the test does
        Robolectric.setupContentProvider(LogInitializer.class, AUTHORITY);

        // No assertion follows: the test passes if this call completes once the provider has
        // started.
        Log.error(LogInitializerTest.class, "logged after the start");
    }
}
