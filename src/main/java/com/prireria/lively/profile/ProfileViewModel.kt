/*
 * Backs the emergency-profile screens: it loads, adds, updates and deletes contacts, basic info,
 * addresses, notes, automobiles, medications, physicians and conditions through Retrofit services
 * built by EmergencyProfileServiceFactory. Each load method enqueues getAll and publishes the
 * response list into that section's LiveData. Each write method enqueues one request and reports
 * the outcome to its caller's (Throwable?) callback. On success it also sets that section's list
 * LiveData to null until the next load fills it again. Save methods send an update when the item
 * has an ID; otherwise they hand off to a private add helper that gives a copy a fresh UUID. A
 * separate confirm-dialog flow shares isDeleteDialog, isDeleteConfirmed and dialogTitleLiveData
 * with whatever UI observes them.
 */
package com.prireria.lively.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.prireria.lively.profile.services.Address
import com.prireria.lively.profile.services.AddressService
import com.prireria.lively.profile.services.Automobile
import com.prireria.lively.profile.services.AutomobileService
import com.prireria.lively.profile.services.BasicInfo
import com.prireria.lively.profile.services.BasicInfoService
import com.prireria.lively.profile.services.Condition
import com.prireria.lively.profile.services.ConditionService
import com.prireria.lively.profile.services.EmergencyContact
import com.prireria.lively.profile.services.EmergencyContactService
import com.prireria.lively.profile.services.EmergencyProfileServiceFactory
import com.prireria.lively.profile.services.GetAddressResponse
import com.prireria.lively.profile.services.GetAutomobileResponse
import com.prireria.lively.profile.services.GetBasicInfoResponse
import com.prireria.lively.profile.services.GetConditionResponse
import com.prireria.lively.profile.services.GetContactsResponse
import com.prireria.lively.profile.services.GetMedicationResponse
import com.prireria.lively.profile.services.GetNoteResponse
import com.prireria.lively.profile.services.GetPhysicianResponse
import com.prireria.lively.profile.services.Medication
import com.prireria.lively.profile.services.MedicationService
import com.prireria.lively.profile.services.Note
import com.prireria.lively.profile.services.NoteService
import com.prireria.lively.profile.services.Physician
import com.prireria.lively.profile.services.PhysicianService
import com.prireria.lively.profile.services.PostAddressResponse
import com.prireria.lively.profile.services.PostAutomobileResponse
import com.prireria.lively.profile.services.PostConditionResponse
import com.prireria.lively.profile.services.PostContactsResponse
import com.prireria.lively.profile.services.PostMedicationResponse
import com.prireria.lively.profile.services.PostNoteResponse
import com.prireria.lively.profile.services.PostPhysicianResponse
import com.prireria.logging.ILoggable
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Write methods report through a (Throwable?) -> Unit callback in one of three ways. A 2xx
 * response passes null, any other status passes an HttpException wrapping the response, and a
 * transport failure passes the Throwable given to onFailure. Every callback here assigns
 * LiveData.value directly, so Retrofit must deliver them on the main thread.
 */
@Suppress("TooManyFunctions")
open class ProfileViewModel : ViewModel(), ILoggable {

    val titleLiveData = MutableLiveData<String>()

    /**
     * Message shown by the confirm dialog; showConfirmModal writes the caller's message here just
     * before it starts waiting for an answer.
     */
    val dialogTitleLiveData = MutableLiveData<String>()

    /**
     * Set true when most write requests are enqueued and false in that request's onResponse or
     * onFailure. deletePhysician does not change it at either point.
     */
    val isLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * True from the moment showConfirmModal starts a dialog until the observer there receives a
     * non-null answer and sets it back to false.
     */
    val isDeleteDialog = MutableLiveData<Boolean>()

    /**
     * Nullable on purpose: null means no answer yet, true confirms and false declines.
     * showConfirmModal relies on null to tell a fresh dialog from an answer already given.
     */
    val isDeleteConfirmed = MutableLiveData<Boolean?>()

    /**
     * Each service is created once per ViewModel instance, and every request in this class is
     * enqueued on one of these fields. enqueue keeps the calls asynchronous, so no public method
     * here waits for the network.
     */
    private val emergencyContactService = EmergencyProfileServiceFactory.createEmergencyContactService()

    private val basicInfoService = EmergencyProfileServiceFactory.createBasicInfoService()

    private val addressService = EmergencyProfileServiceFactory.createAddressService()

