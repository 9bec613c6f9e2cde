package com.prireria.lively.remote.account;

import static com.prireria.lively.authentication.AccountAuthenticationActivityTest.runQueuedWork;
import static com.prireria.lively.remote.authentication.ManualAuthenticationTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.job.JobScheduler;

import com.prireria.lively.remote.activate.ActivateService;
import com.prireria.lively.remote.authentication.AutomaticAuthenticationTest;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * A core phone's account component, told once the remote service has authenticated it on its own, fetches the
 * account id and sends the app's activation. (Each such test class runs in its own process: the database is one a
 * process, and an account id a test before stored would keep the component from asking.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AutomaticAuthenticationTest.CorePhoneApp.class)
public class AccountSetupTest
{
    private BackendServer mBackend;
    private IPreferenceStorage mPreferences;

    @Before
    public void authenticate() throws Exception
    {
        mBackend = BackendServer.start(8080);
        mPreferences = AutomaticAuthenticationTest.awaitAuthenticated();
    }

    @After
    public void tearDown()
    {
        mBackend.close();
    }

    /** Once a component the authentication's end told has queued its job. */
    static void awaitQueued(Class<?> service) throws InterruptedException
    {
        await(service.getSimpleName() + " queued", 60000, () -> RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs()
                .stream().anyMatch(job -> job.getService().getClassName().equals(service.getName())));
    }

    @Test
    public void theAccountIdIsFetchedAndTheAppActivated() throws Exception
    {
        awaitQueued(AccountService.class);
        runQueuedWork(AccountService.class, AccountService.ACTION_GET_ACCOUNT);
        assertFalse(mPreferences.getAccountStatus().getAccountId().isEmpty());

        runQueuedWork(ActivateService.class, "com.prireria.lively.service.activate.action.ACTIVATE");
        String serialId = mPreferences.getAccountStatus().getSerialId();
        assertEquals("4.34.1.12883", mBackend.deviceAccounts.activation(serialId).get("appver").getAsString());
        assertEquals("4.34.1.12883", mPreferences.getApplicationStatus().getLastActivatedApplicationVersion());
    }
}
