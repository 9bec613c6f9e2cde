/*
 * Converts between Invite and a JSON object with seven keys named exactly like its properties.
 * fromJson collects each field into a nullable local, skipping unknown keys, and builds the Invite
 * only if every field is present. A null value throws as soon as it is read, while an absent key
 * throws once the object has ended. toJson writes the seven keys in a fixed order, delegating the
 * strings, the permission array and the flag to adapters fetched from Moshi once, at construction.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class InviteJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Invite>() {
    /**
     * The order here defines the indexes 0 to 6 that the when branches in fromJson depend on, so
     * inserting a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("Email", "FirstName", "LastName", "Identifier", "OnBehalfOfId", "Permissions", "SendEmail")

    /**
     * One string adapter serves all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "Email"
    )

    /**
     * javaObjectType yields the boxed Integer class, which matches the element type of the Kotlin
     * Array<Int>.
     */
    private val arrayOfIntAdapter: JsonAdapter<Array<Int>> = moshi.adapter(
            Types.arrayOf(Int::class.javaObjectType),
            emptySet(),
            "Permissions"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "SendEmail")


    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Invite").append(')')
    }

    override fun fromJson(reader: JsonReader): Invite {
        reader.beginObject()
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var identifier: String? = null
        var onBehalfOfId: String? = null
        var permissions : Array<Int>? = null
        var sendEmail: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name that
            // is not listed.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("Email", "Email", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("FirstName", "FirstName", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("LastName", "LastName", reader)
                3 -> identifier = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("Identifier", "Identifier", reader)
                4 -> onBehalfOfId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("OnBehalfOfId", "OnBehalfOfId", reader)
                5 -> permissions = arrayOfIntAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("Permissions", "Permissions", reader)
                6 -> sendEmail = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("SendEmail", "SendEmail", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its local null, so the first missing one, checked in
        // constructor argument order, throws missingProperty.
        return Invite(
                Email = email ?: throw Util.missingProperty("Email", "Email", reader),
                FirstName = firstName ?: throw Util.missingProperty("FirstName", "FirstName", reader),
                LastName = lastName ?: throw Util.missingProperty("LastName", "LastName", reader),
                Identifier = identifier ?: throw Util.missingProperty("Identifier", "Identifier", reader),
                OnBehalfOfId = onBehalfOfId ?: throw Util.missingProperty("OnBehalfOfId", "OnBehalfOfId", reader),
                Permissions = permissions ?: throw Util.missingProperty("Permissions", "Permissions", reader),
                SendEmail = sendEmail ?: throw Util.missingProperty("SendEmail", "SendEmail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Invite?) {
        // Null is rejected rather than written as JSON null, so callers must wrap the adapter with
        // nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so all seven keys are always written.
        writer.beginObject()
        writer.name("Email")
        stringAdapter.toJson(writer, value_.Email)
        writer.name("FirstName")
        stringAdapter.toJson(writer, value_.FirstName)
        writer.name("LastName")
        stringAdapter.toJson(writer, value_.LastName)
        writer.name("Identifier")
        stringAdapter.toJson(writer, value_.Identifier)
        writer.name("OnBehalfOfId")
        stringAdapter.toJson(writer, value_.OnBehalfOfId)
        writer.name("Permissions")
        arrayOfIntAdapter.toJson(writer, value_.Permissions)
        writer.name("SendEmail")
        booleanAdapter.toJson(writer, value_.SendEmail)
        writer.endObject()
    }
}
