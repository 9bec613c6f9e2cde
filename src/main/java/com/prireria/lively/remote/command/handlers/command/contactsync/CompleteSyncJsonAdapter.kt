/*
 * Reads and writes the outer CompleteSync object, whose only recognised key is "Body". The Body
 * value is handed to the adapter Moshi supplies for CompleteSync.Body, so a parse goes down
 * through Body, Args and Contact across the three adapter classes. Unknown keys are skipped. A
 * null Body throws during the read, and an absent Body throws once the object is closed. Writing
 * always emits exactly one key, "Body".
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteSyncJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompleteSync>() {
    /**
     * selectName returns 0 for "Body" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("Body")
    private val nullableBodyAdapter: JsonAdapter<CompleteSync.Body> = moshi.adapter(CompleteSync.Body::class.java, emptySet(), "body")

    override fun fromJson(reader: JsonReader): CompleteSync {
        var body: CompleteSync.Body? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "Body" appears twice, the later value replaces the earlier one.
                    body = nullableBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "Body", reader)
                }
                -1 -> {
                    // For {"Body":{...},"Extra":1}, "Extra" gets -1, and both its name and its
                    // value are consumed so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Checked after endObject, so {} fails here with missingProperty rather than building an
        // object.
        return CompleteSync(
            body = body ?: throw Util.missingProperty("body", "Body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompleteSync?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Body")
        nullableBodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CompleteSync)"
}
