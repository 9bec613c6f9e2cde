/*
 * Converts between GrantResponse and a JSON object whose single key "value" holds the grants
 * array, with each element handled by the Grant adapter that Moshi supplies. Reading skips unknown
 * keys and throws when "value" is null or absent, and writing emits only that key.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GrantResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GrantResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val arrayOfGrantAdapter: JsonAdapter<Array<Grant>> =
            moshi.adapter<Array<Grant>>(Types.arrayOf(Grant::class.java), emptySet(), "grants")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GrantResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GrantResponse {
        reader.beginObject()
        var grants: Array<Grant>? = null
        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options, which is 0 for "value",
            // or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> grants = arrayOfGrantAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("grants", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with grants still null means "value" never appeared in the object, so
        // missingProperty reports both the property name and the JSON name.
        return GrantResponse(
                grants = grants ?: throw Util.missingProperty("grants", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GrantResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        arrayOfGrantAdapter.toJson(writer, value_.grants)
        writer.endObject()
    }
}
