/*
 * Converts DeviceCertificateResponse to and from a JSON object with a single string field, nonce.
 * Reading skips unknown fields and throws if nonce is null or absent; writing emits just that
 * field.
 */
package com.cydatia.handsets.auth.keyexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceCertificateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceCertificateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nonce")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nonce")

  /**
   * Capacity 47 is the exact result length: 21 for the prefix, 25 for the class name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DeviceCertificateResponse").append(')') }

  override fun fromJson(reader: JsonReader): DeviceCertificateResponse {
    var nonce: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nonce = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nonce", "nonce", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown fields are skipped, so extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated nonce keeps its last value; a missing one throws after the object closes.
    return DeviceCertificateResponse(
        nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceCertificateResponse?) {
    // Null is rejected; wrap the adapter with nullSafe() to allow null values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nonce")
    stringAdapter.toJson(writer, value.nonce)
    writer.endObject()
  }
}
