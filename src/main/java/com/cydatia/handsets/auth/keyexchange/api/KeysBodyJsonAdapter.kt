/*
 * Converts KeysBody to and from a JSON object with the keys Mdn, PublicKey and SymmetricKey. Each
 * value goes through an adapter that the Moshi instance supplies at construction. Reading gathers
 * the fields into nullable locals in whatever order the names arrive, skips unknown names, and
 * builds the object only after the JSON object closes. Writing emits all three names in that fixed
 * order.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [KeysBody].
 */
internal class KeysBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeysBody>() {

    /**
     * The indexes 0, 1 and 2 that selectName returns map to the when branches in fromJson, so this
     * order must match them.
     */
    private val options = JsonReader.Options.of("Mdn", "PublicKey", "SymmetricKey")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mdn")
    private val publicJsonWebKeyAdapter = moshi.adapter<PublicJsonWebKey>(PublicJsonWebKey::class.java, emptySet(), "publicKey")
    private val symmetricJsonWebKeyAdapter = moshi.adapter<SymmetricJsonWebKey>(SymmetricJsonWebKey::class.java, emptySet(), "symmetricKey")

    override fun toString(): String = "GeneratedJsonAdapter(KeysBody)"

    override fun fromJson(reader: JsonReader): KeysBody {
        reader.beginObject()
        var mdn: String? = null
        var publicKey: PublicJsonWebKey? = null
        var symmetricKey: SymmetricJsonWebKey? = null
        while (reader.hasNext()) {
            // Names may arrive in any order. A repeated name overwrites the earlier value, and -1
            // means the name is not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once instead of counting as missing.
                0 -> mdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mdn",
                    "Mdn",
                    reader
                )
                1 -> publicKey = publicJsonWebKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicKey",
                    "PublicKey",
                    reader
                )
                2 -> symmetricKey =
                    symmetricJsonWebKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "symmetricKey",
                        "SymmetricKey",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is read. For example, {"Mdn":"x"} fails
        // on publicKey, the first missing field in argument order.
        return KeysBody(
            mdn = mdn ?: throw Util.missingProperty("mdn", "Mdn", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "PublicKey", reader),
            symmetricKey = symmetricKey ?: throw Util.missingProperty(
                "symmetricKey", "SymmetricKey",
                reader
            )
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need null wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: KeysBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Mdn")
        stringAdapter.toJson(writer, value_.mdn)
        writer.name("PublicKey")
        publicJsonWebKeyAdapter.toJson(writer, value_.publicKey)
        writer.name("SymmetricKey")
        symmetricJsonWebKeyAdapter.toJson(writer, value_.symmetricKey)
        writer.endObject()
    }
}
