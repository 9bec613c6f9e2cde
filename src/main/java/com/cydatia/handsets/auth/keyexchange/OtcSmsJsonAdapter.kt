/*
 * Reads and writes OtcSms as a JSON object with one code key, handing the value to Moshi's String
 * adapter. Reading skips unknown keys and throws if code is absent or null, so any OtcSms it
 * returns has a code. Writing throws on a null OtcSms instead of emitting JSON null.
 */
package com.cydatia.handsets.auth.keyexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OtcSmsJsonAdapter(moshi: Moshi) : JsonAdapter<OtcSms>() {
  /**
   * Position 0 in this list maps to the 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  override fun toString(): String = "GeneratedJsonAdapter(OtcSms)"

  override fun fromJson(reader: JsonReader): OtcSms {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If code appears more than once, the last value wins.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OtcSms(
        code = code ?: throw missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OtcSms?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
