/*
 * Holds the JSON payload of a complete-sync command, nested as Body, then Args, then a "Contact"
 * object read as a RemoteContact. Moshi reads and writes each annotated class through the adapter
 * class named after it in this package. fromJson returns null, after logging a warning, for any
 * parse failure. Args.toJson writes only the Args level back out.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.prireria.lively.contactsync.RemoteContact
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import timber.log.Timber

@JsonClass(generateAdapter = true)
data class CompleteSync(
    @Json(name = "Body")
    val body: Body
) {
    companion object {
        /**
         * A new Moshi instance is built on every call, so nothing is cached between parses.
         */
        private fun moshi(): Moshi = Moshi.Builder().build()

        fun fromJson(json: String): CompleteSync? =
            try {
                moshi().adapter(CompleteSync::class.java).fromJson(json)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
    }

    @JsonClass(generateAdapter = true)
    data class Body(
        @Json(name = "Args")
        val args: Args
    ) {
        @JsonClass(generateAdapter = true)
        data class Args(
            @Json(name = "Contact")
            val remoteContact: RemoteContact
        ) {
            companion object {
                /**
                 * Output is the Args object alone, keyed "Contact", without the Body wrapper.
                 */
                fun Args.toJson(): String = CompleteSync.moshi().adapter(Args::class.java).toJson(this)
            }
        }
    }
}
