/*
 * Runs a device-certificate key exchange against a remote API built from baseUrl. sendCertificates
 * posts a signed certificate request and returns a response holding a nonce. createKeysJson wraps
 * a nonce with the session manager's RSA public key and symmetric key into JSON, and sendKeys
 * posts that JSON with a signature and serial id. generateSessionKeys returns fresh keys but does
 * not store them in sessionKeysManager.
 */
package com.cydatia.handsets.auth.keyexchange

import com.cydatia.handsets.auth.crypto.Keys
import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.cydatia.handsets.auth.crypto.base64Encode
import com.cydatia.handsets.auth.utils.retrofit
import com.squareup.moshi.Moshi
import java.security.KeyPair
import java.security.interfaces.RSAPublicKey
import javax.crypto.SecretKey

internal class DeviceCertificateKeyExchange(
    baseUrl: String,
    private val sessionKeysManager: SessionKeysManager
) {

    /**
     * Lazy, so the Retrofit client is built on the first network call, not at construction.
     */
    private val api: DeviceCertificateAuthenticationApi by lazy {
        baseUrl.retrofit().create(DeviceCertificateAuthenticationApi::class.java)
    }
    private val generateKeys: () -> Pair<KeyPair, SecretKey> = Keys()::generate
    private val base64Encoder: (ByteArray) -> String = ByteArray::base64Encode

    fun generateSessionKeys(): SessionKeys {
        val (keyPair, symmetricKey) = generateKeys()
        return SessionKeys(publicKey = keyPair.public, symmetricKey = symmetricKey)
    }

    suspend fun sendCertificates(requestJson: String, signature: String): DeviceCertificateResponse {
        return api.sendCertificates(DeviceCertificateRequest(requestJson, signature))
    }

    fun createKeysJson(nonce: String): String {
        // The cast throws ClassCastException if the managed public key is not RSA.
        val publicJsonWebKey = PublicJsonWebKey.of(sessionKeysManager.publicKey as RSAPublicKey, base64Encoder)
        val symmetricJsonWebKey = SymmetricJsonWebKey.of(sessionKeysManager.symmetricKey, base64Encoder)
        val requestAdapter = Moshi.Builder().build().adapter(KeysRequestJson::class.java)
        return requestAdapter.toJson(KeysRequestJson(nonce, publicJsonWebKey, symmetricJsonWebKey))
    }

    suspend fun sendKeys(requestJson: String, signature: String, serialId: String): Boolean {
        val response = api.sendKeys(DeviceCertificateRequest(requestJson, signature), serialId)
        // Only status 200 counts as success; any other code, even another 2xx, yields false.
        return response.code() == 200
    }
}
