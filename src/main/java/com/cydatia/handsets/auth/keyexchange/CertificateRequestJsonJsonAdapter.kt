/*
 * Converts CertificateRequestJson to and from a JSON object with the members "serialId",
 * "certificateFormat" and "certificates". Reading collects each member into a nullable local,
 * throws immediately on an explicit JSON null and skips unrecognised names. After endObject it
 * throws missingProperty for any member that never appeared. Writing emits the three members in
 * fixed order through the shared string adapter and the list adapter, and refuses a null root
 * value.
 */
package com.cydatia.handsets.auth.keyexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CertificateRequestJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CertificateRequestJson>() {
  /**
   * The positions 0, 1 and 2 of these names are the indexes matched by the when branches in
   * fromJson, so their order must stay in step with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serialId", "certificateFormat", "certificates")

  /**
   * This string adapter is shared by serialId and certificateFormat; "serialId" is only the label
   * for Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "serialId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "certificates")

  override fun fromJson(reader: JsonReader): CertificateRequestJson {
    var serialId: String? = null
    var certificateFormat: String? = null
    var certificates: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name repeats, the last occurrence wins. A name not in options returns -1.
      when (reader.selectName(options)) {
        0 -> {
          serialId = stringAdapter.fromJson(reader)
          if (serialId == null) {
            throw Util.unexpectedNull("serialId", "serialId", reader)
          }
        }
        1 -> {
          certificateFormat = stringAdapter.fromJson(reader)
          if (certificateFormat == null) {
            throw Util.unexpectedNull("certificateFormat", "certificateFormat", reader)
          }
        }
        2 -> {
          certificates = listOfStringAdapter.fromJson(reader)
          if (certificates == null) {
            throw Util.unexpectedNull("certificates", "certificates", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave the value as the next token and break the loop's
          // name matching.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty certificates array is accepted; only an absent or null member fails. For example,
    // {"serialId":"x","certificateFormat":"y"} throws missingProperty for "certificates".
    return CertificateRequestJson(
        serialId = serialId ?: throw Util.missingProperty("serialId", "serialId", reader),
        certificateFormat = certificateFormat ?: throw Util.missingProperty("certificateFormat", "certificateFormat", reader),
        certificates = certificates ?: throw Util.missingProperty("certificates", "certificates", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CertificateRequestJson?) {
    // A null request cannot be written directly; nullSafe() wrapping is required to emit JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serialId")
    stringAdapter.toJson(writer, value_.serialId)
    writer.name("certificateFormat")
    stringAdapter.toJson(writer, value_.certificateFormat)
    writer.name("certificates")
    listOfStringAdapter.toJson(writer, value_.certificates)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CertificateRequestJson)"
}
