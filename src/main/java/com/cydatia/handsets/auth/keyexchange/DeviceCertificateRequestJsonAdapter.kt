/*
 * Converts DeviceCertificateRequest to and from a JSON object with two string fields, requestJson
 * and signature. Reading walks field names with selectName, skips unknown ones, and fails on an
 * explicit null or a missing field. Writing emits both fields in fixed order.
 */
package com.cydatia.handsets.auth.keyexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceCertificateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceCertificateRequest>() {
  /**
   * Index order must match the when branches below: 0 is requestJson, 1 is signature.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestJson", "signature")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestJson")

  /**
   * Capacity 46 is the exact result length: 21 for the prefix, 24 for the class name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DeviceCertificateRequest").append(')') }

  override fun fromJson(reader: JsonReader): DeviceCertificateRequest {
    var requestJson: String? = null
    var signature: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestJson = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requestJson", "requestJson", reader)
        1 -> signature = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("signature", "signature", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next field.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated field keeps its last value; an absent one throws only here, after the whole
    // object is read.
    return DeviceCertificateRequest(
        requestJson = requestJson ?: throw Util.missingProperty("requestJson", "requestJson", reader),
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceCertificateRequest?) {
    // A null value is rejected rather than written as JSON null; callers wrap with nullSafe() to
    // allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestJson")
    stringAdapter.toJson(writer, value.requestJson)
    writer.name("signature")
    stringAdapter.toJson(writer, value.signature)
    writer.endObject()
  }
}
