/*
 * Reads and writes the innermost Args object, mapping its "Contact" key to the remoteContact
 * property. The contact's own fields are left entirely to the RemoteContact adapter that Moshi
 * supplies. Error messages name both the Kotlin property and the JSON key, so a failure points to
 * "Contact" in the payload. As in the outer adapters, unknown keys are skipped, and null or absent
 * values throw.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.prireria.lively.contactsync.RemoteContact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteSync_Body_ArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompleteSync.Body.Args>() {
    private val options = JsonReader.Options.of("Contact")
    /**
     * Declared non-null, so a null returned by this adapter is turned into an exception below.
     */
    private val remoteContactAdapter: JsonAdapter<RemoteContact> = moshi.adapter(RemoteContact::class.java, emptySet(), "remoteContact")

    override fun fromJson(reader: JsonReader): CompleteSync.Body.Args {
        var remoteContact: RemoteContact? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For {"Contact":null}, the adapter returns null, and this throws
                    // unexpectedNull naming "Contact".
                    remoteContact = remoteContactAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remoteContact", "Contact", reader)
                }
                -1 -> {
                    // A sibling key such as "Extra" is discarded without affecting the result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {} the loop never sets remoteContact, so missingProperty is thrown after the object
        // is closed.
        return CompleteSync.Body.Args(
            remoteContact = remoteContact ?: throw Util.missingProperty("remoteContact", "Contact", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompleteSync.Body.Args?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Contact")
        // The contact is written under the JSON name "Contact", which matches what fromJson
        // expects, so the output can be read back.
        remoteContactAdapter.toJson(writer, value_.remoteContact)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CompleteSync.Body.Args)"
}
