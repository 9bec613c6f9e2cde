/*
 * Converts a UserSettingsUpdateCommand.Body.Args.Settings value to and from a JSON object with the
 * keys FiveStarButtonEnabled and E911ButtonEnabled. Both Boolean adapters are obtained from the
 * Moshi instance at construction. fromJson walks the object's names against a prebuilt options
 * table and sends each value to the matching adapter. toJson writes both keys in a fixed order.
 * The five-star flag is required and may not be null, while the E911 flag may be absent or null.
 */
package com.prireria.lively.remote.command.handlers.command.usersettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * `JsonAdapter` for type [UserSettingsUpdateCommand.Body.Args.Settings].
 */
class UserSettingsUpdateCommand_Body_Args_SettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSettingsUpdateCommand.Body.Args.Settings>() {
    /**
     * The order of names sets the indexes that selectName returns, 0 and 1, which the branches in
     * fromJson depend on; key matching is exact and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FiveStarButtonEnabled", "E911ButtonEnabled"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "fiveStarButtonEnabled")

    /**
     * The boxed Boolean type lets a JSON null be read into e911Enabled instead of being rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "e911Enabled")

    public override fun fromJson(reader: JsonReader): UserSettingsUpdateCommand.Body.Args.Settings {
        reader.beginObject()
        // These stay null until their key is seen, so null after the loop means the key was
        // absent.
        var fiveStarButtonEnabled: Boolean? = null
        var e911Enabled: Boolean? = null
        while (reader.hasNext()) {
            // Example: {"E911ButtonEnabled":true,"Other":1,"FiveStarButtonEnabled":false} selects
            // 1, then -1, then 0, and yields Settings(fiveStarButtonEnabled = false, e911Enabled =
            // true).
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed, so extra fields are
                    // ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // On a duplicate key the later value overwrites the earlier one, here and for
                    // E911ButtonEnabled.
                    fiveStarButtonEnabled = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for the required key fails immediately, naming both
                    // the property and the JSON key.
                    if (fiveStarButtonEnabled == null) {
                        throw Util.unexpectedNull(
                            "fiveStarButtonEnabled",
                            "FiveStarButtonEnabled", reader
                        )
                    }
                }
                // A null or missing value leaves e911Enabled null without raising an error.
                1 -> e911Enabled = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This check runs after endObject, so it reports a key that never appeared, unlike the
        // null check inside the loop.
        if (fiveStarButtonEnabled == null) {
            throw Util.missingProperty(
                "fiveStarButtonEnabled", "FiveStarButtonEnabled",
                reader
            )
        }
        return UserSettingsUpdateCommand.Body.Args.Settings(
            fiveStarButtonEnabled = fiveStarButtonEnabled,
            e911Enabled = e911Enabled
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserSettingsUpdateCommand.Body.Args.Settings?) {
        // A null value is not written as JSON null; a caller that needs that must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FiveStarButtonEnabled")
        booleanAdapter.toJson(writer, value_.fiveStarButtonEnabled)
        writer.name("E911ButtonEnabled")
        nullableBooleanAdapter.toJson(writer, value_.e911Enabled)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(UserSettingsUpdateCommand.Body.Args.Settings)"
}
