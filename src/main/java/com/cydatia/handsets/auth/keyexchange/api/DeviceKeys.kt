/*
 * Runs the key exchange against the Keys endpoints, addressing both calls by the fixed deviceId.
 * sendKeys puts the MDN and both keys in the body. confirmCode posts the code and returns deviceId
 * unchanged.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.cydatia.handsets.auth.utils.retrofit

internal class DeviceKeys(
        private val deviceId: String,
        baseUrl: String
) : KeyExchangeApi {

    private val api: KeysApi by lazy { retrofit(baseUrl).create(KeysApi::class.java) }

    override suspend fun sendKeys(
            mdn: String,
            publicJwk: PublicJsonWebKey,
            symmetricJwk: SymmetricJsonWebKey
    ) {
        api.putKeysToServer(KeysBody(mdn, publicJwk, symmetricJwk), deviceId)
    }

    override suspend fun confirmCode(code: String): String {
        api.confirmOneTimeCode(code, deviceId)
        return deviceId
    }
}