    private val noteService = EmergencyProfileServiceFactory.createLocationService()

    private val automobileService = EmergencyProfileServiceFactory.createAutomobileService()

    private val medicationService = EmergencyProfileServiceFactory.createMedicationService()

    private val physicianService = EmergencyProfileServiceFactory.createPhysicianService()

    private val conditionService = EmergencyProfileServiceFactory.createConditionService()

    var isBackButtonDisabled: Boolean = false

    var shouldReturnToMain: Boolean = false

    var shouldCheckDialog: Boolean = false

    var isDataUpdated: Boolean = false

    /**
     * The section list holders are filled by their load method and set to null after a successful
     * add, update or delete in that section. An observer must therefore handle null, which lasts
     * until the next load publishes a fresh list.
     */
    val contactsLiveData = MutableLiveData<List<EmergencyContact>>()

    /**
     * Unlike the list holders, nothing in this class sets this back to null. updateBasicInfo
     * leaves it exactly as loadBasicInfo last published it.
     */
    val basicInfoLiveData = MutableLiveData<BasicInfo>()

    val addressesLiveData = MutableLiveData<List<Address>>()

    val notesLiveData = MutableLiveData<List<Note>>()

    val automobileLiveData = MutableLiveData<List<Automobile>>()

    val medicationLiveData = MutableLiveData<List<Medication>>()

    val physicianLiveData = MutableLiveData<List<Physician>>()

    val conditionsLiveData = MutableLiveData<List<Condition>>()

    var isDialogTitleLiveDataHide = MutableLiveData<Boolean>()

    /**
     * Fetches every emergency contact and publishes them as one list. A fresh ArrayList is made
     * per call, so a list already handed to observers is not changed by a later load. A null body,
     * which Retrofit returns for non-2xx statuses, publishes nothing and does not call
     * failureObserver. Only onFailure reaches failureObserver, after passing t to error.
     */
    fun loadContacts(failureObserver: () -> Unit) {
        trace()
        val emergencyContacts = ArrayList<EmergencyContact>()
        val callback = object : Callback<GetContactsResponse> {
            override fun onResponse(call: Call<GetContactsResponse?>, response: Response<GetContactsResponse?>) {
                trace()
                response.body()?.let {
                    emergencyContacts.addAll(it.emergencyContacts)
                    // The published list is the one filled on the line above; an empty server list
                    // still publishes an empty list rather than skipping the update.
                    contactsLiveData.value = emergencyContacts
                }
            }

            override fun onFailure(call: Call<GetContactsResponse?>, t: Throwable) {
                error(t)
                failureObserver()
            }
        }

        emergencyContactService.getAll().enqueue(callback)
    }

