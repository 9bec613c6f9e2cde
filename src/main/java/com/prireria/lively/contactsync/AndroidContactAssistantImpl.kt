/*
 * Reads and writes the contacts of the app's own account through the ContentResolver. Reads build
 * ProviderBasedContact objects: they list the account's raw contact ids, then query each one's
 * Data rows, RawContacts row and group read-only flag, and the public getters filter that map.
 * Writes turn a RemoteContact into a list of ContentProviderOperation values applied in one
 * applyBatch call. Inserts link their data rows to the new raw contact by back reference. Updates
 * find the raw contact by sourceId and replace its phones, emails and group membership wholesale,
 * while the revision composite string is kept in SYNC4.
 */
package com.prireria.lively.contactsync

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import com.prireria.lively.R
import com.prireria.lively.utilities.ContactHelper

/**
 * Keeps no state besides the ContentResolver, so every read queries the provider again and every
 * write is built fresh from the RemoteContact passed in.
 */
class AndroidContactAssistantImpl(private val contentResolver: ContentResolver) : AndroidContactAssistant {

    override fun getDefaultContacts(context: Context): Map<Long, ProviderBasedContact> {
        // Display names of the four built-in contacts, resolved from string resources in the
        // context's current locale. A contact matches only if its structured-name display name
        // equals one of these exactly, so a renamed contact or one without a name row is left out.
        val defaultContactList = listOf(
            context.getString(R.string.urgent_response_contact_name),
            context.getString(R.string.short_code_contact_name),
            context.getString(R.string.operator_services_contact_name),
            context.getString(R.string.customer_care_contact_name)
        )

        return getAllLivelyContacts().filterValues{ defaultContactList.contains(it.name?.displayName)}
    }

    /**
     * Filters the same full account map; a contact is kept when the sourceId read from its
     * RawContacts row is non-null.
     */
    override fun getUserInputtedContacts(): Map<Long, ProviderBasedContact> {
        return getAllLivelyContacts().filterValues{ it.sourceId != null}
    }

    /**
     * Matches on the sourceid column, not on _ID, so the argument must be the remote source id;
     * returns true when at least one row was deleted through rawContactsUri.
     */
    override fun deleteContactByRawId(contactId: String): Boolean {
        return contentResolver.delete(AndroidContactAssistant.rawContactsUri, "sourceid=?", arrayOf(contactId)) > 0
    }

    /**
     * Deletes every raw contact whose contact_id equals the argument, so all raw contacts joined
     * into that contact are affected. Because the selection has no account filter, this includes
     * raw contacts of other accounts.
     */
    override fun deleteContactById(contactId: String): Boolean {
        return contentResolver.delete(
            ContactsContract.RawContacts.CONTENT_URI,
            "contact_id=?",
            arrayOf(contactId)
        ) > 0
    }

    override fun insertNewContact(remoteContact: RemoteContact): Boolean {
        // The raw contact insert is operation 0 in this list, so the first result carries the new
        // raw contact URI.
        val operations = getOperationsToInsertContact(remoteContact)
        val results = contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        // Takes the id from the last path segment of the first result URI; for example, a URI
        // ending in /raw_contacts/57 gives 57. A missing result or URI gives 0, which makes this
        // method return false.
        val rawContactId = results.firstOrNull()?.uri?.lastPathSegment?.toLong() ?: 0L

        // Group membership is added as a separate step after the batch, using the group that
        // ContactHelper.lookupDefaultGroupId picks for the editable flag.
        val groupId = ContactHelper.lookupDefaultGroupId(contentResolver, remoteContact.isEditable)
        ContactHelper.addContactToGroup(contentResolver, rawContactId, groupId)

        // Success is judged only from the raw contact id, not from the group step.
        return rawContactId != 0L
    }

