/*
 * Shows the failed urgent response activation screen through data binding and closes it ten
 * seconds after it resumes. Each resume cancels any pending timer and starts a new one. onPause
 * clears the stored flag for responding to an external urgent response trigger, so leaving early
 * also ends that state.
 */
package com.prireria.lively.fivestar

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.prireria.lively.R
import com.prireria.lively.databinding.ActivityUrgentResponseFailedActivationBinding
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.threeten.bp.Duration

class UrgentResponseFailedActivationActivity : AppCompatActivity() {

    private var binding: ActivityUrgentResponseFailedActivationBinding? = null
    private var job: Job? = null
    private val preferenceStorage: IPreferenceStorage by lazy {
        DatabaseComponentFactory.getPreferenceStorage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_urgent_response_failed_activation
        )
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
        // lifecycleScope only cancels on destroy, so a timer from an earlier resume would
        // otherwise still run, and finish could come sooner than ten seconds after the latest
        // resume.
        job?.cancel()
        job = lifecycleScope.launch {
            delay(Duration.ofSeconds(10).toMillis())
            finish()
        }
    }
}
