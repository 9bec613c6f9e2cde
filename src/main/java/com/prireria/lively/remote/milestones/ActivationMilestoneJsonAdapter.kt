/*
 * Converts ActivationMilestone to and from JSON with Moshi, using the capitalized keys
 * TimeStarted, TimeCompleted, Name, Attempt and Args. fromJson accepts the keys in any order and
 * skips unknown ones. It records in a bitmask which of the two timestamp keys were absent, then
 * either calls the constructor directly or calls, by reflection, the default-arguments constructor
 * that fills in the missing timestamps. That reflected constructor is cached in a volatile field
 * shared by all calls. toJson always writes all five keys in a fixed order.
 */
package com.prireria.lively.remote.milestones

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivationMilestoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivationMilestone>() {
    /**
     * The order of these names sets the indices that selectName returns, so 0 to 4 in fromJson
     * must stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TimeStarted", "TimeCompleted",
            "Name", "Attempt", "Args")

    /**
     * Shared by both timestamps, which may be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "timeStarted")

    /**
     * Shared by name and attempt; a JSON null for either is rejected where it is read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Values of Args use Moshi's default mapping for Any, so for example a JSON number arrives as
     * a Double.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "args")

    /**
     * Two threads may both look the constructor up before either stores it; each stores an
     * equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActivationMilestone>? = null

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ActivationMilestone").append(')') }

    override fun fromJson(reader: JsonReader): ActivationMilestone {
        var timeStarted: String? = null
        var timeCompleted: String? = null
        var name: String? = null
        var attempt: String? = null
        var args: Map<String, Any>? = null
        // Bit 0 stands for timeStarted and bit 1 for timeCompleted; a set bit means the key was
        // not seen. All bits start set (-1).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timeStarted = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 (0xffffffff) into 0xfffffffe; it is cleared even
                    // when the value is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    timeCompleted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // Unlike the timestamps, an explicit null here fails at once, naming both the
                // property and the JSON key.
                2 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "Name", reader)
                3 -> attempt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attempt", "Attempt", reader)
                4 -> args = mapOfStringAnyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("args", "Args", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its value are both skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffffc only when both low bits were cleared, that is, when both timestamp
        // keys appeared. With only TimeStarted seen, mask0 is 0xfffffffe and the reflective branch
        // runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with default values are present: fast path.
            return ActivationMilestone(
                timeStarted = timeStarted,
                timeCompleted = timeCompleted,
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                attempt = attempt ?: throw Util.missingProperty("attempt", "Attempt", reader),
                args = args ?: throw Util.missingProperty("args", "Args", reader)
            )
        } else {
            // Reflection with default masks.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    ActivationMilestone::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells this constructor which parameters to replace with their defaults.
            // Missing name, attempt or args still throw before the call.
            return localConstructor.newInstance(timeStarted,
                    timeCompleted,
                    name ?: throw Util.missingProperty("name", "Name", reader),
                    attempt ?: throw Util.missingProperty("attempt", "Attempt", reader),
                    args ?: throw Util.missingProperty("args", "Args", reader),
                mask0,
                /* DefaultConstructorMarker */ null)       }
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ActivationMilestone?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )    }
        writer.beginObject()
        writer.name("TimeStarted")
        nullableStringAdapter.toJson(writer, value_.timeStarted)
        writer.name("TimeCompleted")
        nullableStringAdapter.toJson(writer, value_.timeCompleted)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Attempt")
        stringAdapter.toJson(writer, value_.attempt)
        writer.name("Args")
        mapOfStringAnyAdapter.toJson(writer, value_.args)
        writer.endObject()
    }
}
