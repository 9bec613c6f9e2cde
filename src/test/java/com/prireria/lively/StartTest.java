package com.prireria.lively;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.prireria.lively.authentication.AccountAuthenticationActivity;
import com.prireria.lively.network.NoDataConnectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        for (int i = 0; i < 50 && next == null; i++)
        {
            Thread.sleep(100);
            next = shadow.getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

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
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals(NoDataConnectionActivity.class.getName(), logIn());
    }

    private String logIn()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.login_button).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}
