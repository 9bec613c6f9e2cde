/*
 * Converts ApplicationKeysBody to and from a JSON object with Moshi. fromJson matches each name
 * against options, and the index it gets picks the when branch. It stores each value in a nullable
 * local, then builds the body and throws if any field never appeared. toJson writes all five
 * fields in a fixed order through delegate adapters that are created once in the constructor.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApplicationKeysBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicationKeysBody>() {
    /**
     * The position of each name in this list must match its branch number in fromJson; reordering
     * names without renumbering sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AppType", "KeyRequestId",
            "Mdn", "PublicKey", "SymmetricKey")
    /**
     * This one String adapter is reused for appType, keyRequestId and mdn.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            setOf(), "appType")
    private val publicJsonWebKeyAdapter: JsonAdapter<PublicJsonWebKey> =
            moshi.adapter<PublicJsonWebKey>(PublicJsonWebKey::class.java, setOf(), "publicKey")
    private val symmetricJsonWebKeyAdapter: JsonAdapter<SymmetricJsonWebKey> =
            moshi.adapter<SymmetricJsonWebKey>(SymmetricJsonWebKey::class.java, setOf(),
            "symmetricKey")

    /**
     * The capacity 41 is the exact length of "GeneratedJsonAdapter(ApplicationKeysBody)": 21 + 19
     * + 1 characters.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ApplicationKeysBody").append(')')
            }

    public override fun fromJson(reader: JsonReader): ApplicationKeysBody {
        var appType: String? = null
        var keyRequestId: String? = null
        var mdn: String? = null
        var publicKey: PublicJsonWebKey? = null
        var symmetricKey: SymmetricJsonWebKey? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for an unknown name; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while an absent field is reported only
                // after the object ends.
                0 -> appType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("appType", "AppType", reader)
                1 -> keyRequestId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("keyRequestId", "KeyRequestId", reader)
                2 -> mdn = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mdn", "Mdn", reader)
                3 -> publicKey = publicJsonWebKeyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publicKey", "PublicKey", reader)
                4 -> symmetricKey = symmetricJsonWebKeyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("symmetricKey", "SymmetricKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are skipped, so the reader is left at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are checked in declaration order, so only the first is reported; a body
        // lacking both Mdn and PublicKey fails naming mdn.
        return ApplicationKeysBody(
                appType = appType ?: throw Util.missingProperty("appType", "AppType", reader),
                keyRequestId = keyRequestId ?:
                        throw Util.missingProperty("keyRequestId", "KeyRequestId", reader),
                mdn = mdn ?: throw Util.missingProperty("mdn", "Mdn", reader),
                publicKey = publicKey ?:
                        throw Util.missingProperty("publicKey", "PublicKey", reader),
                symmetricKey = symmetricKey ?:
                        throw Util.missingProperty("symmetricKey", "SymmetricKey", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: ApplicationKeysBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order the input had.
        writer.beginObject()
        writer.name("AppType")
        stringAdapter.toJson(writer, value_.appType)
        writer.name("KeyRequestId")
        stringAdapter.toJson(writer, value_.keyRequestId)
        writer.name("Mdn")
        stringAdapter.toJson(writer, value_.mdn)
        writer.name("PublicKey")
        publicJsonWebKeyAdapter.toJson(writer, value_.publicKey)
        writer.name("SymmetricKey")
        symmetricJsonWebKeyAdapter.toJson(writer, value_.symmetricKey)
        writer.endObject()
    }
}
