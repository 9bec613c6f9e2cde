/*
 * Stand-in for the backend's MQTT broker, a server this machine lacks: the served Moquette broker,
 * started in-process on loopback, anonymous logins allowed, nothing kept on disk. It listens on
 * plain TCP and on TLS (the app's SecureConnectionService connects over TLS and checks the host
 * name): the TLS certificate is made here, self-signed for localhost and 127.0.0.1, and trust()
 * makes this JVM trust it, as the phone trusts the backend's. The app reaches the broker through
 * its MQTT endpoint and port preferences (mqtt_endpoint, mqtt_port). main starts one on the ports
 * given (default 1883 and 8883) and keeps it running until the process ends.
 */
package devicebackend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.handler.ssl.SslContextBuilder;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.IOException;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;

public final class Broker implements AutoCloseable {
    public static final String HOST = "localhost";

    private static KeyPair sKeyPair;
    private static X509Certificate sCertificate;

    private final Server mServer = new Server();
    private final int mPort;
    private final int mTlsPort;

    /** Starts a broker on free loopback ports. */
    public Broker() throws Exception {
        this(freePort(), freePort());
    }

    public Broker(int port, int tlsPort) throws Exception {
        mPort = port;
        mTlsPort = tlsPort;
        certificate();
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", Integer.toString(port));
        properties.setProperty("ssl_port", Integer.toString(tlsPort));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("immediate_buffer_flush", "true");
        mServer.startServer(new MemoryConfig(properties), Collections.emptyList(),
                () -> {
                    try {
                        return SslContextBuilder.forServer(sKeyPair.getPrivate(), sCertificate).build();
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }, null, null);
    }

    public int getPort() {
        return mPort;
    }

    public int getTlsPort() {
        return mTlsPort;
    }

    /** The plain TCP address, for the backend's own client. */
    public String getUri() {
        return "tcp://127.0.0.1:" + mPort;
    }

    /** Stops the broker: its clients lose their connection. */
    @Override
    public void close() {
        mServer.stopServer();
    }

    /**
     * Makes this JVM trust the broker's certificate (the default SSL context) and check host names
     * against a certificate's subject alternative names (the platform's default verifier).
     */
    public static synchronized void trust() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("broker", certificate());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                X509Certificate peer = (X509Certificate) session.getPeerCertificates()[0];
                if (peer.getSubjectAlternativeNames() == null) return false;
                for (List<?> name : peer.getSubjectAlternativeNames()) {
                    if (host.equalsIgnoreCase(String.valueOf(name.get(1)))) return true;
                }
                return false;
            } catch (SSLPeerUnverifiedException | java.security.cert.CertificateParsingException e) {
                return false;
            }
        });
    }

    private static synchronized X509Certificate certificate() throws GeneralSecurityException {
        if (sCertificate == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            sKeyPair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=" + HOST);
            long now = System.currentTimeMillis();
            try {
                JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                        new Date(now - 86_400_000L), new Date(now + 3_650L * 86_400_000L), name, sKeyPair.getPublic());
                builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                        new GeneralName(GeneralName.dNSName, HOST), new GeneralName(GeneralName.iPAddress, "127.0.0.1")}));
                sCertificate = new JcaX509CertificateConverter().getCertificate(
                        builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(sKeyPair.getPrivate())));
            } catch (Exception e) {
                throw new GeneralSecurityException(e);
            }
        }
        return sCertificate;
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static void main(String[] args) throws Exception {
        Broker broker = new Broker(args.length > 0 ? Integer.parseInt(args[0]) : 1883,
                args.length > 1 ? Integer.parseInt(args[1]) : 8883);
        System.out.println("MQTT broker on " + broker.getUri() + ", TLS on " + HOST + ":" + broker.getTlsPort());
        Thread.currentThread().join();
    }
}
