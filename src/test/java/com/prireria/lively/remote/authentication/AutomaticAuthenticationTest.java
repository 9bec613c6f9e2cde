/*
 * Starts the app as CorePhoneApp, a phone with core service, key store, misccrypto HAL, completed
 * setup, ready SIM and Wi-Fi. The remote service then authenticates on its own, and
 * awaitAuthenticated waits for it, telling network callbacks of the active network along the way.
 * The first test checks the outcome on the backend and the core, delivers the service's start
 * intents, and waits for the milestone log. It then queries the app's content providers from
 * another thread, as another app would. The second test shortens the token lifetime to show that a
 * user token is reused until it expires and then fetched again.
 */
package com.prireria.lively.remote.authentication;

import static com.prireria.lively.remote.authentication.ManualAuthenticationTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cydatia.core.CoreService;
import com.prireria.lively.application.TestLivelyApp;
import com.prireria.lively.remote.RemoteService;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.setup.AuthenticationStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.FutureTask;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;
import vendor.tcl.misccrypto.MisccryptoHost;

/**
 * Automatic authentication on a phone whose core service is there when the app starts: the remote service
 * authenticates with the device certificate, with no one at the screen, logs the activation milestones of it, and
 * then answers other apps' queries for its tokens and identity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AutomaticAuthenticationTest.CorePhoneApp.class)
public class AutomaticAuthenticationTest
{
    /**
     * Checked with the backend's isAuthorized: the device token against DEVICES, the user token
     * against USERS.
     */
    private static final String DEVICES = "https://www.vendor.example/devices";
    private static final String USERS = "https://www.vendor.example/users";

    /**
     * Set in CorePhoneApp.onCreate; the test reads its imei and the permissions it granted.
     */
    public static CoreService sCore;

    /** The phone the core service runs on: its core, key store and misccrypto HAL, its setup done, its SIM and Wi-Fi up. */
    public static class CorePhoneApp extends TestLivelyApp
    {
        @Override
        public void onCreate()
        {
            AndroidKeyStoreProvider.install();
            MisccryptoHost.install("LIVELY0001");
            sCore = CoreService.install(this);
            shadowOf(getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
            // Marks device setup as complete in the secure settings.
            Settings.Secure.putInt(getContentResolver(), "user_setup_complete", 1);
            ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
            // Gives the active network Wi-Fi transport capabilities.
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
            // Called last, so the app's own start finds everything above already in place.
            super.onCreate();
        }
    }

    private final Application mApp = RuntimeEnvironment.getApplication();
    private BackendServer mBackend;
    private IPreferenceStorage mPreferences;

    @Before
    public void authenticate() throws Exception
    {
        mBackend = BackendServer.start(8080);
        mPreferences = awaitAuthenticated();
    }

    /** The preferences, once the remote service has authenticated the phone on its own. */
    public static IPreferenceStorage awaitAuthenticated() throws InterruptedException
    {
        // Waits for the authentication component to exist before polling the status it sets.
        await("authentication component", () -> CredentialsFactory.getAuthenticationComponent() != null);
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        await("authenticated", () ->
        {
            // Android tells a new network callback of the network that is up; Robolectric only keeps it
            new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())
                    .forEach(callback -> callback.onAvailable(connectivity.getActiveNetwork()));
            // Only the Success object ends the wait; any other status keeps the polling going.
            return preferences.getAuthenticationStatus().getValue() == AuthenticationStatus.Success.INSTANCE;
        });
        return preferences;
    }

    @After
    public void tearDown()
    {
        mBackend.close();
    }

    /** Another app's query, which reaches the provider on a binder thread. */
    private String query(String uri, String key) throws Exception
    {
        // Runs on a new thread; the test waits on isDone through await, so get() below returns at
        // once. Column 0 holds the key and column 1 the value; the value of the first matching row
        // is returned, or null when there is no match or no cursor.
        FutureTask<String> query = new FutureTask<>(() ->
        {
            try (Cursor cursor = mApp.getContentResolver().query(Uri.parse(uri), null, null, null, null))
            {
                while (cursor != null && cursor.moveToNext())
                {
                    if (key.equals(cursor.getString(0))) return cursor.getString(1);
                }
                return null;
            }
        });
        new Thread(query).start();
        await("answer to " + uri, query::isDone);
        return query.get();
    }

    /** Hands the intents the app started the remote service with to the running service, as Android does. */
    public static void deliverRemoteServiceStarts() throws ReflectiveOperationException
    {
        // Reads Robolectric's private bound-service records to find the RemoteService instance
        // that is running; if several match, the last one is used.
        Object shadowInstrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Object realBoundServices = field(shadowInstrumentation, "realBoundServices");
        Service service = null;
        for (Object record : ((Map<?, ?>) field(realBoundServices, "records")).values())
        {
            if (field(record, "service") instanceof RemoteService) service = (Service) field(record, "service");
        }
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
        {
            if (started.getComponent() != null && RemoteService.class.getName().equals(started.getComponent().getClassName()))
            {
                // Each start aimed at RemoteService is passed with flags 0 and start id 1; other
                // started services are only dropped from the queue.
                service.onStartCommand(started, 0, 1);
            }
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException
    {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void theCorePhoneAuthenticatesByItsCertificateAndAnswersOtherAppsForItsTokenAndIdentity() throws Exception
    {
        // The serial id is the core's IMEI, the backend holds a device key for it, and the core
        // granted "*" to the app's package.
        String serialId = mPreferences.getAccountStatus().getSerialId();
        assertEquals(sCore.imei, serialId);
        assertNotNull(mBackend.keyStore.deviceKey(serialId));
        assertTrue(sCore.grantedPermissions.get(mApp.getPackageName()).contains("*"));

        deliverRemoteServiceStarts();
        File milestones = new File(mApp.getFilesDir(), "ActivationStartedMilestone.log");
        await("milestones", () ->
        {
            try
            {
                // Waits until the log exists and contains the quoted milestone name; a read
                // failure ends the test instead of counting as not yet written.
                return milestones.exists() && Files.readString(milestones.toPath()).contains("\"CBKeyExchangePUT\"");
            }
            catch (java.io.IOException e)
            {
                throw new IllegalStateException(e);
            }
        });

        // The device token must be authorized for DEVICES, and the imei provider must answer with
        // the same serial id.
        assertTrue(mBackend.tokens.isAuthorized(query("content://com.prireria.lively/token/device", "token"), DEVICES));
        assertEquals(serialId, query("content://com.prireria.lively.brainhq/imei", "imei"));
    }

    @Test
    public void anExpiredTokenIsFetchedAgain() throws Exception
    {
        // Tokens now expire after 2 (seconds, as the 2100 ms wait below implies).
        mBackend.tokens.setExpiresIn(2);
        String first = query("content://com.prireria.lively/token/user", "token");
        // A second query before expiry returns the same token.
        assertEquals(first, query("content://com.prireria.lively/token/user", "token"));

        // 2.1 s puts the first token just past its lifetime, so the next query fetches a new
        // token, which must differ and still be authorized for USERS.
        Thread.sleep(2100);
        String second = query("content://com.prireria.lively/token/user", "token");
        assertNotEquals(first, second);
        assertTrue(mBackend.tokens.isAuthorized(second, USERS));
    }
}
