/*
 * Loads a profile's basic info and home address for a confirmation screen, lets the user save
 * edits to both, and records when confirmation is done. Two flags track which half has arrived.
 * Whichever half finishes second publishes the combined data, decides whether Continue is enabled
 * and clears the inherited loading indicator. Updates reuse the same flags, resetting them first,
 * so the callback runs only after both saves have returned.
 */
package com.prireria.lively.accountconfirmation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.logging.ILoggable

class AccountConfirmationViewModel : ProfileViewModel(), ILoggable {

    /**
     * Set by either the observer or the load callback, so the first signal from each half counts;
     * both flags must be true before anything is published.
     */
    private var isBasicInfoLoaded = false
    private var isAddressLoaded = false
    /**
     * Holds the first non-null error from the current pair of saves and is cleared at the start of
     * each update.
     */
    private var updateError: Throwable? = null
    val data = MutableLiveData<AccountConfirmationData>()
    private val isContinueButtonEnableLiveData = MutableLiveData<Boolean>()
    /**
     * Mutated in place by both observers and assigned to data as that same instance.
     */
    private var accountConfirmationData: AccountConfirmationData = AccountConfirmationData()
    private var mPreferenceStorage: IPreferenceStorage


    init {
        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
    }

    fun isContinueButtonEnableLiveData(): MutableLiveData<Boolean> = isContinueButtonEnableLiveData

    fun loadData(owner: LifecycleOwner) {
        trace()
        isLoadingLiveData.value = true
        // Observe basic info and address
        basicInfoLiveData.observe(owner) { basicInfo ->
            trace()
            isBasicInfoLoaded = true
            accountConfirmationData.basicInfo = basicInfo
            setAccountConfirmationDataIfNeeded()
        }
        addressesLiveData.observe(owner) { addresses ->
            trace()
            isAddressLoaded = true
            // get home address
            accountConfirmationData.address = addresses?.firstOrNull { it.IsHomeAddress }
            setAccountConfirmationDataIfNeeded()
        }
        // Call both basic info and address
        loadBasicInfo {
            trace()
            isBasicInfoLoaded = true
            setAccountConfirmationDataIfNeeded()
        }
        loadAddresses {
            trace()
            isAddressLoaded = true
            setAccountConfirmationDataIfNeeded()
        }
    }

    fun updateData(data: AccountConfirmationData, callback: (Throwable?) -> Unit) {
        trace()
        updateError = null
        isLoadingLiveData.value = true
        // Reset so that handleUpdateResponse waits for both save results before calling back.
        isAddressLoaded = false
        isBasicInfoLoaded = false
        // Call both basic info and address updates
        updateBasicInfo(data.basicInfo) {
            trace()
            isBasicInfoLoaded = true
            handleUpdateResponse(it, callback)
        }
        trace()
        // Throws NullPointerException if the address is null, so callers must supply one.
        updateLocation(data.address!!) {
            isAddressLoaded = true
            handleUpdateResponse(it, callback)
        }
    }

    fun setAccountConfirmationCompleted(accountConfirmationCompleted: Boolean) {
        trace()
        mPreferenceStorage.setAccountConfirmationCompleted(accountConfirmationCompleted)
    }

    private fun handleUpdateResponse(error: Throwable?, callback: (Throwable?) -> Unit) {
        trace()
        // Keeps the first error: if the basic info save fails with E1 and the address save then
        // succeeds, the callback receives E1.
        updateError = updateError ?: error
        if (isBasicInfoLoaded && isAddressLoaded) {
            callback(updateError)
            isLoadingLiveData.value = false
        }
    }

    private fun setAccountConfirmationDataIfNeeded() {
        trace()
        if (isBasicInfoLoaded && isAddressLoaded) {
            data.value = accountConfirmationData
            checkIfContinueButtonIsEnable()
            isLoadingLiveData.value = false
        }
    }

    private fun checkIfContinueButtonIsEnable() {
        trace()
        // A null or empty value in any required field disables Continue; for example, a Zip of ""
        // makes this false.
        val isFormComplete = accountConfirmationData.basicInfo != null &&
                accountConfirmationData.address != null &&
                !accountConfirmationData.basicInfo?.FullName.isNullOrEmpty() &&
                !accountConfirmationData.address?.Address1.isNullOrEmpty() &&
                !accountConfirmationData.address?.City.isNullOrEmpty() &&
                !accountConfirmationData.address?.State.isNullOrEmpty() &&
                !accountConfirmationData.address?.Zip.isNullOrEmpty()

        isContinueButtonEnableLiveData.value = isFormComplete
    }

}
