/*
 * Models one contact as a mutable data class, with a blank-name check and a comparison that
 * ignores date and sync-state fields.
 */
package com.prireria.lively.contactsync

data class ProviderBasedContact(
    var id: Long = 0L,
    var rawId: Long = 0L,
    var sourceId: String? = null,
    var name: ProviderBasedName? = null,
    val numbers: MutableList<ProviderBasedPhoneNumber> = mutableListOf(),
    val emails: MutableList<ProviderBasedEmail> = mutableListOf(),
    var version: Int = 0,
    var dirty: Boolean = false,
    var deleted: Boolean = false,
    var isFavorite: Boolean = false,
    var isEditable: Boolean = true,
    var createdDate: String? = null,
    var isNew: Boolean = false,
    var modifiedDate: String? = null,
    var revisionData: RevisionObject = RevisionObject(0, 0, 0),
    var customRingtoneUri: String? = null,
    var accountType: String? = null,
    var groupId: Int = -1,
    var isEmergency: Boolean = false
) {
    fun isFirstAndLastNameBlank(): Boolean {
        // A null name counts as blank, so this is true only when both first and last name are
        // null, empty or whitespace.
        return name?.firstName.isNullOrBlank() && name?.lastName.isNullOrBlank()
    }

    fun equalsIgnoreDates(that: ProviderBasedContact): Boolean {
        // Skips version, dirty, deleted, isNew, createdDate, modifiedDate, revisionData and
        // customRingtoneUri, and every other field must match.
        return id == that.id &&
                rawId == that.rawId &&
                sourceId == that.sourceId &&
                name == that.name &&
                listsEqual(numbers, that.numbers) &&
                listsEqual(emails, that.emails) &&
                isFavorite == that.isFavorite &&
                isEditable == that.isEditable &&
                accountType == that.accountType &&
                groupId == that.groupId &&
                isEmergency == that.isEmergency
    }
}
