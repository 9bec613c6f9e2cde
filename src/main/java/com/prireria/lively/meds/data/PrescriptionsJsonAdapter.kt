/*
 * Reads and writes Prescriptions as a JSON object with the keys name, isArchived and ndcId, in the
 * same way as the Me adapter. One string adapter serves both name and ndcId, and a separate
 * adapter handles the optional boolean.
 */
package com.prireria.lively.meds.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrescriptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Prescriptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "isArchived", "ndcId")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isArchived")
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(Prescriptions)")
    }
    override fun fromJson(reader: JsonReader): Prescriptions {
        reader.beginObject()
        var name: String? = null
        var isArchived: Boolean? = null
        var ndcId: String? = null

        // Example: {"ndcId":"x","extra":3} sets ndcId through index 2, skips extra through -1, and
        // leaves name and isArchived null. Nothing here rejects a missing key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)

                1 -> isArchived = nullableBooleanAdapter.fromJson(reader)

                2 -> ndcId = nullableStringAdapter.fromJson(reader)

                //-1 means name is not defined in options, skip the tag
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Prescriptions(
                name = name,
                isArchived = isArchived,
                ndcId = ndcId
        )
    }

    /**
     * Fields are always written in the order name, isArchived, ndcId, and null values are handed
     * to the value adapters.
     */
    override fun toJson(writer: JsonWriter, value: Prescriptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("isArchived")
        nullableBooleanAdapter.toJson(writer, value.isArchived)
        writer.name("ndcId")
        nullableStringAdapter.toJson(writer, value.ndcId)
        writer.endObject()
    }
}
