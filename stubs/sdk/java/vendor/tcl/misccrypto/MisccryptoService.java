/*
 * Stand-in for the device vendor's misccrypto HAL service (registered with the service manager as
 * "vendor.tcl.misccrypto.IMisccrypto/default"): it holds a device key pair and a device certificate
 * issued by a manufacturer CA of its own, signs SHA-256 digests with the device key and verifies them.
 */
package vendor.tcl.misccrypto;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Date;

public class MisccryptoService extends IMisccrypto.Stub {
    public static final String SERVICE_NAME = DESCRIPTOR + "/default";

    private final KeyPair deviceKey;
    private X509Certificate deviceCertificate;
    private byte[] certificateChain;

    /** A new device: a fresh device key, and a certificate for it from a fresh manufacturer CA. */
    public MisccryptoService(String serialNumber) {
        try {
            KeyPair caKey = generateKeyPair();
            X509Certificate ca = issue("CN=Device Manufacturer CA", caKey, "CN=Device Manufacturer CA", caKey);
            deviceKey = generateKeyPair();
            deviceCertificate = issue("CN=" + serialNumber, deviceKey, "CN=Device Manufacturer CA", caKey);
            certificateChain = ca.getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException("misccrypto: cannot create the device identity", e);
        }
    }

    private static KeyPair generateKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    private static X509Certificate issue(String subject, KeyPair subjectKey, String issuer, KeyPair issuerKey) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(now),
                new Date(now - 60_000L), new Date(now + 3650L * 24 * 3600 * 1000), new X500Name(subject), subjectKey.getPublic());
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(issuerKey.getPrivate())));
    }

    private static X509Certificate parse(byte[] certificate) throws GeneralSecurityException {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificate));
    }

    /** The manufacturer CA's certificate (DER). */
    @Override
    public synchronized byte[] getCertificateChain() {
        return certificateChain;
    }

    /** Signs a SHA-256 digest with the device key (ECDSA; the signature verifies as SHA256withECDSA over the data). */
    @Override
    public byte[] getSignWithDeviceKey(byte[] hashData) {
        try {
            Signature signer = Signature.getInstance("NONEwithECDSA");
            signer.initSign(deviceKey.getPrivate());
            signer.update(hashData);
            return signer.sign();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    @Override
    public boolean verifySignature(byte[] hashData, byte[] sigInfo) {
        if (hashData == null || sigInfo == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("NONEwithECDSA");
            verifier.initVerify(deviceKey.getPublic());
            verifier.update(hashData);
            return verifier.verify(sigInfo);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /** A PKCS#10 request (DER) for the device key. */
    @Override
    public synchronized byte[] getDeviceCsr() {
        try {
            return new JcaPKCS10CertificationRequestBuilder(deviceCertificate.getSubjectX500Principal(), deviceKey.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withECDSA").build(deviceKey.getPrivate())).getEncoded();
        } catch (Exception e) {
            return null;
        }
    }

    /** The device certificate as PEM text. */
    @Override
    public synchronized byte[] getDeviceCertificate() {
        try {
            String base64 = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(deviceCertificate.getEncoded());
            return ("-----BEGIN CERTIFICATE-----\n" + base64 + "\n-----END CERTIFICATE-----\n").getBytes(StandardCharsets.US_ASCII);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    @Override
    public synchronized boolean putCertificateChain(byte[] certificate) {
        try {
            parse(certificate);
            certificateChain = certificate;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Takes a new device certificate only when it certifies the device key. */
    @Override
    public synchronized boolean putDeviceCertificate(byte[] certificate) {
        try {
            X509Certificate parsed = parse(certificate);
            if (!parsed.getPublicKey().equals(deviceKey.getPublic())) {
                return false;
            }
            deviceCertificate = parsed;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
