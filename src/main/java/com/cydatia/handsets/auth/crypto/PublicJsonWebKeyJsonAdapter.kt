/*
 * Reads and writes PublicJsonWebKey as a JSON object with the keys n, e, kty, alg and key_ops.
 * fromJson walks the object once, matches each name by its index in options and keeps each value
 * in a nullable local. An explicit null fails at once, while a missing key fails only after the
 * object closes. toJson writes the five keys in a fixed order. The string, key type and operation
 * list adapters come from the supplied Moshi once, at construction.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PublicJsonWebKeyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublicJsonWebKey>() {

    /**
     * Indices here must line up with the when branches in fromJson: 0 is n through 4 is key_ops.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "n",
        "e",
        "kty",
        "alg",
        "key_ops",
    )

    /**
     * One string adapter serves n, e and alg.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "modulus"
    )

    private val keyTypeAdapter: JsonAdapter<KeyType> = moshi.adapter(
        KeyType::class.java,
        emptySet(),
        "keyType"
    )

    private val listOfOperationAdapter: JsonAdapter<List<Operation>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Operation::class.java
        ),
        emptySet(),
        "operations"
    )

    /**
     * The capacity of 38 is the literal's exact length.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(PublicJsonWebKey)")
        }

    override fun fromJson(reader: JsonReader): PublicJsonWebKey {
        var modulus: String? = null
        var exponent: String? = null
        var keyType: KeyType? = null
        var algorithm: String? = null
        var operations: List<Operation>? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws through Util.unexpectedNull, which names both the property
                // and its JSON key.
                0 -> modulus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "modulus",
                    "n",
                    reader
                )

                1 -> exponent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "exponent",
                    "e",
                    reader
                )

                2 -> keyType = keyTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "keyType",
                    "kty",
                    reader
                )

                3 -> algorithm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "algorithm",
                    "alg",
                    reader
                )

                4 -> operations = listOfOperationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "operations",
                    "key_ops",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing keys are checked only after the whole object is consumed. They are checked in
        // field order, so input lacking both e and alg reports e.
        reader.endObject()
        return PublicJsonWebKey(
            modulus = modulus ?: throw Util.missingProperty("modulus", "n", reader),
            exponent = exponent ?: throw Util.missingProperty("exponent", "e", reader),
            keyType = keyType ?: throw Util.missingProperty("keyType", "kty", reader),
            algorithm = algorithm ?: throw Util.missingProperty("algorithm", "alg", reader),
            operations = operations ?: throw Util.missingProperty("operations", "key_ops", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PublicJsonWebKey?) {
        // Null is refused here, so callers that need nulls must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed, whatever order the keys were read in.
        writer.beginObject()
        writer.name("n")
        stringAdapter.toJson(writer, value_.modulus)
        writer.name("e")
        stringAdapter.toJson(writer, value_.exponent)
        writer.name("kty")
        keyTypeAdapter.toJson(writer, value_.keyType)
        writer.name("alg")
        stringAdapter.toJson(writer, value_.algorithm)
        writer.name("key_ops")
        listOfOperationAdapter.toJson(writer, value_.operations)
        writer.endObject()
    }
}
