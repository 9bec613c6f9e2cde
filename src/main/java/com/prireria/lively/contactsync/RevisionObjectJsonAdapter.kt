/*
 * Reads and writes a RevisionObject as a JSON object with the short keys lr, lk and lm, each
 * holding a non-null integer. fromJson collects the three values in nullable locals while scanning
 * the object and builds the result only after the object closes, so the keys may come in any
 * order. toJson always writes them in the order lr, lk, lm.
 */
package com.prireria.lively.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class RevisionObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RevisionObject>() {
    /**
     * A key's index is its branch number in fromJson: lr is 0 (localRevision), lk is 1
     * (lastKnownSyncRevision) and lm is 2 (lastModifiedBy).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lr", "lk", "lm")

    /**
     * One non-null Int adapter is shared by all three properties; the name passed in is that of
     * the first one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "localRevision")

    override fun toString(): String {
        return StringBuilder(36)
                .append("GeneratedJsonAdapter(").append("RevisionObject").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): RevisionObject {
        // Null here means the key has not been seen yet. There are no defaults, so each of the
        // three keys is required.
        var localRevision: Int? = null
        var lastKnownSyncRevision: Int? = null
        var lastModifiedBy: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once instead of being treated as
                    // missing.
                    localRevision = intAdapter.fromJson(reader) ?: throw unexpectedNull("localRevision",
                            "lr", reader)
                }
                1 -> {
                    lastKnownSyncRevision = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "lastKnownSyncRevision", "lk", reader)
                }
                2 -> {
                    lastModifiedBy = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "lastModifiedBy", "lm", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes an unknown key together with its whole value, so extra fields in
                    // the input are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key still absent throws through missingProperty, which names it; for example,
        // {"lr":1,"lk":2} fails on lm. If a key is repeated, the last value read is kept.
        return RevisionObject(
                localRevision = localRevision ?: throw Util.missingProperty("localRevision", "lr",
                        reader),
                lastKnownSyncRevision = lastKnownSyncRevision ?: throw
                Util.missingProperty("lastKnownSyncRevision", "lk", reader),
                lastModifiedBy = lastModifiedBy ?: throw Util.missingProperty("lastModifiedBy",
                        "lm", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; the three integers are always written, so
     * the output always holds all three keys.
     */
    override fun toJson(writer: JsonWriter, value_: RevisionObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lr")
        intAdapter.toJson(writer, value_.localRevision)
        writer.name("lk")
        intAdapter.toJson(writer, value_.lastKnownSyncRevision)
        writer.name("lm")
        intAdapter.toJson(writer, value_.lastModifiedBy)
        writer.endObject()
    }

}
