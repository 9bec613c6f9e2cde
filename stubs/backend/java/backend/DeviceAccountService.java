/*
 * Stand-in for the backend's account services that the app's remote service calls once the phone
 * is authenticated: the account id, the app's activation, the push registration and the emergency
 * profile's id (the terms and conditions are TermsService's). State in memory, one account a device;
 * every call needs a token the token endpoint issued, and answers 401 without one.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceAccountService {
    private final TokenService tokens;
    /** Serial id -> account id. */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Serial id -> the body of its last activation. */
    private final Map<String, JsonObject> activations = new ConcurrentHashMap<>();
    /** Serial id -> push channel id. */
    private final Map<String, String> pushChannels = new ConcurrentHashMap<>();

    DeviceAccountService(BackendServer server, TokenService tokens) {
        this.tokens = tokens;
        server.route("/smartphones/account/v2/me", this::account);
        server.route("/smartphones/device/v2/me/apps/", this::activation);
        server.route("/smartphones/android_device.svc/registrations/", this::pushRegistration);
        server.route("/MpersProfiles.svc/me/ProfileInfo", this::profileInfo);
        // under the cloud URL of the app's environments ({host}/cloud)
        server.route("/cloud/MpersProfiles.svc/me/ProfileInfo", this::profileInfo);
    }

    public JsonObject activation(String serialId) {
        return activations.get(serialId);
    }

    public String pushChannel(String serialId) {
        return pushChannels.get(serialId);
    }

    private String accountOf(String serialId) {
        return accounts.computeIfAbsent(serialId, serial -> UUID.randomUUID().toString());
    }

    /** The serial id the request's token belongs to; answers 401 and gives null without one. */
    private String device(HttpExchange exchange) throws Exception {
        String serialId = tokens.deviceOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (serialId == null) BackendServer.respond(exchange, 401, "{\"error\":\"unauthorized\"}");
        return serialId;
    }

    // GET smartphones/account/v2/me -> {"GetAccountResult":{"id":...}}
    private void account(HttpExchange exchange) throws Exception {
        String serialId = device(exchange);
        if (serialId == null) return;
        JsonObject result = new JsonObject();
        result.addProperty("id", accountOf(serialId));
        JsonObject answer = new JsonObject();
        answer.add("GetAccountResult", result);
        BackendServer.respond(exchange, 200, answer.toString());
    }

    // POST smartphones/device/v2/me/apps/{appId}/activations/ {appver, deviceid, meid, ...}: the
    // device id must be the token's own.
    private void activation(HttpExchange exchange) throws Exception {
        String serialId = device(exchange);
        if (serialId == null) return;
        String[] path = BackendServer.tail(exchange);
        JsonObject body = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
        if (!exchange.getRequestMethod().equals("POST") || path.length != 2 || !path[1].equals("activations")
                || !body.has("deviceid") || !serialId.equals(body.get("deviceid").getAsString())
                || !body.has("appver")) {
            BackendServer.respond(exchange, 400, "\"Bad activation request\"");
            return;
        }
        activations.put(serialId, body);
        BackendServer.respond(exchange, 200, null);
    }

    // POST smartphones/android_device.svc/registrations/{base64 serial id}/apps/{appId}/ "channel id"
    private void pushRegistration(HttpExchange exchange) throws Exception {
        String serialId = device(exchange);
        if (serialId == null) return;
        String[] path = BackendServer.tail(exchange);
        String channelId = BackendServer.body(exchange).trim().replaceAll("^\"|\"$", "");
        String registered = path.length == 0 ? ""
                : new String(Base64.getMimeDecoder().decode(path[0]), StandardCharsets.UTF_8);
        if (!exchange.getRequestMethod().equals("POST") || !serialId.equals(registered) || channelId.isEmpty()) {
            BackendServer.respond(exchange, 400, "\"Bad registration request\"");
            return;
        }
        pushChannels.put(serialId, channelId);
        BackendServer.respond(exchange, 200, null);
    }

    // GET MpersProfiles.svc/me/ProfileInfo -> {"d":[{"ID":...}]}: the account's profile.
    private void profileInfo(HttpExchange exchange) throws Exception {
        String serialId = device(exchange);
        if (serialId == null) return;
        BackendServer.respond(exchange, 200, "{\"d\":[{\"ID\":\"" + accountOf(serialId) + "\"}]}");
    }
}
