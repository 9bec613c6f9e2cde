/*
 * Runs the app as NoSimPhoneApp, whose telephony shadow reports no SIM, against a local backend,
 * and waits until the stored authentication status is PausedSim. Bringing any activity to the
 * front then starts PhoneSetupStatusActivity. The test builds that screen from the started intent
 * and checks its pause title and error code. Setting the SIM ready lets authentication finish,
 * after which the screen finishes and MainActivity is the next started activity.
 */
package com.prireria.lively.remote.setup;

import static com.prireria.lively.remote.authentication.AutomaticAuthenticationTest.awaitAuthenticated;
import static com.prireria.lively.remote.authentication.ManualAuthenticationTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.prireria.lively.R;
import com.prireria.lively.remote.authentication.AutomaticAuthenticationTest;
import com.prireria.lively.remote.authentication.CredentialsFactory;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The core service's phone without a SIM: its authentication waits for one, and each time the app comes to the
 * front the setup status screen shows why; once a SIM is in, the phone authenticates and the screen hands over to
 * the app's main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneSetupStatusTest.NoSimPhoneApp.class)
public class PhoneSetupStatusTest
{
    public static class NoSimPhoneApp extends AutomaticAuthenticationTest.CorePhoneApp
    {
        @Override
        public void onCreate()
        {
            super.onCreate();
            // The SIM state is set once the parent's onCreate has run, and it stays absent until
            // the test changes it.
            shadowOf(getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        }
    }

    private BackendServer mBackend;

    @After
    public void tearDown()
    {
        mBackend.close();
    }

    @Test
    public void theSetupScreenShowsTheWaitForASimAndHandsOverOnceAuthenticated() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        mBackend = BackendServer.start(8080);
        await("authentication component", () -> CredentialsFactory.getAuthenticationComponent() != null);
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        await("paused", () -> preferences.getAuthenticationStatus().getValue() == AuthenticationStatus.PausedSim.INSTANCE);

        // any of the app's screens comes to the front
        Robolectric.buildActivity(Activity.class).setup();
        Intent setup = null;
        // Drains every started activity and keeps the last one aimed at PhoneSetupStatusActivity;
        // if none matches, setup stays null. Emptying the queue also means the final check sees
        // only activities started after the SIM is in.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; )
        {
            if (PhoneSetupStatusActivity.class.getName().equals(started.getComponent().getClassName())) setup = started;
        }
        PhoneSetupStatusActivity screen = Robolectric.buildActivity(PhoneSetupStatusActivity.class, setup).setup().get();
        assertEquals(app.getString(R.string.phone_status_setup_pause_title),
                ((TextView) screen.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutErrorCode).getVisibility());

        // A ready SIM lets the paused authentication go on; the screen then finishes and starts
        // the main screen.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        awaitAuthenticated();
        await("main screen", screen::isFinishing);
        // endsWith checks the main activity's class name without naming its package.
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith(".MainActivity"));
    }
}
