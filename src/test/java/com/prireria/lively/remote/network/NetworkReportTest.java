package com.prireria.lively.remote.network;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.cydatia.core.CoreService;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.remote.command.RemoteCommandsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import devicebackend.Broker;
import devicebackend.CommandSender;
import keystore.AndroidKeyStoreProvider;
import vendor.tcl.misccrypto.MisccryptoHost;

/**
 * The network report on a call's end, on the phone the core service runs (where the remote service builds its
 * network component): the phone authenticates itself, its MQTT client connects, and when a call ends out of
 * service the core's network report goes to the backend as the device's network/report event.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkReportTest
{
    @Test
    public void aCallEndingOutOfServiceSendsTheCoresNetworkReport() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        // The phone as it leaves its setup: the core service there, as at the app's start, its SIM ready.
        CoreService core = CoreService.install(application);
        CoreValidator.init(application);
        Settings.Secure.putInt(application.getContentResolver(), "user_setup_complete", 1);
        TelephonyManager telephony = application.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AndroidKeyStoreProvider.install();
        MisccryptoHost.install("LIVELY0001");
        try (BackendServer backend = BackendServer.start(8080); Broker broker = new Broker();
                CommandSender sender = new CommandSender(broker.getUri(), core.imei))
        {
            RemoteCommandsTest.useBroker(broker);

            // The device's events reach the backend once it has authenticated itself and connected.
            ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
            CommandSender.Event connected = null;
            for (long end = System.currentTimeMillis() + 60000; connected == null && System.currentTimeMillis() < end; )
            {
                for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks())
                {
                    callback.onAvailable(connectivity.getActiveNetwork());
                }
                connected = RemoteCommandsTest.nextEventOn(sender, "/connection/connected");
            }
            assertNotNull("connected", connected);

            ServiceState outOfService = new ServiceState();
            outOfService.setState(ServiceState.STATE_OUT_OF_SERVICE);
            shadowOf(telephony).setServiceState(outOfService);
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
            // The report sent as the network component registered (the phone idle) came before; this one tells of the call.
            CommandSender.Event report;
            do
            {
                report = RemoteCommandsTest.nextEventOn(sender, "/network/report");
                assertNotNull("network report", report);
            }
            while (!report.json.toString().contains("\"LastCallStatus\":\"Failed\""));
            assertTrue(report.json.toString().contains("\"AgentTriggered\":false"));
        }
    }
}
