/*
 * Stand-in for the backend's OAuth2 token endpoint (part of BackendServer): the JWT bearer grant.
 * The assertion must be an RS256 JWT for this endpoint, unexpired, issued (iss) and signed by a
 * device whose key the key store holds; the answer is {access_token, token_type, scope, expires_in}.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TokenService {
    public static final String PATH = "/oauth2/token";
    static final String JWT_BEARER = "urn:ietf:params:oauth:grant-type:jwt-bearer";
    private volatile long expiresInSeconds = 3600;

    private final BackendServer server;
    private final KeyStoreService keyStore;
    /** Issued access token -> "serialId scope". */
    private final Map<String, String> issued = new ConcurrentHashMap<>();

    TokenService(BackendServer server, KeyStoreService keyStore) {
        this.server = server;
        this.keyStore = keyStore;
        server.route(PATH, this::token);
        // the token URI of the app's environments ({api}/OAuth2/token)
        server.route("/api/OAuth2/token", this::token);
    }

    /** The token endpoint's URL (the JWT's audience). */
    public String endpoint() {
        return server.url() + PATH.substring(1);
    }

    /** How long the tokens issued from now on last (an hour unless set). */
    public void setExpiresIn(long seconds) {
        expiresInSeconds = seconds;
    }

    public int issuedCount() {
        return issued.size();
    }

    /** Whether an "Authorization: Bearer ..." value carries a token this endpoint issued for the scope. */
    public boolean isAuthorized(String authorization, String scope) {
        String grant = authorization == null ? null : issued.get(authorization.replaceFirst("^Bearer ", ""));
        return grant != null && grant.endsWith(" " + scope);
    }

    /** The serial id of the device an "Authorization: Bearer ..." token was issued to, or null. */
    public String deviceOf(String authorization) {
        String grant = authorization == null ? null : issued.get(authorization.replaceFirst("^Bearer ", ""));
        return grant == null ? null : grant.substring(0, grant.indexOf(' '));
    }

    private void token(HttpExchange exchange) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : BackendServer.body(exchange).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (!exchange.getRequestMethod().equals("POST") || !JWT_BEARER.equals(form.get("grant_type"))) {
            BackendServer.respond(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        String[] jwt = form.getOrDefault("assertion", "").split("\\.");
        if (jwt.length != 3) {
            BackendServer.respond(exchange, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        JsonObject header = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[0]), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        // The issuer names the device by its serial id, alone or as the last segment of a URI.
        String issuer = claims.get("iss").getAsString();
        String device = issuer.substring(issuer.lastIndexOf('/') + 1);
        PublicKey deviceKey = keyStore.deviceKey(device);
        boolean valid = "RS256".equals(header.get("alg").getAsString())
                && (server.url() + exchange.getRequestURI().getPath().substring(1)).equals(claims.get("aud").getAsString())
                && claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000
                && deviceKey != null
                && KeyStoreService.verify("SHA256withRSA", deviceKey, (jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.US_ASCII),
                Base64.getUrlDecoder().decode(jwt[2]));
        if (!valid) {
            BackendServer.respond(exchange, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        String scope = form.getOrDefault("scope", "");
        issued.put(token, device + " " + scope);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("scope", scope);
        answer.addProperty("expires_in", expiresInSeconds);
        BackendServer.respond(exchange, 200, answer.toString());
    }
}
