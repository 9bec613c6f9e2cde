/*
 * Converts the Args object, which has two required keys, "Version" and "Settings", in either
 * order. Version is read through Moshi's Int adapter and Settings through the adapter for the
 * Settings class. Both are collected into nullable locals while reading and checked only once the
 * object closes. Writing always emits Version first, then Settings.
 */
package com.prireria.lively.remote.command.handlers.command.usersettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSettingsUpdateCommand_Body_ArgsJsonAdapter(moshi: Moshi) : JsonAdapter<UserSettingsUpdateCommand.Body.Args>() {
  /**
   * selectName returns 0 for "Version", 1 for "Settings" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Version", "Settings")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "version")

  private val settingsAdapter: JsonAdapter<UserSettingsUpdateCommand.Body.Args.Settings> =
          moshi.adapter(UserSettingsUpdateCommand.Body.Args.Settings::class.java, emptySet(),
          "settings")

  override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("UserSettingsUpdateCommand.Body.Args").append(')')
      }

  override fun fromJson(reader: JsonReader): UserSettingsUpdateCommand.Body.Args {
    var version: Int? = null
    var settings: UserSettingsUpdateCommand.Body.Args.Settings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "Version" throws here instead of defaulting to zero.
        0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "Version", reader)
        1 -> settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
            "Settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its entire value are both consumed, so the next hasNext sees the
          // following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values must be present. For example, {"Version":2} fails with a missing "Settings"
    // error, and {"Settings":{...}} fails on "Version" first.
    return UserSettingsUpdateCommand.Body.Args(
        version = version ?: throw Util.missingProperty("version", "Version", reader),
        settings = settings ?: throw Util.missingProperty("settings", "Settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSettingsUpdateCommand.Body.Args?) {
    // Null input is rejected, so callers need the nullSafe wrapper to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Version")
    intAdapter.toJson(writer, value_.version)
    writer.name("Settings")
    settingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
