/*
 * Converts Grant to and from a JSON object through Moshi, in the same way as the invite adapter.
 * fromJson collects the two ids and the permission array into nullable locals, in any key order,
 * then requires all three. The array is read and written by a Moshi adapter for Permission arrays.
 * toJson writes the keys in a fixed order.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GrantJsonAdapter(moshi: Moshi) : JsonAdapter<Grant>() {
    /**
     * Indices 0, 1 and 2 returned by selectName follow this order, so it must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OnBehalfOfId", "UserId", "Permissions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "OnBehalfOfId")

    /**
     * Types.arrayOf builds the array type so that Moshi reads each JSON array element with its
     * adapter for Permission.
     */
    private val arrayOfPermissionAdapter: JsonAdapter<Array<Permission>> =
        moshi.adapter(Types.arrayOf(Permission::class.java), emptySet(), "Permissions")

    /**
     * 21 characters for the prefix, 5 for "Grant" and 1 for the parenthesis make 27.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
        append("Grant")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Grant {
        reader.beginObject()
        var OnBehalfOfId: String? = null
        var UserId: String? = null
        var Permissions: Array<Permission>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> OnBehalfOfId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("OnBehalfOfId", "OnBehalfOfId", reader)
                1 -> UserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UserId", "UserId", reader)
                // An explicit null array is rejected, but an empty JSON array is accepted and
                // yields an empty Permission array.
                2 -> Permissions = arrayOfPermissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Permissions",
                        "Permissions", reader)
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the JSON do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the three keys must have appeared; any absent key fails with missingProperty
        // naming it.
        return Grant(OnBehalfOfId ?: throw Util.missingProperty("OnBehalfOfId", "OnBehalfOfId", reader),
                UserId ?: throw Util.missingProperty("UserId", "UserId", reader),
                Permissions ?: throw Util.missingProperty("Permissions", "Permissions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Grant?) {
        // Writing null is refused; the nullSafe wrapper is needed to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OnBehalfOfId")
        stringAdapter.toJson(writer, value_.OnBehalfOfId)
        writer.name("UserId")
        stringAdapter.toJson(writer, value_.UserId)
        writer.name("Permissions")
        arrayOfPermissionAdapter.toJson(writer, value_.Permissions)
        writer.endObject()
    }
}
