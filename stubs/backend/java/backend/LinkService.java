/*
 * Stand-in for the backend's Link invitation service (smartphones/invitation.svc and its OData feed),
 * in memory: invites sent on behalf of the account, resent and cancelled (role by role); the invited users who
 * accepted; the grants given to them. Link is a paid feature: while the account's Link subscription
 * is not active (SubscriptionService: the default; only tests make it active) every request is refused with 403, as is a request
 * without an Authorization header (401).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class LinkService {
    public static final String PATH = "/smartphones/invitation";

    private final SubscriptionService subscriptions;
    /** Pending invites by InvitationId. */
    private final Map<String, JsonObject> pending = new LinkedHashMap<>();
    /** Accepted invites (invited users) by Id. */
    private final Map<String, JsonObject> accepted = new LinkedHashMap<>();
    /** Grants by the invited user's id: the permission ids given (numbers, as the app sends them). */
    private final Map<String, JsonArray> grants = new LinkedHashMap<>();

    LinkService(BackendServer server, SubscriptionService subscriptions) {
        this.subscriptions = subscriptions;
        server.route(PATH, this::handle);
    }

    /** The invited person accepts the invite: it leaves the pending list and the user joins the invited users. */
    public synchronized String accept(String invitationId) {
        JsonObject invite = pending.remove(invitationId);
        String userId = UUID.randomUUID().toString();
        JsonObject user = new JsonObject();
        user.addProperty("Email", invite.get("InvitedEmail").getAsString());
        user.addProperty("Enabled", true);
        user.addProperty("FirstName", invite.get("InvitedFirstName").getAsString());
        user.addProperty("GrantId", UUID.randomUUID().toString());
        user.addProperty("Id", userId);
        user.addProperty("InviteId", invitationId);
        user.addProperty("LastName", invite.get("InvitedLastName").getAsString());
        user.addProperty("Status", "Active");
        accepted.put(userId, user);
        JsonArray given = new JsonArray();
        invite.getAsJsonArray("Permissions").forEach(permission -> given.add(permission.getAsJsonObject().get("Id").getAsInt()));
        grants.put(userId, given);
        return userId;
    }

    /** The permission ids given to the invited user. */
    public synchronized JsonArray grants(String userId) {
        return grants.get(userId).deepCopy();
    }

    /** The invited user (Enabled while any permission is given). */
    public synchronized JsonObject invitedUser(String userId) {
        return accepted.get(userId).deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || authorization.isEmpty()) {
            BackendServer.respond(exchange, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        if (!subscriptions.isActive("Link")) {
            BackendServer.respond(exchange, 403, "{\"error\":\"no active Link subscription\"}");
            return;
        }
        String path = exchange.getRequestURI().getPath().substring("/smartphones/".length());
        String method = exchange.getRequestMethod();
        String[] parts = path.split("/");
        if (path.equals("invitation_odata.svc/Invitations") && method.equals("GET")) {
            BackendServer.respond(exchange, 200, value(pending.values()));
        } else if (path.equals("invitation_odata.svc/Grants") && method.equals("GET")) {
            JsonArray all = new JsonArray();
            grants.forEach((userId, ids) -> {
                JsonObject grant = new JsonObject();
                grant.addProperty("OnBehalfOfId", "me");
                grant.addProperty("UserId", userId);
                JsonArray permissions = new JsonArray();
                ids.forEach(id -> permissions.add(permission(id.getAsInt())));
                grant.add("Permissions", permissions);
                all.add(grant);
            });
            BackendServer.respond(exchange, 200, value(all));
        } else if (path.equals("invitation.svc/Invite") && method.equals("POST")) {
            JsonObject invite = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            String id = UUID.randomUUID().toString();
            String now = now();
            JsonObject record = new JsonObject();
            record.addProperty("InvitationId", id);
            record.addProperty("OnBehalfOfId", invite.get("OnBehalfOfId").getAsString());
            record.addProperty("InvitedEmail", invite.get("Email").getAsString());
            JsonArray permissions = new JsonArray();
            invite.getAsJsonArray("Permissions").forEach(p -> permissions.add(permission(p.getAsInt())));
            record.add("Permissions", permissions);
            record.addProperty("InvitedFirstName", invite.get("FirstName").getAsString());
            record.addProperty("InvitedLastName", invite.get("LastName").getAsString());
            record.addProperty("Created", now);
            record.addProperty("LastSent", now);
            record.addProperty("OnBehalfOfFirstName", "");
            record.addProperty("OnBehalfOfLastName", "");
            pending.put(id, record);
            BackendServer.respond(exchange, 200, "\"" + id + "\"");
        } else if (path.equals("invitation.svc/ReSend") && method.equals("POST")) {
            JsonObject invite = pending.get(JsonParser.parseString(BackendServer.body(exchange)).getAsString());
            if (invite != null) {
                invite.addProperty("LastSent", now());
            }
            BackendServer.respond(exchange, invite == null ? 404 : 200, null);
        } else if (path.equals("invitation.svc/CancelInvitation") && method.equals("DELETE")) {
            // The role's permission is withdrawn; the invite goes once it gives none.
            JsonObject cancel = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
            JsonObject invite = pending.get(cancel.get("invitationId").getAsString());
            if (invite != null) {
                invite.getAsJsonArray("Permissions").remove(permission(cancel.get("role").getAsInt()));
                if (invite.getAsJsonArray("Permissions").isEmpty()) {
                    pending.remove(cancel.get("invitationId").getAsString());
                }
            }
            BackendServer.respond(exchange, invite == null ? 404 : 200, null);
        } else if (parts.length == 3 && parts[0].equals("invitation.svc") && parts[2].equals("GetInvitedUsers") && method.equals("GET")) {
            JsonArray all = new JsonArray();
            accepted.values().forEach(all::add);
            BackendServer.respond(exchange, 200, all.toString());
        } else if (parts.length == 4 && parts[0].equals("invitation.svc") && parts[2].equals("grants")) {
            JsonObject user = accepted.get(parts[3]);
            if (user == null) {
                BackendServer.respond(exchange, 404, null);
                return;
            }
            JsonArray given = grants.computeIfAbsent(parts[3], k -> new JsonArray());
            for (JsonElement id : JsonParser.parseString(BackendServer.body(exchange)).getAsJsonArray()) {
                given.remove(id);
                if (method.equals("POST")) {
                    given.add(id);
                }
            }
            user.addProperty("Enabled", given.size() > 0);
            BackendServer.respond(exchange, 200, null);
        } else {
            BackendServer.respond(exchange, 404, null);
        }
    }

    private static JsonObject permission(int id) {
        JsonObject permission = new JsonObject();
        permission.addProperty("Id", String.valueOf(id));
        permission.addProperty("Name", id == 1 ? "Locator" : "DeviceStatus");
        return permission;
    }

    private static String value(Iterable<? extends JsonElement> items) {
        JsonArray all = new JsonArray();
        items.forEach(all::add);
        JsonObject value = new JsonObject();
        value.add("value", all);
        return value.toString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
