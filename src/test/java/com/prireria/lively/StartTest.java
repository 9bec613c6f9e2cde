/*
 * Drives the app's start through Robolectric activities and checks which screen each path opens,
 * reading the intents the shadows record. The splash test waits in real time for the hand-over,
 * while the others build MainActivity directly and click its login button. Network state is
 * changed through the ConnectivityManager shadow, where a null active network means no data; the
 * comeback test restores the network it saved first.
 */
package com.prireria.lively;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.prireria.lively.authentication.AccountAuthenticationActivity;
import com.prireria.lively.network.NoDataConnectionActivity;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.termsandconditions.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void theSplashHandsOverToTheWelcomeScreen() throws InterruptedException
    {
        Robolectric.buildActivity(SplashscreenActivity.class).setup();
        ShadowApplication shadow = shadowOf(application);
        Intent next = null;
        // Polls every 100 ms for up to 50 tries, about 5 seconds, because the splash does not
        // start MainActivity during setup itself.
        for (int i = 0; i < 50 && next == null; i++)
        {
            Thread.sleep(100);
            next = shadow.getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the very intent the splash sent, so any extras it carried
        // reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_container).getVisibility());
    }

    @Test
    public void logInWithDataStartsTheFirstOnboardingStep()
    {
        assertEquals(AccountAuthenticationActivity.class.getName(), logIn());
    }

    @Test
    public void logInWithoutDataShowsTheNoDataScreen()
    {
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the login click opens the no-data screen instead of
        // authentication.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals(NoDataConnectionActivity.class.getName(), logIn());
    }

    @Test
    public void comingBackFromTheNoDataScreenStartsTheNextStepOnce()
    {
        // With the key exchange marked done, MainActivity opens the no-data screen by itself
        // during setup, without a click.
        DatabaseComponentFactory.getPreferenceStorage().setKeyExchangeSuccessful();
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared so it can be restored later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent noData = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NoDataConnectionActivity.class.getName(), noData.getComponent().getClassName());

        // data is back: the no-data screen returns and MainActivity comes to the front again
        shadowOf(connectivity).setActiveNetworkInfo(network);
        controller.pause().stop();
        // The result is delivered between stop and restart, as when the user comes back from
        // another activity.
        shadowOf(controller.get()).receiveResult(noData, Activity.RESULT_OK, null);
        controller.restart().resume();

        assertEquals(TermsAndConditionsActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // No second start is recorded, so the result and the resume together start the next step
        // only once.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aOneTimeCodeLinkThatStartsTheAppIsHandedToTheAuthenticationStep()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://lively.example/authenticate?otc=12345"))).setup().get();
        // The code from the otc query parameter of the start intent is passed on as an extra when
        // login is clicked.
        main.findViewById(R.id.login_button).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12345", next.getStringExtra(AccountAuthenticationActivity.EXTRA_ONE_TIME_CODE));
    }

    /**
     * Builds a fresh MainActivity, clicks login and returns the class name of the activity that
     * click started.
     */
    private String logIn()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.login_button).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}
