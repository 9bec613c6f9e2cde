/*
 * Handles an urgent-button broadcast by reading its press-type and press-source extras, logging a
 * matching analytics event and starting a RemoteService action. Lockscreen presses of any type
 * lead to the confirm call, gated on location permissions. Navigation presses start separate short
 * or long services. Any other combination only logs a warning.
 */
package com.prireria.lively.receivers

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger
import com.prireria.lively.remote.RemoteService

import timber.log.Timber

class UrgentResponseButtonPressedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Either extra can be null when absent, and null never equals a constant, so it falls
        // through to the warning unless the source is lockscreen.
        val buttonPressType = intent.getStringExtra(Constants.extraButtonPress)
        val buttonPressSource = intent.getStringExtra(Constants.extraButtonSource)

        Timber.d("Urgent Response Button Received:: pressType= $buttonPressType pressSource= $buttonPressSource")

        when {
            buttonPressSource == Constants.sourceLockscreen -> {
                // Any type other than "short" is logged as a long press, including "long", null or
                // an unknown value.
                if (buttonPressType == Constants.typeShort) {
                    FirebaseAnalyticsEventLogger.logExternalButtonPressLockscreenShort()
                } else {
                    FirebaseAnalyticsEventLogger.logExternalButtonPressLockscreenLong()
                }

                val locationPermissionA = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                val locationPermissionB = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                if (locationPermissionA == PackageManager.PERMISSION_GRANTED && locationPermissionB == PackageManager.PERMISSION_GRANTED) {
                    // Only start the confirm call when both location permissions are granted
                    RemoteService.startServiceExternalConfirmCall(context)
                }
            }
            // A navigation press with a null or unknown type matches neither this branch nor the
            // next, so it reaches the warning.
            buttonPressSource == Constants.sourceNavigation && buttonPressType == Constants.typeShort -> {
                FirebaseAnalyticsEventLogger.logExternalButtonPressNavigationShort()
                RemoteService.startServiceUrgentButtonShort(context)
            }
            buttonPressSource == Constants.sourceNavigation && buttonPressType == Constants.typeLong -> {
                FirebaseAnalyticsEventLogger.logExternalButtonPressNavigationLong()
                RemoteService.startServiceUrgentButtonLong(context)
            }
            else -> Timber.w("Unsupported button press")
        }
    }

    /**
     * Matching uses exact, case-sensitive string equality, so senders must use these keys and
     * values verbatim.
     */
    private object Constants {
        const val extraButtonPress: String = "com.prireria.extras.BUTTON_PRESS"
        const val extraButtonSource: String = "com.prireria.extras.BUTTON_SOURCE"
        const val typeLong: String = "long"
        const val typeShort: String = "short"
        const val sourceLockscreen: String = "lockscreen"
        const val sourceNavigation: String = "navigation"
    }
}
