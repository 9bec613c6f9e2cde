/*
 * Runs the key exchange against the user-sms endpoints. sendKeys uploads both keys under the MDN
 * and keeps the serial ID the server returns. confirmCode posts the one-time code under that
 * serial ID, so it depends on an earlier sendKeys.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.cydatia.handsets.auth.utils.retrofit

internal class BYODDeviceKeys(
        baseUrl: String
) : KeyExchangeApi {

    private val api: ByodKeysApi by lazy { retrofit(baseUrl).create(ByodKeysApi::class.java) }
    /**
     * Stays empty until some sendKeys call gets a non-blank answer. Each later non-blank answer
     * replaces it.
     */
    var serialID: String = ""

    override suspend fun sendKeys(
            mdn: String,
            publicJwk: PublicJsonWebKey,
            symmetricJwk: SymmetricJsonWebKey
    ) {
        val result = api.putKeysToServer(ByodKeysBody(publicJwk, symmetricJwk), mdn)
        // A blank answer keeps the serial ID already known
        if (result.isNotBlank()) {
            serialID = result
        }
    }

    override suspend fun confirmCode(code: String): String {
        api.confirmOneTimeCode(serialID, code)
        return serialID
    }
}
