/*
 * Models the single-contact sync command as nested data classes read from JSON keys Body, Args and
 * Contact. A companion fromJson turns a command string into a SyncCommand, or null on any failure.
 * The toJson extension on Args builds the success reply. Moshi finds the adapters from the
 * @JsonClass annotations.
 */
package com.prireria.lively.remote.command.handlers.command.contactsync

import com.prireria.lively.contactsync.RemoteContact
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import timber.log.Timber

// These property names match the expected API property names
private const val BODY_PROPERTY_NAME = "Body"
private const val ARGS_PROPERTY_NAME = "Args"
/**
 * Singular "Contact" holds one contact object.
 */
private const val CONTACT_PROPERTY_NAME = "Contact"

@JsonClass(generateAdapter = true)
data class SyncCommand(@Json(name = BODY_PROPERTY_NAME) val body: Body) {

    companion object {
        /**
         * A new Moshi is built on every call, so nothing is cached between parses.
         */
        private fun moshi(): Moshi = Moshi.Builder().build()

        fun fromJson(json: String): SyncCommand? {
            // Any exception, such as malformed JSON or a missing or null Body, is logged and
            // becomes null; the JSON literal null also yields null.
            try {
                val adapter = moshi().adapter(SyncCommand::class.java)
                return adapter.fromJson(json)
            } catch (e: Exception) {
                Timber.w(e)
                return null
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Body(@Json(name = ARGS_PROPERTY_NAME) val args: Args) {

        @JsonClass(generateAdapter = true)
        data class Args(@Json(name = CONTACT_PROPERTY_NAME) val remoteContact: RemoteContact) {

            companion object {
                /**
                 * This is declared in the companion, so callers need the companion in scope, as
                 * SyncCommandHandler provides with with(SyncCommand.Body.Args); the output has the
                 * form {"Contact": ...}.
                 */
                fun Args.toJson(): String {
                    return moshi().adapter(Args::class.java).toJson(this)
                }
            }
        }
    }
}
