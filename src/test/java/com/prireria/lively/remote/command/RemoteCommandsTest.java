package com.prireria.lively.remote.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.cydatia.core.CoreService;
import com.google.gson.JsonParser;
import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.messaging.IRemoteServiceConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import devicebackend.Broker;
import devicebackend.CommandSender;
import keystore.AndroidKeyStoreProvider;

/**
 * The remote commands as the started app runs them: the phone signs in through the UI's binder
 * (number and one-time code), its MQTT client connects to the broker its preferences name and
 * subscribes to its command topic, and each command the backend publishes there is acknowledged,
 * run by its handler and answered with its status.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteCommandsTest
{
    private static final String MDN = "5555550123";

    private BackendServer mBackend;
    private Broker mBroker;
    private CommandSender mSender;

    public static void await(String what, BooleanSupplier condition) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20))
        {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + what);
            ShadowLooper.idleMainLooper();
        }
    }

    @Before
    public void signInAndConnect() throws Exception
    {
        AndroidKeyStoreProvider.install();
        mBackend = BackendServer.start(8080);
        mBroker = new Broker();
        useBroker(mBroker);
        signIn(mBackend);

        awaitSubscription(false);
    }

    /** Names the broker in the app's MQTT settings (the qa environment names localhost; the port is its TLS port) and trusts it. */
    public static void useBroker(Broker broker) throws Exception
    {
        Broker.trust();
        IConfigurationStorage configuration = DatabaseComponentFactory.getConfigurationStorage();
        MqttSettings settings = configuration.getMqttSettings();
        configuration.setMqttSettings(new MqttSettings(settings.getEndpoint(), broker.getTlsPort(),
                settings.getKeepAliveInterval(), settings.getEventTopic(), settings.getCommandTopic(), settings.getLogTopic()));
    }

    /** Signs the started app in through the UI's binder, as its screens do: the number, then the key store's one-time code. */
    public static String signIn(BackendServer backend) throws Exception
    {
        backend.keyStore.addSubscriber(MDN);
        await("service", () -> RemoteServiceConnectionProvider.hasRemoteServiceConnection()
                && RemoteServiceConnectionProvider.get().isServiceBound());
        IRemoteServiceConnection connection = RemoteServiceConnectionProvider.get();
        connection.getMessageSender().setMdn(MDN);
        // The code is typed once the app has stored the number its keys were taken for (a code sent earlier ends
        // the key exchange still under way).
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        await("number stored", () -> preferences.getAccountStatus().hasMdn());
        connection.getMessageSender().setOneTimeCode(backend.keyStore.codeFor(MDN));
        await("serial id", () -> preferences.getAccountStatus().getSerialId() != null
                && !preferences.getAccountStatus().getSerialId().isEmpty());
        return preferences.getAccountStatus().getSerialId();
    }

    /**
     * The backend connects its sender; the device answers once it is subscribed (a command sent before is
     * lost). With timePasses, every alarm set goes off meanwhile.
     */
    private void awaitSubscription(boolean timePasses) throws Exception
    {
        mSender = new CommandSender(mBroker.getUri(), DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().getSerialId());
        String[] id = new String[1];
        await("subscription", () ->
        {
            try
            {
                if (timePasses) fireAlarms();
                id[0] = mSender.send("StartCommunicationTest", "Communication", null, 60000);
                return mSender.nextEventFor(id[0], 500) != null;
            }
            catch (Exception e)
            {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, mSender.nextEventFor(id[0], 5000).status());
    }

    /** The events that answer command id, up to its status (the main looper runs meanwhile). */
    private List<CommandSender.Event> answer(String id) throws InterruptedException
    {
        List<CommandSender.Event> events = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; )
        {
            ShadowLooper.idleMainLooper();
            CommandSender.Event event = mSender.nextEventFor(id, 20);
            if (event == null) continue;
            events.add(event);
            if (event.status() > 1) break;
        }
        return events;
    }

    @After
    public void tearDown() throws Exception
    {
        if (mSender != null) mSender.close();
        mBroker.close();
        mBackend.close();
    }

    @Test
    public void everyCommandIsAcknowledgedRunAndAnswered() throws Exception
    {
        CoreService core = CoreService.install(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        String contact = "{\"ContactId\":\"c1\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"LastKnownSyncRevision\":1,"
                + "\"Numbers\":[{\"Number\":\"5555550199\",\"Type\":1}]}";
        // Command, resource, Args, the status expected (0: done or failed, as the contacts allow).
        Object[][] commands = {
                {"RequestGpsFix", "Location", "{}", 2},
                {"StopPublishing", "Location", "{}", 2},
                {"RequestNetworkReport", "Network", "{}", 2},
                {"Update", "UserSettings", "{\"Version\":1,\"Settings\":{\"FiveStarButtonEnabled\":true}}", 2},
                {"SyncAll", "Contacts", "{\"Contacts\":[" + contact + "]}", 2},
                {"Sync", "Contacts", "{\"Contact\":" + contact + "}", 0},
                {"CompleteSync", "Contacts", "{\"Contact\":" + contact + "}", 0},
                {"ResetSecurity", "Security", "{}", 2},
                {"StartRefurb", "Device", "{}", 2},
                // An update without its configuration fails once started.
                {"StartUpdate", "Software", "{\"UpdateType\":1}", 3},
                // A reboot is only acknowledged: its status follows the restart.
                {"Reboot", "Device", "{}", 1},
                // Its status leaves before the pause disconnects.
                {"MqttPause", "Mqtt", "{\"Duration\":5}", 2}};
        for (Object[] command : commands)
        {
            String id = mSender.send((String) command[0], (String) command[1],
                    JsonParser.parseString((String) command[2]).getAsJsonObject(), 60000);
            List<CommandSender.Event> answer = answer(id);
            assertEquals(command[0] + " acknowledged", 1, answer.get(0).status());
            int status = answer.get(answer.size() - 1).status();
            int expected = (int) command[3];
            assertTrue(command[0] + " answered " + status, expected == 0 ? status > 1 : status == expected);
        }
        assertEquals(1, core.lockScreenResets);
        assertEquals(1, core.refurbishments);
        assertEquals(1, core.reboots);
    }

    @Test
    public void aRebootThatTimesOutLeavesTheNextOneFree() throws Exception
    {
        CoreService core = CoreService.install(RuntimeEnvironment.getApplication());
        // Its status would follow the restart; its Ttl ends first.
        List<CommandSender.Event> timedOut = answer(mSender.send("Reboot", "Device", null, 2500));
        assertTrue(timedOut.get(timedOut.size() - 1).status() > 1);

        // The next reboot is not refused as one arriving while another is processed.
        List<CommandSender.Event> next = answer(mSender.send("Reboot", "Device", null, 60000));
        assertEquals(1, next.get(next.size() - 1).status());
        assertEquals(2, core.reboots);
    }

    @Test
    public void aRebootRefusedWhileAnotherIsFlaggedLeavesItsFlag() throws Exception
    {
        CoreService core = CoreService.install(RuntimeEnvironment.getApplication());
        // Its status would follow the restart, so it stays flagged.
        answer(mSender.send("Reboot", "Device", null, 60000));
        List<CommandSender.Event> refused = answer(mSender.send("Reboot", "Device", null, 60000));
        assertTrue(refused.get(refused.size() - 1).status() > 1);

        // The refusal leaves the first reboot flagged, so the next one is refused too.
        List<CommandSender.Event> next = answer(mSender.send("Reboot", "Device", null, 60000));
        assertTrue(next.get(next.size() - 1).status() > 1);
        assertEquals(1, core.reboots);
    }

    /** The next event on a topic ending in suffix, or null after ten seconds (the main looper runs meanwhile). */
    private CommandSender.Event nextEventOn(String suffix) throws InterruptedException
    {
        return nextEventOn(mSender, suffix);
    }

    /** The next event the sender hears on a topic ending in suffix, or null after ten seconds (the main looper runs meanwhile). */
    public static CommandSender.Event nextEventOn(CommandSender sender, String suffix) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; )
        {
            ShadowLooper.idleMainLooper();
            CommandSender.Event event = sender.nextEvent(20);
            if (event != null && event.topic.endsWith(suffix)) return event;
        }
        return null;
    }

    @Test
    public void powerReportsAndTheSyncAlarmReachTheBackend() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        application.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 95).putExtra(BatteryManager.EXTRA_SCALE, 100));
        application.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(95, nextEventOn("/power/chargerconnected").body().getAsJsonObject("Args").get("BatteryPercentage").getAsInt());

        // The periodic sync alarm runs the sync, whose battery check reports the new band (4, full).
        fireAlarms();
        assertEquals(4, nextEventOn("/power/status").status());
    }

    /** Time passes: every alarm set goes off. */
    private static void fireAlarms() throws Exception
    {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
        {
            alarm.operation.send();
        }
    }

    @Test
    public void theClientReconnectsAfterTheBrokerDrops() throws Exception
    {
        mSender.close();
        mBroker.close();
        mBroker = new Broker(mBroker.getPort(), mBroker.getTlsPort());
        // The client reconnects once its backoff alarm goes off, and subscribes again.
        awaitSubscription(true);
    }

    @Test
    public void anExpiredCommandIsRefusedAndAnUnreadableOneDropped() throws Exception
    {
        // A command past its Ttl is refused with its status (3, failed).
        List<CommandSender.Event> expired = answer(mSender.send("RequestGpsFix", "Location", null, -60000));
        assertEquals(3, expired.get(expired.size() - 1).status());

        // What the converter rejects is dropped; the next command is run as before.
        mSender.sendRaw("Location", "RequestGpsFix", "not a command".getBytes(StandardCharsets.UTF_8));
        mSender.sendRaw("Location", "RequestGpsFix", ("{\"Body\":{\"Id\":\"x1\",\"Resource\":\"Location\"},"
                + "\"Ttl\":\"2099-01-01T00:00:00.000+0000\"}").getBytes(StandardCharsets.UTF_8));
        List<CommandSender.Event> answered = answer(mSender.send("RequestGpsFix", "Location", null, 60000));
        assertEquals(2, answered.get(answered.size() - 1).status());
    }
}
