/*
 * Reads and writes the innermost Args object, whose one known key "Contacts" holds a JSON array of
 * RemoteContact objects. These are the contacts that SyncAllCommandHandler syncs and sends back on
 * success. The list adapter comes from Moshi for a parameterized List<RemoteContact> type, so each
 * element is handled by whatever adapter Moshi resolves for RemoteContact. Unknown keys are
 * skipped. A null or missing Contacts value throws.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.prireria.lively.contactsync.RemoteContact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyncAllCommand_Body_ArgsJsonAdapter(moshi: Moshi) : JsonAdapter<SyncAllCommand.Body.Args>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Contacts")

    /**
     * Types.newParameterizedType is needed because a plain class literal cannot carry the element
     * type of the list.
     */
    private val listOfRemoteContactAdapter: JsonAdapter<List<RemoteContact>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RemoteContact::class.java),
        emptySet(),
        "remoteContacts")

    /**
     * 46 = 21 for the prefix + 24 for "SyncAllCommand.Body.Args" + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("SyncAllCommand.Body.Args").append(')')
    }

    override fun fromJson(reader: JsonReader): SyncAllCommand.Body.Args {
        var remoteContacts: List<RemoteContact>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array passes and gives an empty list; only a JSON null for Contacts
                    // is rejected here.
                    val remoteContactsValue = listOfRemoteContactAdapter.fromJson(reader)
                    if (remoteContactsValue == null) {
                        throw Util.unexpectedNull(
                            "remoteContacts",
                            "Contacts",
                            reader)
                    } else {
                        remoteContacts = remoteContactsValue
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body with no Contacts key fails here, and the error names both remoteContacts and
        // Contacts.
        return SyncAllCommand.Body.Args(
            remoteContacts = remoteContacts ?:
                throw Util.missingProperty("remoteContacts", "Contacts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncAllCommand.Body.Args?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Contacts")
        // The list is written back under "Contacts", the same key that fromJson reads, so a round
        // trip keeps the shape.
        listOfRemoteContactAdapter.toJson(writer, value_.remoteContacts)
        writer.endObject()
    }

}
