/*
 * Handles the field-less IsSimPrireRia command as an empty JSON object. Reading skips every member
 * it meets and returns a new IsSimPrireRia, and writing emits an empty object for any non-null
 * value.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.detail.Command.IsSimPrireRia
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Command_IsSimPrireRiaJsonAdapter(moshi: Moshi) : JsonAdapter<IsSimPrireRia>() {
    /**
     * No names are listed, so selectName never matches and each member is discarded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * The capacity 44 is only an initial size hint for the builder.
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(").append("Command.IsSimPrireRia").append(')') }

    override fun fromJson(reader: JsonReader): IsSimPrireRia {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IsSimPrireRia()
    }

    override fun toJson(writer: JsonWriter, value_: IsSimPrireRia?) {
        // Null input throws NullPointerException, so wrap the adapter with nullSafe() to allow
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
