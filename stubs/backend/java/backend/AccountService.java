/*
 * Stand-in for the backend's Lively account service (part of BackendServer): the sign-in with e-mail and
 * password (OAuth2 password grant under the account base path), the password reset (a DELETE on the
 * e-mail's logins entry) and the account overview (Bearer token issued by the sign-in). Accounts are
 * kept in memory; one test account is there from the start. A wrong password or an unknown e-mail is
 * refused with 400 "invalid_grant" and the description "Invalid username or password", a reset for an
 * unknown e-mail with 404, an overview without a token this service issued for that account with 401.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountService {
    public static final String TEST_EMAIL = "pat.member@company.example";
    public static final String TEST_PASSWORD = "Lively-pass-1";
    public static final String TEST_ACCOUNT_ID = "100200300";
    public static final String TEST_NAME = "Pat Member";
    static final long EXPIRES_IN_SECONDS = 3600;

    /** An account: e-mail, password, id and the holder's name. */
    private record Account(String email, String password, String accountId, String name) {
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Issued access token -> account id. */
    private final Map<String, String> issued = new ConcurrentHashMap<>();
    private final List<String> resets = Collections.synchronizedList(new ArrayList<>());

    AccountService(BackendServer server) {
        addAccount(TEST_EMAIL, TEST_PASSWORD, TEST_ACCOUNT_ID, TEST_NAME);
        server.route("/account/OAuth2/token", this::signIn);
        server.route("/smartphones/logins.svc/", this::resetPassword);
        server.route("/account/api/v1/", this::overview);
    }

    public void addAccount(String email, String password, String accountId, String name) {
        accounts.put(email, new Account(email, password, accountId, name));
    }

    /** The e-mails whose password reset was asked for, in order. */
    public List<String> resets() {
        return new ArrayList<>(resets);
    }

    private void signIn(HttpExchange exchange) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (!exchange.getRequestMethod().equals("POST") || authorization == null || !authorization.startsWith("Basic")) {
            BackendServer.respond(exchange, 401, "{\"error\":\"invalid_client\"}");
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : BackendServer.body(exchange).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        Account account = accounts.get(form.getOrDefault("username", ""));
        if (!"password".equals(form.get("grant_type"))) {
            BackendServer.respond(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        if (account == null || !account.password().equals(form.get("password"))) {
            BackendServer.respond(exchange, 400, "{\"error_description\":\"Invalid username or password\",\"error\":\"invalid_grant\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        issued.put(token, account.accountId());
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("refresh_token", UUID.randomUUID().toString());
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("scope", form.getOrDefault("scope", ""));
        answer.addProperty("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        BackendServer.respond(exchange, 200, answer.toString());
    }

    /** DELETE /smartphones/logins.svc/{base64(e-mail)}/password */
    private void resetPassword(HttpExchange exchange) throws Exception {
        String[] path = exchange.getRequestURI().getRawPath().substring(exchange.getHttpContext().getPath().length()).split("/");
        String email = null;
        if (exchange.getRequestMethod().equals("DELETE") && path.length == 2 && path[1].equals("password")) {
            try {
                email = new String(Base64.getDecoder().decode(URLDecoder.decode(path[0], StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException notBase64) {
                email = null;
            }
        }
        if (email == null || !accounts.containsKey(email)) {
            BackendServer.respond(exchange, 404, null);
            return;
        }
        resets.add(email);
        BackendServer.respond(exchange, 204, null);
    }

    /** GET /account/api/v1/{accountId}/AccountOverview, answered in XML. */
    private void overview(HttpExchange exchange) throws Exception {
        String[] path = BackendServer.tail(exchange);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String accountId = authorization == null ? null : issued.get(authorization.replaceFirst("^Bearer ", ""));
        if (path.length != 2 || !path[1].equals("AccountOverview") || accountId == null || !accountId.equals(path[0])) {
            BackendServer.respond(exchange, 401, null);
            return;
        }
        Account account = accounts.values().stream().filter(a -> a.accountId().equals(accountId)).findFirst().orElseThrow();
        byte[] xml = ("<AccountOverview><AccountId>" + account.accountId() + "</AccountId><Name>" + account.name()
                + "</Name><Email>" + account.email() + "</Email></AccountOverview>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, xml.length);
        exchange.getResponseBody().write(xml);
    }
}
