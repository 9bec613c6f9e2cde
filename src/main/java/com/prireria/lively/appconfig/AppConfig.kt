package com.prireria.lively.appconfig

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import timber.log.Timber

/**
 * The feature flags the backend publishes for the app: a list of name/value pairs. Moshi looks up
 * AppConfigJsonAdapter and AppConfig_PropertyJsonAdapter by name.
 */
@JsonClass(generateAdapter = true)
data class AppConfig(
    val properties: List<Property>
) {
    companion object {
        /**
         * Returns null instead of throwing when the JSON is malformed or lacks properties.
         */
        fun fromJson(json: String): AppConfig? =
            try {
                Moshi.Builder().build().adapter(AppConfig::class.java).fromJson(json)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
    }

    @JsonClass(generateAdapter = true)
    data class Property(
        val name: String,
        val value: String
    )
}
