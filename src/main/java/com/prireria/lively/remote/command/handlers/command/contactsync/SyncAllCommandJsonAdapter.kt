/*
 * Reads and writes the outer SyncAllCommand object as JSON, handing the value under the "Body" key
 * to a Body adapter taken from the supplied Moshi. Reading walks every key of the object and keeps
 * the last Body it sees. Every other key is skipped together with its value. It throws if Body is
 * null or absent. Writing always emits exactly one "Body" key.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncAllCommandJsonAdapter(moshi: Moshi) : JsonAdapter<SyncAllCommand>() {

    /**
     * selectName matches names case-sensitively: index 0 is "Body" exactly, and any other key,
     * such as "body", gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Body")

    private val bodyAdapter: JsonAdapter<SyncAllCommand.Body> = moshi.adapter(
        SyncAllCommand.Body::class.java,
        emptySet(),
        "body")

    /**
     * The capacity of 36 is the label's exact length: 21 for the prefix, 14 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("SyncAllCommand").append(')')
    }

    override fun fromJson(reader: JsonReader): SyncAllCommand {
        var body: SyncAllCommand.Body? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val bodyValue = bodyAdapter.fromJson(reader)
                    if (bodyValue == null) {
                        throw Util.unexpectedNull(
                            "body",
                            "Body",
                            reader)
                    } else {
                        body = bodyValue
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
        // Absence is checked only after the whole object has been consumed, so an object with no
        // Body key fails here and not inside the loop.
        return SyncAllCommand(
            body = body ?: throw Util.missingProperty("body", "Body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncAllCommand?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
