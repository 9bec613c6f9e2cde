/*
 * Converts PhoneNumber to and from a JSON object with the keys Number and Type. Fields are read in
 * any order through a fixed name table and written in a fixed order. Both keys are required, and
 * neither value may be null.
 */
package com.prireria.lively.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneNumber>() {
    /**
     * selectName returns 0 for Number, 1 for Type and -1 for any other name. Reordering this list
     * changes which branch reads which key.
     */
    private val options = JsonReader.Options.of("Number", "Type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numberType")

    /**
     * Unknown keys are skipped along with their values, and a repeated key keeps its last value.
     * Example: {"Type":3,"X":1,"Number":"n"} yields PhoneNumber("n", 3).
     */
    override fun fromJson(reader: JsonReader): PhoneNumber {
        var number: String? = null
        var numberType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("number", "Number", reader)
                1 -> numberType = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("numberType", "Type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, after the whole object has been consumed.
        return PhoneNumber(
            number = number ?: throw com.squareup.moshi.internal.Util.missingProperty("number", "Number", reader),
            numberType = numberType
                ?: throw com.squareup.moshi.internal.Util.missingProperty("numberType", "Type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PhoneNumber?) {
        // Null is rejected. Wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Number")
        stringAdapter.toJson(writer, value.number)
        writer.name("Type")
        intAdapter.toJson(writer, value.numberType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PhoneNumber)"
}
