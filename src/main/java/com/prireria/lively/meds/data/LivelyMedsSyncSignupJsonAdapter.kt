/*
 * Moshi adapter for the outer response object. fromJson reads only the data key and hands its
 * value to the Data adapter. toJson writes data back under the same key.
 */
package com.prireria.lively.meds.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class LivelyMedsSyncSignupJsonAdapter(moshi: Moshi) : JsonAdapter<LivelyMedsSyncSignup>() {
	private val options = JsonReader.Options.of("data")
	
	private val nullableDataAdapter = moshi.adapter<Data?>(Data::class.java, emptySet(), "data")

	override fun toString(): String = "GeneratedJsonAdapter(LivelyMedsSyncSignup)"
	
	override fun fromJson(reader: JsonReader): LivelyMedsSyncSignup? {
		var data: Data? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			// A missing data key leaves data null, and any other key is skipped together with its
			// value.
			when (reader.selectName(options)) {
				
				0 -> data = nullableDataAdapter.fromJson(reader)
					
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return LivelyMedsSyncSignup(
				data = data
		)
	}
	
	override fun toJson(writer: JsonWriter, value_: LivelyMedsSyncSignup?) {
		value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("data")
		nullableDataAdapter.toJson(writer, value_.data)
		writer.endObject()
	}
}
