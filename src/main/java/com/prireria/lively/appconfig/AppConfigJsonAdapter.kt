/*
 * Converts AppConfig to and from a JSON object whose only recognized key is "properties". Reading
 * and writing that list is delegated to a list adapter for AppConfig.Property obtained from the
 * Moshi instance.
 */
package com.prireria.lively.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfig>() {
    /**
     * selectName returns 0 for "properties" and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val listOfPropertyAdapter: JsonAdapter<List<AppConfig.Property>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppConfig.Property::class.java),
            emptySet(), "properties")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AppConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfig {
        var properties: List<AppConfig.Property>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list throws, and if the key appears twice the second list
                // replaces the first.
                0 -> properties =
                    listOfPropertyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
                        "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws, so {} fails while {"properties": []} gives an AppConfig with an
        // empty list.
        return AppConfig(
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
    }

    /**
     * Null input is refused outright, so a nullable AppConfig can only be written through a
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        listOfPropertyAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
