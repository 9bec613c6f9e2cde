/*
 * Activity started by a widget tap when no core is available. For the urgent-button-long action it
 * starts that handling in RemoteService and closes itself three seconds later. Any other action
 * closes it at once.
 */
package com.prireria.lively.widget

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.prireria.lively.remote.RemoteService

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UrgentResponseWidgetByodCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.action) {
            UrgentResponseWidget.URGENT_BUTTON_LONG_ACTION -> {
                RemoteService.startServiceUrgentButtonLong(this)
                // Tied to the activity lifecycle, so the pending finish is cancelled if the
                // activity is destroyed sooner.
                lifecycleScope.launch {
                    delay(3000)
                    finish()
                }
            }
            else -> finish()
        }
    }

}
