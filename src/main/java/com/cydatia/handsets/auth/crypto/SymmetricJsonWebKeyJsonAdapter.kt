/*
 * Converts SymmetricJsonWebKey to and from a JSON object with the members "k", "kty", "alg" and
 * "key_ops", handing each value to an adapter taken from the Moshi instance given to the
 * constructor. Reading keeps each recognised member in a local and throws at once on an explicit
 * JSON null. It skips unknown members, and once the object closes it throws if any of the four
 * members never appeared. Writing always emits all four members in that fixed order and rejects a
 * null root value.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SymmetricJsonWebKeyJsonAdapter(moshi: Moshi) : JsonAdapter<SymmetricJsonWebKey>() {
  /**
   * selectName returns the index of the matched name here, so indexes 0 to 3 drive the when
   * branches in fromJson, and an unmatched name yields -1. Reordering these strings would send
   * JSON members into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("k", "kty", "alg", "key_ops")

  /**
   * One string adapter serves both "k" and "alg". The last argument is only a label that Moshi
   * uses in error messages.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "key")

  private val keyTypeAdapter: JsonAdapter<KeyType> =
      moshi.adapter(KeyType::class.java, emptySet(), "keyType")

  private val listOfOperationAdapter: JsonAdapter<List<Operation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Operation::class.java),
          emptySet(), "operations")

  override fun fromJson(reader: JsonReader): SymmetricJsonWebKey {
    var key: String? = null
    var keyType: KeyType? = null
    var algorithm: String? = null
    var operations: List<Operation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A member that appears twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader)
          if (key == null) {
            throw Util.unexpectedNull("key", "k", reader)
          }
        }
        1 -> {
          keyType = keyTypeAdapter.fromJson(reader)
          if (keyType == null) {
            throw Util.unexpectedNull("keyType", "kty", reader)
          }
        }
        2 -> {
          algorithm = stringAdapter.fromJson(reader)
          if (algorithm == null) {
            throw Util.unexpectedNull("algorithm", "alg", reader)
          }
        }
        3 -> {
          operations = listOfOperationAdapter.fromJson(reader)
          if (operations == null) {
            throw Util.unexpectedNull("operations", "key_ops", reader)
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
    // Absence is only detected here, after the object has closed. For example,
    // {"k":"a","kty":...,"key_ops":[]} with no "alg" reaches this point with algorithm still null
    // and throws missingProperty for "alg".
    return SymmetricJsonWebKey(
        key = key ?: throw Util.missingProperty("key", "k", reader),
        keyType = keyType ?: throw Util.missingProperty("keyType", "kty", reader),
        algorithm = algorithm ?: throw Util.missingProperty("algorithm", "alg", reader),
        operations = operations ?: throw Util.missingProperty("operations", "key_ops", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SymmetricJsonWebKey?) {
    if (value == null) {
      // Only a non-null key can be written. Callers that need to emit JSON null must wrap the
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("k")
    stringAdapter.toJson(writer, value.key)
    writer.name("kty")
    keyTypeAdapter.toJson(writer, value.keyType)
    writer.name("alg")
    stringAdapter.toJson(writer, value.algorithm)
    writer.name("key_ops")
    listOfOperationAdapter.toJson(writer, value.operations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SymmetricJsonWebKey)"
}
