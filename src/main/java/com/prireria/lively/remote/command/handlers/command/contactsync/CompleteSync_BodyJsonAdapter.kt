/*
 * Applies the same read and write pattern one level down: the Body object must hold an "Args" key,
 * and its value goes to the adapter Moshi supplies for Args. Any other keys are ignored. A null or
 * absent Args throws instead of returning a partial Body. On output, the single "Args" key is
 * written inside a new object.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteSync_BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompleteSync.Body>() {
    /**
     * Index 0 stands for "Args"; every other key yields -1.
     */
    private val options = JsonReader.Options.of("Args")
    private val nullableArgsAdapter: JsonAdapter<CompleteSync.Body.Args> = moshi.adapter(CompleteSync.Body.Args::class.java, emptySet(), "args")

    override fun fromJson(reader: JsonReader): CompleteSync.Body {
        var args: CompleteSync.Body.Args? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // {"Args":null} throws unexpectedNull here, and a repeated "Args" key keeps
                    // the last value.
                    args = nullableArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("args", "Args", reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An empty Body such as {} reaches this point with args still null and fails with
        // missingProperty.
        return CompleteSync.Body(
            args = args ?: throw Util.missingProperty("args", "Args", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompleteSync.Body?) {
        // Null is refused outright; the caller must wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Args")
        nullableArgsAdapter.toJson(writer, value_.args)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CompleteSync.Body)"
}
