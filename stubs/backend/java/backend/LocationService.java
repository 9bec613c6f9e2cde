/*
 * Stand-in for the backend's locations service (Locations.svc, under the cloud URL of the app's environments):
 * takes the location a device posts for itself ({Latitude, Longitude, Accuracy, MDN, Generated, Reason}) and
 * keeps each device's last one, in memory. A post needs a token the token endpoint issued, and is answered 401
 * without one.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocationService {
    private final TokenService tokens;
    /** Serial id -> the last location it posted. */
    private final Map<String, JsonObject> locations = new ConcurrentHashMap<>();

    LocationService(BackendServer server, TokenService tokens) {
        this.tokens = tokens;
        server.route("/cloud/Locations.svc/v2/me", this::post);
    }

    /** The last location the device posted (null before its first). */
    public JsonObject location(String serialId) {
        return locations.get(serialId);
    }

    // POST cloud/Locations.svc/v2/me {Latitude, Longitude, Accuracy, MDN, Generated, Reason}
    private void post(HttpExchange exchange) throws Exception {
        String serialId = tokens.deviceOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (serialId == null) {
            BackendServer.respond(exchange, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            BackendServer.respond(exchange, 400, "\"Bad location request\"");
            return;
        }
        locations.put(serialId, JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject());
        BackendServer.respond(exchange, 200, null);
    }
}
