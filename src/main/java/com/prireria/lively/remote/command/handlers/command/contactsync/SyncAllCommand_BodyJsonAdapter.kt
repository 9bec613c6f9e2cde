/*
 * Maps SyncAllCommand.Body to a JSON object whose only known key is "Args", and passes that value
 * to an Args adapter from the supplied Moshi. fromJson reads keys until the object ends, keeps the
 * last Args value and skips unknown keys with their values. It fails with a Moshi error if Args is
 * null or missing. toJson writes one "Args" key and needs a non-null Body.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncAllCommand_BodyJsonAdapter(moshi: Moshi) : JsonAdapter<SyncAllCommand.Body>() {

    /**
     * Index 0 from selectName means the key "Args", matched case-sensitively; anything else is -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Args")

    private val argsAdapter: JsonAdapter<SyncAllCommand.Body.Args> = moshi.adapter(
        SyncAllCommand.Body.Args::class.java,
        emptySet(),
        "args")

    /**
     * 41 = 21 for the prefix + 19 for "SyncAllCommand.Body" + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("SyncAllCommand.Body").append(')')
    }

    override fun fromJson(reader: JsonReader): SyncAllCommand.Body {
        var args: SyncAllCommand.Body.Args? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "Args" appears twice, both values are parsed and the later one replaces
                    // the earlier; a JSON null throws at once.
                    val argsValue = argsAdapter.fromJson(reader)
                    if (argsValue == null) {
                        throw Util.unexpectedNull(
                            "args",
                            "Args",
                            reader)
                    } else {
                        args = argsValue
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error names both the Kotlin property args and the JSON key Args, so a report shows
        // which spelling was expected.
        return SyncAllCommand.Body(
            args = args ?: throw Util.missingProperty("args", "Args", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncAllCommand.Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Args")
        // The nested Args object is written by its own adapter inside this object's braces.
        argsAdapter.toJson(writer, value_.args)
        writer.endObject()
    }

}