    override fun updateExistingContact(remoteContact: RemoteContact): Boolean {
        // Finds the existing raw contact by sourceId. A result of 0 means no row matched, and the
        // contact is then inserted instead of updated.
        val rawContactId = getRawContactId(remoteContact)
        val operations = arrayListOf<ContentProviderOperation>()

        if (rawContactId == 0L) {
            return insertNewContact(remoteContact)
        } else {
            // The raw contact row is updated first. Then the name row is updated, and phones and
            // emails are deleted and inserted again. Existing group membership rows are deleted and
            // a new one is added on every update.
            operations.add(getOperationToUpdateRawContacts(remoteContact))
            operations.add(getOperationToUpdateDisplayName(remoteContact, rawContactId))
            operations.addAll(getOperationsToUpdatePhoneNumbers(remoteContact, rawContactId))
            operations.addAll(getOperationsToUpdateEmails(remoteContact, rawContactId))
            operations.add(
                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection(
                        ContactsContract.Data.RAW_CONTACT_ID + "=? and " + ContactsContract.Data.MIMETYPE + "=?",
                        arrayOf(
                            rawContactId.toString(),
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                        )
                    ).build()
            )
            // Added after the membership delete above so the new row is not removed by it; the raw
            // id is written directly because the raw contact already exists.
            operations.add(getOperationsToAddContactToGroup(rawContactId, remoteContact))

            val results = contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            // applyBatch returns one result per operation, and a provider failure is thrown from
            // applyBatch as an exception rather than reported here as false.
            return results.size == operations.size
        }
    }

    /**
     * Reads the stored raw contact back, copies its local revision into both revision fields of
     * the RemoteContact, then writes the RemoteContact's revision composite string to SYNC4. The
     * RemoteContact object itself is changed, so callers see the new revision values after the
     * call.
     */
    override fun updateLastSyncRevisionNumber(remoteContact: RemoteContact): Boolean {
        val contact = queryContactData(getRawContactId(remoteContact))

        remoteContact.lastKnownSyncRevision = contact.revisionData.localRevision
        remoteContact.localRevision = contact.revisionData.localRevision

        return updateRevisionNumber(remoteContact)
    }

    /**
     * Looks up the raw id by sourceId and runs a batch of one operation that rewrites only SYNC4.
     * When no raw contact matches, the id is 0 and the update selects no row.
     */
    override fun updateRevisionNumber(remoteContact: RemoteContact): Boolean {
        val rawContactId = getRawContactId(remoteContact)

        val operations = arrayListOf<ContentProviderOperation>()
        operations.add(getOperationToUpdateRevision(remoteContact, rawContactId))

        val results = contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        return results.size == operations.size
    }

    /**
     * Builds the full account map in cursor order, since linkedMapOf keeps insertion order, keyed
     * by raw contact id. Each row costs three more queries through queryContactData, so the total
     * grows with the number of contacts.
     */
    private fun getAllLivelyContacts(): Map<Long, ProviderBasedContact> {
        val allContacts = linkedMapOf<Long, ProviderBasedContact>()
        val projection = arrayOf(ContactsContract.RawContacts._ID)

        // The account's raw contacts (not the aggregate contacts), so each id is a raw contact id.
        val cursor = contentResolver.query(
            AndroidContactAssistant.rawContactsUri,
            projection,
            "${ContactsContract.RawContacts.ACCOUNT_NAME}=? and ${ContactsContract.RawContacts.ACCOUNT_TYPE}=? and ${ContactsContract.RawContacts.DELETED}=0",
            arrayOf("Lively", "com.prireria.lively.account"),
            null
        )

        cursor?.use {
            while (it.moveToNext()) {
                // This id is used as _ID in the RawContacts query and as RAW_CONTACT_ID in
                // the Data query.
                val contactId = it.rawId
                allContacts[contactId] = queryContactData(contactId)
            }
        }

        return allContacts
    }


    /**
     * Returns the _ID of the first raw contact whose sourceid matches, or 0 when the cursor is
     * null or has no row.
     */
    private fun getRawContactId(remoteContact: RemoteContact): Long {
        val contactIdSelection = "sourceid=?"
        val contactIdArgs = arrayOf(remoteContact.sourceId)
        val projection = arrayOf(ContactsContract.RawContacts._ID)

        val cursor = contentResolver.query(
            AndroidContactAssistant.rawContactsUri,
            projection,
            contactIdSelection,
            contactIdArgs,
            null
        )

        val rawId = cursor?.use {
            if (it.moveToFirst()) {
                return@use it.rawId
            } else {
                // Because use is inline, this return leaves getRawContactId itself; use still
                // closes the cursor on the way out.
                return 0L
            }
        } ?: 0L

        return rawId
    }

