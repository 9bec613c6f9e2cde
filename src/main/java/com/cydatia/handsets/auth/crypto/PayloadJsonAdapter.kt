/*
 * Converts Payload to and from JSON by hand, in the style of Moshi's generated adapters. Reading
 * collects each known key into a nullable local and builds the Payload only after the object
 * closes. Writing emits the four keys in a fixed order. Both directions reuse string and long
 * adapters obtained once from the Moshi instance.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {
    /**
     * selectName returns a name's index in this list, so 0 to 3 map to iss, aud, sub and exp in
     * the when below, and -1 means a name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iss", "aud", "sub", "exp")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "issuer"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "expiration"
    )

    override fun toString() = "GeneratedJsonAdapter(${"Payload"})"

    override fun fromJson(reader: JsonReader): Payload {
        var issuer: String? = null
        var audience: String? = null
        var subject: String? = null
        var expiration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, and a repeated key simply overwrites the
                // earlier value.
                0 -> issuer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "issuer", "iss", reader
                )
                1 -> audience = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "audience", "aud", reader
                )
                2 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subject", "sub", reader
                )
                3 -> expiration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiration", "exp", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input fails here: {"iss":"a","aud":"b","sub":"c"} throws for exp,
        // while the same object plus "exp":1 and an extra "x":2 yields Payload(a, b, c, 1).
        return Payload(
            issuer = issuer ?: throw Util.missingProperty("issuer", "iss", reader),
            audience = audience ?: throw Util.missingProperty("audience", "aud", reader),
            subject = subject ?: throw Util.missingProperty("subject", "sub", reader),
            expiration = expiration ?: throw Util.missingProperty("expiration", "exp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iss")
        stringAdapter.toJson(writer, value_.issuer)
        writer.name("aud")
        stringAdapter.toJson(writer, value_.audience)
        writer.name("sub")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("exp")
        longAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }
}
