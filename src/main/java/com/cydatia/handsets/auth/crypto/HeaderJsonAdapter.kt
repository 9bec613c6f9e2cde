/*
 * Converts Header to and from a JSON object with "alg" and "typ" string fields, using one String
 * adapter and one name table. Reading fills two nullable locals and builds the Header only after
 * the object closes, so a missing key fails at that point.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Moshi adapter that reads and writes [Header] as JSON.
 */
class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {
    /**
     * selectName returns 0 for "alg", 1 for "typ" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alg", "typ")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "algorithm")

    /**
     * Capacity 28 equals the length of "GeneratedJsonAdapter(Header)": 21 + 6 + 1.
     */
    override fun toString(): String = StringBuilder(28).apply {
        append("GeneratedJsonAdapter(").append("Header").append(')')
    }.toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Header {
        var t__algorithm: String? = null
        var t__type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins; an explicit JSON
            // null throws at once.
            when (reader.selectName(options)) {
                0 -> t__algorithm =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "algorithm", "alg",
                        reader
                    )
                1 -> t__type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "typ",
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
        return Header(
                algorithm = t__algorithm ?: throw Util.missingProperty(
                    "algorithm", "alg",
                    reader
                ),
                type = t__type ?: throw Util.missingProperty("type", "typ", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Header?) {
        // Null is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes "alg" before "typ"; both values are non-null strings.
        writer.name("alg")
        stringAdapter.toJson(writer, value_.algorithm)
        writer.name("typ")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
