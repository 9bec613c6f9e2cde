/*
 * Stand-in for the backend's emergency profile service (MpersProfiles.svc): OData-style collections per
 * account (Contacts, Addresses, Medications, Physicians, Limitations, Requests, Automobiles) and the
 * account's ProfileInfo (its one profile, there from the start, whose ID is the account's id), in memory.
 * GET X answers {"d":[...]}, POST X adds (an ID is given when the client sends none) and PUT X('id')
 * replaces, both answering {"d":{...}}; DELETE X('id') removes.
 * A request without an Authorization header is refused; an unknown id answers 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProfileService {
    public static final String PATH = "/cloud/MpersProfiles.svc/profile-id/";
    private static final Pattern KEYED = Pattern.compile("(\\w+)\\('(.*)'\\)");

    /** Account id (as the path gives it, Base64) -> collection name -> ID -> record. */
    private final Map<String, Map<String, Map<String, JsonObject>>> accounts = new ConcurrentHashMap<>();

    ProfileService(BackendServer server) {
        server.route(PATH, this::handle);
    }

    /** Another client of the profile adds a record to the account's collection (the app's path names the account in Base64). */
    public void add(String accountId, String collection, JsonObject record) {
        Map<String, JsonObject> records = records(accountId, collection);
        synchronized (records) {
            records.put(record.get("ID").getAsString(), record);
        }
    }

    /** Another client of the profile removes a record from the account's collection. */
    public void remove(String accountId, String collection, String id) {
        Map<String, JsonObject> records = records(accountId, collection);
        synchronized (records) {
            records.remove(id);
        }
    }

    private Map<String, JsonObject> records(String accountId, String collection) {
        return collection(Base64.getEncoder().encodeToString(accountId.getBytes(StandardCharsets.UTF_8)), collection);
    }

    /** The account's collection; its ProfileInfo holds the account's one profile from the start, whose ID is the account's id. */
    private Map<String, JsonObject> collection(String account, String collection) {
        return accounts.computeIfAbsent(account, k -> new ConcurrentHashMap<>()).computeIfAbsent(collection, k -> {
            Map<String, JsonObject> records = new LinkedHashMap<>();
            if (collection.equals("ProfileInfo")) {
                String id = new String(Base64.getMimeDecoder().decode(account), StandardCharsets.UTF_8);
                JsonObject profile = new JsonObject();
                profile.addProperty("ID", id);
                records.put(id, profile);
            }
            return records;
        });
    }

    private void handle(HttpExchange exchange) throws Exception {
        String[] tail = BackendServer.tail(exchange);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || authorization.isEmpty()) {
            BackendServer.respond(exchange, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        if (tail.length != 2) {
            BackendServer.respond(exchange, 404, null);
            return;
        }
        Matcher keyed = KEYED.matcher(tail[1]);
        String collection = keyed.matches() ? keyed.group(1) : tail[1];
        String id = keyed.matches() ? keyed.group(2) : null;
        Map<String, JsonObject> records = collection(tail[0].trim(), collection);
        synchronized (records) {
            switch (exchange.getRequestMethod()) {
                case "GET": {
                    JsonArray all = new JsonArray();
                    records.values().forEach(all::add);
                    BackendServer.respond(exchange, 200, wrap(all));
                    break;
                }
                case "POST":
                case "PUT": {
                    JsonObject record = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
                    if (id == null) {
                        JsonElement given = record.get("ID");
                        id = given == null || given.isJsonNull() ? UUID.randomUUID().toString() : given.getAsString();
                    } else if (!id.isEmpty() && !records.containsKey(id)) {
                        BackendServer.respond(exchange, 404, null);
                        return;
                    } else if (id.isEmpty()) {
                        // ProfileInfo('') is the account's one profile: it keeps its ID.
                        JsonElement given = record.get("ID");
                        id = given == null || given.isJsonNull() ? "" : given.getAsString();
                        records.clear();
                    }
                    record.addProperty("ID", id);
                    records.put(id, record);
                    JsonArray info = new JsonArray();
                    info.add(record);
                    // ProfileInfo answers its one record in an array, as its GET does.
                    BackendServer.respond(exchange, 200, wrap(collection.equals("ProfileInfo") ? info : record));
                    break;
                }
                case "DELETE": {
                    JsonObject removed = id == null ? null : records.remove(id);
                    BackendServer.respond(exchange, removed == null ? 404 : 200, removed == null ? null : wrap(removed));
                    break;
                }
                default:
                    BackendServer.respond(exchange, 405, null);
            }
        }
    }

    private static String wrap(JsonElement element) {
        JsonObject d = new JsonObject();
        d.add("d", element);
        return d.toString();
    }
}
