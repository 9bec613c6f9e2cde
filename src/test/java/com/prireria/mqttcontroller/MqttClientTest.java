/*
 * Runs the app's MQTT connection controller against a Moquette broker, started in setUp on a free
 * loopback port, whose authenticator refuses the password "expired", with a Paho client in the
 * backend's role subscribed to the device's events. startSession builds the controller from a new
 * Configuration, which reads mPort, mCredentials and mDatabase at that moment, so a test must set
 * those first. Observer turns client callbacks into strings on a queue, and the tests assert the
 * order of those strings and of mBackendReceived. mLastConnection keeps the newest transport so a
 * test can drop it, and mScheduler runs every task the controller hands its executor.
 */
package com.prireria.mqttcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.prireria.connectionservice.InsecureConnectionService;
import com.prireria.database.DatabaseFactory;
import com.prireria.logging.Log;
import com.prireria.mqttapplicationclient.IMqttApplicationClient;
import com.prireria.mqttapplicationclient.MqttApplicationClientFactory;
import com.prireria.mqttinterface.IMessagingClient;
import com.prireria.mqttinterface.IMqttConnection;
import com.prireria.mqttinterface.IMqttReadyHandler;
import com.prireria.mqttinterface.IMqttSequenceNumberProvider;
import com.prireria.mqttinterface.IMqttService;
import com.prireria.mqttinterface.ITopicUpdateHandler;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.persistentstorage.futures.IBooleanFuture;
import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.async.IDelayRunnable;
import com.prireria.xpmf.async.IDelayedTask;
import com.prireria.xpmf.async.IRunnable;
import com.prireria.xpmf.connection.IConnection;
import com.prireria.xpmf.connection.IConnectionService;
import com.prireria.xpmf.connection.IConnectionStatusHandler;
import com.prireria.xpmf.database.IDatabase;
import com.prireria.xpmf.mqtt.ConnectionConfig;
import com.prireria.xpmf.mqtt.ISimpleCredentials;
import com.prireria.xpmf.mqtt.LastWill;
import com.prireria.xpmf.mqtt.Login;
import com.prireria.xpmf.mqtt.MqttVersion;
import com.prireria.xpmf.mqtt.TopicUpdateControl;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import devicebackend.Broker;

