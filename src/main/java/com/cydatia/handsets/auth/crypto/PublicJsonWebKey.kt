/*
 * Describes an RSA public key as a JSON Web Key and serializes it with Moshi. The factory turns
 * the modulus and exponent into unsigned big-endian bytes, passes both through one encoder and
 * fixes the key type, algorithm and the verify and sign operations. toJson looks up the generated
 * adapter from a new Moshi instance on every call.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.math.BigInteger
import java.security.interfaces.RSAPublicKey

@JsonClass(generateAdapter = true)
data class PublicJsonWebKey(
    @Json(name = "n") val modulus: String,
    @Json(name = "e") val exponent: String,
    @Json(name = "kty") val keyType: KeyType,
    @Json(name = "alg") val algorithm: String,
    @Json(name = "key_ops") val operations: List<Operation>,
) {

    fun toJson(): String =
        Moshi.Builder().build().adapter(PublicJsonWebKey::class.java).toJson(this)

    companion object {
        // Fixed value written to alg for every key that of builds; the named argument below
        // resolves to this constant.
        private const val algorithm: String = "RS256"

        // encode defaults to base64Encode and is applied to the modulus and the exponent alike.
        fun of(
            key: RSAPublicKey,
            encode: (ByteArray) -> String = ByteArray::base64Encode
        ) = PublicJsonWebKey(
            modulus = encode(key.modulus.unsignedBigIntToByteArray()),
            exponent = encode(key.publicExponent.unsignedBigIntToByteArray()),
            keyType = KeyType.Rsa,
            algorithm = algorithm,
            operations = listOf(Operation.Verify, Operation.Sign)
        )
    }
}

// Strips leading zero bytes from the two's-complement form, keeping a single zero for zero.
private fun BigInteger.unsignedBigIntToByteArray(): ByteArray {
    // A negative value's toByteArray gives two's-complement bytes, not a magnitude, so it is
    // rejected.
    require(signum() != -1) {
        "Big integer must not be negative."
    }
    val byteArray = toByteArray()

    // The first non-zero byte starts the result, so the sign byte is dropped: 255 gives [0x00,
    // 0xFF] and becomes [0xFF].
    for ((i, byte) in byteArray.withIndex()) {
        if (byte != 0.toByte()) {
            return byteArray.copyOfRange(i, byteArray.size)
        }
    }

    // Reached only when every byte is zero, meaning the value is zero, so [0] is returned.
    return byteArrayOf(0)
}
