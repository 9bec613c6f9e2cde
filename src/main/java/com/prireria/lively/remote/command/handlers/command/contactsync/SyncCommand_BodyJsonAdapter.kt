/*
 * Maps SyncCommand.Body to and from a JSON object holding one "Args" key, delegating the inner
 * object to an Args adapter fetched from Moshi when this adapter is built. Reading tolerates extra
 * keys but requires a non-null Args. Writing emits exactly that one key.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncCommand_BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncCommand.Body>() {

    /**
     * Index 0 is the only match; every other key name comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Args")

    private val argsAdapter: JsonAdapter<SyncCommand.Body.Args> =
        moshi.adapter(SyncCommand.Body.Args::class.java, emptySet(), "args")

    override fun fromJson(reader: JsonReader): SyncCommand.Body {
        var args: SyncCommand.Body.Args? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "Args": null fails immediately; a duplicate Args key keeps the last
                // value read.
                0 -> args = argsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("args", "Args", reader)
                -1 -> {
                    // Skipping name then value keeps the reader aligned; {"Args":{...},"X":[1,2]}
                    // yields Args and ignores the array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if the object closed without any Args key, since args is then still null.
        return SyncCommand.Body(
            args = args ?: throw Util.missingProperty("args", "Args", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncCommand.Body?) {
        // A null Body is refused here; wrapping with nullSafe() makes the adapter write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Args")
        argsAdapter.toJson(writer, value_.args)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SyncCommand.Body)"
}
