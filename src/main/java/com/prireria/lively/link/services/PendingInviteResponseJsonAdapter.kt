/*
 * Converts PendingInviteResponse to and from a JSON object whose single key "value" holds an array
 * of invitations. Moshi's adapter for PendingInvite reads and writes each element, so the rules
 * for individual fields come from that adapter.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PendingInviteResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PendingInviteResponse>() {
  /**
   * Only "value" is recognised, at index 0; every other key takes the -1 branch and is skipped.
   */
  private val options = JsonReader.Options.of("value")

  private val arrayOfPendingInviteAdapter = moshi.adapter<Array<PendingInvite>>(
      Types.arrayOf(PendingInvite::class.java), emptySet(), "invitations")

  /**
   * The capacity is 21 + 21 + 1 = 43, the exact length of the text built below.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("PendingInviteResponse").append(')') }

  override fun fromJson(reader: JsonReader): PendingInviteResponse {
    reader.beginObject()
    var invitations: Array<PendingInvite>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the Kotlin property invitations and the JSON key value because the
        // two differ.
        0 -> invitations = arrayOfPendingInviteAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("invitations", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "value" throws here, while an empty array is accepted and gives an empty
    // Array.
    return PendingInviteResponse(
        invitations = invitations ?: throw Util.missingProperty("invitations", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PendingInviteResponse?) {
    // A null response is rejected; wrap this adapter with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    arrayOfPendingInviteAdapter.toJson(writer, value.invitations)
    writer.endObject()
  }
}
