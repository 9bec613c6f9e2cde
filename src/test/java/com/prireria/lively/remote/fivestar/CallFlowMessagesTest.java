/*
 * Signs the app in against a local backend and MQTT broker, marks the five-star subscription paid,
 * then starts and ends an urgent response call through the UI's message sender and checks the
 * events the device publishes. awaitEvent keeps every event it hears under its resource/event
 * pair, so an event that arrives before it is awaited is still found later. The assertions link
 * the events through their ids: cancellation and completion carry the start's EventId as their
 * saga, and the cancellation names the hang-up press as its trigger.
 */
package com.prireria.lively.remote.fivestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonObject;
import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.remote.command.RemoteCommandsTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageSender;
import com.prireria.lively.subscription.SubscriptionStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import devicebackend.Broker;
import devicebackend.CommandSender;
import keystore.AndroidKeyStoreProvider;

/** An urgent response call the user starts and cancels reports its flow to the backend over MQTT. */
@RunWith(RobolectricTestRunner.class)
public class CallFlowMessagesTest
{
    private BackendServer mBackend;
    private Broker mBroker;
    private CommandSender mSender;
    /** The events heard, by topic suffix (resource/event). */
    private final Map<String, JsonObject> mEvents = new HashMap<>();

    @After
    public void tearDown() throws Exception
    {
        // Closed in the reverse order of creation; each may be null if the test failed before
        // creating it.
        if (mSender != null) mSender.close();
        if (mBroker != null) mBroker.close();
        if (mBackend != null) mBackend.close();
    }

    @Test
    public void aCancelledCallReportsItsPressesStartCancellationAndCompletion() throws Exception
    {
        AndroidKeyStoreProvider.install();
        mBackend = BackendServer.start(8080);
        mBroker = new Broker();
        RemoteCommandsTest.useBroker(mBroker);
        RemoteCommandsTest.signIn(mBackend);
        // Reads the serial id only after signIn, so the sender listens on the topics of the device
        // just signed in.
        mSender = new CommandSender(mBroker.getUri(), DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().getSerialId());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        // Only a test sets a subscription paid.
        DatabaseComponentFactory.getPreferenceStorage().setFiveStarSubscriptionStatus(SubscriptionStatus.OK);
        IRemoteServiceMessageSender ui = RemoteServiceConnectionProvider.get().getMessageSender();

        ui.callFiveStar();
        JsonObject started = awaitEvent("call/startedoutbound");
        // The press that started the call may have come before call/startedoutbound; awaitEvent
        // kept it in mEvents, so it is found here.
        JsonObject call = awaitEvent("button/pressed");
        ui.endFiveStarCall();
        JsonObject cancelled = awaitEvent("call/cancelled");
        JsonObject completed = awaitEvent("call/completed");
        // The first press was removed from mEvents when it was awaited, so this wait is for a
        // later press, the hang-up.
        JsonObject hangUp = awaitEvent("button/pressed");

        // The software button (2) started a five-star call (counterpart 1, trigger software 2) ...
        assertEquals(2, call.get("ButtonType").getAsInt());
        assertEquals(1, started.get("Counterpart").getAsInt());
        assertEquals(2, started.get("Trigger").getAsInt());
        // ... which the next press cancelled (software, 2) and completed, under the call's saga.
        String saga = started.get("EventId").getAsString();
        assertEquals(saga, cancelled.get("SagaReferenceId").getAsString());
        // The cancellation must point at the hang-up press by its EventId, not at the press that
        // started the call.
        assertEquals(hangUp.get("EventId").getAsString(), cancelled.get("TriggerReferenceId").getAsString());
        assertEquals(2, cancelled.get("CancelType").getAsInt());
        assertEquals(saga, completed.get("SagaReferenceId").getAsString());
    }

    /** The Args of the next event on device/serial/event/resource/event (the main looper runs meanwhile). */
    private JsonObject awaitEvent(String resourceAndEvent) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; )
        {
            // Removing consumes the event, so a second wait on the same key, such as
            // button/pressed, needs a new event.
            JsonObject heard = mEvents.remove(resourceAndEvent);
            if (heard != null) return heard;
            // Runs the app's work queued on the main looper, which may be what publishes the next
            // event.
            ShadowLooper.idleMainLooper();
            CommandSender.Event event = mSender.nextEvent(20);
            if (event != null)
            {
                String[] topic = event.topic.split("/");
                // For a topic like device/serial/event/call/cancelled the key is call/cancelled;
                // putIfAbsent keeps the earliest event under a key until it is awaited.
                mEvents.putIfAbsent(topic[topic.length - 2] + "/" + topic[topic.length - 1], event.body().getAsJsonObject("Args"));
            }
        }
        // Reached after 20 seconds without the event.
        throw new AssertionError("no " + resourceAndEvent);
    }
}
