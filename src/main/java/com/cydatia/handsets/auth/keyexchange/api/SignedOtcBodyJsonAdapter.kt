/*
 * Reads and writes SignedOtcBody as a JSON object with the keys Signature and Code, using one
 * String adapter for both values. Reading accepts the names in any order and ignores unknown ones.
 * Only after the object closes does it require that both keys were seen. Writing emits Signature,
 * then Code.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SignedOtcBody].
 */
class SignedOtcBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignedOtcBody>() {

    /**
     * selectName returns 0 for Signature and 1 for Code, which matches the branches in fromJson.
     */
    private val options = JsonReader.Options.of("Signature", "Code")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "signature")

    override fun toString(): String = "GeneratedJsonAdapter(SignedOtcBody)"

    override fun fromJson(reader: JsonReader): SignedOtcBody {
        reader.beginObject()
        var signature: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "signature",
                    "Signature",
                    reader
                )
                // A JSON null for either key throws here. An absent key throws only in the
                // constructor call below.
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "Code",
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
        // For {"Code":"1"} the loop ends with signature still null, so missingProperty reports
        // signature.
        return SignedOtcBody(
            signature = signature ?: throw Util.missingProperty("signature", "Signature", reader),
            code = code ?: throw Util.missingProperty("code", "Code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignedOtcBody?) {
        // Null input throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("Code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
