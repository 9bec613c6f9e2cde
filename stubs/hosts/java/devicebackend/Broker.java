/*
 * Stand-in for the backend's MQTT broker, a server this machine lacks: the served Moquette broker,
 * started in-process on loopback (plain TCP, anonymous logins allowed, nothing kept on disk). The
 * app reaches it through its MQTT endpoint and port preferences (mqtt_endpoint, mqtt_port).
 * main starts one on the port given (default 1883) and keeps it running until the process ends.
 */
package devicebackend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Properties;

public final class Broker implements AutoCloseable {
    public static final String HOST = "127.0.0.1";

    private final Server mServer = new Server();
    private final int mPort;

    /** Starts a broker on a free loopback port. */
    public Broker() throws IOException {
        this(freePort());
    }

    public Broker(int port) throws IOException {
        mPort = port;
        Properties properties = new Properties();
        properties.setProperty("host", HOST);
        properties.setProperty("port", Integer.toString(port));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("immediate_buffer_flush", "true");
        mServer.startServer(new MemoryConfig(properties), Collections.emptyList());
    }

    public int getPort() {
        return mPort;
    }

    public String getUri() {
        return "tcp://" + HOST + ":" + mPort;
    }

    /** Stops the broker: its clients lose their connection. */
    @Override
    public void close() {
        mServer.stopServer();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static void main(String[] args) throws Exception {
        Broker broker = new Broker(args.length > 0 ? Integer.parseInt(args[0]) : 1883);
        System.out.println("MQTT broker on " + broker.getUri());
        Thread.currentThread().join();
    }
}
