package com.prireria.lively.remote.milestones;

import static com.prireria.lively.remote.authentication.AutomaticAuthenticationTest.deliverRemoteServiceStarts;
import static com.prireria.lively.remote.command.RemoteCommandsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prireria.lively.remote.command.RemoteCommandsTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import devicebackend.Broker;
import keystore.AndroidKeyStoreProvider;

/**
 * The activation milestones of the signed-in app (number and one-time code through the UI's binder), as its callers
 * log them through the remote service: once its MQTT client has connected, the feature settings are updated and the
 * test call is finished, the milestone log is published to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationMilestoneTest
{
    private final Application mApp = RuntimeEnvironment.getApplication();
    private BackendServer mBackend;
    private Broker mBroker;
    private MqttClient mLogReader;

    @Before
    public void signIn() throws Exception
    {
        AndroidKeyStoreProvider.install();
        mBackend = BackendServer.start(8080);
        mBroker = new Broker();
        RemoteCommandsTest.useBroker(mBroker);
        RemoteCommandsTest.signIn(mBackend);
    }

    /** Hands the started intents to the service, then tells whether the condition holds. */
    private static boolean delivered(BooleanSupplier condition)
    {
        try
        {
            deliverRemoteServiceStarts();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theMilestoneLogIsPublishedOnceConnectedUpdatedAndTestCalled() throws Exception
    {
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        String serialId = preferences.getAccountStatus().getSerialId();
        BlockingQueue<String[]> logs = new LinkedBlockingQueue<>();
        mLogReader = new MqttClient(mBroker.getUri(), "backend-logs", new MemoryPersistence());
        mLogReader.connect();
        mLogReader.subscribe("device/" + serialId + "/event/log/#",
                (topic, message) -> logs.add(new String[] {topic, new String(message.getPayload(), StandardCharsets.UTF_8)}));

        // The MQTT client logs its connection; the update and the test call are logged as their screens do.
        await("connected", () -> delivered(() -> preferences.getActivationMilestoneStatus().wasMqttConnected()));
        ActivationMilestoneHelper.startUpdateFeatureSettings(mApp);
        ActivationMilestoneHelper.completeUpdateFeatureSettings(mApp);
        ActivationMilestoneHelper.startTestCallFinished(mApp);
        ActivationMilestoneHelper.completeTestCallFinished(mApp);
        await("milestone log", () -> delivered(() -> !logs.isEmpty()));

        // The first log published holds all three (none goes out before the test call without a core service).
        String[] log = logs.peek();
        assertTrue(log[0], log[0].matches("device/" + serialId + "/event/log/activationmilestone/[-0-9a-f]+/1/1/1"));
        List<String> names = new ArrayList<>();
        for (String line : log[1].split("\n"))
        {
            JsonObject milestone = JsonParser.parseString(line).getAsJsonObject();
            assertEquals(preferences.getActivationMilestoneStatus().getAttempt(), milestone.get("Attempt").getAsString());
            names.add(milestone.get("Name").getAsString() + (milestone.has("TimeStarted") ? "+" : "-"));
        }
        assertTrue(names.toString(), names.containsAll(List.of("Started+", "ConnectToMQTT-", "UpdateFeatureSettings-", "TestCallFinished-")));
        assertEquals(List.of("Finished+", "Finished-"), names.subList(names.size() - 2, names.size()));
    }

    @After
    public void tearDown() throws Exception
    {
        if (mLogReader != null) mLogReader.disconnect();
        mBroker.close();
        mBackend.close();
    }
}
