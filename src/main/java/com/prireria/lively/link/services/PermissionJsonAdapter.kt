/*
 * Converts Permission to and from a JSON object with the keys "Id" and "Name", both of which must
 * be non-null strings. fromJson gathers the two values in any order and builds the Permission only
 * after the object closes, and toJson always writes Id and then Name.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionJsonAdapter(moshi: Moshi) : JsonAdapter<Permission>() {
  /**
   * Index 0 maps to Id and index 1 to Name in the when branches of fromJson.
   */
  private val options = JsonReader.Options.of("Id", "Name")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "Id")

  /**
   * The capacity is 21 + 10 + 1 = 32, the exact length of "GeneratedJsonAdapter(Permission)".
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Permission").append(')') }

  override fun fromJson(reader: JsonReader): Permission {
    reader.beginObject()
    var Id: String? = null
    var Name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once.
        0 -> Id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("Id", "Id", reader)
        1 -> Name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("Name", "Name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, and Id is checked before Name.
    return Permission(
        Id = Id ?: throw Util.missingProperty("Id", "Id", reader),
        Name = Name ?: throw Util.missingProperty("Name", "Name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Permission?) {
    // A null Permission is rejected; use nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value.Id)
    writer.name("Name")
    stringAdapter.toJson(writer, value.Name)
    writer.endObject()
  }
}
