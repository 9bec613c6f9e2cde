/*
 * Converts Command.SetModeOnAppOps to and from a JSON object with integer "code", string
 * "packageName" and integer "mode". fromJson collects each known field into a nullable local and
 * skips any other name. It builds the command only after the object is closed, so all three fields
 * must be present and non-null. toJson writes them in the fixed order code, packageName, mode.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.detail.Command.SetModeOnAppOps
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Command_SetModeOnAppOpsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetModeOnAppOps>() {
    /**
     * The position of each name is the value selectName returns in fromJson: 0 for code, 1 for
     * packageName, 2 for mode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "packageName", "mode")

    /**
     * Both integer fields, code and mode, read and write through this one adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "packageName"
    )

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("Command.SetModeOnAppOps").append(')')
        }

    override fun fromJson(reader: JsonReader): SetModeOnAppOps {
        var code: Int? = null
        var packageName: String? = null
        var mode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull; if a name repeats, the
                // later value overwrites the earlier one.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code", reader
                )
                1 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageName", "packageName", reader
                )
                2 -> mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mode", "mode", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members are skipped whole, nested objects included, so the reader
                    // moves on to the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null and throws missingProperty. The checks run in
        // order, so {"mode":0} reports code missing before packageName.
        return SetModeOnAppOps(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            packageName = packageName ?: throw Util.missingProperty("packageName", "packageName", reader),
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetModeOnAppOps?) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)

        writer.name("mode")
        intAdapter.toJson(writer, value_.mode)

        writer.endObject()
    }
}