    /**
     * Fills one ProviderBasedContact from three queries. Data rows come first because they set
     * groupId, which queryIsContactEditable then uses to find the group; in the reverse order it
     * would read the flag of whatever groupId the new object starts with.
     */
    private fun queryContactData(rawId: Long): ProviderBasedContact {
        val contact = ProviderBasedContact()

        queryContactDataContent(rawId, contact)
        queryRawContactsContent(rawId, contact)
        queryIsContactEditable(contact)

        return contact
    }

    /**
     * Copies the matching RawContacts row, read with rawContactsProjection, into the contact. Only
     * the first row is read, and when none matches, the fields keep their earlier values.
     */
    private fun queryRawContactsContent(rawId: Long, contact: ProviderBasedContact) {
        val contactIdSelection = "${ContactsContract.RawContacts._ID}=?"
        val contactIdArgs = arrayOf(rawId.toString())

        val cursor = contentResolver.query(
            AndroidContactAssistant.rawContactsUri,
            rawContactsProjection,
            contactIdSelection,
            contactIdArgs,
            null
        )

        cursor?.use {
            if (it.moveToNext()) {
                contact.id = it.id
                contact.rawId = it.rawId
                contact.sourceId = it.sourceId
                contact.isFavorite = it.favorite
                contact.customRingtoneUri = it.customRingtone
                contact.dirty = it.dirty
                contact.createdDate = it.createdDate
                contact.modifiedDate = it.modifiedDate
                // The stored revision composite string is parsed back into a RevisionObject here,
                // and updateLastSyncRevisionNumber reads localRevision from it.
                contact.revisionData = RevisionObject.fromString(it.revisionComposite)
                contact.accountType = it.accountType
                contact.isNew = it.new
                contact.version = it.version
                contact.deleted = it.deleted
            }
        }
    }

    /**
     * Queries every column of every Data row for the raw id and sorts the rows by mimetype. Emails
     * and phone numbers are appended to the contact's lists, the structured name replaces
     * contact.name, and a group membership row sets groupId. Rows of other mimetypes, such as the
     * note row added with each new contact, are skipped.
     */
    private fun queryContactDataContent(rawId: Long, contact: ProviderBasedContact) {
        val contactDataSelection = "${ContactsContract.Data.RAW_CONTACT_ID}=?"
        val contactDataArgs = arrayOf(rawId.toString())

        val dataCursor = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            contactDataSelection,
            contactDataArgs,
            null
        )

