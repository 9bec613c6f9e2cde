/*
 * Stand-in for the backend that commands devices, a server this machine lacks: it publishes a
 * command to a device's command topic (device/<serial>/command/<resource>/<command>) in the
 * backend's wire format, {"Body":{"Id","Command","Resource","Args"},"Ttl"}, and reads what the
 * device sends back on device/<serial>/event/#: the command's acknowledgement (Args.Status 1) and
 * its status (Args.Status 2 done, 3 failed), besides the device's other events. Event payloads are
 * a 0x01 byte and the event's JSON. main sends one command and prints every event until the
 * command's status arrives.
 */
package devicebackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class CommandSender implements AutoCloseable {
    /** One event the device published: its topic and its JSON. */
    public static final class Event {
        public final String topic;
        public final JsonObject json;

        Event(String topic, JsonObject json) {
            this.topic = topic;
            this.json = json;
        }

        public JsonObject body() {
            return json.getAsJsonObject("Body");
        }

        public String id() {
            return body().has("Id") && !body().get("Id").isJsonNull() ? body().get("Id").getAsString() : null;
        }

        /** Args.Status, or -1 for an event without one. */
        public int status() {
            JsonObject args = body().getAsJsonObject("Args");
            return args != null && args.has("Status") ? args.get("Status").getAsInt() : -1;
        }

        @Override
        public String toString() {
            return topic + " " + json;
        }
    }

    private final MqttAsyncClient mClient;
    private final String mSerialId;
    private final BlockingQueue<Event> mEvents = new LinkedBlockingQueue<>();

    /** Connects to the broker and listens to the device's events. */
    public CommandSender(String brokerUri, String serialId) throws MqttException {
        mSerialId = serialId;
        mClient = new MqttAsyncClient(brokerUri, "backend-" + UUID.randomUUID(), new MemoryPersistence());
        mClient.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                byte[] payload = message.getPayload();
                // Log topics carry raw bytes; events start with 0x01 and the JSON.
                if (payload.length == 0 || payload[0] != 1) return;
                String json = new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8);
                mEvents.add(new Event(topic, JsonParser.parseString(json).getAsJsonObject()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        // A connection the broker drops while it is still being set up is made again (before any event is awaited).
        for (int attempt = 1; ; attempt++) {
            try {
                mClient.connect().waitForCompletion(10000);
                mClient.subscribe("device/" + serialId + "/event/#", 1).waitForCompletion(10000);
                return;
            } catch (MqttException e) {
                if (attempt == 3 || e.getReasonCode() != MqttException.REASON_CODE_CONNECTION_LOST) throw e;
            }
        }
    }

    /** Publishes a command with a Ttl ttlMillis from now (negative: already expired); returns its Id. */
    public String send(String command, String resource, JsonObject args, long ttlMillis) throws MqttException {
        String id = UUID.randomUUID().toString();
        JsonObject body = new JsonObject();
        body.addProperty("Id", id);
        body.addProperty("Command", command);
        body.addProperty("Resource", resource);
        body.add("Args", args != null ? args : new JsonObject());
        JsonObject json = new JsonObject();
        json.add("Body", body);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        json.addProperty("Ttl", format.format(new Date(System.currentTimeMillis() + ttlMillis)));
        sendRaw(resource, command, json.toString().getBytes(StandardCharsets.UTF_8));
        return id;
    }

    /** Publishes any payload on the device's command topic for resource and command. */
    public void sendRaw(String resource, String command, byte[] payload) throws MqttException {
        String topic = "device/" + mSerialId + "/command/" + resource.toLowerCase(Locale.US) + "/"
                + command.toLowerCase(Locale.US);
        mClient.publish(topic, payload, 1, false).waitForCompletion(10000);
    }

    /** The next event the device sent, or null after timeoutMillis. */
    public Event nextEvent(long timeoutMillis) throws InterruptedException {
        return mEvents.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** The next event that answers the command id (its ack or its status), or null after timeoutMillis. */
    public Event nextEventFor(String id, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (Event event; (event = nextEvent(Math.max(0, end - System.currentTimeMillis()))) != null; ) {
            if (id.equals(event.id())) return event;
        }
        return null;
    }

    @Override
    public void close() throws MqttException {
        try {
            if (mClient.isConnected()) mClient.disconnect().waitForCompletion(5000);
        } catch (MqttException e) {
            // The broker may close the connection before the client has marked its disconnect done.
            if (e.getReasonCode() != MqttException.REASON_CODE_CONNECTION_LOST) throw e;
        }
        mClient.close();
    }

    /**
     * Arguments: broker URI (tcp://host:port), the device's serial id, the command, its resource,
     * then optionally its Args as JSON and the Ttl in seconds from now (default 300).
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: CommandSender <broker-uri> <serial-id> <command> <resource> [args-json] [ttl-seconds]");
            System.exit(2);
        }
        JsonObject commandArgs = args.length > 4 ? JsonParser.parseString(args[4]).getAsJsonObject() : null;
        long ttlMillis = TimeUnit.SECONDS.toMillis(args.length > 5 ? Long.parseLong(args[5]) : 300);
        try (CommandSender sender = new CommandSender(args[0], args[1])) {
            String id = sender.send(args[2], args[3], commandArgs, ttlMillis);
            System.out.println("sent " + args[2] + " " + id);
            long end = System.currentTimeMillis() + ttlMillis;
            for (Event event; (event = sender.nextEvent(Math.max(0, end - System.currentTimeMillis()))) != null; ) {
                System.out.println(event);
                if (id.equals(event.id()) && event.status() > 1) return;
            }
            System.out.println("no status for " + id);
            System.exit(1);
        }
    }
}
