/*
 * Stand-in for the backend's key store service (part of BackendServer): the device and application
 * key exchanges (keys for a subscriber's number, a one-time code sent by SMS, the code confirmed),
 * the SIM-kit (user-sms) exchange and the device-certificate exchange. State in memory.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class KeyStoreService {
    static final String OTC_EXPIRED = "User SMS Key Exchange saga not found or expired.";
    static final String INCORRECT_OTC = "Incorrect OTC";

    /** A key exchange waiting for its one-time code. */
    private static final class Pending {
        final PublicKey publicKey;
        final String code;

        Pending(PublicKey publicKey, String code) {
            this.publicKey = publicKey;
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Set<String> subscribers = ConcurrentHashMap.newKeySet();
    private final Set<String> retired = ConcurrentHashMap.newKeySet();
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    private final Map<String, String> smsToNumber = new ConcurrentHashMap<>();
    private final Map<String, String> codeToNumber = new ConcurrentHashMap<>();
    private final Map<String, PublicKey> devices = new ConcurrentHashMap<>();
    private final Map<String, Object[]> nonces = new ConcurrentHashMap<>();
    /**
     * By default each SMS is dropped, so nothing reaches the number unless a gateway is set with
     * setSmsGateway, whereas the real key store sends the text to the subscriber's phone; sms
     * still keeps the last text for each number, which smsTo reads.
     */
    private volatile BiConsumer<String, String> smsGateway = (mdn, text) -> { };

    KeyStoreService(BackendServer server) {
        // at the server's root, and under the key store's base path in the app's environments ({api}/KeyStore/)
        for (String base : new String[] {"/api/", "/api/KeyStore/api/"}) {
            server.route(base + "ApplicationKeys", this::applicationKeys);
            server.route(base + "Keys/", this::deviceKeys);
            server.route(base + "user-sms/", this::userSms);
            server.route(base + "device-certificate", this::deviceCertificate);
        }
    }

    /** A number the backend knows (keys for any other number are refused). */
    public void addSubscriber(String mdn) {
        subscribers.add(mdn);
    }

    /** A device the backend refuses from now on (answers 403). */
    public void retire(String serialId) {
        retired.add(serialId);
    }

    /** Hands each SMS the key store sends (number, text) on, e.g. to the phone's core service. */
    public void setSmsGateway(BiConsumer<String, String> gateway) {
        smsGateway = gateway;
    }

    /** The last SMS text the key store sent to the number (a code; encrypted for the device exchange). */
    public String smsTo(String mdn) {
        return smsToNumber.get(mdn);
    }

    /** The last one-time code the key store issued for the number, in plain text. */
    public String codeFor(String mdn) {
        return codeToNumber.get(mdn);
    }

    /** The key a device proved it holds (by confirming its code or its certificate), by serial id. */
    public PublicKey deviceKey(String serialId) {
        return devices.get(serialId);
    }

    // PUT api/ApplicationKeys {AppType, KeyRequestId, Mdn, PublicKey, SymmetricKey};
    // POST api/ApplicationKeys/{KeyRequestId} {Signature, Code} -> the serial id
    private void applicationKeys(HttpExchange exchange) throws Exception {
        String[] path = BackendServer.tail(exchange);
        JsonObject body = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
        if (exchange.getRequestMethod().equals("PUT") && path.length == 0) {
            String mdn = body.get("Mdn").getAsString();
            if (!subscribers.contains(mdn)) {
                BackendServer.respond(exchange, 404, "\"Unknown MDN\"");
                return;
            }
            String code = issueCode(mdn);
            pending.put(body.get("KeyRequestId").getAsString(), new Pending(rsaKey(body.getAsJsonObject("PublicKey")), code));
            sms(mdn, code);
            BackendServer.respond(exchange, 200, null);
        } else if (exchange.getRequestMethod().equals("POST") && path.length == 1) {
            Pending keys = pending.get(path[0]);
            String code = body.get("Code").getAsString();
            if (keys == null) {
                BackendServer.respond(exchange, 404, "\"Unknown key request\"");
            } else if (!keys.code.equals(code)
                    || !verify("SHA256withRSA", keys.publicKey, (path[0] + code).getBytes(StandardCharsets.UTF_8),
                    Base64.getUrlDecoder().decode(body.get("Signature").getAsString()))) {
                BackendServer.respond(exchange, 401, "\"" + INCORRECT_OTC + "\"");
            } else {
                pending.remove(path[0]);
                BackendServer.respond(exchange, 200, "\"" + register(newSerialId(), keys.publicKey) + "\"");
            }
        } else {
            BackendServer.respond(exchange, 405, null);
        }
    }

    // PUT api/Keys/{deviceId} {Mdn, PublicKey, SymmetricKey} (the code goes by SMS, encrypted with the
    // symmetric key); POST api/Keys/{deviceId} "code"
    private void deviceKeys(HttpExchange exchange) throws Exception {
        String deviceId = BackendServer.tail(exchange)[0];
        String body = BackendServer.body(exchange);
        if (exchange.getRequestMethod().equals("PUT")) {
            JsonObject keys = JsonParser.parseString(body).getAsJsonObject();
            String mdn = keys.get("Mdn").getAsString();
            if (!subscribers.contains(mdn)) {
                BackendServer.respond(exchange, 404, "\"Unknown MDN\"");
                return;
            }
            String code = issueCode(mdn);
            pending.put(deviceId, new Pending(rsaKey(keys.getAsJsonObject("PublicKey")), code));
            JsonObject otc = new JsonObject();
            otc.addProperty("code", code);
            sms(mdn, encrypt(Base64.getUrlDecoder().decode(keys.getAsJsonObject("SymmetricKey").get("k").getAsString()), otc.toString()));
            BackendServer.respond(exchange, 200, null);
        } else {
            Pending keys = pending.get(deviceId);
            if (keys == null || !keys.code.equals(JsonParser.parseString(body).getAsString())) {
                BackendServer.respond(exchange, keys == null ? 404 : 401, "\"" + INCORRECT_OTC + "\"");
                return;
            }
            pending.remove(deviceId);
            register(deviceId, keys.publicKey);
            BackendServer.respond(exchange, 200, null);
        }
    }

    // PUT api/user-sms/{mdn} {PublicKey, SymmetricKey} -> the serial id; POST api/user-sms/{serialId}/{code}
    private void userSms(HttpExchange exchange) throws Exception {
        String[] path = BackendServer.tail(exchange);
        String body = BackendServer.body(exchange);
        if (exchange.getRequestMethod().equals("PUT") && path.length == 1) {
            if (!subscribers.contains(path[0])) {
                BackendServer.respond(exchange, 404, "\"Unknown MDN\"");
                return;
            }
            String serialId = newSerialId();
            String code = issueCode(path[0]);
            pending.put(serialId, new Pending(rsaKey(JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("PublicKey")), code));
            sms(path[0], code);
            BackendServer.respond(exchange, 200, "\"" + serialId + "\"");
        } else if (exchange.getRequestMethod().equals("POST") && path.length == 2) {
            Pending keys = pending.get(path[0]);
            if (keys == null) {
                BackendServer.respond(exchange, 401, "\"" + OTC_EXPIRED + "\"");
            } else if (!keys.code.equals(path[1])) {
                BackendServer.respond(exchange, 401, "\"" + INCORRECT_OTC + "\"");
            } else {
                pending.remove(path[0]);
                register(path[0], keys.publicKey);
                BackendServer.respond(exchange, 200, null);
            }
        } else {
            BackendServer.respond(exchange, 400, null);
        }
    }

    // POST api/device-certificate {requestJson: {serialId, certificateFormat, certificates[PEM]}, signature} -> {nonce};
    // PUT api/device-certificate/{serialId} {requestJson: {nonce, publicKey, symmetricKey}, signature}.
    // Each requestJson is signed (SHA256withECDSA, base64) with the key of the device certificate.
    private void deviceCertificate(HttpExchange exchange) throws Exception {
        String[] path = BackendServer.tail(exchange);
        JsonObject body = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
        String requestJson = body.get("requestJson").getAsString();
        byte[] signature = Base64.getMimeDecoder().decode(body.get("signature").getAsString());
        JsonObject request = JsonParser.parseString(requestJson).getAsJsonObject();
        if (exchange.getRequestMethod().equals("POST") && path.length == 0) {
            String serialId = request.get("serialId").getAsString();
            PublicKey certificateKey = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(
                    request.getAsJsonArray("certificates").get(0).getAsString().getBytes(StandardCharsets.US_ASCII))).getPublicKey();
            if (retired.contains(serialId)) {
                BackendServer.respond(exchange, 403, null);
            } else if (!verify("SHA256withECDSA", certificateKey, requestJson.getBytes(StandardCharsets.UTF_8), signature)) {
                BackendServer.respond(exchange, 401, null);
            } else {
                String nonce = UUID.randomUUID().toString();
                nonces.put(serialId, new Object[] { nonce, certificateKey });
                BackendServer.respond(exchange, 200, "{\"nonce\":\"" + nonce + "\"}");
            }
        } else if (exchange.getRequestMethod().equals("PUT") && path.length == 1) {
            Object[] issued = nonces.get(path[0]);
            if (issued == null || !issued[0].equals(request.get("nonce").getAsString())
                    || !verify("SHA256withECDSA", (PublicKey) issued[1], requestJson.getBytes(StandardCharsets.UTF_8), signature)) {
                BackendServer.respond(exchange, 401, null);
                return;
            }
            nonces.remove(path[0]);
            register(path[0], rsaKey(request.getAsJsonObject("publicKey")));
            BackendServer.respond(exchange, 200, null);
        } else {
            BackendServer.respond(exchange, 405, null);
        }
    }

    private String issueCode(String mdn) {
        String code = String.format("%05d", random.nextInt(100_000));
        codeToNumber.put(mdn, code);
        return code;
    }

    private void sms(String mdn, String text) {
        smsToNumber.put(mdn, text);
        smsGateway.accept(mdn, text);
    }

    private String newSerialId() {
        return String.format("%012d", random.nextLong() & 0xFFFFFFFFFFL);
    }

    private String register(String serialId, PublicKey publicKey) {
        devices.put(serialId, publicKey);
        return serialId;
    }

    /** The RSA key of a JWK {n, e} (base64url). */
    static PublicKey rsaKey(JsonObject jwk) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, Base64.getUrlDecoder().decode(jwk.get("n").getAsString())),
                new BigInteger(1, Base64.getUrlDecoder().decode(jwk.get("e").getAsString()))));
    }

    static boolean verify(String algorithm, PublicKey key, byte[] data, byte[] signature) {
        try {
            Signature verifier = Signature.getInstance(algorithm);
            verifier.initVerify(key);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (Exception e) {
            return false;
        }
    }

    /** base64(IV ‖ AES-CBC(text)): how the one-time code travels to the device. */
    private String encrypt(byte[] key, String text) throws Exception {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] combined = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
        return Base64.getEncoder().encodeToString(combined);
    }
}
