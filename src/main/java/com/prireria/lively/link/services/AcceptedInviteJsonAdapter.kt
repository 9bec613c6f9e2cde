/*
 * Converts AcceptedInvite to and from one JSON object through Moshi. The field adapters are looked
 * up once, when the adapter is built, and reused for every call. fromJson reads keys in any order,
 * matches each against a fixed option table by index, keeps each value in a nullable local, and
 * builds the object only once the whole object has been read. toJson writes all eight keys in one
 * fixed order.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcceptedInviteJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptedInvite>() {
    /**
     * Each key's position in this list is the index that selectName returns, so the order here
     * must match the 0 to 7 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "Email", "Enabled", "FirstName", "GrantId", "Id", "InviteId", "LastName", "Status"
    )

    /**
     * The seven String fields all share this one adapter; the name passed here only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Email")

    /**
     * Boolean has a primitive type, so the non-null assertion cannot fail here, and the value is
     * read and written as a JSON true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "Enabled")

    /**
     * The capacity is the exact text length: 21 characters for the prefix, 14 for the type name
     * and 1 for the closing parenthesis make 36.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("AcceptedInvite")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AcceptedInvite {
        reader.beginObject()
        // Null here means the key has not been seen yet, which lets the check after the loop spot
        // keys that never appeared.
        var Email: String? = null
        var Enabled: Boolean? = null
        var FirstName: String? = null
        var GrantId: String? = null
        var Id: String? = null
        var InviteId: String? = null
        var LastName: String? = null
        var Status: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table; if
            // a key repeats, its later value replaces the earlier one.
            when (reader.selectName(options)) {
                // A key whose value is an explicit JSON null fails here with unexpectedNull, which
                // is distinct from the missingProperty error for a key that never appeared.
                0 -> Email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Email", "Email", reader)
                1 -> Enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Enabled", "Enabled", reader)
                2 -> FirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("FirstName", "FirstName",
                        reader)
                3 -> GrantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("GrantId", "GrantId", reader)
                4 -> Id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Id", "Id", reader)
                5 -> InviteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("InviteId", "InviteId", reader)
                6 -> LastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LastName", "LastName", reader)
                7 -> Status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Status", "Status", reader)
                -1 -> {
                    // An unknown key must have both its name and its value skipped, or the reader
                    // stays inside that entry and the next selectName reads the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here was never sent; for example, an object without "Status" fails
        // with missingProperty naming that key.
        return AcceptedInvite(Email ?: throw Util.missingProperty("Email", "Email", reader),
                Enabled ?: throw Util.missingProperty("Enabled", "Enabled", reader),
                FirstName ?: throw Util.missingProperty("FirstName", "FirstName", reader),
                GrantId ?: throw Util.missingProperty("GrantId", "GrantId", reader),
                Id ?: throw Util.missingProperty("Id", "Id", reader),
                InviteId ?: throw Util.missingProperty("InviteId", "InviteId", reader),
                LastName ?: throw Util.missingProperty("LastName", "LastName", reader),
                Status ?: throw Util.missingProperty("Status", "Status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AcceptedInvite?) {
        // Null is rejected because this adapter always writes an object; callers that need JSON
        // null must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Email")
        stringAdapter.toJson(writer, value_.Email)
        writer.name("Enabled")
        booleanAdapter.toJson(writer, value_.Enabled)
        writer.name("FirstName")
        stringAdapter.toJson(writer, value_.FirstName)
        writer.name("GrantId")
        stringAdapter.toJson(writer, value_.GrantId)
        writer.name("Id")
        stringAdapter.toJson(writer, value_.Id)
        writer.name("InviteId")
        stringAdapter.toJson(writer, value_.InviteId)
        writer.name("LastName")
        stringAdapter.toJson(writer, value_.LastName)
        writer.name("Status")
        stringAdapter.toJson(writer, value_.Status)
        writer.endObject()
    }
}
