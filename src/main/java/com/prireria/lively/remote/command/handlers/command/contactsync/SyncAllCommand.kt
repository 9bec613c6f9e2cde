/*
 * Shares CompleteSync's Body and Args envelope, but Args carries a "Contacts" array of
 * RemoteContact instead of a single contact. fromJson builds a fresh Moshi on each call, logs any
 * exception and returns null. Args.toJson serialises only the Args level.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.prireria.lively.contactsync.RemoteContact
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import timber.log.Timber

@JsonClass(generateAdapter = true)
data class SyncAllCommand(
    @Json(name = "Body")
    val body: Body
) {
    companion object {
        private fun moshi(): Moshi = Moshi.Builder().build()

        fun fromJson(json: String): SyncAllCommand? =
            try {
                moshi().adapter(SyncAllCommand::class.java).fromJson(json)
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
            @Json(name = "Contacts")
            val remoteContacts: List<RemoteContact>
        ) {
            companion object {
                /**
                 * Output is an object keyed "Contacts" holding the array, without the Body
                 * wrapper.
                 */
                fun Args.toJson(): String = SyncAllCommand.moshi().adapter(Args::class.java).toJson(this)
            }
        }
    }
}
