/*
 * Runs the certificate-based key exchange against a local backend. The device certificates go out
 * with a device-key signature and come back with a nonce; a keys JSON is built for that nonce and
 * sent with its own signature, and the backend stores the device's public key under the serial.
 * Keys signed over different bytes are refused, and a serial the backend's key store has retired
 * gets HTTP 403.
 */
package com.cydatia.handsets.auth.keyexchange

import android.bbyh.misccrypto.MisccryptoManager
import keystore.AndroidKeyStoreProvider
import android.util.Base64
import backend.BackendServer
import com.cydatia.handsets.auth.crypto.Keys
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import vendor.tcl.misccrypto.MisccryptoHost

@RunWith(RobolectricTestRunner::class)
class DeviceCertificateKeyExchangeTest {
    private lateinit var backend: BackendServer
    private lateinit var exchange: DeviceCertificateKeyExchange
    private lateinit var misccrypto: MisccryptoManager

    @Before
    fun setUp() {
        // Setup order: keystore provider, host with serial SN1, manager, backend, then session
        // keys that must generate before the exchange takes them.
        AndroidKeyStoreProvider.install()
        MisccryptoHost.install("SN1")
        misccrypto = MisccryptoManager(null)
        backend = BackendServer.start()
        val sessionKeys = SessionKeysManager().apply { assertTrue(generateSessionKeys()) }
        exchange = DeviceCertificateKeyExchange(backend.url(), sessionKeys)
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Signatures travel as Base64 text; Base64.DEFAULT also inserts line breaks in long output.
     */
    private fun sign(json: String) = Base64.encodeToString(misccrypto.getSignWithDeviceKey(json.toByteArray()), Base64.DEFAULT)

    /**
     * A getter, so each read rebuilds the JSON; the body and its signature come from the same
     * string, so they always match.
     */
    private val certificatesJson
        get() = Moshi.Builder().build().adapter(CertificateRequestJson::class.java)
            .toJson(CertificateRequestJson("SN1", "PEM", listOf(String(misccrypto.deviceCertificate))))

    @Test
    fun keysSignedWithTheDeviceKeyAreSentForTheNonceTheCertificatesGot() = runBlocking {
        val nonce = exchange.sendCertificates(certificatesJson, sign(certificatesJson)).nonce
        val keysJson = exchange.createKeysJson(nonce)

        // A trailing space makes the signature cover different bytes, so sendKeys returns false;
        // the correctly signed call then succeeds with the same nonce, so the refused attempt did
        // not use it up.
        assertFalse(exchange.sendKeys(keysJson, sign(keysJson + " "), "SN1"))
        assertTrue(exchange.sendKeys(keysJson, sign(keysJson), "SN1"))
        assertEquals(Keys().publicKey, backend.keyStore.deviceKey("SN1"))
    }

    @Test
    fun aRetiredDeviceIsRefused() = runBlocking {
        backend.keyStore.retire("SN1")
        // runCatching keeps the thrown exception, and Retrofit's HttpException carries the HTTP
        // status code.
        val refused = runCatching { exchange.sendCertificates(certificatesJson, sign(certificatesJson)) }.exceptionOrNull()
        assertEquals(403, (refused as HttpException).code())
    }
}
