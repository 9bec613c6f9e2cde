/*
 * Builds a compact signed token from a fixed RS256/JWT header and a payload fixed at construction.
 * Each is serialized, passed through base64Encode and joined by a dot; sign is applied to that
 * text with the private key, and its encoded result is appended.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.Moshi
import java.security.PrivateKey
import java.time.Duration

class JsonWebToken(
        issuer: String,
        subject: String,
        audience: String,
        private val key: PrivateKey
) {
    private val header = Header(
            algorithm = "RS256",
            type = "JWT"
    )

    private val payload = run {
        // Epoch seconds five minutes ahead, e.g. 1,000,000 ms now gives 1000 + 300 = 1300.
        val expiration = (Duration.ofMillis(System.currentTimeMillis())
                .plus(Duration.ofMinutes(5))
                .seconds)

        Payload(
                issuer = issuer,
                audience = audience,
                subject = subject,
                expiration = expiration
        )
    }

    /**
     * Each call signs again, but the expiry stays as set at construction.
     */
    override fun toString(): String {
        val moshi: Moshi = Moshi.Builder().build()
        val header: String = moshi
                .adapter(Header::class.java).toJson(this.header)
                .toByteArray().base64Encode()
        val payload = moshi
                .adapter(Payload::class.java).toJson(payload)
                .toByteArray().base64Encode()
        val encoded: String = "$header.$payload"
        val sign = sign(encoded.toByteArray(), key).base64Encode()
        return "$header.$payload.$sign"
    }
}
