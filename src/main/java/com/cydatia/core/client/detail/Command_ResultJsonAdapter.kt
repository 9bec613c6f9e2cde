/*
 * Reads and writes the generic Command.Result<T> as a JSON object with a required boolean
 * "success" and an optional "value" of type T. The constructor takes exactly one type argument and
 * fetches a Boolean adapter and an adapter for T, which fromJson and toJson both delegate to.
 * Reading collects the two fields in any order and skips other keys. Writing emits both fields in
 * a fixed order.
 */
package com.cydatia.core.client.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Type

internal class Command_ResultJsonAdapter<T>(
        moshi: Moshi,
        types: Array<out Type>
) : JsonAdapter<Command.Result<T>>() {
    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>
    private val valueAdapter: JsonAdapter<T>
    init {
        // Exactly one type argument is needed, the T of Command.Result<T>; for example,
        // Result<String> passes [String].
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
        }
        val options =
            JsonReader.Options.of("success", "value")
        this.options = options
        val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "success")
        this.booleanAdapter = booleanAdapter
        val valueAdapter = moshi.adapter<T>(types[0], emptySet(), "value")
        this.valueAdapter = valueAdapter
    }
    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(")
                .append("Command.Result")
            append(')')
        }
    }
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Command.Result<T>? {
        var success: Boolean? = null
        var value_: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for success is an error, not a default. A repeated key overwrites
                // the earlier value.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                    "success", reader)
                // value may be absent or null, and in either case value_ ends up null.
                1 -> value_ = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing success key fails here: {"value":"x"} throws, while {"success":false} gives a
        // Result with success false and value null.
        return Command.Result<T>(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            value = value_)
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Command.Result<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, so the output order is success then value, whatever the
        // order of the input.
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
