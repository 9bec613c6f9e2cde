/*
 * Converts Command.UrgentResponseCall to and from a JSON object with one string member,
 * "buttonPress". fromJson first collects the value in a local and builds the command only after
 * endObject. Because of this, member order does not matter, and a repeated "buttonPress" keeps its
 * last value. The String adapter taken from moshi reads and writes that value in both directions.
 */
package com.cydatia.core.client.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Command_UrgentResponseCallJsonAdapter(moshi: Moshi) : JsonAdapter<Command.UrgentResponseCall>() {
    /**
     * selectName answers 0 for "buttonPress", the only name listed, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buttonPress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "buttonPress")

    override fun toString(): String {
        // 48 matches the output length: 21 for the prefix, 26 for the type name and 1 for the
        // closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("Command.UrgentResponseCall").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Command.UrgentResponseCall {
        var buttonPress: String? = null
        reader.beginObject()
        // A local left as null after this loop means the member never appeared in the object.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for "buttonPress" fails at once instead of being treated as
                    // absent.
                    buttonPress = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("buttonPress", "buttonPress", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "buttonPress" never appeared, construction fails with a missing-property error.
        return Command.UrgentResponseCall(
                buttonPress = buttonPress ?: throw Util.missingProperty("buttonPress", "buttonPress", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Command.UrgentResponseCall?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttonPress")
        // The output is always a single member, for example {"buttonPress":"x"} for a buttonPress
        // of "x".
        stringAdapter.toJson(writer, value_.buttonPress)
        writer.endObject()
    }
}
