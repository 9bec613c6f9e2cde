/*
 * Converts EmailAddress to and from a JSON object with the keys Email and Type. Fields are read in
 * any order through a fixed name table and written in a fixed order. Both keys are required, and
 * neither value may be null.
 */
package com.prireria.lively.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EmailAddressJsonAdapter(moshi: Moshi) : JsonAdapter<EmailAddress>() {
    /**
     * selectName returns 0 for Email, 1 for Type and -1 for any other name. Reordering this list
     * changes which branch reads which key.
     */
    private val options = JsonReader.Options.of("Email", "Type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "emailAddress")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * Unknown keys are skipped along with their values, and a repeated key keeps its last value.
     * Example: {"Type":2,"X":true,"Email":"e"} yields EmailAddress("e", 2).
     */
    override fun fromJson(reader: JsonReader): EmailAddress {
        var emailAddress: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emailAddress = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("emailAddress", "Email", reader)
                1 -> type = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "Type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, after the whole object has been consumed.
        return EmailAddress(
            emailAddress = emailAddress
                ?: throw com.squareup.moshi.internal.Util.missingProperty("emailAddress", "Email", reader),
            type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "Type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailAddress?) {
        // Null is rejected. Wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Email")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("Type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailAddress)"
}
