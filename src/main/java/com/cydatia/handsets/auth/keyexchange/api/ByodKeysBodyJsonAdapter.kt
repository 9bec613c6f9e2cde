/*
 * Reads and writes ByodKeysBody as a JSON object with PublicKey and SymmetricKey members. Each key
 * is handed to the adapter Moshi supplies for its type. Reading matches names against precomputed
 * options, skips unknown members, and fails on keys that are null or missing. Writing always emits
 * both members in a fixed order.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ByodKeysBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ByodKeysBody>() {
    /**
     * The order matters: selectName returns 0 for PublicKey and 1 for SymmetricKey, which matches
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PublicKey",
            "SymmetricKey")

    private val publicJsonWebKeyAdapter: JsonAdapter<PublicJsonWebKey> = moshi.adapter(PublicJsonWebKey::class.java, emptySet(), "publicKey")

    private val symmetricJsonWebKeyAdapter: JsonAdapter<SymmetricJsonWebKey> = moshi.adapter(SymmetricJsonWebKey::class.java, emptySet(), "symmetricKey")

    override fun fromJson(reader: JsonReader): ByodKeysBody {
        var publicKey: PublicJsonWebKey? = null
        var symmetricKey: SymmetricJsonWebKey? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> publicKey = publicJsonWebKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey", "PublicKey", reader)
                1 -> symmetricKey = symmetricJsonWebKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symmetricKey", "SymmetricKey", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null. That raises a missing-property error
        // carrying both the Kotlin name and the JSON name.
        return ByodKeysBody(
                publicKey ?: throw Util.missingProperty("publicKey", "PublicKey", reader),
                symmetricKey ?: throw Util.missingProperty("symmetricKey", "SymmetricKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ByodKeysBody?) {
        // Null values are rejected here; callers that need them must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PublicKey")
        publicJsonWebKeyAdapter.toJson(writer, value.publicKey)
        writer.name("SymmetricKey")
        symmetricJsonWebKeyAdapter.toJson(writer, value.symmetricKey)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ByodKeysBody")
        append(')')
    }

}
