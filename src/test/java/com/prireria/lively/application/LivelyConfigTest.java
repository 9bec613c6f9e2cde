/*
 * Tests LivelyConfig's environment choice, which is stored in the "LivelyConfig" preferences and
 * applied to a singleton. setUp clears the stored choice and resets the singleton through
 * reflection, so each test starts as a fresh process would. One test switches to QA and simulates
 * a restart, then checks the derived URLs and that an unknown value falls back to production. The
 * other checks that every settings group is valid in each of the three environments.
 */
package com.prireria.lively.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prireria.lively.WebResources;
import com.prireria.lively.utilities.Verifier;
import com.prireria.logging.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LivelyConfigTest
{
    /**
     * Robolectric's application, used both for the preferences and for initialize.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception
    {
        // The log instance is created before any LivelyConfig call.
        Log.createInstance("com.prireria.lively");
        forgetInstance();
        // no stored choice (the tests' application stores "qa")
        mContext.getSharedPreferences("LivelyConfig", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception
    {
        forgetInstance();
    }

    @Test
    public void switchesEnvironmentAndKeepsItAcrossARestart() throws Exception
    {
        // With no stored choice, initialize selects the production host.
        LivelyConfig.initialize(mContext);
        assertEquals("https://api.company.example", LivelyConfig.getInstance().getHostUrl());

        // changeEnvironment takes effect on the current instance at once.
        LivelyConfig.changeEnvironment(mContext, LivelyConfig.ENVIRONMENT_QA);
        assertEquals("http://127.0.0.1:8080", LivelyConfig.getInstance().getHostUrl());

        // a new process: the singleton is gone, the stored choice is read again
        forgetInstance();
        LivelyConfig.initialize(mContext);
        // The token URI is the QA host followed by "/api/OAuth2/token".
        assertEquals("http://127.0.0.1:8080/api/OAuth2/token", LivelyConfig.getInstance().getTokenUri());
        assertEquals("localhost", LivelyConfig.getInstance().getMqttSettings().getEndpoint());
        assertEquals("http://127.0.0.1:8080/smartphones/account/v2/me", WebResources.getAccountUrl());

        // an unknown stored value selects production
        LivelyConfig.changeEnvironment(mContext, "moon");
        assertEquals("https://api.company.example", LivelyConfig.getInstance().getHostUrl());
    }

    @Test
    public void everyEnvironmentPassesTheSettingsRules()
    {
        // Each pass replaces the current environment before the instance is read.
        for (String environment : Arrays.asList(LivelyConfig.ENVIRONMENT_QA, LivelyConfig.ENVIRONMENT_STAGING, LivelyConfig.ENVIRONMENT_PROD))
        {
            LivelyConfig.changeEnvironment(mContext, environment);
            ILivelyConfiguration config = LivelyConfig.getInstance();
            for (Verifier.IVerifiable settings : Arrays.<Verifier.IVerifiable>asList(
                    config.getLivelyApplicationSettings(), config.getLivelyWearableSettings(), config.getSipSettings(),
                    config.getMqttSettings(), config.getSmsSettings(), config.getStepCountingSettings(),
                    config.getLocationAnalyticSettings(), config.getDeviceAnalyticSettings(), config.getAttachmentAnalyticSettings()))
            {
                Verifier.Validity validity = settings.isValid();
                // The message names the environment and the invalid reason, so a failure shows
                // which one broke.
                assertTrue(environment + ": " + validity.getInvalidReason(), validity.isValid());
            }
        }
    }

    private static void forgetInstance() throws Exception
    {
        // The name must match LivelyConfig's private static field, or this throws
        // NoSuchFieldException.
        Field instance = LivelyConfig.class.getDeclaredField("sLivelyConfig");
        instance.setAccessible(true);
        // A null receiver sets the static field, which clears the singleton.
        instance.set(null, null);
    }
}
