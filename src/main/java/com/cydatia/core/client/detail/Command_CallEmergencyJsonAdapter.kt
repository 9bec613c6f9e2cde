/*
 * Reads and writes Command.CallEmergency as a JSON object with one string field, phone. The
 * options table maps phone to index 0, so selectName can match the name cheaply, and stringAdapter
 * from the given Moshi handles its value. Reading rejects a null or absent phone, and writing a
 * null instance throws.
 */
package com.cydatia.core.client.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Command_CallEmergencyJsonAdapter(moshi: Moshi) : JsonAdapter<Command.CallEmergency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "phone")

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("Command.CallEmergency").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Command.CallEmergency {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName gives 0 for phone and -1 for any other name, which is skipped along
                // with its value. This is how the polymorphic command label is ignored.
                0 -> {
                    // A phone that is present but null fails at once, before the object is closed.
                    phone = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("phone", "phone", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A phone that never appeared throws missingProperty: {} fails, while {"phone":"x"}
        // succeeds.
        return Command.CallEmergency(
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Command.CallEmergency?) {
        // Nulls are refused here; a nullable use needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
