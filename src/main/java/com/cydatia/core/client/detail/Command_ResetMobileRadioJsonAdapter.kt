/*
 * Serializes Command.ResetMobileRadio, a command without fields, as a JSON object through Moshi.
 * fromJson consumes one object, ignores every member and returns a new instance, and toJson writes
 * {}.
 */
package com.cydatia.core.client.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

internal class Command_ResetMobileRadioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Command.ResetMobileRadio>() {

    private val options: JsonReader.Options

    init {
        val options = JsonReader.Options.of()
        this.options = options
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Command.ResetMobileRadio? {
        reader.beginObject()
        while (reader.hasNext()) {
            // The empty options make selectName return -1 for every key, so each name and its
            // value, including nested objects or arrays, is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Command.ResetMobileRadio()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Command.ResetMobileRadio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        // 46 fits the result exactly: 21 prefix characters, 24 for the type name and 1 for the
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
                .append("Command.ResetMobileRadio")
            append(')')
        }
    }
}
