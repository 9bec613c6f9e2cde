/*
 * Stand-in for the app's backend REST services: ONE small HTTP server on loopback (the JDK's
 * com.sun.net.httpserver), state in memory, started in-process by the tests (and the start command).
 * Each service of the backend is a class here that registers its endpoints in the constructor below;
 * the key store (key exchange, device certificates), the OAuth2 token endpoint and the Lively account
 * (sign-in, password reset, account overview), and the device's account services (account id, activation,
 * push registration, emergency profile id, terms and conditions) are there so far.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer implements Closeable {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public final KeyStoreService keyStore;
    public final TokenService tokens;
    public final AccountService accounts;
    public final DeviceAccountService deviceAccounts;
    public final SubscriptionService subscriptions;
    public final TermsService terms;
    public final AppService app;
    public final ProfileService profiles;
    public final LinkService link;
    public final MedsService meds;
    public final LocationService locations;

    private BackendServer(HttpServer server) {
        this.server = server;
        keyStore = new KeyStoreService(this);
        tokens = new TokenService(this, keyStore);
        accounts = new AccountService(this);
        deviceAccounts = new DeviceAccountService(this, tokens);
        subscriptions = new SubscriptionService(this, tokens);
        terms = new TermsService(this, tokens);
        app = new AppService(this);
        profiles = new ProfileService(this);
        link = new LinkService(this, subscriptions);
        meds = new MedsService(this, subscriptions);
        locations = new LocationService(this, tokens);
    }

    /** A server on a free loopback port, answering until {@link #close}. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    /** A server on the given loopback port (8080: the address of the app's "qa" environment). */
    public static BackendServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server);
        server.setExecutor(backend.executor);
        server.start();
        return backend;
    }

    /** The base URL, ending in '/'. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** An endpoint's handler. */
    public interface Endpoint {
        void handle(HttpExchange exchange) throws Exception;
    }

    /** Serves every path under path (e.g. "/api/Keys/"). Any failure of the handler answers 500. */
    public void route(String path, Endpoint handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                respond(exchange, 500, "\"" + e + "\"");
            } finally {
                exchange.close();
            }
        });
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdown();
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The path's segments after the route's own path. */
    public static String[] tail(HttpExchange exchange) {
        String rest = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        return rest.isEmpty() ? new String[0] : rest.replaceFirst("^/", "").split("/");
    }

    /** Answers JSON (an empty body for null). */
    public static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
