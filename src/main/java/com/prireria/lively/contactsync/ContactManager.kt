/*
 * Keeps the device's user-entered contacts and a server in step in both directions. Device edits
 * are caught by a ContentObserver, compared with the in-memory snapshot prireriaContacts and sent
 * out through messageSender. Server contacts arrive through syncAllContacts or syncModifiedContact
 * and are written through androidContactAssistant. The doSyncs flag pauses device-side comparison
 * while server changes are written, and the snapshot is reloaded before the flag is restored, so
 * those writes never look like device edits. Observation starts only after authentication succeeds
 * and the contact permission check passes, and the snapshot is loaded before the observer is
 * registered.
 */
package com.prireria.lively.contactsync

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.prireria.lively.remote.contacts.ContactsService
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.mqtt.IMessageSender
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.utilities.IPermissionCheckHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Copies a provider contact into the server model, with isEmergency always false. Phone numbers
 * and emails are appended to the lists the new RemoteContact already holds, and nothing is added
 * if such a list is null.
 */
internal fun ProviderBasedContact.toRemoteDataModel(): RemoteContact =
    RemoteContact().apply {
        // The ringtone id is the last path segment of the ringtone URI and maps to an
        // int on the device; ids that are not a valid int are dropped.
        val customRingtoneId: Int? = try {
            // For example, a URI ending in /42 gives 42. A string with no slash is parsed whole.
            customRingtoneUri?.substringAfterLast("/")?.toInt()
        } catch (t: NumberFormatException) {
            null
        }
        // contact details
        name.let {
            displayName = it?.displayName
            // When the display name is blank, first and last name are trimmed and joined, with a
            // space only if both are non-blank: " Ann " and "Lee" give "Ann Lee", "Ann" and null
            // give "Ann", and both null give an empty string.
            if (displayName.isNullOrBlank()) {
                displayName = "${it?.firstName?.trim().orEmpty()}${
                if (it?.firstName.isNullOrBlank() || it?.lastName.isNullOrBlank()) "" else " "
                }${it?.lastName?.trim().orEmpty()}"
            }
            firstName = it?.firstName
            middleName = it?.middleName
            lastName = it?.lastName
        }
        phoneNumbers?.addAll(numbers.map { PhoneNumber(it.phoneNumber, it.phoneType) })
        // The receiver label is needed because inside apply the bare name emails would mean the
        // RemoteContact's own list.
        emails?.addAll(this@toRemoteDataModel.emails.map { EmailAddress(it.emailAddress, it.emailType) })
        sourceId = this@toRemoteDataModel.sourceId
        lastKnownSyncRevision = this@toRemoteDataModel.revisionData.lastKnownSyncRevision
        localRevision = this@toRemoteDataModel.revisionData.localRevision
        lastModifiedBy = this@toRemoteDataModel.revisionData.lastModifiedBy
        isFavorite = this@toRemoteDataModel.isFavorite
        modifiedDate = this@toRemoteDataModel.modifiedDate
        createdDate = this@toRemoteDataModel.createdDate
        isEditable = this@toRemoteDataModel.isEditable
        this.customRingtoneId = customRingtoneId
        isEmergency = false
    }

