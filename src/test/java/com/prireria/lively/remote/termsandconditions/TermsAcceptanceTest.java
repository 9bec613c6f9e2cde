/*
 * Accepts the terms locally before any sign-in, against a local backend, then signs in and runs
 * the queued ACCEPT work of TermsAndConditionsService by hand. The backend has no acceptance for
 * the serial id until that work runs. Afterwards both the backend and the stored application
 * status record it as sent.
 */
package com.prireria.lively.remote.termsandconditions;

import static com.prireria.lively.authentication.AccountAuthenticationActivityTest.runQueuedWork;
import static com.prireria.lively.remote.authentication.ManualAuthenticationTest.boundSender;
import static com.prireria.lively.remote.authentication.ManualAuthenticationTest.signIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.termsandconditions.TermsAndConditionsService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

/**
 * The terms accepted on the onboarding's terms screen, before the phone is signed in, reach the backend once it is.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsAcceptanceTest
{
    private BackendServer mBackend;

    @After
    public void tearDown()
    {
        mBackend.close();
    }

    @Test
    public void termsAcceptedBeforeTheSignInAreSentOnceSignedIn() throws Exception
    {
        AndroidKeyStoreProvider.install();
        mBackend = BackendServer.start(8080);
        boundSender();
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        // the terms screen: their revision fetched, then accepted
        TermsAndConditionsService.startActionGetUrl(RuntimeEnvironment.getApplication());
        // Runs the queued GET_URL work, so the terms revision is fetched before the acceptance is
        // stored.
        runQueuedWork(TermsAndConditionsService.class, "com.prireria.lively.termsandconditions.action.GET_URL");
        preferences.setTermsAndConditionsAccepted(true);

        String serialId = signIn(mBackend);
        // The test never starts the ACCEPT action itself, so its work was queued by the calls
        // above; until that work runs, the backend has no acceptance.
        assertFalse(mBackend.terms.hasAccepted(serialId));
        runQueuedWork(TermsAndConditionsService.class, "com.prireria.lively.termsandconditions.action.ACCEPT");
        assertTrue(mBackend.terms.hasAccepted(serialId));
        assertTrue(preferences.getApplicationStatus().wasTermsAndConditionsAcceptanceSent());
    }
}
