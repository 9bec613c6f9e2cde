/*
 * Converts Data to and from JSON for Moshi. fromJson reads one object, keeps only the me key and
 * hands its value to the adapter Moshi supplies for Me. toJson writes that key back.
 */
package com.prireria.lively.meds.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
	private val options = JsonReader.Options.of("me")
	
	private val nullableMeAdapter = moshi.adapter<Me?>(Me::class.java, emptySet(), "me")

	override fun toString(): String = "GeneratedJsonAdapter(Data)"
	
	override fun fromJson(reader: JsonReader): Data? {
		var me: Me? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName gives the name's index in options, 0 for me, or -1 for any other name,
			// which is skipped with its value.
			when (reader.selectName(options)) {
				
				0 -> me = nullableMeAdapter.fromJson(reader)
					
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Data(
				me = me
		)
	}
	
	override fun toJson(writer: JsonWriter, value_: Data?) {
		value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("me")
		nullableMeAdapter.toJson(writer, value_.me)
		writer.endObject()
	}
}
