/*
 * Declares the contract for reading and writing device contacts through the Android contacts
 * provider, together with helpers that the contract's users share. The interface's companion
 * builds the implementation from a ContentResolver. It also holds the raw-contacts URI and a
 * Contacts URI tagged with the Lively account name and type. rawContactsProjection lists exactly
 * the raw-contact columns that the Cursor extension properties read by name, so each row of a
 * query made with it can be decoded through those properties. Further Cursor properties read name,
 * email and phone columns from data rows and map platform type codes to the app's own codes. A
 * RemoteContact extension turns revision fields into JSON.
 */
package com.prireria.lively.contactsync

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.database.Cursor

/**
 * Each write method reports its outcome as a Boolean. The two delete methods take the id as a
 * String, one as a contact id and one as a raw contact id.
 */
interface AndroidContactAssistant {
    fun getUserInputtedContacts(): Map<Long, ProviderBasedContact>
    fun getDefaultContacts(context: Context): Map<Long, ProviderBasedContact>
    fun insertNewContact(remoteContact: RemoteContact): Boolean
    fun updateExistingContact(remoteContact: RemoteContact): Boolean
    fun deleteContactById(contactId: String): Boolean
    fun deleteContactByRawId(contactId: String): Boolean
    fun updateRevisionNumber(remoteContact: RemoteContact):Boolean
    fun updateLastSyncRevisionNumber(remoteContact: RemoteContact):Boolean
    companion object {
        /**
         * The return type is the concrete AndroidContactAssistantImpl, not the interface.
         */
        fun create(resolver: ContentResolver) = AndroidContactAssistantImpl(resolver)
        val rawContactsUri: Uri = ContactsContract.RawContacts.CONTENT_URI
        /**
         * Built once, when the companion is initialized, by appending ACCOUNT_NAME and
         * ACCOUNT_TYPE as query parameters to the aggregate Contacts URI. Both values are fixed
         * literals.
         */
        val livelyContactsContractUri: Uri = ContactsContract.Contacts.CONTENT_URI
            .buildUpon()
            .appendQueryParameter(
                ContactsContract.RawContacts.ACCOUNT_NAME,
                "Lively"
            )
            .appendQueryParameter(
                ContactsContract.RawContacts.ACCOUNT_TYPE,
                "com.prireria.lively.account"
            )
            .build()
    }
}

/**
 * Thirteen columns, one for each raw-contact Cursor property below. A property whose column is
 * missing here gets -1 from getColumnIndex.
 */
val rawContactsProjection = arrayOf(
    ContactsContract.RawContacts.CONTACT_ID,
    ContactsContract.RawContacts._ID,
    ContactsContract.RawContacts.SOURCE_ID,
    ContactsContract.RawContacts.STARRED,
    ContactsContract.RawContacts.CUSTOM_RINGTONE,
    ContactsContract.RawContacts.DIRTY,
    ContactsContract.RawContacts.SYNC1,
    ContactsContract.RawContacts.SYNC2,
    ContactsContract.RawContacts.SYNC3,
    ContactsContract.RawContacts.SYNC4,
    ContactsContract.RawContacts.ACCOUNT_TYPE,
    ContactsContract.RawContacts.VERSION,
    ContactsContract.RawContacts.DELETED
)

/**
 * Each accessor looks up its column by name on every read, so the order of columns in the
 * projection does not matter, but each call costs one lookup.
 */
internal val Cursor.id: Long
    get() = this.getLong(this.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID))
internal val Cursor.rawId: Long
    get() = this.getLong(this.getColumnIndex(ContactsContract.RawContacts._ID))
internal val Cursor.sourceId: String?
    get() = this.getString(this.getColumnIndex(ContactsContract.RawContacts.SOURCE_ID))
/**
 * Only a stored value of exactly 1 counts as starred, while dirty and deleted treat any nonzero
 * value as true.
 */
internal val Cursor.favorite: Boolean
    get() = this.getInt(this.getColumnIndex(ContactsContract.RawContacts.STARRED)) == 1
