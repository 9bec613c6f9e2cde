/*
 * Maps the field-less GetImei command to an empty JSON object and back. Reading discards every
 * member of the object and returns a new GetImei.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.detail.Command.GetImei
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Command_GetImeiJsonAdapter(moshi: Moshi) : JsonAdapter<GetImei>() {
    /**
     * No names are registered, so selectName never matches and each member is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 37 covers the 21-character prefix, the 15 characters of Command.GetImei and the parenthesis.
     */
    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("Command.GetImei").append(')') }

    override fun fromJson(reader: JsonReader): GetImei {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come first because an unmatched selectName leaves the name
                    // unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetImei()
    }

    override fun toJson(writer: JsonWriter, value_: GetImei?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
