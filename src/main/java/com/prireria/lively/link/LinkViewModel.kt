/*
 * Keeps the link screen's state in LiveData and fills it from the invite, grant and
 * emergency-contact services through callback requests. Each fetch method writes its response into
 * a cache. getSuggestedInvites then combines the accepted, pending and contact caches with invite
 * ids read from preference storage, so it only produces suggestions after all three fetches have
 * filled their caches. Methods that change data on the server pass the request's Throwable to the
 * caller's callback. showConfirmModal attaches a one-shot observer to didConfirmDelete so that a
 * confirmed action runs once an answer arrives.
 */
package com.prireria.lively.link

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prireria.lively.extensions.enqueue
import com.prireria.lively.link.services.AcceptedInvite
import com.prireria.lively.link.services.Grant
import com.prireria.lively.link.services.Invite
import com.prireria.lively.link.services.LinkInviteServiceFactory
import com.prireria.lively.link.services.PendingInvite
import com.prireria.lively.link.services.PendingInviteDeleteData
import com.prireria.lively.profile.services.EmergencyContact
import com.prireria.lively.profile.services.EmergencyProfileServiceFactory
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.logging.ILoggable
import org.json.JSONArray

class LinkViewModel : ViewModel(), ILoggable {

    // Viewmodel properties

    val title = MutableLiveData<String>()
    val dialogTitle = MutableLiveData<String>()
    /**
     * Null while a confirm dialog is open; the observer set in showConfirmModal reacts only to a
     * non-null value.
     */
    val didConfirmDelete = MutableLiveData<Boolean>()

    /**
     * Set true by showConfirmModal and reset to false once an answer arrives.
     */
    var isDeleteDialog = false
    var shouldReturnToMain = false

    // Services

    private val pendingInviteService = LinkInviteServiceFactory.createPendingInviteService()
    private val acceptedInviteService = LinkInviteServiceFactory.createAcceptedInviteService()
    private val grantsService = LinkInviteServiceFactory.createGrantsService()
    private val emergencyContactService = EmergencyProfileServiceFactory.createEmergencyContactService()

    // Response caches

    val pendingInvites = MutableLiveData<Array<PendingInvite>?>()
    val acceptedInvites = MutableLiveData<Array<AcceptedInvite>?>()
    val grants = MutableLiveData<Array<Grant>?>()
    val emergencyContacts = MutableLiveData<Array<EmergencyContact>?>()

    val suggestedInvites = MutableLiveData<ArrayList<EmergencyContact>?>()
    /**
     * A plain list rebuilt by getGrantActiveInvites, so its changes notify no observer.
     */
    val activeAcceptedInvites = ArrayList<AcceptedInvite>()

    /**
     * True when sendInvite's request returned no Throwable, false otherwise.
     */
    val createdPendingInvite = MutableLiveData<Boolean>()

    // Service methods

    fun getAllPendingInvites() {
        trace()
        // A missing response or body leaves the cache null, which stops getSuggestedInvites from
        // building suggestions.
        pendingInviteService.getAll().enqueue { _, response ->
            pendingInvites.value = response?.body()?.invitations
        }
    }

    fun deletePendingInvite(pendingInviteDeleteData: PendingInviteDeleteData, callback: (t: Throwable?) -> Unit) {
        trace()
        pendingInviteService.delete(pendingInviteDeleteData).enqueue { throwable, _ ->
            callback(throwable)
        }
    }

    fun sendInvite(invite: Invite) {
        trace()
        pendingInviteService.sendInvite(invite).enqueue { throwable, _ ->
            createdPendingInvite.value = throwable == null
        }
    }

    fun resendInvite(inviteId: String, callback: (t: Throwable?) -> Unit) {
        trace()
        pendingInviteService.resendInvite(inviteId).enqueue { throwable, _ ->
            callback(throwable)
        }
    }

    fun getAllAcceptedInvites() {
        trace()
        // Only enabled accepted invites are cached, so disabled ones do not count as invited when
        // suggestions are filtered.
        acceptedInviteService.getAll(getAccountId()).enqueue { _, response ->
            acceptedInvites.value = response?.body()?.filter { item -> item.Enabled }?.toTypedArray()
        }
    }

    fun getAllGrants() {
        trace()
        grantsService.getAll().enqueue { _, response ->
            grants.value = response?.body()?.grants
        }
    }

    fun addGrant(acceptedInviteId: String, permissions: Array<Int>, callback: (t: Throwable?) -> Unit) {
        trace()
        // Every grant change is sent with the account id read from preference storage.
        grantsService.addGrant(getAccountId(), acceptedInviteId, permissions).enqueue { throwable, _ ->
            callback(throwable)
        }
    }

