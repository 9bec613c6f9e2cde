/*
 * Shows a screen saying urgent response is disabled, with the customer care number filled into its
 * message, and closes it ten seconds after it resumes. Each resume starts a fresh timer. Leaving
 * the screen through onPause clears the stored flag for responding to an external urgent response
 * trigger. The companion start method launches it in a new task without keeping it in history.
 */
package com.prireria.lively.fivestar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.threeten.bp.Duration

class UrgentResponseDisabledActivity : AdobeAnalyticsActivityBaseClass() {

    private var job: Job? = null
    private val preferenceStorage: IPreferenceStorage by lazy {
        DatabaseComponentFactory.getPreferenceStorage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_urgent_response_disabled)

        val customerCareNumber = DatabaseComponentFactory
            .getConfigurationStorage()
            .getLivelyApplicationSettings()
            .getCustomerCareNumber()
        // Only the last 10 characters are formatted, using US conventions; for example, a stored
        // 18005551234 is cut to 8005551234 before formatting, and a shorter number is passed
        // whole.
        val formattedPhoneNumber = PhoneNumberUtils.formatNumber(
            customerCareNumber.takeLast(CUSTOMER_CARE_NUMBER_DIGITS_USED),
            Locale.US.country
        )

        findViewById<TextView>(R.id.urgent_response_disabled_please_call_text)
            .text=getString(R.string.urgent_response_disabled_please_call_text, formattedPhoneNumber)
    }

    override fun onResume() {
        super.onResume()
        waitAndFinishActivity()
    }

    override fun onPause() {
        preferenceStorage.setRespondingToExternalUrgentResponseTrigger(false)
        super.onPause()
    }

    private fun waitAndFinishActivity() {
        // The coroutine in lifecycleScope keeps running while the activity is paused, so without
        // this cancel a pause and resume would leave the old timer running, and the screen could
        // finish early.
        job?.cancel()
        job = lifecycleScope.launch {
            delay(Duration.ofSeconds(10).toMillis())
            finish()
        }
    }

    companion object {
        private const val CUSTOMER_CARE_NUMBER_DIGITS_USED = 10

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UrgentResponseDisabledActivity::class.java).apply {
                // NEW_TASK lets start be called with a non-Activity context.
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
