/*
 * Converts PendingInviteDeleteData to and from a JSON object with the keys onBehalfOfId,
 * invitationId and role. fromJson matches each name to an index in options, passes every value to
 * one shared String adapter, and builds the object only after endObject. toJson writes the same
 * three keys in a fixed order. Reading throws on a JSON null or a missing key, and writing throws
 * on a null value.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PendingInviteDeleteDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PendingInviteDeleteData>() {
    /**
     * The order of these strings fixes the indices 0, 1 and 2 that selectName returns, so
     * reordering them means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onBehalfOfId", "invitationId",
            "role")

    /**
     * One String adapter serves all three fields because each field is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "onBehalfOfId")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PendingInviteDeleteData").append(')') }

    override fun fromJson(reader: JsonReader): PendingInviteDeleteData {
        // A local left null means its key has not been seen yet, and any local still null after
        // the loop triggers missingProperty.
        var onBehalfOfId: String? = null
        var invitationId: String? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matching option, or -1 for any other name.
            when (reader.selectName(options)) {
                // A JSON null for a known key throws at once instead of being stored; for example,
                // {"onBehalfOfId": null} fails here.
                0 -> onBehalfOfId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("onBehalfOfId", "onBehalfOfId", reader)
                1 -> invitationId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("invitationId", "invitationId", reader)
                2 -> role = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("role", "role", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, because each match overwrites the local.
        return PendingInviteDeleteData(
                onBehalfOfId = onBehalfOfId ?: throw Util.missingProperty("onBehalfOfId",
                        "onBehalfOfId", reader),
                invitationId = invitationId ?: throw Util.missingProperty("invitationId",
                        "invitationId", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PendingInviteDeleteData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("onBehalfOfId")
        stringAdapter.toJson(writer, value_.onBehalfOfId)
        writer.name("invitationId")
        stringAdapter.toJson(writer, value_.invitationId)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.endObject()
    }
}
