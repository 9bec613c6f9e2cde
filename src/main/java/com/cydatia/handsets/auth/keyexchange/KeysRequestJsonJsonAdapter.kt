/*
 * Converts KeysRequestJson to and from a JSON object with the keys nonce, publicKey and
 * symmetricKey, handing each value to a per-type adapter taken from the Moshi instance at
 * construction. Reading gathers the three fields in any order into nullable locals and skips
 * unknown keys. It builds the object only after the closing brace, so a missing or explicit-null
 * field fails with an exception that names it. Writing always emits the three fields in the same
 * fixed order.
 */
package com.cydatia.handsets.auth.keyexchange

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class KeysRequestJsonJsonAdapter(moshi: Moshi) : JsonAdapter<KeysRequestJson>() {
  /**
   * A name's position in this list is the value selectName returns, so the order must match the 0,
   * 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nonce", "publicKey", "symmetricKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "nonce")

  private val publicJsonWebKeyAdapter: JsonAdapter<PublicJsonWebKey> =
      moshi.adapter<PublicJsonWebKey>(PublicJsonWebKey::class.java, emptySet(), "publicKey")

  private val symmetricJsonWebKeyAdapter: JsonAdapter<SymmetricJsonWebKey> =
      moshi.adapter<SymmetricJsonWebKey>(SymmetricJsonWebKey::class.java, emptySet(), "symmetricKey")

  override fun toString(): String = "GeneratedJsonAdapter(KeysRequestJson)"

  override fun fromJson(reader: JsonReader): KeysRequestJson {
    var nonce: String? = null
    var publicKey: PublicJsonWebKey? = null
    var symmetricKey: SymmetricJsonWebKey? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence in the input wins.
      when (reader.selectName(options)) {
        0 -> nonce = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nonce", "nonce",
            reader)

        1 -> publicKey = publicJsonWebKeyAdapter.fromJson(reader) ?: throw unexpectedNull("publicKey",
            "publicKey", reader)

        2 -> symmetricKey = symmetricJsonWebKeyAdapter.fromJson(reader) ?:
          throw unexpectedNull("symmetricKey", "symmetricKey", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing fields are checked only after endObject, so an absent field is reported once the
    // whole object has been consumed.
    reader.endObject()
    return KeysRequestJson(
        nonce = nonce ?: throw missingProperty("nonce", "nonce", reader),
        publicKey = publicKey ?: throw missingProperty("publicKey", "publicKey", reader),
        symmetricKey = symmetricKey ?: throw missingProperty("symmetricKey", "symmetricKey", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KeysRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nonce")
    stringAdapter.toJson(writer, value_.nonce)
    writer.name("publicKey")
    publicJsonWebKeyAdapter.toJson(writer, value_.publicKey)
    writer.name("symmetricKey")
    symmetricJsonWebKeyAdapter.toJson(writer, value_.symmetricKey)
    writer.endObject()
  }
}
