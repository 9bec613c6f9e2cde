/*
 * Models the JSON payload of a user settings update as nested data classes, shaped as
 * {"Body":{"Args":{"Version":n,"Settings":{...}}}}. The companion parses a whole command, while
 * the extension on Args writes only the Args level back out. Each call builds a fresh Moshi
 * instance, which finds the adapter for each @JsonClass type by that type's class name.
 */
package com.prireria.lively.remote.command.handlers.command.usersettings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * Represents a user settings update command
 */
@JsonClass(generateAdapter = true)
data class UserSettingsUpdateCommand(
        @Json(name = "Body")
        val body: Body) {

    @JsonClass(generateAdapter = true)
    data class Body(
            @Json(name = "Args")
            val args: Args) {

        @JsonClass(generateAdapter = true)
        data class Args(
            @Json(name = "Version")
            val version: Int,
            @Json(name = "Settings")
            val settings: Settings
        ) {
            @JsonClass(generateAdapter = true)
            data class Settings(
                @Json(name = "FiveStarButtonEnabled")
                val fiveStarButtonEnabled: Boolean,
                @Json(name = "E911ButtonEnabled")
                val e911Enabled: Boolean?
            )

            companion object {
                /**
                 * This is declared inside the companion, so callers must import
                 * Args.Companion.toJson to use it. The output has no Body wrapper.
                 */
                fun Args.toJson(): String = moshi().adapter(Args::class.java).toJson(this)
            }
        }
    }

    companion object {
        /**
         * Malformed JSON throws, and a JSON null literal can produce a null result, so callers
         * handle both cases.
         */
        @Throws(IOException::class)
        fun fromJson(json: String): UserSettingsUpdateCommand? = moshi().adapter(UserSettingsUpdateCommand::class.java).fromJson(json)

        private fun moshi(): Moshi {
            return Moshi.Builder().build()
        }
    }
}
