/*
 * Describes a symmetric SecretKey as a JSON Web Key and serializes it with Moshi. The factory
 * passes the key's encoded bytes through an encoder and fixes the key type Octet, an algorithm
 * label and the encrypt and decrypt operations. toJson builds a new Moshi for each call.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import javax.crypto.SecretKey

@JsonClass(generateAdapter = true)
data class SymmetricJsonWebKey(
    @Json(name = "k") val key: String,
    @Json(name = "kty") val keyType: KeyType,
    @Json(name = "alg") val algorithm: String,
    @Json(name = "key_ops") val operations: List<Operation>,
) {

    fun toJson(): String =
        Moshi.Builder().build().adapter(SymmetricJsonWebKey::class.java).toJson(this)

    companion object {
        // Fixed value written to alg for every key that of builds.
        private const val algorithm: String = "A128CBC"

        // encode defaults to base64Encode and receives the raw bytes from key.encoded.
        fun of(
            key: SecretKey,
            encode: (ByteArray) -> String = ByteArray::base64Encode
        ) = SymmetricJsonWebKey(
            key = encode(key.encoded),
            keyType = KeyType.Octet,
            algorithm = algorithm,
            operations = listOf(Operation.Encrypt, Operation.Decrypt)
        )
    }
}
