/*
 * Reads and writes Integration as a JSON object for Moshi. Each known key is matched by index and
 * decoded by a nullable adapter, and unknown keys are skipped. An absent key leaves its field
 * null, so an empty object gives an Integration with all three fields null.
 */
package com.prireria.lively.meds.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class IntegrationJsonAdapter(moshi: Moshi) : JsonAdapter<Integration>() {
	private val options = JsonReader.Options.of("status", "errorType", "lastSyncDate")
	
	private val nullableSignupStatusAdapter = moshi.adapter<SignupStatus?>(SignupStatus::class.java, emptySet(), "status")
	/**
	 * Shared by errorType and lastSyncDate, since both are String?.
	 */
	private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "errorType")

	override fun toString(): String = "GeneratedJsonAdapter(Integration)"
	
	override fun fromJson(reader: JsonReader): Integration? {
		var status: SignupStatus? = null
		var errorType: String? = null
		var lastSyncDate: String? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			// Indices follow the order in options: 0 is status, 1 is errorType and 2 is
			// lastSyncDate. If a key repeats, the last value wins.
			when (reader.selectName(options)) {
				
				0 -> status = nullableSignupStatusAdapter.fromJson(reader)
					
				1 -> errorType = nullableStringAdapter.fromJson(reader)
					
				2 -> lastSyncDate = nullableStringAdapter.fromJson(reader)
					
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Integration(
				status = status,
				errorType = errorType,
				lastSyncDate = lastSyncDate
		)
	}
	
	override fun toJson(writer: JsonWriter, value_: Integration?) {
		value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("status")
		nullableSignupStatusAdapter.toJson(writer, value_.status)
		writer.name("errorType")
		nullableStringAdapter.toJson(writer, value_.errorType)
		writer.name("lastSyncDate")
		nullableStringAdapter.toJson(writer, value_.lastSyncDate)
		writer.endObject()
	}
}
