package com.prireria.lively.contactsync

internal fun ProviderBasedContact.toRemoteDataModel(): RemoteContact =
    RemoteContact().apply {
        // The ringtone id is the last path segment of the ringtone URI and maps to an
        // int on the device; ids that are not a valid int are dropped.
        val customRingtoneId: Int? = try {
            customRingtoneUri?.substringAfterLast("/")?.toInt()
        } catch (t: NumberFormatException) {
            null
        }
        // contact details
        name.let {
            displayName = it?.displayName
            // A blank provider name is rebuilt from the trimmed first and last names. A space is
            // added only when both are non-blank, so " Ann " and "Lee" give "Ann Lee", and "Ann"
            // with no last name gives "Ann".
            if (displayName.isNullOrBlank()) {
                displayName = "${it?.firstName?.trim().orEmpty()}${
                if (it?.firstName.isNullOrBlank() || it?.lastName.isNullOrBlank()) "" else " "
                }${it?.lastName?.trim().orEmpty()}"
            }
            firstName = it?.firstName
            middleName = it?.middleName
            lastName = it?.lastName
        }
        // If the target list is null, the numbers and emails are dropped silently.
        phoneNumbers?.addAll(numbers.map { PhoneNumber(it.phoneNumber, it.phoneType) })
        emails?.addAll(this@toRemoteDataModel.emails.map { EmailAddress(it.emailAddress, it.emailType) })
        sourceId = this@toRemoteDataModel.sourceId
        lastKnownSyncRevision = this@toRemoteDataModel.revisionData.lastKnownSyncRevision
        localRevision = this@toRemoteDataModel.revisionData.localRevision
        lastModifiedBy = this@toRemoteDataModel.revisionData.lastModifiedBy
        favorite = this@toRemoteDataModel.isFavorite
        modifiedDate = this@toRemoteDataModel.modifiedDate
        createdDate = this@toRemoteDataModel.createdDate
        editable = this@toRemoteDataModel.isEditable
        this.customRingtoneId = customRingtoneId
        // Contacts built from the provider are never marked emergency.
        emergency = false
    }
