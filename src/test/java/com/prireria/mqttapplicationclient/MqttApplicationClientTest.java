package com.prireria.mqttapplicationclient;

import static com.prireria.lively.remote.command.RemoteCommandsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prireria.mqttinterface.ITopicUpdateHandler;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.touch.core.service.mqtt.MqttService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import devicebackend.Broker;
import devicebackend.CommandSender;

/**
 * An app's MQTT client through the core's MQTT service (its stand-in, connected to the broker): its
 * requests wait for the service, then go to the broker, and the broker's messages come back.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttApplicationClientTest
{
    @Test
    public void publishesAndSubscribesThroughTheCoreMqttService() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        assertFalse(MqttApplicationClientFactory.isAvailable(application));

        try (Broker broker = new Broker(); CommandSender backend = new CommandSender(broker.getUri(), "d1"))
        {
            MqttService core = MqttService.install(application, broker.getUri());
            assertTrue(MqttApplicationClientFactory.isAvailable(application));

            BlockingQueue<String> received = new LinkedBlockingQueue<>();
            IMqttApplicationClient client = MqttApplicationClientFactory.createMqttApplicationClient(application);
            client.publish("device/d1/event/power/status", event("first"));
            client.start(new ITopicUpdateHandler.Stub()
            {
                @Override
                public void topicUpdate(String topic, MqttMessage message)
                {
                    received.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8));
                }
            }, false);
            client.publish("device/d1/event/power/status", event("second"));
            client.subscribe("device/d1/command/#", QualityOfService.AtLeastOnce, new IMqttApplicationClient.IResultCallback()
            {
                @Override public void onSuccess() { received.add("subscribed"); }
                @Override public void onFailure() { received.add("subscribe failed"); }
                @Override public void onTimeout() { received.add("subscribe timed out"); }
            }, 5000);
            await("subscribe result", () -> !received.isEmpty());
            assertEquals("subscribed", received.poll());

            // The request made before the start may leave after the other (both waited for the service).
            assertEquals(new HashSet<>(Arrays.asList("first", "second")),
                    new HashSet<>(Arrays.asList(backend.nextEvent(5000).id(), backend.nextEvent(5000).id())));
            backend.sendRaw("contacts", "sync", "{}".getBytes(StandardCharsets.UTF_8));
            assertEquals("device/d1/command/contacts/sync {}", received.poll(5, TimeUnit.SECONDS));
            client.stop();
            core.close();
        }
    }

    /** An event as the backend reads it: a 0x01 byte and its JSON. */
    private static MqttMessage event(String id)
    {
        byte[] payload = ("\u0001{\"Body\":{\"Id\":\"" + id + "\"}}").getBytes(StandardCharsets.UTF_8);
        return new MqttMessage(0, payload, QualityOfService.AtLeastOnce, false, false);
    }
}
