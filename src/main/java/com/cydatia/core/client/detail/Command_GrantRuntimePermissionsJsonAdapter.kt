/*
 * Converts a GrantRuntimePermissions command, whose only field is a required packageName string,
 * to and from a JSON object. fromJson stores the packageName value and skips any other member.
 * After closing the object, it turns an absent key into a JsonDataException. toJson writes the
 * single field.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.detail.Command.GrantRuntimePermissions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Command_GrantRuntimePermissionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GrantRuntimePermissions>() {
    /**
     * Only packageName is recognised, at index 0, and every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packageName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "packageName"
    )

    /**
     * 53 = 21 for the prefix + 31 for Command.GrantRuntimePermissions + 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("Command.GrantRuntimePermissions").append(
                ')'
            )
        }

    override fun fromJson(reader: JsonReader): GrantRuntimePermissions {
        var packageName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageName", "packageName", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property error is held in _exception and thrown in a separate step. With one
        // field, this gives the same result as throwing at once.
        var _exception: JsonDataException? = null
        if (packageName == null) {
            _exception = Util.missingProperty("packageName", "packageName", reader)
        }
        if (_exception != null) {
            throw _exception
        }
        // The !! cannot fail here, because a null packageName has already thrown through
        // _exception.
        return GrantRuntimePermissions(
            packageName = packageName!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: GrantRuntimePermissions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)

        writer.endObject()
    }
}