    fun deleteGrant(acceptedInviteId: String, permissions: Array<Int>, callback: (t: Throwable?) -> Unit) {
        trace()
        grantsService.delete(getAccountId(), acceptedInviteId, permissions).enqueue { throwable, _ ->
            callback(throwable)
        }
    }

    fun getAllEmergencyContacts() {
        trace()
        emergencyContactService.getAll().enqueue { _, response ->
            emergencyContacts.value = response?.body()?.emergencyContacts
        }
    }

    // Utility methods

    fun getAccountId() : String {
        trace()
        val preferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
        // The id is read from stored account status on every call rather than held in a field.
        return preferenceStorage.getAccountStatus().accountId
    }

    fun getInviteIdsList(): ArrayList<String> {

        trace()

        val idsJsonString = DatabaseComponentFactory.getPreferenceStorage().getInviteIdsFromJsonString()

        // A null or empty stored string is treated as an empty array.
        val inviteIdsJSONArray = if (!idsJsonString.isNullOrEmpty()) JSONArray(idsJsonString) else JSONArray()
        if (inviteIdsJSONArray.length() == 0) return ArrayList()

        val inviteIdsArrayList = ArrayList<String>()

        for (i in 0 until inviteIdsJSONArray.length()) {
            // Each element is converted with toString whatever its JSON type.
            inviteIdsArrayList.add(inviteIdsJSONArray.get(i).toString())
        }

        return inviteIdsArrayList
    }

    private fun getGrantActiveInvites() {
        trace()
        // Without an accepted cache the previous active list is left untouched.
        if (acceptedInvites.value == null) return
        activeAcceptedInvites.clear()
        // distinctBy keeps the first invite per InviteId before Enabled is checked, so a disabled
        // invite followed by an enabled one with the same id yields nothing for that id.
        acceptedInvites.value?.distinctBy { it.InviteId }?.let {
            for (i in it) {
                if (i.Enabled) {
                    activeAcceptedInvites.add(i)
                }
            }
        }
    }

    fun getSuggestedInvites() {
        trace()
        // The active accepted invites, which the My invites card counts, follow the accepted cache
        // alone; the suggestions wait until all three caches are non-null.
        getGrantActiveInvites()
        if (emergencyContacts.value != null && acceptedInvites.value != null && pendingInvites.value != null) {

            // Ids of accepted and pending invites
            val inviteIds = ArrayList<String?>()

            // Init empty suggested contacts
            val filteredContacts = ArrayList<EmergencyContact>()

            // Get Invite arrays
            val deletedInviteIds = getInviteIdsList()
            // Accepted invites contribute InviteId and pending invites contribute InvitationId,
            // and both are matched against contact.ID.
            acceptedInvites.value?.forEach { item ->
                inviteIds.add(item.InviteId)
            }
            pendingInvites.value?.forEach { item ->
                inviteIds.add(item.InvitationId)
            }

            // With no accepted or pending invites, deleted ids are not checked, so with deleted
            // ids of ["7"] and no invites, contact 7 is still suggested.
            if (inviteIds.size > 0) {
                // - Add only contacts neither invited nor in deletedInviteIds
                emergencyContacts.value?.forEach { contact ->
                    if (contact.ID !in inviteIds && contact.ID !in deletedInviteIds) {
                        filteredContacts.add(contact)
                    }
                }
            } else {
                // - Add all contacts if no invites
                emergencyContacts.value?.let { filteredContacts.addAll(it) }
            }

            // A new list is assigned on each call, so observers are notified even when the
            // contents are unchanged.
            suggestedInvites.value = filteredContacts
        }
    }

    fun showConfirmModal(lifecycleOwner: LifecycleOwner, message: String, onConfirmed: () -> Unit) {
        trace()
        isDeleteDialog = true
        // Clearing to null first keeps an earlier answer from firing the new observer as soon as
        // it is attached.
        didConfirmDelete.value = null
        dialogTitle.value = message
        val model = this
        didConfirmDelete.observe(lifecycleOwner) { didConfirm ->
            didConfirm?.let {
                // This removes every didConfirmDelete observer registered by this owner, not only
                // this one, and it happens before onConfirmed runs for a true answer.
                model.didConfirmDelete.removeObservers(lifecycleOwner)
                model.isDeleteDialog = false
                if (didConfirm) {
                    onConfirmed()
                }
            }
        }
    }

}
