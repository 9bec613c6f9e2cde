/*
 * Reads and writes SyncCommand.Body.Args as a JSON object whose single recognised key "Contact"
 * fills the remoteContact property. The contact itself is parsed and written by a RemoteContact
 * adapter resolved from Moshi once per instance. Unknown keys are skipped on read, and a missing
 * or null Contact is an error. Writing always produces exactly one Contact key.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.prireria.lively.contactsync.RemoteContact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncCommand_Body_ArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncCommand.Body.Args>() {

    /**
     * The JSON key is "Contact" while the Kotlin property is remoteContact; both names appear in
     * the error messages below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Contact")

    private val remoteContactAdapter: JsonAdapter<RemoteContact> =
        moshi.adapter(RemoteContact::class.java, emptySet(), "remoteContact")

    override fun fromJson(reader: JsonReader): SyncCommand.Body.Args {
        var remoteContact: RemoteContact? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under Contact throws unexpectedNull; a second Contact key replaces
                // the first.
                0 -> remoteContact = remoteContactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteContact", "Contact", reader)
                -1 -> {
                    // Any key other than Contact, together with its whole value, is discarded so
                    // parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no Contact key was seen, for example {"Other":1}, remoteContact is null here and
        // missingProperty is thrown.
        return SyncCommand.Body.Args(
            remoteContact = remoteContact ?: throw Util.missingProperty("remoteContact", "Contact", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncCommand.Body.Args?) {
        // Null input is rejected; use nullSafe() where Args may be absent.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Contact")
        // The contact object is written under the "Contact" key, mirroring the name that fromJson
        // accepts.
        remoteContactAdapter.toJson(writer, value_.remoteContact)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SyncCommand.Body.Args)"
}
