/*
 * Converts a contact record to and from JSON with Moshi, using the capitalized key names given in
 * the @Json annotations. Each companion helper builds its own Moshi instance and adapter. Those
 * helpers either parse a string, write a string, or turn the contact into a map-shaped JSON value
 * tree.
 */
package com.prireria.lively.contactsync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.AbstractMap
import kotlin.jvm.JvmStatic

/**
 * Moshi uses a generated adapter, so keys missing from the input take the constructor defaults.
 * For example, no "Numbers" key yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class RemoteContact(
        @Json(name = "LastKnownSyncRevision") var lastKnownSyncRevision: Int = 0,
        @Json(name = "LocalRevision") var localRevision: Int = 0,
        @Json(name = "NickName") var displayName: String? = null,
        @Json(name = "FirstName") var firstName: String? = null,
        @Json(name = "MiddleName") var middleName: String? = null,
        @Json(name = "LastName") var lastName: String? = null,
        @Json(name = "ModifiedDateTime") var modifiedDate: String? = null,
        @Json(name = "CreatedDateTime") var createdDate: String? = null,
        @Json(name = "Numbers") val phoneNumbers: MutableList<PhoneNumber>? = mutableListOf(),
        @Json(name = "Emails") val emails: MutableList<EmailAddress>? = mutableListOf(),
        @Json(name = "IsDeleted") var isDeleted: Boolean = false,
        @Json(name = "IsNew") var isNew: Boolean = false,
        @Json(name = "IsFavorite") var isFavorite: Boolean = false,
        @Json(name = "ContactId") var sourceId: String? = null,
        @Json(name = "LastModifiedBy") var lastModifiedBy: Int = 0,
        @Json(name = "IsEditable") var isEditable: Boolean = false,
        @Json(name = "Ringtone") var customRingtoneId: Int? = null,
        @Json(name = "IsEmergency") var isEmergency: Boolean = false
) {
    companion object {
        /**
         * Malformed JSON input raises an IOException, and a literal JSON null returns null.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(json: String): RemoteContact? = contactAdapter().fromJson(json)

        @JvmStatic
        fun toJson(remoteContact: RemoteContact?): String =
                contactAdapter().toJson(remoteContact)

        /**
         * The properties become map entries keyed by their JSON names, and the result is cast to
         * AbstractMap.
         */
        @JvmStatic
        fun toMap(remoteContact: RemoteContact?): AbstractMap<*, *> =
                contactAdapter().toJsonValue(remoteContact) as AbstractMap<*, *>

        /**
         * A new Moshi and adapter are built on every call, so no adapter state is shared between
         * calls.
         */
        private fun moshi(): Moshi = Moshi.Builder().build()
        private fun contactAdapter(): JsonAdapter<RemoteContact> =
                moshi().adapter(RemoteContact::class.java)

    }
}
