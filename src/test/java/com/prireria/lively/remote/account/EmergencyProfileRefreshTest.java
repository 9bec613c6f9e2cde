/*
 * Waits until authentication has queued the emergency profile job and fetches the account id. It
 * then cancels all pending jobs, so only a fresh request can bring the profile. RemoteService is
 * started as at power on, its start intents are delivered, and the GET_PROFILE work is run. The
 * component must then send a local broadcast whose ID is the signed-in account's id. The setup
 * reuses AutomaticAuthenticationTest's core phone application and its wait for authentication,
 * against a backend on port 8080.
 */
package com.prireria.lively.remote.account;

import static com.prireria.lively.authentication.AccountAuthenticationActivityTest.runQueuedWork;
import static com.prireria.lively.remote.account.AccountSetupTest.awaitQueued;
import static com.prireria.lively.remote.authentication.ManualAuthenticationTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prireria.lively.remote.RemoteService;
import com.prireria.lively.remote.authentication.AutomaticAuthenticationTest;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.emergencyprofile.EmergencyProfileService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * A core phone's emergency profile component, told once the remote service has authenticated it on its own, fetches
 * the account's emergency profile again at power on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AutomaticAuthenticationTest.CorePhoneApp.class)
public class EmergencyProfileRefreshTest
{
    private final Application mApp = RuntimeEnvironment.getApplication();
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

    @Test
    public void thePowerOnRefreshesTheEmergencyProfile() throws Exception
    {
        awaitQueued(EmergencyProfileService.class);
        // The account id is fetched first because the broadcast's ID is compared with it at the
        // end.
        runQueuedWork(AccountService.class, AccountService.ACTION_GET_ACCOUNT);
        // Null until the GET_PROFILE broadcast arrives; the await below polls it.
        AtomicReference<String> profile = new AtomicReference<>();
        String getProfile = "com.prireria.lively.remote.pep.action.GET_PROFILE";
        LocalBroadcastManager.getInstance(mApp).registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                profile.set(intent.getStringExtra("ID"));
            }
        }, new IntentFilter(getProfile));
        // the refresh the authentication asked for is done; the power on asks again
        mApp.getSystemService(JobScheduler.class).cancelAll();

        // Robolectric only records this start; deliverRemoteServiceStarts hands it to the running
        // service before the queued GET_PROFILE work is run.
        RemoteService.startServicePowerOn(mApp);
        AutomaticAuthenticationTest.deliverRemoteServiceStarts();
        runQueuedWork(EmergencyProfileService.class, getProfile);
        await("profile", () -> profile.get() != null);
        // the backend's profile of this account
        assertEquals(mPreferences.getAccountStatus().getAccountId(), profile.get());
    }
}
