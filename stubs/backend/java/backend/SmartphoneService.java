/*
 * Stand-in for the backend's account services that the app's remote service calls once the phone
 * is authenticated: the account id, the app's activation, the push registration, the emergency
 * profile's id and the terms and conditions (latest revision, acceptance, pending check). State in
 * memory, one account a device; every call but the terms' latest revision needs a token the token
 * endpoint issued, and answers 401 without one.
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

public final class SmartphoneService {
    private final TokenService tokens;
    /** Serial id -> account id. */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Serial id -> the body of its last activation. */
    private final Map<String, JsonObject> activations = new ConcurrentHashMap<>();
    /** Serial id -> push channel id. */
    private final Map<String, String> pushChannels = new ConcurrentHashMap<>();
    /** Serial id -> the terms revision it accepted. */
    private final Map<String, Integer> acceptedTerms = new ConcurrentHashMap<>();
    private volatile int termsRevision = 1;
    private volatile String termsContent;

    SmartphoneService(BackendServer server, TokenService tokens) {
        this.tokens = tokens;
        termsContent = server.url() + "terms/1";
        server.route("/smartphones/account/v2/me", this::account);
        server.route("/smartphones/device/v2/me/apps/", this::activation);
        server.route("/smartphones/android_device.svc/registrations/", this::pushRegistration);
        server.route("/MpersProfiles.svc/me/ProfileInfo", this::profileInfo);
        server.route("/smartphones/terms/v2/", this::terms);
    }

    /** Publishes a new terms revision, which no device has accepted yet. */
    public void publishTerms(String content) {
        termsRevision++;
        termsContent = content;
    }

    public JsonObject activation(String serialId) {
        return activations.get(serialId);
    }

    public String pushChannel(String serialId) {
        return pushChannels.get(serialId);
    }

    public Integer acceptedTerms(String serialId) {
        return acceptedTerms.get(serialId);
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

    // GET smartphones/terms/v2/{appId}/1-0/revisions?latest -> {id, content, accepted:false}
    // POST smartphones/terms/v2/me/usersubscriptions/{appId}/t_and_c/1-0/ "revision id"
    // GET  smartphones/terms/v2/me/usersubscriptions/{appId}/t_and_c/1-0/pending -> {id, content, accepted}
    private void terms(HttpExchange exchange) throws Exception {
        String[] path = BackendServer.tail(exchange);
        String last = path.length == 0 ? "" : path[path.length - 1];
        if (last.equals("revisions") && exchange.getRequestMethod().equals("GET")) {
            BackendServer.respond(exchange, 200, terms(false));
            return;
        }
        String serialId = device(exchange);
        if (serialId == null) return;
        if (last.equals("pending") && exchange.getRequestMethod().equals("GET")) {
            Integer accepted = acceptedTerms.get(serialId);
            BackendServer.respond(exchange, 200, terms(accepted != null && accepted == termsRevision));
        } else if (last.equals("1-0") && exchange.getRequestMethod().equals("POST")) {
            String revision = BackendServer.body(exchange).trim();
            if (!revision.equals(Integer.toString(termsRevision))) {
                BackendServer.respond(exchange, 400, "\"Not the latest revision\"");
                return;
            }
            acceptedTerms.put(serialId, termsRevision);
            BackendServer.respond(exchange, 200, null);
        } else {
            BackendServer.respond(exchange, 404, null);
        }
    }

    private String terms(boolean accepted) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", termsRevision);
        answer.addProperty("content", termsContent);
        answer.addProperty("accepted", accepted);
        return answer.toString();
    }
}
