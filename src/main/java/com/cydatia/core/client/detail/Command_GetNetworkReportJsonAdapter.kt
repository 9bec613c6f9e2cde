/*
 * Maps the field-less GetNetworkReport command to an empty JSON object and back. fromJson accepts
 * an object with any members, skipping them all, and returns a new GetNetworkReport.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.detail.Command.GetNetworkReport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Command_GetNetworkReportJsonAdapter(moshi: Moshi) : JsonAdapter<GetNetworkReport>() {
    /**
     * With no names here, every key in the input is treated as unknown and discarded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 46 is the 21-character prefix, plus the 24 characters of Command.GetNetworkReport, plus the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(").append("Command.GetNetworkReport").append(')') }

    override fun fromJson(reader: JsonReader): GetNetworkReport {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped only after skipName has consumed the unmatched name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetNetworkReport()
    }

    override fun toJson(writer: JsonWriter, value_: GetNetworkReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
