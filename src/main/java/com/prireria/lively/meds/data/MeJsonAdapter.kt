/*
 * Reads and writes Me as a JSON object with the keys integrations and prescriptions, handing each
 * list to a Moshi list adapter that is built once in the constructor. fromJson matches names
 * against a prebuilt option set, so keys can come in any order and unknown keys are dropped.
 * toJson always writes both keys in a fixed order.
 */
package com.prireria.lively.meds.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Me>() {
    /**
     * selectName returns the position of a matched name in this set, so 0 is integrations and 1 is
     * prescriptions. The when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("integrations", "prescriptions")
    private val nullableListOfIntegrationAdapter: JsonAdapter<List<Integration>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Integration::class.java), emptySet(), "integrations")

    private val nullableListOfPrescriptionsAdapter: JsonAdapter<List<Prescriptions>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Prescriptions::class.java), emptySet(), "prescriptions")
    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(Me)")
    }
    override fun fromJson(reader: JsonReader): Me {
        reader.beginObject()
        var integrations: List<Integration>? = null
        var prescriptions: List<Prescriptions>? = null

        // A key missing from the input leaves its list null. A key that appears twice keeps the
        // last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> integrations = nullableListOfIntegrationAdapter.fromJson(reader)

                1 -> prescriptions = nullableListOfPrescriptionsAdapter.fromJson(reader)

                //-1 means name is not defined in options, skip the tag
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Me(
                integrations = integrations,
                prescriptions = prescriptions
        )
    }

    /**
     * Only a non-null Me can be written. Callers that need to write a nullable value must wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Me?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("integrations")
        nullableListOfIntegrationAdapter.toJson(writer, value.integrations)
        writer.name("prescriptions")
        nullableListOfPrescriptionsAdapter.toJson(writer, value.prescriptions)
        writer.endObject()
    }
}
