/*
 * Stand-in for the backend's Meds service, in memory: the sign-up of the account's pharmacy integration
 * (a sign-up page whose URL and token the app loads; opening it with the token connects the
 * integration), the graphql queries of the integration's status and of the prescriptions, and archiving.
 * The prescriptions come from the pharmacy: addPrescription stands in for it. Meds is a paid feature:
 * while the account's Meds subscription is not active (SubscriptionService: the default; only tests make it active) every request is
 * refused with 403, as is an API request without an Authorization header (401).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class MedsService {
    public static final String PATH = "/meds/";

    private final SubscriptionService subscriptions;
    private final BackendServer server;
    /** The integration's status (Pending, Connected), null before a sign-up. */
    private String status;
    private String token;
    /** Prescriptions by ndcId. */
    private final Map<String, JsonObject> prescriptions = new LinkedHashMap<>();

    MedsService(BackendServer server, SubscriptionService subscriptions) {
        this.subscriptions = subscriptions;
        this.server = server;
        server.route(PATH, this::handle);
    }

    /** The pharmacy reports a prescription of the account. */
    public synchronized void addPrescription(String name, String ndcId) {
        JsonObject prescription = new JsonObject();
        prescription.addProperty("name", name);
        prescription.addProperty("isArchived", false);
        prescription.addProperty("ndcId", ndcId);
        prescriptions.put(ndcId, prescription);
    }

    private synchronized void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!subscriptions.isActive("lively-meds")) {
            BackendServer.respond(exchange, 403, "{\"error\":\"no active Meds subscription\"}");
            return;
        }
        if (path.equals("signup")) {
            boolean valid = token != null && token.equals(exchange.getRequestHeaders().getFirst("token"));
            if (valid) {
                status = "Connected";
            }
            byte[] page = ("<html><head><title>Sign up</title></head><body>"
                    + (valid ? "Your pharmacy is connected." : "This sign-up link is not valid.") + "</body></html>").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(valid ? 200 : 403, page.length);
            exchange.getResponseBody().write(page);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || authorization.isEmpty()) {
            BackendServer.respond(exchange, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        if (path.equals("api/integrations/MyMeds/signup")) {
            token = UUID.randomUUID().toString();
            status = "Pending";
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", "OK");
            answer.addProperty("signUpUrl", server.url() + "meds/signup");
            answer.addProperty("token", token);
            BackendServer.respond(exchange, 200, answer.toString());
        } else if (path.equals("api/graphql")) {
            String query = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject().get("query").getAsString();
            JsonObject me = new JsonObject();
            if (query.contains("prescriptions")) {
                JsonArray all = new JsonArray();
                if ("Connected".equals(status)) {
                    prescriptions.values().forEach(all::add);
                }
                me.add("prescriptions", all);
            } else {
                JsonArray integrations = new JsonArray();
                if (status != null) {
                    JsonObject integration = new JsonObject();
                    integration.addProperty("status", status);
                    integrations.add(integration);
                }
                me.add("integrations", integrations);
            }
            JsonObject data = new JsonObject();
            data.add("me", me);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            BackendServer.respond(exchange, 200, answer.toString());
        } else if (path.equals("api/prescription/archive") || path.equals("api/prescription/unarchive")) {
            String ndcId = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject().get("ndcId").getAsString();
            JsonObject prescription = prescriptions.get(ndcId);
            if (prescription != null) {
                prescription.addProperty("isArchived", path.endsWith("/archive"));
            }
            BackendServer.respond(exchange, prescription == null ? 404 : 200, prescription == null ? null : "{}");
        } else {
            BackendServer.respond(exchange, 404, null);
        }
    }
}
