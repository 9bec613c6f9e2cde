/*
 * Converts a GrantRuntimePermission command to and from a JSON object holding two required
 * strings, packageName and permission. fromJson reads the fields in any order into nullable locals
 * and rejects an explicit null as soon as it arrives. A missing key is rejected once the object is
 * closed, and only then is the command built. toJson writes packageName and then permission
 * through one shared String adapter.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.detail.Command.GrantRuntimePermission
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Command_GrantRuntimePermissionJsonAdapter(moshi: Moshi) :
    JsonAdapter<GrantRuntimePermission>() {
    /**
     * Order matters: index 0 is packageName and index 1 is permission in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packageName", "permission")

    /**
     * Both fields share this adapter because both are plain Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "packageName"
    )

    /**
     * 52 = 21 for the prefix + 30 for Command.GrantRuntimePermission + 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("Command.GrantRuntimePermission").append(
                ')'
            )
        }

    override fun fromJson(reader: JsonReader): GrantRuntimePermission {
        var packageName: String? = null
        var permission: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A second packageName key replaces the first, and a null value throws instead of
                // being stored.
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageName", "packageName", reader
                )
                1 -> permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "permission", "permission", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both presence checks run after endObject, so the whole object has been consumed before a
        // missing key is reported.
        if (packageName == null) {
            throw Util.missingProperty("packageName", "packageName", reader)
        }
        if (permission == null) {
            throw Util.missingProperty("permission", "permission", reader)
        }
        return GrantRuntimePermission(
            packageName = packageName,
            permission = permission
        )
    }

    override fun toJson(writer: JsonWriter, value_: GrantRuntimePermission?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)

        writer.name("permission")
        stringAdapter.toJson(writer, value_.permission)

        writer.endObject()
    }
}
