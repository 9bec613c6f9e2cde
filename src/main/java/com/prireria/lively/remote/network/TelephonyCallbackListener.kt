/*
 * Registers this object for call-state and service-state callbacks on Android 12 and later, but
 * only once READ_PHONE_STATE is granted, checking for the permission a few times on a background
 * coroutine. Service-state updates store the latest state in a volatile field. Each time a call
 * returns to idle, that field decides whether "Success" or "Failed" is passed to the
 * CallStatusCallback. Both callbacks run on the main executor given at registration.
 */
package com.prireria.lively.remote.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.ServiceState
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@RequiresApi(Build.VERSION_CODES.S)
internal class TelephonyCallbackListener(
  private val callStatusCallback: CallStatusCallback,
  private val telephonyManager: TelephonyManager?,
  private val context: Context
) : TelephonyCallback(), TelephonyCallback.CallStateListener, TelephonyCallback.ServiceStateListener,
  TelephonyListener {
  private val permissionCheckRetries = 4
  /**
   * 15000 ms between checks, so four failed checks end the job about 60 s later with nothing
   * registered.
   */
  private val permissionCheckDelay = TimeUnit.SECONDS.toMillis(15)
  private var permissionCheckJob: Job? = null

  /**
   * Starts at 0, the value of ServiceState.STATE_IN_SERVICE, so a call that goes idle before any
   * service-state update reports "Success".
   */
  @Volatile
  private var serviceStateValue = 0

  private fun readPhoneStatePermissionGranted(): Boolean {
    val permissionGranted =
      context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    return permissionGranted
  }

  override fun startListening() {
    // Check if the current job is already running
    if (permissionCheckJob?.isActive == true) return

    // The scope is created here and belongs to no lifecycle, so only stopListening cancels the
    // job.
    permissionCheckJob = CoroutineScope(Dispatchers.Default).launch {
      for (i in 1..permissionCheckRetries) {
        Timber.d("register telephonycallback attempt $i of $permissionCheckRetries")
        if (readPhoneStatePermissionGranted()) {
          Timber.d("registering telephonycallback")
          telephonyManager?.registerTelephonyCallback(
            context.mainExecutor,
            this@TelephonyCallbackListener
          )
          // Registers at most once per job; without the break, later iterations would register
          // again.
          break
        }
        Timber.d("retry register telephonycallback in $permissionCheckDelay")
        delay(permissionCheckDelay)
      }
    }
  }

  override fun stopListening() {
    // Cancelling first keeps a pending retry from registering after the unregister below.
    permissionCheckJob?.cancel()
    telephonyManager?.unregisterTelephonyCallback(this)
  }

  override fun onCallStateChanged(state: Int) {
    Timber.d("onCallStateChanged: state=%d", state)
    // Ringing and off-hook states are ignored. For example, if the last service state was out of
    // service, the call ending reports "Failed".
    if (state == TelephonyManager.CALL_STATE_IDLE) {
      val txResult = if (serviceStateValue == ServiceState.STATE_IN_SERVICE) {
        "Success"
      } else {
        "Failed"
      }
      callStatusCallback.callStatusUpdate(txResult)
    }
  }

  override fun onServiceStateChanged(serviceState: ServiceState) {
    serviceStateValue = serviceState.state
  }
}