    /**
     * Saves a contact through one shared responseCallback, so the caller gets the same kind of
     * outcome whether it was an add or an update. Example: a contact whose ID is null goes to
     * addContact. One with ID "c1" becomes update("c1", contact).
     */
    fun updateContact(contact: EmergencyContact, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostContactsResponse?> {
            override fun onResponse(call: Call<PostContactsResponse?>, response: Response<PostContactsResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    // Here the list is cleared before the caller's callback runs, so contacts
                    // observers see null first. The address, note, condition, medication,
                    // physician and automobile paths call back first and clear afterwards.
                    contactsLiveData.value = null
                    callback(null)
                } else {
                    // A non-2xx status still arrives in onResponse rather than onFailure. Wrapping
                    // it in HttpException lets the caller treat HTTP errors and transport errors
                    // through the same Throwable parameter.
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostContactsResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        if (contact.ID != null) {
            // ID is a var (addContact assigns it), so Kotlin cannot smart-cast it after the null
            // check and needs the !! here.
            emergencyContactService.update(contact.ID!!, contact).enqueue(responseCallback)
        } else {
            addContact(contact, responseCallback)
        }
    }

    /**
     * Calls copy(), sets ID on the returned value to a random UUID string in the 36-character
     * 8-4-4-4-12 hex form, and sends that value with add. The ID is chosen on the client, and the
     * response body is never read for one.
     */
    private fun addContact(contact: EmergencyContact, callback: Callback<PostContactsResponse?>) {
        trace()
        contact.copy().let {
            it.ID = UUID.randomUUID().toString()
            emergencyContactService.add(it).enqueue(callback)
        }
    }

    /**
     * Deletes by the given ID with the same loading flag, null-then-callback order and error
     * wrapping as updateContact. The ID is not checked against contactsLiveData first.
     */
    fun deleteContact(contactId: String, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostContactsResponse?> {
            override fun onResponse(call: Call<PostContactsResponse?>, response: Response<PostContactsResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    contactsLiveData.value = null
                    callback(null)
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostContactsResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }

        emergencyContactService.delete(contactId).enqueue(responseCallback)
    }

    /**
     * Publishes a single BasicInfo even though the response carries a list. Example: with two
     * entries, index 0 is published and the second is ignored. With an empty list, BasicInfo(null)
     * is published, so observers still receive a value. A null body publishes nothing.
     */
    fun loadBasicInfo(failureObserver: () -> Unit) {
        trace()
        val callback = object : Callback<GetBasicInfoResponse> {
            override fun onResponse(call: Call<GetBasicInfoResponse?>, response: Response<GetBasicInfoResponse?>) {
                trace()
                response.body()?.let {
                    if (it.basicInfo.isNotEmpty()) {
                        basicInfoLiveData.value = it.basicInfo[0]
                    } else {
                        basicInfoLiveData.value = BasicInfo(null)
                    }
                }
            }

            override fun onFailure(call: Call<GetBasicInfoResponse?>, t: Throwable) {
                error(t)
                failureObserver()
            }
        }

        basicInfoService.getAll().enqueue(callback)
    }

    /**
     * Returns at once when basicInfo or its ID is null. In that case no request is sent,
     * isLoadingLiveData is untouched and callback is never invoked. There is no add path for basic
     * info, and its response callback is typed with the GET response type.
     */
    fun updateBasicInfo(basicInfo: BasicInfo?, callback: (Throwable?) -> Unit) {
        trace()
        if (basicInfo?.ID == null) {
            return
        }
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<GetBasicInfoResponse?> {
            override fun onResponse(call: Call<GetBasicInfoResponse?>, response: Response<GetBasicInfoResponse?>) {
                isLoadingLiveData.value = false
                // Success only reports back; basicInfoLiveData keeps the value from the last load
                // rather than being cleared like the list sections.
                if (response.isSuccessful) {
                    callback(null)
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<GetBasicInfoResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        basicInfoService.update(basicInfo).enqueue(responseCallback)
    }

    /**
     * Same flow as loadContacts. It copies the response's address list into a fresh ArrayList and
     * publishes it to addressesLiveData, and a null body publishes nothing.
     */
    fun loadAddresses(failureObserver: () -> Unit) {
        trace()
        val addresses = ArrayList<Address>()
        val callback = object : Callback<GetAddressResponse> {
            override fun onResponse(call: Call<GetAddressResponse?>, response: Response<GetAddressResponse?>) {
                trace()
                response.body()?.let {
                    addresses.addAll(it.address)
                    addressesLiveData.value = addresses
                }
            }

            override fun onFailure(call: Call<GetAddressResponse?>, t: Throwable) {
                error(t)
                failureObserver()
            }
        }
        addressService.getAll().enqueue(callback)
    }

    /**
     * Saves an Address: a null ID routes to addLocation, and any other ID sends update with that
     * ID. On success the caller is told first, then addressesLiveData is cleared.
     */
    fun updateLocation(location: Address, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostAddressResponse?> {
            override fun onResponse(call: Call<PostAddressResponse?>, response: Response<PostAddressResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    addressesLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostAddressResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        if (location.ID == null) {
            addLocation(location, responseCallback)
        } else {
            addressService.update(location.ID!!, location).enqueue(responseCallback)
        }
    }

    /**
     * Uses apply on the value returned by copy() to set a fresh UUID as ID, then enqueues add with
     * that value. The caller's callback handles the result.
     */
    private fun addLocation(location: Address, callback: Callback<PostAddressResponse?>) {
        trace()
        val newAddress = location.copy().apply {
            ID = UUID.randomUUID().toString()
        }
        addressService.add(newAddress).enqueue(callback)
    }

    /**
     * Deletes an address by ID. Success calls back and then clears addressesLiveData, and failures
     * reach callback as HttpException or the transport Throwable.
     */
    fun deleteLocation(locationId: String, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostAddressResponse?> {
            override fun onResponse(call: Call<PostAddressResponse?>, response: Response<PostAddressResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    addressesLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostAddressResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        addressService.delete(locationId).enqueue(responseCallback)
    }

    /**
     * Saves a Note with the same branching as updateLocation: a null ID goes to addNote, otherwise
     * update(ID, note). Success calls back, then clears notesLiveData.
     */
    fun updateNote(note: Note, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostNoteResponse?> {
            override fun onResponse(call: Call<PostNoteResponse?>, response: Response<PostNoteResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    notesLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostNoteResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        if (note.ID == null) {
            addNote(note, responseCallback)
        } else {
            noteService.update(note.ID!!, note).enqueue(responseCallback)
        }
    }

    /**
     * Sends the value returned by copy() with its ID set to a new random UUID string; nothing from
     * the add response is read back.
     */
    private fun addNote(note: Note, callback: Callback<PostNoteResponse?>) {
        trace()
        note.copy().let {
            it.ID = UUID.randomUUID().toString()
            noteService.add(it).enqueue(callback)
        }
    }

    /**
     * Deletes a note by ID. The loading flag wraps the request, and success calls back before
     * clearing notesLiveData.
     */
    fun deleteNote(noteId: String, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostNoteResponse?> {
            override fun onResponse(call: Call<PostNoteResponse?>, response: Response<PostNoteResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    notesLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostNoteResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        noteService.delete(noteId).enqueue(responseCallback)
    }

    /**
     * Saves a Condition: a null ID goes to addCondition, otherwise update(ID, condition). Success
     * calls back first, then sets conditionsLiveData to null until loadConditions runs again.
     */
    fun updateCondition(condition: Condition, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostConditionResponse?> {
            override fun onResponse(call: Call<PostConditionResponse?>, response: Response<PostConditionResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    conditionsLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostConditionResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        if (condition.ID == null) {
            addCondition(condition, responseCallback)
        } else {
            conditionService.update(condition.ID!!, condition).enqueue(responseCallback)
        }
    }

    /**
     * Gives the value returned by copy() a random UUID string as ID and enqueues add with the
     * shared callback from updateCondition.
     */
    private fun addCondition(condition: Condition, callback: Callback<PostConditionResponse?>) {
        trace()
        condition.copy().let {
            it.ID = UUID.randomUUID().toString()
            conditionService.add(it).enqueue(callback)
        }
    }

    /**
     * Deletes a condition by ID. Success calls back, then clears conditionsLiveData, and errors
     * are passed through unchanged apart from HttpException wrapping.
     */
    fun deleteCondition(conditionId: String, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostConditionResponse?> {
            override fun onResponse(call: Call<PostConditionResponse?>, response: Response<PostConditionResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    conditionsLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostConditionResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        conditionService.delete(conditionId).enqueue(responseCallback)
    }

    /**
     * Saves a Medication with the same branching as the other list sections. Success calls back,
     * then clears medicationLiveData.
     */
    fun updateMedication(medication: Medication, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostMedicationResponse?> {
            override fun onResponse(call: Call<PostMedicationResponse?>, response: Response<PostMedicationResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    medicationLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostMedicationResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        if (medication.ID == null) {
            addMedication(medication, responseCallback)
        } else {
            medicationService.update(medication.ID!!, medication).enqueue(responseCallback)
        }
    }

    /**
     * Assigns a fresh random UUID string as ID on the value returned by copy(), then enqueues add
     * for it.
     */
    private fun addMedication(medication: Medication, callback: Callback<PostMedicationResponse?>) {
        trace()
        medication.copy().let {
            it.ID = UUID.randomUUID().toString()
            medicationService.add(it).enqueue(callback)
        }
    }

    /**
     * Deletes a medication by ID. The loading flag is set around the request, and success calls
     * back before clearing medicationLiveData.
     */
    fun deleteMedication(medicationId: String, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostMedicationResponse?> {
            override fun onResponse(call: Call<PostMedicationResponse?>, response: Response<PostMedicationResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    medicationLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostMedicationResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        medicationService.delete(medicationId).enqueue(responseCallback)
    }

    /**
     * Fetches notes and publishes the response's locations list into notesLiveData through a fresh
     * ArrayList. A null body publishes nothing, and onFailure passes t to error before calling
     * failureObserver.
     */
    fun loadNotes(failureObserver: () -> Unit) {
        trace()
        val notes = ArrayList<Note>()

        val callback = object : Callback<GetNoteResponse> {
            override fun onResponse(call: Call<GetNoteResponse?>, response: Response<GetNoteResponse?>) {
                trace()
                response.body()?.let {
                    notes.addAll(it.locations)
                    notesLiveData.value = notes
                }
            }

            override fun onFailure(call: Call<GetNoteResponse?>, t: Throwable) {
                error(t)
                failureObserver()
            }
        }
        noteService.getAll().enqueue(callback)
    }

    /**
     * Saves a Physician: a null ID goes to addPhysician, otherwise update(ID, physician). Success
     * calls back, then clears physicianLiveData.
     */
    fun updatePhysician(physician: Physician, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostPhysicianResponse?> {
            override fun onResponse(call: Call<PostPhysicianResponse?>, response: Response<PostPhysicianResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    physicianLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostPhysicianResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        if (physician.ID == null) {
            addPhysician(physician, responseCallback)
        } else {
            physicianService.update(physician.ID!!, physician).enqueue(responseCallback)
        }
    }

    /**
     * Sets a random UUID string as ID on the value returned by copy() and sends it with add.
     */
    private fun addPhysician(physician: Physician, callback: Callback<PostPhysicianResponse?>) {
        trace()
        physician.copy().let {
            it.ID = UUID.randomUUID().toString()
            physicianService.add(it).enqueue(callback)
        }
    }

    /**
     * Deletes a physician by ID and reports through callback with the same HttpException rules.
     * This method never sets isLoadingLiveData. Success calls back, then clears physicianLiveData.
     */
    fun deletePhysician(physicianId: String, callback: (Throwable?) -> Unit) {
        trace()
        val responseCallback = object : Callback<PostPhysicianResponse?> {
            override fun onResponse(call: Call<PostPhysicianResponse?>, response: Response<PostPhysicianResponse?>) {
                if (response.isSuccessful) {
                    callback(null)
                    physicianLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostPhysicianResponse?>, t: Throwable) {
                callback(t)
            }
        }
        physicianService.delete(physicianId).enqueue(responseCallback)
    }

    /**
     * Fetches automobiles into a fresh list published on automobileLiveData; the callback is typed
     * on the nullable response type. Unlike loadContacts, onFailure calls trace() and then
     * failureObserver, and t is not passed on.
     */
    fun loadAutomobiles(failureObserver: () -> Unit) {
        trace()
        val automobiles = ArrayList<Automobile>()

        val callback = object : Callback<GetAutomobileResponse?> {
            override fun onResponse(
                call: Call<GetAutomobileResponse?>,
                response: Response<GetAutomobileResponse?>
            ) {
                response.body()?.let {
                    automobiles.addAll(it.automobiles)
                    automobileLiveData.value = automobiles
                }
            }

            override fun onFailure(call: Call<GetAutomobileResponse?>, t: Throwable) {
                trace()
                failureObserver()
            }
        }
        automobileService.getAll().enqueue(callback)
    }

    /**
     * Saves an Automobile: a non-null ID sends update with that ID, and a null ID goes to
     * addAutomobile. Success calls back first, then clears automobileLiveData.
     */
    fun updateAutomobile(automobile: Automobile, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostAutomobileResponse?> {
            override fun onResponse(call: Call<PostAutomobileResponse?>, response: Response<PostAutomobileResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    automobileLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostAutomobileResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        if (automobile.ID != null) {
            // The !! is needed because ID is a var that addAutomobile assigns, so the null check
            // above cannot smart-cast it.
            automobileService.update(automobile.ID!!, automobile).enqueue(responseCallback)
        } else {
            addAutomobile(automobile, responseCallback)
        }
    }

    /**
     * Sets a new random UUID string as ID on the value returned by copy(), then enqueues add with
     * updateAutomobile's callback.
     */
    private fun addAutomobile(automobile: Automobile, callback: Callback<PostAutomobileResponse?>) {
        trace()
        automobile.copy().let {
            it.ID = UUID.randomUUID().toString()
            automobileService.add(it).enqueue(callback)
        }
    }

    /**
     * Deletes an automobile by ID. The loading flag is set around the request, and success calls
     * back before clearing automobileLiveData.
     */
    fun deleteAutomobile(automobileId: String, callback: (Throwable?) -> Unit) {
        trace()
        isLoadingLiveData.value = true
        val responseCallback = object : Callback<PostAutomobileResponse?> {
            override fun onResponse(call: Call<PostAutomobileResponse?>, response: Response<PostAutomobileResponse?>) {
                isLoadingLiveData.value = false
                if (response.isSuccessful) {
                    callback(null)
                    automobileLiveData.value = null
                } else {
                    val httpException = HttpException(response)
                    callback(httpException)
                }
            }

            override fun onFailure(call: Call<PostAutomobileResponse?>, t: Throwable) {
                isLoadingLiveData.value = false
                callback(t)
            }
        }
        automobileService.delete(automobileId).enqueue(responseCallback)
    }

    /**
     * Fetches medications and publishes the response's medication list through a fresh ArrayList.
     * A null body publishes nothing, and onFailure calls trace() and failureObserver without using
     * t.
     */
    fun loadMedications(failureObserver: () -> Unit) {
        trace()

        val medications = ArrayList<Medication>()
        val callback = object : Callback<GetMedicationResponse> {
            override fun onResponse(call: Call<GetMedicationResponse?>, response: Response<GetMedicationResponse?>) {
                trace()
                response.body()?.let {
                    medications.addAll(it.medication)
                    medicationLiveData.value = medications
                }
            }

            override fun onFailure(call: Call<GetMedicationResponse?>, t: Throwable) {
                trace()
                failureObserver()
            }
        }

        medicationService.getAll().enqueue(callback)
    }

    /**
     * Fetches physicians into a fresh list for physicianLiveData. A null body publishes nothing,
     * and a transport failure calls trace() and then failureObserver.
     */
    fun loadPhysicians(failureObserver: () -> Unit) {
        trace()
        val physicians = ArrayList<Physician>()

        val callback = object : Callback<GetPhysicianResponse> {
            override fun onResponse(call: Call<GetPhysicianResponse?>, response: Response<GetPhysicianResponse?>) {
                trace()
                response.body()?.let {
                    physicians.addAll(it.physicians)
                    physicianLiveData.value = physicians
                }
            }

            override fun onFailure(call: Call<GetPhysicianResponse?>, t: Throwable) {
                trace()
                failureObserver()
            }
        }

        physicianService.getAll().enqueue(callback)
    }

    /**
     * Fetches conditions into a fresh list for conditionsLiveData, with the same null-body and
     * failure handling as loadPhysicians.
     */
    fun loadConditions(failureObserver: () -> Unit) {
        trace()
        val conditions = ArrayList<Condition>()

        val callback = object : Callback<GetConditionResponse> {
            override fun onResponse(call: Call<GetConditionResponse?>, response: Response<GetConditionResponse?>) {
                trace()
                response.body()?.let {
                    conditions.addAll(it.conditions)
                    conditionsLiveData.value = conditions
                }
            }

            override fun onFailure(call: Call<GetConditionResponse?>, t: Throwable) {
                trace()
                failureObserver()
            }
        }
        conditionService.getAll().enqueue(callback)
    }

    /**
     * Starts a confirm dialog and runs onConfirmed only if the answer is true. Whatever shows the
     * dialog watches isDeleteDialog and dialogTitleLiveData, and answers by setting
     * isDeleteConfirmed. The observer is bound to lifecycleOwner, so it only fires while that
     * owner is active.
     */
    fun showConfirmModal(
        lifecycleOwner: LifecycleOwner,
        message: String,
        onConfirmed: () -> Unit
    ) {
        trace()
        isDeleteDialog.value = true
        // The reset must come before observe. LiveData delivers its current value to a newly
        // active observer, so a true left over from an earlier dialog would otherwise run
        // onConfirmed at once.
        isDeleteConfirmed.value = null
        dialogTitleLiveData.value = message

        val model = this
        // Example: the UI sets isDeleteConfirmed to true, so the observer removes itself, hides
        // the dialog and calls onConfirmed. Setting false only hides the dialog. A null value,
        // including the reset above, is ignored and the observer stays attached.
        isDeleteConfirmed.observe(lifecycleOwner, Observer { confirmed ->
            if (confirmed != null) {
                val isDeleteConfirmed = confirmed
                // The local val on the line above shadows the field, so model is needed to reach
                // the LiveData. removeObservers(lifecycleOwner) drops every observer of
                // isDeleteConfirmed tied to that owner, not only this one.
                model.isDeleteConfirmed.removeObservers(lifecycleOwner)
                isDeleteDialog.value = false
                // Hiding the dialog happens before onConfirmed runs, so isDeleteDialog is already
                // false by the time the confirmed action starts.
                if (isDeleteConfirmed) {
                    onConfirmed()
                }
            }
        })
    }
}
