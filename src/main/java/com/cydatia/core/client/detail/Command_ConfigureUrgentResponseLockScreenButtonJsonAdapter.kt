/*
 * Reads and writes ConfigureUrgentResponseLockScreenButton, a command that carries no fields.
 * fromJson consumes one JSON object, discards every member in it and returns a new instance, while
 * toJson writes an empty object.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.detail.Command.ConfigureUrgentResponseLockScreenButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Command_ConfigureUrgentResponseLockScreenButtonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfigureUrgentResponseLockScreenButton>() {
    /**
     * With no names listed, selectName returns -1 for every key, so the loop only ever takes the
     * skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * The capacity 69 equals the 21-character prefix, plus the 47-character type name, plus the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(69) {
            append("GeneratedJsonAdapter(").append("Command.ConfigureUrgentResponseLockScreenButton").append(
                ')'
            )
        }

    override fun fromJson(reader: JsonReader): ConfigureUrgentResponseLockScreenButton {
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
        return ConfigureUrgentResponseLockScreenButton()
    }

    override fun toJson(writer: JsonWriter, value_: ConfigureUrgentResponseLockScreenButton?) {
        // A null value is rejected, so callers that may pass null need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
