package com.prireria.lively.remote.network

import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Listens for changes to the call state and makes a callback when the call has ended.
 */
internal class CallStateListener(
        private val callStatusCallback: CallStatusCallback,
        private val telephonyManager: TelephonyManager?
) : TelephonyListener {
    /**
     * An active job means starting is in progress or done; startListening then returns early.
     */
    private var job: Job? = null

    // these fields require access on the main thread
    private var serviceStateListener: ServiceStateListener? = null

    /**
     * Listens for changes to service state and call state.
     */
    inner class ServiceStateListener : PhoneStateListener() {
        /**
         * Last reported service state, written and read from different callbacks. Before any
         * update it is 0, which equals STATE_IN_SERVICE, so an early idle call reports success.
         */
        @Volatile
        private var serviceStateValue = 0

        fun startListening() {
            try {
                // A failed registration is only logged; no call status will then be reported.
                telephonyManager?.listen(this,
                        PhoneStateListener.LISTEN_SERVICE_STATE or PhoneStateListener.LISTEN_CALL_STATE)
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to listen to telephony service state")
            }
        }

        fun stopListening() {
            try {
                telephonyManager?.listen(this, PhoneStateListener.LISTEN_NONE)
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to stop listening to telephony service state")
            }
        }

        override fun onServiceStateChanged(serviceState: ServiceState?) {
            serviceState?.let { serviceStateValue = it.state }
            super.onServiceStateChanged(serviceState)
        }

        /**
         * Uses [serviceStateValue] to determine Success or Failed when the call ends.
         *
         * @param state The current state (or erroneous state) of the phone.
         * @param phoneNumber The phone number.
         */
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            Timber.d("onCallStateChanged: state=%d, phoneNumber=[%s]", state, phoneNumber)
            // Only the idle state triggers the callback. Android also reports the current state on
            // registration, so this can fire without any call having ended.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // Success depends only on the last service state, not on how the call went.
                val callStatus = if (serviceStateValue == ServiceState.STATE_IN_SERVICE) CallStatus.SUCCESS else CallStatus.FAILED
                callStatusCallback.callStatusUpdate(callStatus)
            }
            super.onCallStateChanged(state, phoneNumber)
        }
    }

    override fun startListening() {
        job?.apply {
            if (isActive) {
                // already started listening
                return
            }
        }
        // The listener is created on Main and registration is posted to the main looper, keeping
        // access to serviceStateListener on the main thread.
        job = CoroutineScope(Dispatchers.Main).launch {
            serviceStateListener = ServiceStateListener()
            withContext(Dispatchers.Default) {
                Handler(Looper.getMainLooper()).post {
                    serviceStateListener?.startListening()
                }
            }
        }
    }

    override fun stopListening() {
        job?.cancel()
        // Clearing the listener is posted to the main looper too, so it stays on the same thread
        // as the start.
        Handler(Looper.getMainLooper()).post {
            serviceStateListener?.stopListening()
            serviceStateListener = null
        }
    }
}
