/*
 * Converts the middle "Body" object, which holds a single required "Args" key, by handing that
 * key's value to the Args adapter. During reading, keys other than "Args" are skipped along with
 * their values. A JSON null or a missing "Args" throws rather than returning a Body with no
 * arguments.
 */
package com.prireria.lively.remote.command.handlers.command.usersettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSettingsUpdateCommand_BodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserSettingsUpdateCommand.Body>() {
  /**
   * Index 0 of these options is "Args", and -1 means the key is unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Args")

  private val argsAdapter: JsonAdapter<UserSettingsUpdateCommand.Body.Args> =
          moshi.adapter(UserSettingsUpdateCommand.Body.Args::class.java, emptySet(), "args")

  override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("UserSettingsUpdateCommand.Body").append(')')
      }

  override fun fromJson(reader: JsonReader): UserSettingsUpdateCommand.Body {
    var args: UserSettingsUpdateCommand.Body.Args? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "Args" key overwrites the earlier value, and a null value throws immediately.
        0 -> args = argsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("args", "Args",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The skipName and skipValue pair must run together, so the reader moves past both the
          // unknown key and its whole value, even if that value is nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {} fails here with a missing-property error that names "Args".
    return UserSettingsUpdateCommand.Body(
        args = args ?: throw Util.missingProperty("args", "Args", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSettingsUpdateCommand.Body?) {
    // A null Body cannot be written directly.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Args")
    argsAdapter.toJson(writer, value_.args)
    writer.endObject()
  }
}
