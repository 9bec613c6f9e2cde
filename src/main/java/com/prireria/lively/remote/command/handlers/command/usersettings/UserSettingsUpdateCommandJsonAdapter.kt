/*
 * Reads and writes the outermost command object, whose only recognized key is "Body". The inner
 * object is passed to the Body adapter obtained from Moshi. Unknown keys are skipped, and a
 * missing or null Body throws instead of producing a partial command.
 */
package com.prireria.lively.remote.command.handlers.command.usersettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSettingsUpdateCommandJsonAdapter(moshi: Moshi) : JsonAdapter<UserSettingsUpdateCommand>() {
  /**
   * selectName returns 0 for "Body" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Body")

  private val bodyAdapter: JsonAdapter<UserSettingsUpdateCommand.Body> =
          moshi.adapter(UserSettingsUpdateCommand.Body::class.java, emptySet(), "body")

  override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UserSettingsUpdateCommand").append(')')
      }

  override fun fromJson(reader: JsonReader): UserSettingsUpdateCommand {
    var body: UserSettingsUpdateCommand.Body? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "Body" fails here at once. If "Body" appears twice, the last
        // value wins.
        0 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "Body",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so an object with no "Body" key at all fails only once it
    // has been fully consumed.
    return UserSettingsUpdateCommand(
        body = body ?: throw Util.missingProperty("body", "Body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSettingsUpdateCommand?) {
    // Non-null input is required, so writing a nullable value needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Body")
    bodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
