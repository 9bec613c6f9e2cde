/*
 * Stand-in for the app service (part of BackendServer): the app's feature flags
 * ({"properties": [{"name", "value"}]}) and the oldest app version still supported
 * ({"minimumSupportedVersion"}), without authentication, as the app config and forced update read them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppService {
    static final String APP_CONFIG_PATH = "/service/appConfig/v1/android";
    static final String SUPPORTED_VERSIONS_PATH = "/service/supportedVersions/v1/app-android";

    private final Map<String, String> properties = new ConcurrentHashMap<>(Map.of("covid-19", "false", "accountInfoEnabled", "false", "livelyMedsEnabled", "false"));
    private volatile String minimumSupportedVersion = "1.0.0.0";

    AppService(BackendServer server) {
        server.route(APP_CONFIG_PATH, exchange -> {
            JsonArray list = new JsonArray();
            properties.forEach((name, value) -> {
                JsonObject property = new JsonObject();
                property.addProperty("name", name);
                property.addProperty("value", value);
                list.add(property);
            });
            JsonObject config = new JsonObject();
            config.add("properties", list);
            BackendServer.respond(exchange, 200, config.toString());
        });
        server.route(SUPPORTED_VERSIONS_PATH, exchange -> {
            JsonObject versions = new JsonObject();
            versions.addProperty("minimumSupportedVersion", minimumSupportedVersion);
            BackendServer.respond(exchange, 200, versions.toString());
        });
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public void setMinimumSupportedVersion(String version) {
        minimumSupportedVersion = version;
    }
}
