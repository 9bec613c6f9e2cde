/*
 * Starts a local backend server on port 8080 and signs in, then opens the terms activity. It runs
 * the service's queued URL request and checks that the web view loads the backend's first terms
 * page. After the page load callbacks, jumping and accepting must start the main activity and
 * record acceptance locally. Running the queued accept request must then register acceptance on
 * the backend for the signed-in serial id.
 */
package com.prireria.lively.termsandconditions;

import static com.prireria.lively.authentication.AccountAuthenticationActivityTest.await;
import static com.prireria.lively.authentication.AccountAuthenticationActivityTest.runQueuedWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.authentication.AccountAuthenticationActivityTest;
import com.prireria.lively.onboarding.OnboardingHelper;
import com.prireria.lively.tabs.TabbedActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The onboarding's terms step against the terms service stand-in, once the phone is signed in. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest
{
    /**
     * Kept in a field so tearDown can close it after the test, whether it passed or failed.
     */
    private BackendServer backend;

    @After
    public void tearDown()
    {
        backend.close();
    }

    @Test
    public void acceptingTheTermsPostsTheAcceptanceAndTheOnboardingMovesOn() throws Exception
    {
        backend = BackendServer.start(8080);
        String serialId = AccountAuthenticationActivityTest.signIn(backend);
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        TabbedActivityTest.waitForService(terms);
        // Runs the queued work for the URL action; the await below then polls until the web view
        // has been given a URL.
        runQueuedWork(TermsAndConditionsService.class, "com.prireria.lively.termsandconditions.action.GET_URL");
        WebView page = terms.findViewById(R.id.terms_and_conditions_webview);
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(backend.url() + "terms/1", shadowOf(page).getLastLoadedUrl());
        // the web engine loads the page
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();

        terms.findViewById(R.id.terms_and_conditions_jump_button).performClick();
        terms.findViewById(R.id.terms_and_conditions_accept_button).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        // Acceptance is already stored locally before the queued accept request is run against the
        // backend.
        assertTrue(new OnboardingHelper(terms).wereTermsAndConditionsAccepted());
        runQueuedWork(TermsAndConditionsService.class, "com.prireria.lively.termsandconditions.action.ACCEPT");
        assertTrue(backend.terms.hasAccepted(serialId));
    }
}
