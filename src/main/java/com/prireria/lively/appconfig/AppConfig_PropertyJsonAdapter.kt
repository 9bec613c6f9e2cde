/*
 * Converts AppConfig.Property to and from a JSON object with the string fields "name" and "value".
 * One string adapter reads and writes both fields. Unknown keys are skipped while reading, and
 * both fields must be present and non-null.
 */
package com.prireria.lively.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfig_PropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfig.Property>() {
    /**
     * selectName returns 0 for "name", 1 for "value" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("AppConfig.Property").append(')')
        }

    override fun fromJson(reader: JsonReader): AppConfig.Property {
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                // The string adapter reads a JSON number as its text, so 1 becomes "1". A bare
                // boolean such as true is rejected, so flag values must arrive as strings like
                // "true".
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are reported here, after the whole object is read, so {"name":
        // "covid-19"} fails because "value" is absent.
        return AppConfig.Property(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null. The output always has exactly two keys,
     * "name" and then "value".
     */
    override fun toJson(writer: JsonWriter, value_: AppConfig.Property?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
