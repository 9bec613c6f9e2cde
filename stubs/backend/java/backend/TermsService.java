/*
 * Stand-in for the backend's terms and conditions service (part of BackendServer): the latest
 * revision of the app's terms ({"id", "content": the page's URL, "accepted"}), its page, the user's
 * acceptance (POST of the revision's id, with a Bearer token the token endpoint issued) and the
 * pending check (the latest revision and whether that user accepted it). An acceptance of another
 * revision than the latest is refused with 400, a request without a token with 401.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TermsService {
    public static final String APPLICATION_ID = "Y29tLnByaXJlcmlhLmxpdmVseQ==";
    static final String LATEST_PATH = "/smartphones/terms/v2/" + APPLICATION_ID + "/1-0/revisions";
    static final String USER_PATH = "/smartphones/terms/v2/me/usersubscriptions/" + APPLICATION_ID + "/t_and_c/1-0/";
    static final String PAGE_PATH = "/terms/";

    private final BackendServer server;
    private final TokenService tokens;
    /** The device (serial id) and the revision it accepted: "serialId revision". */
    private final Set<String> acceptances = ConcurrentHashMap.newKeySet();
    private volatile int latest = 1;

    TermsService(BackendServer server, TokenService tokens) {
        this.server = server;
        this.tokens = tokens;
        server.route(LATEST_PATH, exchange -> BackendServer.respond(exchange, 200, revision(false).toString()));
        server.route(USER_PATH, this::user);
        server.route(PAGE_PATH, this::page);
    }

    /** Publishes a new revision of the terms; every user has it pending. */
    public void publishRevision() {
        latest++;
    }

    public boolean hasAccepted(String serialId) {
        return acceptances.contains(serialId + " " + latest);
    }

    private JsonObject revision(boolean accepted) {
        JsonObject revision = new JsonObject();
        revision.addProperty("id", latest);
        revision.addProperty("content", server.url() + PAGE_PATH.substring(1) + latest);
        revision.addProperty("accepted", accepted);
        return revision;
    }

    private void user(HttpExchange exchange) throws Exception {
        String serialId = tokens.deviceOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String[] path = BackendServer.tail(exchange);
        if (serialId == null) {
            BackendServer.respond(exchange, 401, null);
        } else if (exchange.getRequestMethod().equals("GET") && path.length == 1 && path[0].equals("pending")) {
            BackendServer.respond(exchange, 200, revision(hasAccepted(serialId)).toString());
        } else if (exchange.getRequestMethod().equals("POST") && path.length == 0
                && BackendServer.body(exchange).trim().replace("\"", "").equals(String.valueOf(latest))) {
            acceptances.add(serialId + " " + latest);
            BackendServer.respond(exchange, 200, null);
        } else {
            BackendServer.respond(exchange, 400, null);
        }
    }

    private void page(HttpExchange exchange) throws Exception {
        byte[] page = ("<html><body><h1>Terms and Conditions</h1><p>Revision " + latest
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        exchange.getResponseBody().write(page);
    }
}
