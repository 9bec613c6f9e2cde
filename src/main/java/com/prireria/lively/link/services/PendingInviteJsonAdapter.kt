/*
 * Converts PendingInvite objects to and from JSON objects keyed by ten capitalised field names.
 * Construction asks Moshi for a String adapter and a Permission-array adapter, and both fromJson
 * and toJson route every value through those two. fromJson collects each field into a nullable
 * local and builds the PendingInvite only after the object closes, so an explicit null fails at
 * once while a missing key fails at the end. toJson writes all ten names in a fixed order and
 * rejects a null invite.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PendingInviteJsonAdapter(moshi: Moshi) : JsonAdapter<PendingInvite>() {
  /**
   * selectName in fromJson returns a name's index in this list as the case number, so reordering
   * these names means reordering the when branches too; for example "Permissions" is index 3.
   */
  private val options = JsonReader.Options.of("InvitationId", "OnBehalfOfId", "InvitedEmail",
      "Permissions", "InvitedFirstName", "InvitedLastName", "Created", "LastSent",
      "OnBehalfOfFirstName", "OnBehalfOfLastName")

  /**
   * This one String adapter serves all nine string fields, for reading and for writing.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "InvitationId")

  /**
   * Array elements are read and written by whatever adapter Moshi supplies for Permission.
   */
  private val arrayOfPermissionAdapter = moshi.adapter<Array<Permission>>(
      Types.arrayOf(Permission::class.java), emptySet(), "Permissions")

  /**
   * The capacity matches the exact text length: "GeneratedJsonAdapter(" is 21 characters,
   * "PendingInvite" is 13 and ")" is 1, giving 35.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PendingInvite").append(')') }

  override fun fromJson(reader: JsonReader): PendingInvite {
    // beginObject throws if the next token does not start an object, so a top-level array or null
    // is rejected here.
    reader.beginObject()
    // Each local stays null until its key is read, so null after the loop means the key never
    // appeared.
    var InvitationId: String? = null
    var OnBehalfOfId: String? = null
    var InvitedEmail: String? = null
    var Permissions: Array<Permission>? = null
    var InvitedFirstName: String? = null
    var InvitedLastName: String? = null
    var Created: String? = null
    var LastSent: String? = null
    var OnBehalfOfFirstName: String? = null
    var OnBehalfOfLastName: String? = null
    // Keys are handled in whatever order the JSON gives them, and a repeated key overwrites the
    // earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws immediately instead of being treated as an
        // absent key.
        0 -> InvitationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("InvitationId", "InvitationId", reader)
        1 -> OnBehalfOfId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("OnBehalfOfId", "OnBehalfOfId", reader)
        2 -> InvitedEmail = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("InvitedEmail", "InvitedEmail", reader)
        // Permissions must be a JSON array; an empty array is accepted and yields an empty Array.
        3 -> Permissions = arrayOfPermissionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("Permissions", "Permissions", reader)
        4 -> InvitedFirstName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("InvitedFirstName", "InvitedFirstName", reader)
        5 -> InvitedLastName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("InvitedLastName", "InvitedLastName", reader)
        6 -> Created = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("Created", "Created", reader)
        7 -> LastSent = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("LastSent", "LastSent", reader)
        8 -> OnBehalfOfFirstName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("OnBehalfOfFirstName", "OnBehalfOfFirstName", reader)
        9 -> OnBehalfOfLastName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("OnBehalfOfLastName", "OnBehalfOfLastName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so extra keys
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader positioned after this object
    // for the caller.
    reader.endObject()
    // Presence is checked only here, in argument order, so the first missing field is the one
    // reported; JSON holding only "InvitationId" fails on OnBehalfOfId.
    return PendingInvite(
        InvitationId = InvitationId ?: throw Util.missingProperty("InvitationId",
            "InvitationId", reader),
        OnBehalfOfId = OnBehalfOfId ?: throw Util.missingProperty("OnBehalfOfId",
            "OnBehalfOfId", reader),
        InvitedEmail = InvitedEmail ?: throw Util.missingProperty("InvitedEmail",
            "InvitedEmail", reader),
        Permissions = Permissions ?: throw Util.missingProperty("Permissions",
            "Permissions", reader),
        InvitedFirstName = InvitedFirstName ?: throw Util.missingProperty("InvitedFirstName",
            "InvitedFirstName", reader),
        InvitedLastName = InvitedLastName ?: throw Util.missingProperty("InvitedLastName",
            "InvitedLastName", reader),
        Created = Created ?: throw Util.missingProperty("Created", "Created", reader),
        LastSent = LastSent ?: throw Util.missingProperty("LastSent", "LastSent", reader),
        OnBehalfOfFirstName = OnBehalfOfFirstName ?: throw
            Util.missingProperty("OnBehalfOfFirstName", "OnBehalfOfFirstName", reader),
        OnBehalfOfLastName = OnBehalfOfLastName ?: throw
            Util.missingProperty("OnBehalfOfLastName", "OnBehalfOfLastName", reader)
    )
  }

  /**
   * The parameter is nullable only to match JsonAdapter; a null value throws, and callers that
   * need JSON null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PendingInvite?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten names are written every time, in the same order as the options list, so the output
    // always contains every key.
    writer.beginObject()
    writer.name("InvitationId")
    stringAdapter.toJson(writer, value.InvitationId)
    writer.name("OnBehalfOfId")
    stringAdapter.toJson(writer, value.OnBehalfOfId)
    writer.name("InvitedEmail")
    stringAdapter.toJson(writer, value.InvitedEmail)
    writer.name("Permissions")
    arrayOfPermissionAdapter.toJson(writer, value.Permissions)
    writer.name("InvitedFirstName")
    stringAdapter.toJson(writer, value.InvitedFirstName)
    writer.name("InvitedLastName")
    stringAdapter.toJson(writer, value.InvitedLastName)
    writer.name("Created")
    stringAdapter.toJson(writer, value.Created)
    writer.name("LastSent")
    stringAdapter.toJson(writer, value.LastSent)
    writer.name("OnBehalfOfFirstName")
    stringAdapter.toJson(writer, value.OnBehalfOfFirstName)
    writer.name("OnBehalfOfLastName")
    stringAdapter.toJson(writer, value.OnBehalfOfLastName)
    writer.endObject()
  }
}
