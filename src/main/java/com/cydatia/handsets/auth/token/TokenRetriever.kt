package com.cydatia.handsets.auth.token

import com.cydatia.handsets.auth.crypto.JsonWebToken
import java.security.PrivateKey

/**
 * Performs JWT encoding and OAuth token retrieval for the API.
 */
interface TokenRetriever {
    /**
     * Retrieves an API OAuth token. Creates a JWT signed with key and requests a token from the API endpoint.
     *
     * @param issuer JWT 'iss' claim
     * @param subject JWT 'sub' claim
     * @param audience JWT 'aud' claim
     * @param scope OAuth scope
     * @param key [PrivateKey] for signing JWT
     * @throws Exception if JWT encoding or token retrieval fails
     */
    suspend fun get(issuer: String, subject: String, audience: String, scope: String, key: PrivateKey): Token

    companion object {
        /**
         * createJwt can be replaced, which lets the signing step be swapped while the request
         * stays the same.
         */
        internal fun create(
            createJwt: (String, String, String, PrivateKey) -> String = Companion::createJwt
        ) = object : TokenRetriever {
            override suspend fun get(
                issuer: String,
                subject: String,
                audience: String,
                scope: String,
                key: PrivateKey
            ): Token {
                val jwt = createJwt(issuer, subject, audience, key)
                // A new TokenApi is created for each retrieval.
                val api = TokenApi.create()
                // audience is both the JWT 'aud' claim and the token endpoint, and the signed JWT
                // is sent as the assertion of the jwt-bearer grant.
                return api.getToken(
                    audience,
                    "urn:ietf:params:oauth:grant-type:jwt-bearer",
                    scope,
                    jwt
                )
            }
        }

        private fun createJwt(iss: String, sub: String, aud: String, key: PrivateKey) =
            JsonWebToken(iss, sub, aud, key).toString()
    }
}
