/*
 * Converts Command.WaitForSms to and from a JSON object with string "address" and integer
 * "timeout". fromJson reads each known name by its index in options into a nullable local and
 * skips the rest. It constructs the command after endObject and throws when either field is absent
 * or null. toJson writes address, then timeout.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.detail.Command.WaitForSms
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Command_WaitForSmsJsonAdapter(moshi: Moshi) : JsonAdapter<WaitForSms>() {
    /**
     * The order matters: selectName returns 0 for address and 1 for timeout, matching the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "timeout")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "address"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timeout")

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("Command.WaitForSms").append(')')
        }

    override fun fromJson(reader: JsonReader): WaitForSms {
        var address: String? = null
        var timeout: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "address", "address", reader
                )
                // A null timeout throws unexpectedNull; a repeated name keeps the last value read.
                1 -> timeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeout", "timeout", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips the whole value, nested ones included, so the loop stays
                    // aligned on member names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Address is checked first, so an empty object {} reports address as missing rather than
        // timeout.
        return WaitForSms(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WaitForSms?) {
        // The adapter writes only non-null values; callers wanting JSON null must wrap it with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)

        writer.name("timeout")
        intAdapter.toJson(writer, value_.timeout)

        writer.endObject()
    }
}
