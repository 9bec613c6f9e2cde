/*
 * Calls the meds sign-up service through Retrofit and publishes the results in LiveData for the UI
 * to observe: the sign-up URL response, the account status and the prescription list. Every
 * request runs asynchronously with enqueue, and its callbacks set the matching LiveData value.
 * Archiving or unarchiving a prescription ends with a refetch of the prescriptions whether the
 * change call succeeded or failed.
 */
package com.prireria.lively.meds.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prireria.lively.meds.data.AccountStatusQuery
import com.prireria.lively.meds.data.LivelyMedsSyncSignup
import com.prireria.lively.meds.data.MedsServiceFactory
import com.prireria.lively.meds.data.MedsSignUpService
import com.prireria.lively.meds.data.PrescriptionsArchiveQuery
import com.prireria.lively.meds.data.PrescriptionsQuery
import com.prireria.lively.meds.data.SignUpIntegrationResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class MedsViewModel : ViewModel() {

    /**
     * Created once per ViewModel by the factory and shared by every request below.
     */
    private val medsSignUpService: MedsSignUpService = MedsServiceFactory.createMedsSignUpService()
    val responseLiveData: MutableLiveData<SignUpIntegrationResponse>
    val accountStatus: MutableLiveData<LivelyMedsSyncSignup>
    val prescriptions: MutableLiveData<LivelyMedsSyncSignup>
    var retryCounter = 0
    var isMedsFlowStarted = false
    var isConnected = false

    init {
        responseLiveData = MutableLiveData()
        accountStatus = MutableLiveData()
        prescriptions = MutableLiveData()
    }

    fun getMedsIntegrationSignUpUrl() {
        val retrofitData = medsSignUpService.getMedsIntegrationSignUpUrl()
        retrofitData.enqueue(object : Callback<SignUpIntegrationResponse?> {

            override fun onFailure(call: Call<SignUpIntegrationResponse?>, t: Throwable) {
                // Setting value directly relies on Retrofit delivering callbacks on the Android
                // main thread. A null value tells observers that the request failed.
                responseLiveData.value = null
                t.printStackTrace()
            }

            override fun onResponse(call: Call<SignUpIntegrationResponse?>, response: Response<SignUpIntegrationResponse?>) {
                // body() is null for a non-2xx response, so observers also receive null in that
                // case, with no error details.
                responseLiveData.value = response.body()
            }
        })
    }

    /**
     * Waits two seconds inside viewModelScope and then checks the status once. If the ViewModel is
     * cleared during the wait, the coroutine is cancelled and no request is sent.
     */
    fun syncAccountStatusByTime() {
        viewModelScope.launch {
            delay(2000L)
            syncAccountStatus()
        }
    }

    /**
     * Builds a fresh AccountStatusQuery for each call. A null accountStatus means either a network
     * failure or a non-success response.
     */
    fun syncAccountStatus() {
        val query = AccountStatusQuery()
        val retrofitData = medsSignUpService.syncAccountStatus(query)
        retrofitData.enqueue(object : Callback<LivelyMedsSyncSignup?> {

            override fun onFailure(call: Call<LivelyMedsSyncSignup?>, t: Throwable) {
                accountStatus.value = null
                t.printStackTrace()
            }

            override fun onResponse(call: Call<LivelyMedsSyncSignup?>, response: Response<LivelyMedsSyncSignup?>) {
                accountStatus.value = response.body()
            }
        })
    }

    fun fetchPrescriptions() {
        val query = PrescriptionsQuery()
        val retrofitData = medsSignUpService.getPrescriptions(query)
        retrofitData.enqueue(object : Callback<LivelyMedsSyncSignup?> {

            // Unlike the other calls, a failure here leaves prescriptions unchanged, so observers
            // keep the last list instead of receiving null.
            override fun onFailure(call: Call<LivelyMedsSyncSignup?>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<LivelyMedsSyncSignup?>, response: Response<LivelyMedsSyncSignup?>) {
                prescriptions.value = response.body()
            }
        })
    }

    /**
     * Wraps medId in a PrescriptionsArchiveQuery, and the response body is ignored.
     */
    fun setArchive(medId: String) {
        val query = PrescriptionsArchiveQuery(medId)
        val retrofitData = medsSignUpService.setArchive(query)
        retrofitData.enqueue(object : Callback<Any> {

            // Refetching on failure as well keeps the shown list matching whatever the backend now
            // holds, even when the change call did not get through.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()
                // Sync with backend
                fetchPrescriptions()
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Sync with backend
                fetchPrescriptions()
            }
        })
    }

    /**
     * Works like setArchive, except that it calls the unarchive service method.
     */
    fun setUnarchive(medId: String) {
        val query = PrescriptionsArchiveQuery(medId)
        val retrofitData = medsSignUpService.setUnarchive(query)
        retrofitData.enqueue(object : Callback<Any> {

            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()
                // Sync with backend
                fetchPrescriptions()
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Sync with backend
                fetchPrescriptions()
            }
        })
    }

}
