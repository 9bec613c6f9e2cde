/*
 * Converts a SyncCommand to and from a JSON object whose only recognised key is "Body", handing
 * the nested value to a Body adapter that Moshi resolves once at construction. fromJson walks the
 * object key by key, skips unknown keys, and throws if Body is null or absent. toJson writes
 * exactly one Body key and rejects a null command.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncCommandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncCommand>() {

    /**
     * selectName returns 0 only for the exact, case-sensitive key "Body" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Body")

    private val bodyAdapter: JsonAdapter<SyncCommand.Body> =
        moshi.adapter(SyncCommand.Body::class.java, emptySet(), "body")

    override fun fromJson(reader: JsonReader): SyncCommand {
        var body: SyncCommand.Body? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for Body throws here rather than leaving body unset; if Body appears
                // twice, the later value overwrites the earlier one.
                0 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "Body", reader)
                -1 -> {
                    // Both the name and its value must be consumed so the loop lands on the next
                    // key; for example {"Body":{...},"Extra":1} keeps Body and drops Extra.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no Body key, such as {}, reaches here with body still null and throws
        // missingProperty.
        return SyncCommand(
            body = body ?: throw Util.missingProperty("body", "Body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncCommand?) {
        // Nullable callers must wrap this adapter with nullSafe(), because a null value is
        // rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SyncCommand)"
}
