/*
 * Registers client keys with a server, then confirms a one-time code signed with the device
 * private key. sendKeys PUTs the app type, request id, MDN and both JWKs. confirmCode signs the
 * request id followed by the code and POSTs the result, passing the same id as the path. One id is
 * created lazily per instance, so both calls carry the same id only when made on the same object.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.Keys
import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.cydatia.handsets.auth.crypto.base64Encode
import com.cydatia.handsets.auth.crypto.sign
import com.cydatia.handsets.auth.utils.retrofit
import java.security.PrivateKey
import java.util.UUID

internal class ApplicationKeys(
    private val appType: String,
    baseUrl: String,
    private val getPrivateKey: () -> PrivateKey? = Keys()::privateKey,
) : KeyExchangeApi {

    private val api: ApplicationKeysApi by lazy { retrofit(baseUrl).create(ApplicationKeysApi::class.java) }

    private val keyRequestId by lazy { UUID.randomUUID().toString() }

    override suspend fun sendKeys(
        mdn: String,
        publicJwk: PublicJsonWebKey,
        symmetricJwk: SymmetricJsonWebKey,
    ): Unit = api.putKeysToServer(ApplicationKeysBody(appType, keyRequestId, mdn, publicJwk, symmetricJwk))

    override suspend fun confirmCode(
        code: String,
    ): String {
        // A missing private key throws IllegalStateException before any request is sent.
        val signature = getPrivateKey()
            ?.let { pvt -> sign("$keyRequestId$code".toByteArray(), pvt).base64Encode() }
            ?: throw IllegalStateException("Private Key was not found")
        return api.confirmOneTimeCode(SignedOtcBody(signature, code), keyRequestId)
    }
}
