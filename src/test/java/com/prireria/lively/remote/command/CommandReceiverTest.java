/*
 * Feeds raw MQTT payloads to a CommandReceiver whose engine only records added commands. A
 * well-formed message must become exactly one command carrying its id, lowercased type, the
 * transport the factory maps that type to, and its extras; malformed payloads must add nothing.
 */
package com.prireria.lively.remote.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prireria.commandengine.command.CommandFactory;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.transport.TransportHandlerNameProvider;
import com.prireria.logging.Log;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.touch.updaterinterface.ManifestJsonConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Command messages from the broker become commands for the engine; what is not a command is dropped. */
@RunWith(RobolectricTestRunner.class)
public class CommandReceiverTest
{
    private final List<ICommand> mAdded = new ArrayList<>();

    /**
     * The engine stub keeps each added command in mAdded; initialize and shutdown do nothing. The
     * factory maps type "requestgpsfix" to transport "mqtt".
     */
    private final CommandReceiver mReceiver = new CommandReceiver(new ICommandEngineComponent()
    {
        @Override
        public void addCommand(ICommand command) { mAdded.add(command); }

        @Override
        public void initialize() { }

        @Override
        public void shutdown() { }
    }, new CommandFactory(ManifestJsonConverterFactory.create(),
            new TransportHandlerNameProvider(Map.of("requestgpsfix", "mqtt"))));

    private void receive(String payload)
    {
        // Set up on every delivery, so each test has a log instance before the receiver runs.
        Log.createInstance("com.prireria.lively");
        // Message id 1, at-least-once delivery, with both boolean flags false; the payload is
        // UTF-8 encoded.
        mReceiver.onMessageReceived(new MqttMessage(1, payload.getBytes(StandardCharsets.UTF_8),
                QualityOfService.AtLeastOnce, false, false));
    }

    @Test
    public void aCommandMessageReachesTheEngine()
    {
        receive("{\"Body\":{\"Id\":\"c1\",\"Command\":\"RequestGpsFix\",\"Resource\":\"Location\",\"Args\":{}},"
                + "\"Ttl\":\"2099-01-01T00:00:00.000+0000\"}");

        assertEquals(1, mAdded.size());
        ICommand command = mAdded.get(0);
        assertEquals("c1", command.getId());
        // "RequestGpsFix" arrives as "requestgpsfix", and the Resource "Location" is read back as
        // "location".
        assertEquals("requestgpsfix", command.getType());
        assertEquals("mqtt", command.getTransport());
        assertEquals("location", command.getExtra("Resource"));
    }

    @Test
    public void aPayloadThatIsNoCommandIsDropped()
    {
        // The four rejected payloads are not JSON, empty, a body without Command, and a body
        // without Ttl.
        receive("not json");
        receive("");
        receive("{\"Body\":{\"Id\":\"c2\",\"Resource\":\"location\"},\"Ttl\":\"2099-01-01T00:00:00.000+0000\"}");
        receive("{\"Body\":{\"Id\":\"c3\",\"Command\":\"RequestGpsFix\",\"Resource\":\"location\"}}");

        assertTrue(mAdded.isEmpty());
    }
}
