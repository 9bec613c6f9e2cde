/*
 * Reads and writes Command.SetVoicemailApp with Moshi's streaming reader and writer. fromJson
 * walks one object and discards all its members before returning a new instance. toJson writes an
 * object with nothing in it.
 */
package com.cydatia.core.client.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

/**
 * Adapter for Command.SetVoicemailApp, which has no fields, so it maps to and from an empty JSON object.
 */
internal class Command_SetVoicemailAppJsonAdapter(moshi: Moshi) : JsonAdapter<Command.SetVoicemailApp>() {
    private val options: JsonReader.Options

    init {
        // With no names in the table, selectName returns -1 for every member, so all of them take
        // the skip branch.
        val options = JsonReader.Options.of()
        this.options = options
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Command.SetVoicemailApp? {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A -1 from selectName leaves the name unread, so it must be skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any input object gives the same result: {"a":1} and {} both become a new
        // SetVoicemailApp.
        return Command.SetVoicemailApp()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Command.SetVoicemailApp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact length of the result: 21 for the prefix, 23 for the type name and 1 for
        // the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
                .append("Command.SetVoicemailApp")
            append(')')
        }
    }
}
