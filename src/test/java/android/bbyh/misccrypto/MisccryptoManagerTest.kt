/*
 * Checks the device-key manager against a host installed with a serial. A signature it makes
 * verifies for the same bytes and fails for different ones. Its device certificate is issued by
 * the chain's CA and carries the signing key, and its hash equals a plain SHA-256 digest. With no
 * host installed, signing and the certificate come back null and verification fails.
 */
package android.bbyh.misccrypto

import java.security.Signature
import java.security.cert.CertificateFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vendor.tcl.misccrypto.MisccryptoHost

@RunWith(RobolectricTestRunner::class)
class MisccryptoManagerTest {
    /**
     * Serial payload signed in both tests; the payload in the verify-false check differs only in
     * its serial, so any change to the bytes must break the signature.
     */
    private val data = """{"serialId":"SN1"}""".toByteArray()

    @Test
    fun dataSignedWithTheDeviceKeyVerifies() {
        MisccryptoHost.install("SN1")
        val manager = MisccryptoManager(null)

        val signature = manager.getSignWithDeviceKey(data)
        assertTrue(manager.verifySignature(data, signature))
        assertFalse(manager.verifySignature("""{"serialId":"SN2"}""".toByteArray(), signature))

        // the device certificate holds the signing key, and the chain's CA issued it
        val factory = CertificateFactory.getInstance("X.509")
        val certificate = factory.generateCertificate(manager.deviceCertificate.inputStream())
        // Certificate.verify throws on a wrong issuer key instead of returning false, so a bad
        // chain fails the test through the exception.
        certificate.verify(factory.generateCertificate(manager.certificateChain.inputStream()).publicKey)
        // A separate SHA256withECDSA verifier over the certificate's public key confirms the
        // signature's format and key pairing, independent of the manager's own verifySignature.
        assertTrue(Signature.getInstance("SHA256withECDSA").run {
            initVerify(certificate.publicKey)
            update(data)
            verify(signature)
        })
        assertArrayEquals(manager.getSha256Hash(data), java.security.MessageDigest.getInstance("SHA-256").digest(data))
    }

    @Test
    fun withoutTheServiceNothingIsSignedOrVerified() {
        val manager = MisccryptoManager(null)
        assertNull(manager.getSignWithDeviceKey(data))
        assertFalse(manager.verifySignature(data, ByteArray(64)))
        assertNull(manager.deviceCertificate)
    }
}