/**
 * The MQTT client as the app joins it (ConnectionController over the xpmf client adapter, over
 * the app's connection service) against a Moquette broker on loopback, with a second client in
 * the broker's place for the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttClientTest {
    /**
     * Falls under the backend's "device/d1/event/#" subscription, so the broker's will message
     * lands in mBackendReceived.
     */
    private static final String WILL_TOPIC = "device/d1/event/connection/disconnected";

    private Server mBroker;
    /**
     * Picked in setUp and read when a Configuration and its connection service are built, so a
     * test that moves the broker must change it before startSession.
     */
    private int mPort;
    private MqttAsyncClient mBackend;
    /**
     * Each message the backend receives, as "topic payload".
     */
    private final BlockingQueue<String> mBackendReceived = new LinkedBlockingQueue<>();
    /**
     * A single thread runs every immediate and delayed task the controller schedules, one at a
     * time.
     */
    private final ScheduledExecutorService mScheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Replaced by each connection the service hands out; tests disconnect it to drop the transport
     * under the client.
     */
    private IConnection mLastConnection;
    /** The app's database, which the client's persistence is kept in; none unless a test opens it. */
    private IDatabase mDatabase;
    /**
     * By default every login, first or after a refusal, sends the password "token", which the
     * broker accepts.
     */
    private ISimpleCredentials mCredentials = new ISimpleCredentials() {
        @Override
        public Login getLogin(boolean badLogin) {
            return new Login("IMA_OAUTH_ACCESS_TOKEN", "token");
        }
    };

    @Before
    public void setUp() throws Exception {
        Log.createInstance("com.prireria.lively");
        // Binding port 0 lets the system pick a free port; the socket is closed again so the
        // broker can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            mPort = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", Integer.toString(mPort));
        // Lets the backend client, which sends no credentials, connect.
        properties.setProperty("allow_anonymous", "true");
        // No broker state is written to disk.
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        // Each write is flushed to the socket at once instead of being buffered.
        properties.setProperty("immediate_buffer_flush", "true");
        mBroker = new Server();
        // The broker refuses the token the backend has expired.
        IAuthenticator authenticator = (clientId, username, password) -> !"expired".equals(new String(password, StandardCharsets.UTF_8));
        // Only the authenticator is supplied: no interceptors, SSL context or authorization
        // policy.
        mBroker.startServer(new MemoryConfig(properties), Collections.emptyList(), null, authenticator, null);

        // A second client in the backend's role, with its own client id and in-memory state.
        mBackend = new MqttAsyncClient("tcp://127.0.0.1:" + mPort, "backend", new MemoryPersistence());
        mBackend.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallback() {
            @Override public void connectionLost(Throwable cause) { }
            @Override public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) {
                mBackendReceived.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8));
            }
            @Override public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) { }
        });
        // Both waits finish before any test publishes, so no event is missed; the subscription
        // uses QoS 1.
        mBackend.connect().waitForCompletion(5000);
        mBackend.subscribe("device/d1/event/#", 1).waitForCompletion(5000);
    }

    @After
    public void tearDown() throws Exception {
        // Disconnects with no quiesce time, waiting at most 1 s, before the broker stops.
        mBackend.disconnectForcibly(0, 1000);
        mBroker.stopServer();
        // Drops any pending tasks, so none runs after its broker is gone.
        mScheduler.shutdownNow();
    }

    private IMqttSession startSession(IClientObserver observer) {
        // A fresh Configuration each time, so the session uses the fields' current values.
        IConnectionController controller = new ConnectionControllerFactory().createConnectionController(new Configuration());
        HandlerThread thread = new HandlerThread("MqttClientTest");
        thread.start();
        // Work the controller posts to this handler runs on the started thread without the test
        // idling the main looper; FixedBackOff waits 100 ms between tries.
        return controller.start(new FixedBackOff(), new Handler(thread.getLooper()), observer);
    }

    @Test
    public void connectsSubscribesReceivesAcknowledgesPublishesAndLeavesItsWill() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        IMqttSession session = startSession(new Observer(events));
        // Up to 10 s for the first connect.
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));

        // The subscribe future gives true once acknowledged, and the observer then reports the
        // topic.
        assertTrue(session.getClient().subscribe("device/d1/command/#", QualityOfService.AtLeastOnce).getWithTimeout(5000));
        assertEquals("subscribed device/d1/command/#", events.poll(5, TimeUnit.SECONDS));

        // The broker sends a message again until the client acknowledges it.
        mBackend.publish("device/d1/command/location/gps", "{}".getBytes(StandardCharsets.UTF_8), 1, false);
        // "{}" is acknowledged on its first delivery, so it is not sent again.
        assertEquals("device/d1/command/location/gps {} acked=true dup=false", events.poll(5, TimeUnit.SECONDS));
        mBackend.publish("device/d1/command/location/gps", "later".getBytes(StandardCharsets.UTF_8), 1, false);
        // The observer withholds the ack for this first "later" delivery.
        assertEquals("device/d1/command/location/gps later acked=false dup=false", events.poll(5, TimeUnit.SECONDS));
        // It comes back flagged as a duplicate and is then acknowledged; the 15 s wait leaves the
        // broker time to resend.
        assertEquals("device/d1/command/location/gps later acked=true dup=true", events.poll(15, TimeUnit.SECONDS));

        byte[] payload = "{\"Body\":{}}".getBytes(StandardCharsets.UTF_8);
        assertTrue(session.getClient().publish("device/d1/event/power/status",
                new MqttMessage(0, payload, QualityOfService.AtLeastOnce, false, false)).getWithTimeout(5000));
        // The backend receives the payload bytes unchanged.
        assertEquals("device/d1/event/power/status {\"Body\":{}}", mBackendReceived.poll(5, TimeUnit.SECONDS));

        // The transport drops without an MQTT disconnect: the broker publishes the last will, and the
        // controller reconnects.
        mLastConnection.disconnect();
        assertEquals(WILL_TOPIC + " gone", mBackendReceived.poll(5, TimeUnit.SECONDS));
        assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
        // After the 100 ms back-off the controller connects again within 10 s.
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));

        // A requested stop also reports "disconnected".
        session.stop(1000);
        assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aRefusedLoginIsTriedAgainWithNewCredentials() throws Exception {
        List<Boolean> badLogins = Collections.synchronizedList(new ArrayList<>());
        // Records each badLogin flag; the first login sends "expired", which the broker refuses,
        // and a retry flagged as after a bad login sends "token".
        mCredentials = new ISimpleCredentials() {
            @Override
            public Login getLogin(boolean badLogin) {
                badLogins.add(badLogin);
                return new Login("IMA_OAUTH_ACCESS_TOKEN", badLogin ? "token" : "expired");
            }
        };
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        IMqttSession session = startSession(new Observer(events));
        // An event published before the client is connected leaves once it is.
        IBooleanFuture published = session.getClient().publish("device/d1/event/power/status",
                new MqttMessage(0, "early".getBytes(StandardCharsets.UTF_8), QualityOfService.AtLeastOnce, false, false));
        // The refused login shows as "disconnected" before the retry connects.
        assertEquals("disconnected", events.poll(10, TimeUnit.SECONDS));
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
        // Exactly two logins: the first unflagged, the second flagged as coming after a refusal.
        assertEquals(Arrays.asList(false, true), badLogins);
        assertEquals("device/d1/event/power/status early", mBackendReceived.poll(5, TimeUnit.SECONDS));
        // The early publish's future also ends true.
        assertTrue(published.getWithTimeout(5000));
        session.stop(1000);
    }

    /**
     * A durable event published while the broker is down waits in the app's database: the client the
     * next process builds over it sends it once the broker is back.
     */
    @Test
    public void anEventHeldWhileTheBrokerIsDownLeavesFromTheNextProcess() throws Exception {
        // Starting and closing a Broker yields ports nothing listens on, so the first session
        // cannot connect.
        Broker broker = new Broker();
        broker.close();
        mPort = broker.getPort();
        // Both sessions open the database at this one path, as two processes of the app would.
        String location = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mqtt.sqlite").getPath();
        mDatabase = DatabaseFactory.openDatabase(location, "", 1000).get();
        // No observer; the test watches only what the backend receives.
        IMqttSession session = startSession(null);
        // A QoS 1 publish with no connection; its future is not awaited.
        session.getClient().publish("device/d1/event/power/status",
                new MqttMessage(0, "offline".getBytes(StandardCharsets.UTF_8), QualityOfService.AtLeastOnce, false, false));
        session.stop(1000);
        // Polls every 10 ms until the first session has fully stopped, before the database is
        // opened again.
        while (!session.isStopped()) {
            Thread.sleep(10);
        }

        // A broker on the same ports, which mPort still names, so the next session finds it.
        try (Broker back = new Broker(broker.getPort(), broker.getTlsPort())) {
            // A fresh backend client on this broker, since mBackend is connected to the one from
            // setUp.
            org.eclipse.paho.client.mqttv3.MqttClient backend = new org.eclipse.paho.client.mqttv3.MqttClient(
                    back.getUri(), "backend-events", new MemoryPersistence());
            backend.connect();
            backend.subscribe("device/d1/event/#", (topic, message) ->
                    mBackendReceived.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8)));
            // Reopened from the same path, so the held event is read back.
            mDatabase = DatabaseFactory.openDatabase(location, "", 1000).get();
            IMqttSession next = startSession(null);
            // The event published by the stopped session arrives through the new one.
            assertEquals("device/d1/event/power/status offline", mBackendReceived.poll(10, TimeUnit.SECONDS));
            next.stop(1000);
            backend.disconnect();
        }
    }

    /**
     * The application client binds the core MQTT service (here a binder over the same session the
     * app's own client uses), subscribes with a result, receives a message and publishes.
     */
    @Test
    public void applicationClientWorksThroughTheCoreMqttService() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        // Kept in a local so the service stub can hand it the application's topic handler.
        Observer connection = new Observer(events);
        IMqttSession session = startSession(connection);
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
        // Answers the bind: start stores the application's handler in the observer and returns the
        // session's own client, so both clients share one connection.
        IMqttService.Stub service = new IMqttService.Stub() {
            @Override
            public IMqttConnection getMqttConnection() {
                return new IMqttConnection.Stub() {
                    @Override
                    public IMessagingClient start(ITopicUpdateHandler handler, boolean useCellularTwoStep) {
                        connection.mTopicUpdateHandler = handler;
                        return session.getClient();
                    }

                    @Override
                    public IMessagingClient startWithReadyHandler(ITopicUpdateHandler handler, IMqttReadyHandler readyHandler, boolean useCellularTwoStep) {
                        // The ready handler is ignored and the plain start is used.
                        return start(handler, useCellularTwoStep);
                    }
                };
            }

            @Override
            public IMqttSequenceNumberProvider getMqttSequenceNumberProvider() {
                return null;
            }
        };
        // Robolectric returns the stub for a bind to an intent with exactly this component.
        ComponentName core = new ComponentName("com.prireria.touch.core", "com.prireria.touch.core.service.mqtt.MqttService");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(core), core, service);

        IMqttApplicationClient client = MqttApplicationClientFactory.createMqttApplicationClient(RuntimeEnvironment.getApplication());
        client.start(new ITopicUpdateHandler.Stub() {
            @Override
            public void topicUpdate(String topic, MqttMessage message) {
                events.add("update " + topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8));
            }
        }, false);
        // Reports the subscribe result through the callback, timing out after 5 s.
        client.subscribe("device/d1/command/#", QualityOfService.AtLeastOnce, new IMqttApplicationClient.IResultCallback() {
            @Override public void onSuccess() { events.add("subscribe succeeded"); }
            @Override public void onFailure() { events.add("subscribe failed"); }
            @Override public void onTimeout() { events.add("subscribe timed out"); }
        }, 5000);
        // The service connection is delivered on the main looper.
        String event = null;
        // Each round idles the main looper, then waits 50 ms for an event, for about 5 s in all.
        for (int i = 0; i < 100 && event == null; i++) {
            ShadowLooper.idleMainLooper();
            event = events.poll(50, TimeUnit.MILLISECONDS);
        }
        // The session's observer reports the subscription before the application's callback
        // reports success.
        assertEquals("subscribed device/d1/command/#", event);
        assertEquals("subscribe succeeded", events.poll(5, TimeUnit.SECONDS));

        mBackend.publish("device/d1/command/contacts/sync", "{}".getBytes(StandardCharsets.UTF_8), 1, false);
        // The observer forwards the message to the application's handler before acknowledging and
        // recording it, so the update comes first.
        assertEquals("update device/d1/command/contacts/sync {}", events.poll(5, TimeUnit.SECONDS));
        assertEquals("device/d1/command/contacts/sync {} acked=true dup=false", events.poll(5, TimeUnit.SECONDS));

        client.publish("device/d1/event/contacts/syncacked",
                new MqttMessage(0, "{}".getBytes(StandardCharsets.UTF_8), QualityOfService.AtLeastOnce, false, false));
        // The application client's publish leaves through the session's client and reaches the
        // backend.
        assertEquals("device/d1/event/contacts/syncacked {}", mBackendReceived.poll(5, TimeUnit.SECONDS));
        // The application client stops before the session it runs on.
        client.stop();
        session.stop(1000);
    }

    /**
     * Records the client's events; acknowledges each message except the first delivery of "later".
     */
    private static final class Observer implements IClientObserver {
        private final BlockingQueue<String> mEvents;
        /** Where the core service hands messages on to the application client, once one has started. */
        private volatile ITopicUpdateHandler mTopicUpdateHandler;

        Observer(BlockingQueue<String> events) {
            mEvents = events;
        }

        @Override public void onClientWillStartConnecting() { }
        @Override public void onClientStartedConnecting() { }
        @Override public void onClientConnected() { mEvents.add("connected"); }
        @Override public void onClientDisconnected() { mEvents.add("disconnected"); }
        @Override public void onClientSubscribed(String topic) { mEvents.add("subscribed " + topic); }

        @Override
        public void clientReceivedMessage(String topic, MqttMessage message, TopicUpdateControl updateControl) {
            // Null in all but the application-client test, where the stub sets it; the other tests
            // only record.
            if (mTopicUpdateHandler != null) {
                try {
                    mTopicUpdateHandler.topicUpdate(topic, message);
                } catch (RemoteException e) {
                    // topicUpdate declares RemoteException, which this callback cannot throw, so
                    // it is rethrown unchecked.
                    throw new AssertionError(e);
                }
            }
            String text = new String(message.getPayload(), StandardCharsets.UTF_8);
            // For example, "later" with dup=false gives ack=false, its redelivery with dup=true
            // gives true, and "{}" is always true.
            boolean ack = !text.equals("later") || message.isDuplicate();
            if (ack) {
                updateControl.ackTopicUpdate();
            }
            mEvents.add(topic + " " + text + " acked=" + ack + " dup=" + message.isDuplicate());
        }
    }

    /**
     * Always waits 100 ms with no random spread; reset and backOff leave nothing to change.
     */
    private static final class FixedBackOff implements IBackOff {
        @Override public void reset() { }
        @Override public int getWaitTime() { return 100; }
        @Override public void backOff() { }
        @Override public int getEntropyRange() { return 0; }
    }

    /** What the app's MqttConfiguration gives the controller, pointed at the broker on loopback. */
    private final class Configuration implements IMqttConfiguration {
        /**
         * Built with the mPort current when this Configuration is created; each connection it
         * hands out is noted in mLastConnection.
         */
        private final IConnectionService mConnectionService = new IConnectionService() {
            private final InsecureConnectionService mService = new InsecureConnectionService("127.0.0.1", mPort);

            @Override
            public IConnection getConnection(IConnectionStatusHandler handler) {
                mLastConnection = mService.getConnection(handler);
                return mLastConnection;
            }
        };

        /**
         * Runs tasks on mScheduler; a delayed task runs with NO_ERROR after the delay in
         * milliseconds, and cancel does not interrupt one already running.
         */
        private final IAsyncTaskExecutor mExecutor = new IAsyncTaskExecutor() {
            @Override
            public void addTask(IRunnable task) {
                mScheduler.execute(task::run);
            }

            @Override
            public IDelayedTask startTaskIn(IDelayRunnable task, long delay) {
                ScheduledFuture<?> future = mScheduler.schedule(() -> task.run(DelayStatus.NO_ERROR), delay, TimeUnit.MILLISECONDS);
                return new IDelayedTask() {
                    @Override
                    public void cancel() {
                        future.cancel(false);
                    }
                };
            }
        };

        @Override public Handler getHandler() { return null; }
        @Override public ConnectionConfig getConnectionConfig() {
            // MQTT 3.1 with the will from getLastWill.
            return new ConnectionConfig(MqttVersion.V_3_1, false, getLastWill(), 5000, 5000, 60000, false);
        }
        @Override public LastWill getLastWill() {
            // QoS 1, not retained, with the payload "gone" that the first test expects.
            return new LastWill(com.prireria.xpmf.mqtt.QualityOfService.ATLEASTONCE, false, WILL_TOPIC,
                    "gone".getBytes(StandardCharsets.UTF_8));
        }
        @Override public IBackOff getBackoff() { return new FixedBackOff(); }
        @Override public ISimpleCredentials getSimpleCredentials() { return mCredentials; }
        @Override public IConnectionService getConnectionService() { return mConnectionService; }
        @Override public IAsyncTaskExecutor getAsyncTaskExecutor() { return mExecutor; }
        @Override public IDatabase getDatabase() { return mDatabase; }
        @Override public long getAttempt() { return 0; }
        @Override public int getInitialConnectDelay() { return 0; }
        @Override public String getUri() { return "127.0.0.1"; }
        @Override public String getDeviceId() { return "d1"; }
        @Override public String getClientId() { return "device-d1"; }
        /**
         * Clean session is off, so the broker keeps the session for client id "device-d1" across
         * reconnects.
         */
        @Override public boolean getCleanSession() { return false; }
        @Override public int getConnectionTimeout() { return 5000; }
        /**
         * Initial and maximum back-off are both 100 with growth 0, so the delay stays the same.
         */
        @Override public int getInitialBackoff() { return 100; }
        @Override public int getMaximumBackoff() { return 100; }
        @Override public int getBackoffGrowth() { return 0; }
        /**
         * Read on each call, so it follows changes to mPort.
         */
        @Override public int getPort() { return mPort; }
        @Override public int getKeepAliveInterval() { return 60000; }
        @Override public boolean getRetainLastWill() { return false; }
        @Override public int getAckTimeout() { return 5000; }
    }
}
