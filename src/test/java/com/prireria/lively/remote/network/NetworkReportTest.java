package com.prireria.lively.remote.network;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.AccessNetworkConstants;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.cydatia.core.CoreService;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.remote.command.RemoteCommandsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.NetworkRegistrationInfoTestBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.List;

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
            // The LTE cell the phone roams on (band 13), its signal.
            outOfService.addNetworkRegistrationInfo(NetworkRegistrationInfoTestBuilder.newBuilder()
                    .setDomain(NetworkRegistrationInfo.DOMAIN_CS).setTransportType(AccessNetworkConstants.TRANSPORT_TYPE_WWAN)
                    .setRoamingType(ServiceState.ROAMING_TYPE_DOMESTIC)
                    .setCellIdentity(CellIdentityLteBuilder.newBuilder().setBands(new int[] {13}).build()).build());
            shadowOf(telephony).setServiceState(outOfService);
            shadowOf(telephony).setVoiceNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
            shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                    .setCellSignalStrengths(List.of(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).build())).build());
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
            // The core's reading of the phone's radio: the network type, the LTE cell's band and signal, roaming.
            String args = report.json.toString();
            assertTrue(args, args.contains("\"VoiceNetworkType\":\"LTE\"") && args.contains("\"Band\":\"13\"")
                    && args.contains("\"RSRP\":-100") && args.contains("\"Roaming\":\"true\""));
        }
    }
}