        dataCursor?.use {
            while (it.moveToNext()) {
                when (it.mimeType) {
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                        contact.emails.add(
                            ProviderBasedEmail(
                                it.emailId,
                                it.emailAddress,
                                it.emailType
                            )
                        )
                    }
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        contact.name = ProviderBasedName(
                            it.displayName,
                            it.firstName,
                            it.middleName,
                            it.lastName
                        )
                    }
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                        contact.numbers.add(
                            ProviderBasedPhoneNumber(
                                it.phoneId,
                                it.phoneNumber,
                                it.phoneType
                            )
                        )
                    }
                    ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE -> {
                        // If there are several membership rows, the last one read wins.
                        contact.groupId = it.getInt(it.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID))
                    }
                }
            }
        }
    }

    /**
     * Looks up the contact's group by groupId and sets isEditable from the group's read-only
     * column: a value of 1 means not editable, and any other value means editable. If no group row
     * matches, isEditable is left unchanged.
     */
    private fun queryIsContactEditable(contact: ProviderBasedContact) {
        val groupSelection = "${ContactsContract.Groups._ID}=?"
        val groupSelectionArgs = arrayOf(contact.groupId.toString())

        val queryCursor = contentResolver.query(
            ContactsContract.Groups.CONTENT_URI,
            null,
            groupSelection,
            groupSelectionArgs,
            null
        )

        val isEditableColumn = "group_is_read_only"
        queryCursor?.use {
            if (it.moveToFirst()) {
                contact.isEditable =
                    it.getInt(it.getColumnIndex(isEditableColumn)) != 1
            }
        }
    }

    /**
     * Builds one membership insert with the raw id given directly, for a raw contact that already
     * exists; the group comes from ContactHelper.lookupDefaultGroupId and the editable flag.
     */
    private fun getOperationsToAddContactToGroup(
        contactRawId: Long,
        remoteContact: RemoteContact
    ): ContentProviderOperation {
        val groupId = ContactHelper.lookupDefaultGroupId(contentResolver, remoteContact.isEditable)
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.RAW_CONTACT_ID, contactRawId)
            .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
            .withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
            )
            .build()
    }

    private fun getOperationsToInsertContact(remoteContact: RemoteContact): ArrayList<ContentProviderOperation> {
        // Order matters here. The RawContacts insert must come first, because every later Data
        // insert fills RAW_CONTACT_ID by back reference to the result of operation 0, and
        // insertNewContact reads the new id from the first result. After it come the name row, a
        // note row holding only its mimetype, then one row per phone number; a null list adds no
        // rows. New raw contacts get SYNC2 set to 1 and DIRTY set to 0, with the created and
        // modified dates in SYNC1 and SYNC3 and the revision composite in SYNC4.
        val operations = arrayListOf<ContentProviderOperation>()

        // primary columns
        operations.add(
            ContentProviderOperation.newInsert(AndroidContactAssistant.rawContactsUri)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.prireria.lively.account")
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, "Lively")
                .withValue(
                    ContactsContract.RawContacts.STARRED,
                    if (remoteContact.isFavorite) 1 else 0
                )
                .withValue(ContactsContract.RawContacts.SYNC1, remoteContact.createdDate)
                .withValue(ContactsContract.RawContacts.SYNC3, remoteContact.modifiedDate)
                .withValue(ContactsContract.RawContacts.SYNC2, "1")
                .withValue(ContactsContract.RawContacts.SYNC4, remoteContact.revisionObjectJsonString)
                .withValue(ContactsContract.RawContacts.SOURCE_ID, remoteContact.sourceId)
                .withValue(ContactsContract.RawContacts.DIRTY, 0)
                .build()
        )

        // Name
        operations.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    remoteContact.displayName
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    remoteContact.firstName
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                    remoteContact.middleName
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                    remoteContact.lastName
                )
                .build()
        )

        // Note
        operations.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
                )
                .build()
        )

        // numbers
        remoteContact.phoneNumbers?.forEach { phoneNumber ->
            operations.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber.number)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phoneNumber.numberType)
                    .build()
            )
        }

        // Emails use the same back reference to operation 0 as the rows above, copying the address
        // and type from each remote email; a null list adds none.
        remoteContact.emails?.forEach { email ->
            operations.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                    )
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.emailAddress)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, email.type)
                    .build()
            )
        }

        return operations
    }

    /**
     * Updates the raw contact's existing structured-name row in place. If the raw contact has no
     * such row, the update matches nothing and no name row is created.
     */
    private fun getOperationToUpdateDisplayName(
        remoteContact: RemoteContact,
        rawId: Long
    ): ContentProviderOperation {
        val emailSelection =
            ContactsContract.Data.RAW_CONTACT_ID + "=? and " + ContactsContract.Data.MIMETYPE + "=?"
        val emailSelectionArgs =
            arrayOf(
                rawId.toString(),
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )
        return ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection(emailSelection, emailSelectionArgs)
            .withValue(
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                remoteContact.displayName
            )
            .withValue(
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                remoteContact.firstName
            )
            .withValue(
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                remoteContact.lastName
            )
            .withValue(
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                remoteContact.middleName
            )
            .build()
    }

    /**
     * Builds the single operation used by updateRevisionNumber; the revision string is taken from
     * the RemoteContact at build time.
     */
    private fun getOperationToUpdateRevision(
        remoteContact: RemoteContact,
        rawId: Long
    ): ContentProviderOperation {
        val composite = remoteContact.revisionObjectJsonString

        // Matches on _ID using the raw id passed in, and only rewrites the SYNC4 revision
        // composite.
        return ContentProviderOperation.newUpdate(AndroidContactAssistant.rawContactsUri)
            .withSelection(ContactsContract.RawContacts._ID + "=?", arrayOf(rawId.toString()))
            .withValue(ContactsContract.RawContacts.SYNC4, composite).build()
    }

    /**
     * Updates the RawContacts row matched by SOURCE_ID, not by raw id, and writes the same
     * sourceId back. A null sourceId becomes the text "null" in the selection arguments. Unlike an
     * insert, SYNC2 is set to 0 and SYNC1 is not touched, and RAW_CONTACT_IS_READ_ONLY is set to 0
     * for an editable contact and 1 otherwise.
     */
    private fun getOperationToUpdateRawContacts(remoteContact: RemoteContact): ContentProviderOperation {
        val composite = remoteContact.revisionObjectJsonString
        val customRingtoneUri = remoteContact.customRingtoneId?.toInt()?.let {
            if (it >= 0) {
                "content://media/internal/audio/media/$it"
            } else {
                null
            }
        }

        val rawContactsOperationBuilder =
            ContentProviderOperation.newUpdate(AndroidContactAssistant.rawContactsUri)
                .withSelection(
                    ContactsContract.RawContacts.SOURCE_ID+ "=?",
                    arrayOf(remoteContact.sourceId.toString())
                )

        // With a null URI no CUSTOM_RINGTONE value is added, so the ringtone already stored on the
        // row is kept rather than cleared.
        customRingtoneUri?.let {
            rawContactsOperationBuilder.withValue(
                ContactsContract.RawContacts.CUSTOM_RINGTONE,
                customRingtoneUri
            )
        }

        return rawContactsOperationBuilder
            .withValue(
                ContactsContract.RawContacts.STARRED,
                if (remoteContact.isFavorite) 1 else 0
            )
            .withValue(ContactsContract.RawContacts.SYNC3, remoteContact.modifiedDate)
            .withValue(ContactsContract.RawContacts.SYNC2, "0")
            .withValue(ContactsContract.RawContacts.SYNC4, composite)
            .withValue(ContactsContract.RawContacts.SOURCE_ID, remoteContact.sourceId)
            .withValue(ContactsContract.RawContacts.DIRTY, 0)
            .withValue(
                ContactsContract.RawContacts.RAW_CONTACT_IS_READ_ONLY,
                if (remoteContact.isEditable) 0 else 1
            )
            .build()
    }

    /**
     * Replaces the raw contact's phone numbers with one delete covering all of its Phone rows,
     * then one insert per remote number. The delete comes first so it does not remove the new
     * rows. For example, three stored numbers and one remote number give a delete of three rows
     * and one insert, and a null or empty list leaves the contact with no numbers.
     */
    private fun getOperationsToUpdatePhoneNumbers(
        remoteContact: RemoteContact,
        rawId: Long
    ): ArrayList<ContentProviderOperation> {
        val operations: ArrayList<ContentProviderOperation> = arrayListOf()
        val rawIdString = rawId.toString()
        val phoneNumberSelection =
            ContactsContract.Data.RAW_CONTACT_ID + "=? and " + ContactsContract.Data.MIMETYPE + "=?"
        val phoneNumberSelectionArgs =
            arrayOf(
                rawIdString,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            )
        operations.add(
            ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                .withSelection(phoneNumberSelection, phoneNumberSelectionArgs).build()
        )
        remoteContact.phoneNumbers?.forEach {
            operations.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, it.number)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, it.numberType)
                    .build()
            )
        }
        return operations
    }

    /**
     * Applies the same delete-then-insert replacement as the phone numbers to Email rows; a null
     * or empty email list removes all of the raw contact's emails.
     */
    private fun getOperationsToUpdateEmails(
        remoteContact: RemoteContact,
        rawId: Long
    ): ArrayList<ContentProviderOperation> {
        val operations: ArrayList<ContentProviderOperation> = arrayListOf()
        val rawIdString = rawId.toString()
        val emailSelection =
            ContactsContract.Data.RAW_CONTACT_ID + "=? and " + ContactsContract.Data.MIMETYPE + "=?"
        val emailSelectionArgs =
            arrayOf(
                rawIdString,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
            )
        operations.add(
            ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                .withSelection(emailSelection, emailSelectionArgs).build()
        )
        remoteContact.emails?.forEach {
            operations.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                    )
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, it.emailAddress)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, it.type)
                    .build()
            )
        }
        return operations
    }
}
