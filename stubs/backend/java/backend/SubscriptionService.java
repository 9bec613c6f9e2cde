/*
 * Stand-in for the backend's subscription status service (part of BackendServer): for a Bearer token
 * the token endpoint issued, the status of each of the app's services, as the app reads it
 * ([{"ApplicationId": ..., "Status": ...}]). Every service answers "not subscribed" (3); only a test
 * may make one active (0) with setActive. A request without such a token is refused with 401.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriptionService {
    public static final String PATH = "/smartphones/subscriptions/v2/me/usersubscriptions/all/status";
    static final List<String> APPLICATION_IDS =
            List.of("FallDetection", "5star 1.0", "Link", "lively-wearable", "UrgentCare 1.0", "lively-meds");
    static final int OK = 0;
    static final int NOT_SUBSCRIBED = 3;

    private final TokenService tokens;
    private final Set<String> active = ConcurrentHashMap.newKeySet();

    SubscriptionService(BackendServer server, TokenService tokens) {
        this.tokens = tokens;
        server.route(PATH, this::status);
    }

    /** Makes the application's subscription active (for tests only). */
    public void setActive(String applicationId, boolean isActive) {
        if (isActive) {
            active.add(applicationId);
        } else {
            active.remove(applicationId);
        }
    }

    /** Whether the application's subscription is active (the backend's paid services check it). */
    boolean isActive(String applicationId) {
        return active.contains(applicationId);
    }

    private void status(HttpExchange exchange) throws Exception {
        if (tokens.deviceOf(exchange.getRequestHeaders().getFirst("Authorization")) == null) {
            BackendServer.respond(exchange, 401, null);
            return;
        }
        JsonArray statuses = new JsonArray();
        for (String applicationId : APPLICATION_IDS) {
            JsonObject status = new JsonObject();
            status.addProperty("ApplicationId", applicationId);
            status.addProperty("Status", active.contains(applicationId) ? OK : NOT_SUBSCRIBED);
            statuses.add(status);
        }
        BackendServer.respond(exchange, 200, statuses.toString());
    }
}
