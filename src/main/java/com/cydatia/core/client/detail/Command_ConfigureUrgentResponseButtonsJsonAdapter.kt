/*
 * Converts a ConfigureUrgentResponseButtons command to and from a JSON object with two required
 * ButtonStatus fields, navigation and lockScreen. fromJson collects the fields into nullable
 * locals in whatever order they arrive, then checks that both are present before building the
 * command. toJson writes them back in a fixed order, navigation first. A single ButtonStatus
 * adapter, obtained from Moshi when the adapter is built, handles both fields.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.ButtonStatus
import com.cydatia.core.client.detail.Command.ConfigureUrgentResponseButtons
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Command_ConfigureUrgentResponseButtonsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfigureUrgentResponseButtons>() {
    /**
     * Index 0 matches navigation and index 1 matches lockScreen, and the when branches in fromJson
     * rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("navigation", "lockScreen")

    /**
     * Both fields use this adapter because both have the same type and no qualifier annotations.
     */
    private val buttonStatusAdapter: JsonAdapter<ButtonStatus> =
        moshi.adapter(ButtonStatus::class.java, emptySet(), "navigation")

    /**
     * The capacity 60 is exactly the label length: 21 characters of prefix, 38 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(60) { append("GeneratedJsonAdapter(").append("Command.ConfigureUrgentResponseButtons").append(')') }

    override fun fromJson(reader: JsonReader): ConfigureUrgentResponseButtons {
        var navigation: ButtonStatus? = null
        var lockScreen: ButtonStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, and a repeated key overwrites the value
                // read earlier.
                0 -> navigation = buttonStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "navigation", "navigation", reader
                )
                1 -> lockScreen = buttonStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lockScreen", "lockScreen", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue to keep the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here, after the whole object
        // has been read, instead of producing a command with an absent button.
        if (navigation == null) {
            throw Util.missingProperty("navigation", "navigation", reader)
        }
        if (lockScreen == null) {
            throw Util.missingProperty("lockScreen", "lockScreen", reader)
        }
        return ConfigureUrgentResponseButtons(
            navigation = navigation,
            lockScreen = lockScreen
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigureUrgentResponseButtons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("navigation")
        buttonStatusAdapter.toJson(writer, value_.navigation)

        writer.name("lockScreen")
        buttonStatusAdapter.toJson(writer, value_.lockScreen)

        writer.endObject()
    }
}