class ContactManager constructor(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val preferenceStorage: IPreferenceStorage,
    private val messageSender: IMessageSender,
    private val permissionCheckHelper: IPermissionCheckHelper,
    private val androidContactAssistant: AndroidContactAssistant,
    private val coroutineScope: CoroutineScope
) : LifecycleObserver {
    // Suppresses device-change syncs while server changes are being applied
    @Volatile
    private var doSyncs: Boolean = true

    constructor(service: LifecycleService,
                messageSender: IMessageSender,
                permissionCheckHelper: IPermissionCheckHelper)
            : this(service,
        service.contentResolver,
        DatabaseComponentFactory.getPreferenceStorage(),
        messageSender, permissionCheckHelper,
        AndroidContactAssistant.create(service.contentResolver),
        service.lifecycleScope)


    /**
     * Baseline for both diffs, as returned by getUserInputtedContacts. It is assigned only by
     * updatePrireRiaContactList and sync().
     */
    private lateinit var prireriaContacts: Map<Long, ProviderBasedContact>
    private val contentObserver: ContentObserver by lazy {
        // With a null Handler, onChange is delivered on a binder thread. Every delivery, including
        // several from one edit, triggers a full comparison in sync().
        object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                sync()
            }
        }
    }
    private val activationObserver: Observer<AuthenticationStatus> by lazy {
        // Runs on every status emission. Only Success starts contact observation and asks the
        // server for a full sync.
        Observer<AuthenticationStatus> {
            if (it == AuthenticationStatus.Success) {
                setupLivelyContactObserver()
                messageSender.sendReadyForSyncAllMessage()
            }
        }
    }

    private val mutex = Mutex()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        coroutineScope.launch {
            // Switches to Main because LiveData.observeForever must be called on the main thread.
            // If already authenticated, observation starts at once.
            withContext(Dispatchers.Main) {
                if (preferenceStorage.getAuthenticationStatus().value != AuthenticationStatus.Success) {
                    preferenceStorage.getAuthenticationStatus().observeForever(activationObserver)
                } else {
                    setupLivelyContactObserver()
                }
            }
        }
    }

    private fun setupLivelyContactObserver() {
        permissionCheckHelper.checkPermissions(mutableListOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)) {
            // The snapshot is loaded before the observer is registered, so the lateinit
            // prireriaContacts is set before any onChange can reach sync().
            updatePrireRiaContactList {
                // true also reports changes on descendant URIs.
                contentResolver.registerContentObserver(AndroidContactAssistant.livelyContactsContractUri,
                    true, contentObserver)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        contentResolver.unregisterContentObserver(contentObserver)
        preferenceStorage.getAuthenticationStatus().removeObserver(activationObserver)
    }

    /**
     * Reloads the snapshot and applies the full server list with device comparison paused. It then
     * reloads again, so the server writes become the new baseline, and reports true. If applying
     * throws, comparison resumes and false is reported. The callback runs on an IO thread.
     */
    fun syncAllContacts(remoteContacts: List<RemoteContact>, callback: (Boolean) -> Unit) {
        updatePrireRiaContactList {
            try {
                doSyncs = false
                handleServerChanges(prireriaContacts, remoteContacts)
                updatePrireRiaContactList {
                    doSyncs = true
                    callback.invoke(true)
                }
            } catch (e: Exception) {
                Timber.e(e)
                doSyncs = true
                callback.invoke(false)
            }
        }
    }

    /**
     * Matches contacts by sourceId and ignores entries without one on either side. A sourceId only
     * on the server is inserted, one only on the device is deleted, and one on both is always
     * updated without comparing fields. Example: device {A,B} and server {B,C} insert C, delete A
     * and update B.
     */
    private fun handleServerChanges(
        deviceList: Map<Long, ProviderBasedContact>,
        serverList: List<RemoteContact>)
    {
        val localContacts = deviceList.values.filter { it.sourceId != null }.associateBy ({ it.sourceId!! }, { it.toRemoteDataModel() })
        val remoteContacts = serverList.filter { it.sourceId != null }.associateBy ({ it.sourceId!! }, { it })
        val allContactSourceIds = localContacts.keys.union(remoteContacts.keys)
        allContactSourceIds.forEach {
            if (!localContacts.containsKey(it)) {
                androidContactAssistant.insertNewContact(remoteContacts[it]!!)
            } else if (!remoteContacts.containsKey(it)) {
                androidContactAssistant.deleteContactByRawId(it)
            } else {
                androidContactAssistant.updateExistingContact(remoteContacts[it]!!)
            }
        }
    }

    /**
     * Applies one server change with comparison paused: isNew wins over isDeleted, and anything
     * else is an update. If the assistant throws, comparison resumes and the exception propagates
     * without calling the callback. On success, the callback gets the assistant's result after the
     * snapshot reload.
     */
    fun syncModifiedContact(remoteContact: RemoteContact, callback: (Boolean) -> Unit) {
        val result: Boolean
        // Set to 1 before writing. Device-detected changes get 2 in
        // updateRevisionObjectToEnsureShowsDeviceChangedContact.
        remoteContact.lastModifiedBy = 1

        doSyncs = false
        try {
        when {
            remoteContact.isNew -> {
                result = androidContactAssistant.insertNewContact(remoteContact)
            }
            remoteContact.isDeleted -> {
                result = androidContactAssistant.deleteContactByRawId(remoteContact.sourceId.toString())
            }
            else -> {
                result = androidContactAssistant.updateExistingContact(remoteContact)
            }
        }
        } catch (e: Exception) {
            doSyncs = true
            throw e
        }

        updatePrireRiaContactList {
            doSyncs = true
            callback.invoke(result)
        }
    }

    fun updateRevisionNumber(remoteContact: RemoteContact, callback: (Boolean) -> Unit) {
        callback.invoke(androidContactAssistant.updateLastSyncRevisionNumber(remoteContact))
    }

    /**
     * Returns at once, reloads on the IO dispatcher, then runs the callback on that same IO
     * thread. Work that depends on the new snapshot must go in the callback.
     */
    private fun updatePrireRiaContactList(callback: () -> Unit) {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                prireriaContacts = androidContactAssistant.getUserInputtedContacts()
                callback.invoke()
            }
        }
    }

    private fun sync() {
        // Checked before launching, so a change notified while doSyncs is false is dropped, not
        // queued.
        if(doSyncs) {
            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    // The mutex makes overlapping notifications compare one after another, each
                    // against the snapshot the previous one stored.
                    mutex.lock()
                    try {
                        prireriaContacts = handleDeviceChanges(prireriaContacts, androidContactAssistant.getUserInputtedContacts())
                        ensureDefaultContactsAreReadOnly(context, androidContactAssistant.getDefaultContacts(context))
                    } finally {
                        mutex.unlock()
                    }
                }
            }
        }
    }

    /**
     * Walks the union of old and new keys. A key only in updated is reported added, one only in
     * original is reported removed, and one in both is reported modified when equalsIgnoreDates is
     * false. Example: original {1,2} and updated {2,3} report 3 added and 1 removed, and compare
     * 2. Returns updated as the next baseline.
     */
    @VisibleForTesting
    protected fun handleDeviceChanges(
            original: Map<Long, ProviderBasedContact>,
            updated: Map<Long, ProviderBasedContact>): Map<Long, ProviderBasedContact> {
        val keys = original.keys.union(updated.keys)
        keys.forEach {
            when {
                !original.containsKey(it) -> {
                    this.notifyServerContactAdded(updated.getValue(it))
                }
                !updated.containsKey(it) -> {
                    this.notifyServerContactRemoved(original.getValue(it))
                }
                !original[it]!!.equalsIgnoreDates(updated[it]!!) -> {
                    this.notifyServerContactModified(updated.getValue(it))
                }
            }
        }

        return updated
    }

    /**
     * Deletes, by contact id, every default contact that has become editable. If at least one was
     * found, it starts ContactsService once to update contacts. updated is set even when the
     * delete returns false.
     */
    @VisibleForTesting
    protected fun ensureDefaultContactsAreReadOnly(context: Context, defaultContacts: Map<Long, ProviderBasedContact>) {
        var updated = false

        for (entry in defaultContacts) {
            if (entry.value.isEditable) {
                Timber.d("${entry.value.name?.displayName} no longer editable, going to restore")
                val result = androidContactAssistant.deleteContactById(entry.value.id.toString())
                if (result) {
                    Timber.d("Delete ${ if (result) "successful" else "failed" }")
                }
                updated = true
            }
        }

        if (updated) {
            ContactsService.startActionUpdateContact(context)
        }
    }

    private fun notifyServerContactRemoved(providerBasedContact: ProviderBasedContact) {
        // Removals are sent for any contact with a sourceId, without the name check applied to
        // adds and modifications.
        providerBasedContact.sourceId?.let {
            Timber.d("Recognized Contact Deleted: ${it} Informing Server")
            var contact = updateRevisionObjectToEnsureShowsDeviceChangedContact(providerBasedContact)
            contact.isDeleted = true
            messageSender.sendContactChangedMessage(contact)
        }
    }

    private fun notifyServerContactModified(providerBasedContact: ProviderBasedContact) {
        providerBasedContact.sourceId?.let {
            // The return inside let leaves the whole function, so nothing is written or sent for a
            // contact whose first and last names are blank.
            if (providerBasedContact.isFirstAndLastNameBlank()) {
                Timber.i("Contact is missing first and last name, skipping modify sync")
                return

            }

            Timber.d("Recognized Contact Updated: ${it} Informing Server")
            var contact = updateRevisionObjectToEnsureShowsDeviceChangedContact(providerBasedContact)
            messageSender.sendContactChangedMessage(contact)
        }
    }

    private fun notifyServerContactAdded(providerBasedContact: ProviderBasedContact) {
        providerBasedContact.sourceId?.let {
            if (providerBasedContact.isFirstAndLastNameBlank()) {
                Timber.i("Contact is missing first and last name, skipping add sync")
                return
            }

            Timber.d("Recognized Contact Added: ${providerBasedContact.sourceId} Informing Server")
            var contact = updateRevisionObjectToEnsureShowsDeviceChangedContact(providerBasedContact)
            contact.isNew = true
            messageSender.sendContactChangedMessage(contact)
        }
    }

    /**
     * Sets localRevision to lastKnownSyncRevision + 1 (7 gives 8) and lastModifiedBy to 2,
     * changing the passed contact's revisionData in place. The converted copy is stored through
     * the assistant and returned for the caller to flag as new or deleted.
     */
    private fun updateRevisionObjectToEnsureShowsDeviceChangedContact(providerBasedContact: ProviderBasedContact): RemoteContact {
        providerBasedContact.revisionData.localRevision = providerBasedContact.revisionData.lastKnownSyncRevision + 1
        providerBasedContact.revisionData.lastModifiedBy = 2
        val contact = providerBasedContact.toRemoteDataModel()
        androidContactAssistant.updateRevisionNumber(contact)
        return contact
    }
}