internal val Cursor.customRingtone: String?
    get() = this.getString(this.getColumnIndex(ContactsContract.RawContacts.CUSTOM_RINGTONE))
internal val Cursor.dirty: Boolean
    get() = this.getInt(this.getColumnIndex(ContactsContract.RawContacts.DIRTY)) != 0
/**
 * SYNC1 to SYNC4 are provider columns that sync adapters are free to use. Here they are read as a
 * created date, a new flag, a modified date and a revision string.
 */
internal val Cursor.createdDate: String?
    get() = this.getString(this.getColumnIndex(ContactsContract.RawContacts.SYNC1))
/**
 * The value is compared as text, so only the string "1" yields true. A null value or "true" reads
 * as false.
 */
internal val Cursor.new: Boolean
    get() = this.getString(this.getColumnIndex(ContactsContract.RawContacts.SYNC2)) == "1"
internal val Cursor.modifiedDate: String?
    get() = this.getString(this.getColumnIndex(ContactsContract.RawContacts.SYNC3))
internal val Cursor.revisionComposite: String?
    get() = this.getString(this.getColumnIndex(ContactsContract.RawContacts.SYNC4))
internal val Cursor.accountType: String?
    get() = this.getString(this.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE))
internal val Cursor.version: Int
    get() = this.getInt(this.getColumnIndex(ContactsContract.RawContacts.VERSION))
internal val Cursor.deleted: Boolean
    get() = this.getInt(this.getColumnIndex(ContactsContract.RawContacts.DELETED)) != 0

/**
 * These are data-row accessors. Their columns are not in rawContactsProjection, so use them only
 * on cursors over data rows.
 */
internal val Cursor.emailId: Long
    get() = this.getLong(this.getColumnIndex(ContactsContract.CommonDataKinds.Email._ID))
internal val Cursor.phoneId: Long
    get() = this.getLong(this.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
/**
 * A null column reads as an empty string here, and so do the name, email-address and phone-number
 * accessors below.
 */
internal val Cursor.mimeType: String
    get() = this.getString(this.getColumnIndex(ContactsContract.Data.MIMETYPE)) ?: ""

internal val Cursor.displayName: String
    get() = this.getString(this.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)) ?: ""

internal val Cursor.firstName: String
    get() = this.getString(this.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME))
        ?: ""

internal val Cursor.middleName: String
    get() = this.getString(this.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME))
        ?: ""

internal val Cursor.lastName: String
    get() = this.getString(this.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))
        ?: ""

internal val Cursor.emailAddress: String
    get() = this.getString(this.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)) ?: ""

/**
 * Maps the platform email type to the app's code: TYPE_HOME gives 1, TYPE_WORK gives 2 and
 * TYPE_MOBILE gives 4. Every other type, including custom ones, falls back to 3.
 */
internal val Cursor.emailType: Int
    get() = when (this.getInt(this.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))) {
        ContactsContract.CommonDataKinds.Email.TYPE_HOME -> 1
        ContactsContract.CommonDataKinds.Email.TYPE_WORK -> 2
        ContactsContract.CommonDataKinds.Email.TYPE_MOBILE -> 4
        else -> 3
    }

internal val Cursor.phoneNumber: String
    get() = this.getString(this.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: ""

/**
 * Uses the same pattern for phones: TYPE_HOME gives 1, TYPE_MOBILE gives 2 and TYPE_WORK gives 3.
 * Any other type, such as fax or pager, collapses to 7.
 */
internal val Cursor.phoneType: Int
    get() = when (this.getInt(this.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))) {
        ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> 1
        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> 2
        ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> 3
        else -> 7
    }

/**
 * Recomputed on every access by building a RevisionObject from localRevision,
 * lastKnownSyncRevision and lastModifiedBy, then serializing it with RevisionObject.toJson.
 */
internal val RemoteContact.revisionObjectJsonString: String
    get() = RevisionObject.toJson(RevisionObject(this.localRevision, this.lastKnownSyncRevision, this.lastModifiedBy))
