/*
 * Shows the phone setup progress screen, driven by an observed authentication status held in
 * preference storage. If the status is already Success when the screen is created, it opens
 * MainActivity at once; otherwise an observer sends each status to a handler. The Started, paused
 * and Failed handlers set the title, description and error text, then call setVisibilityOfElements
 * to show or hide four layout sections. Success opens MainActivity and finishes, and the observer
 * removes itself.
 */
package com.prireria.lively.remote.setup

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.prireria.lively.MainActivity
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.setup.mappers.ErrorCodeMapper

class PhoneSetupStatusActivity : AdobeAnalyticsActivityBaseClass() {
    /**
     * Shared source of both the authentication status observed in onCreate and the account status
     * read in handleFailed.
     */
    private val storage: IPreferenceStorage by lazy { DatabaseComponentFactory.getPreferenceStorage() }

    /**
     * This and the view lookups below are lazy, so the first access must come after setContentView
     * in onCreate, or findViewById runs before the layout exists.
     */
    private val callSupportBar: CallSupportToolbar by lazy { findViewById<CallSupportToolbar>(R.id.call_support_bar) }

    // TextView
    private val textViewTitle: TextView by lazy { findViewById<TextView>(R.id.textViewTitle) }
    private val textViewDescription: TextView by lazy { findViewById<TextView>(R.id.textViewDescription) }
    private val textViewErrorCode by lazy { findViewById<TextView>(R.id.textViewErrorCode) }
    private val textViewSerialNumber by lazy { findViewById<TextView>(R.id.textViewSerialNumber) }

    // LinearLayout
    private val linearLayoutErrorCallInfo by lazy { findViewById<LinearLayout>(R.id.linearLayoutErrorCallInfo) }
    private val linearLayoutErrorCode by lazy { findViewById<LinearLayout>(R.id.linearLayoutErrorCode) }
    private val linearLayoutHelpNumber by lazy { findViewById<LinearLayout>(R.id.linearLayoutHelpNumber) }
    private val linearLayoutSerialNumber by lazy { findViewById<LinearLayout>(R.id.linearLayoutSerialNumber) }

    private companion object {
        /**
         * Error code shown when ErrorCodeMapper gives no value for the failure reason.
         */
        const val defaultCode = 0x0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_setup_status)
        callSupportBar.elevation = 0f
        // Reads the current value once before any observer is attached, so a setup that already
        // succeeded skips this screen.
        if (storage.authenticationStatus.value == AuthenticationStatus.Success) {
            // Start MainActivity
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return to it.
            finish()
        } else {
            // An object expression rather than a lambda, so that this inside onChanged is the
            // observer itself, which removeObserver needs in the Success branch.
            val authenticationObserver = object : Observer<AuthenticationStatus> {
                override fun onChanged(status: AuthenticationStatus) {
                    when (status) {
                        is AuthenticationStatus.Started -> {
                            handleStarted()
                        }
                        is AuthenticationStatus.PausedSim -> {
                            handlePausedSim()
                        }
                        is AuthenticationStatus.PausedNetwork -> {
                            handlePausedNetwork()
                        }
                        is AuthenticationStatus.Success -> {
                            handleSuccess()
                            // Stops further callbacks once setup has succeeded and the screen is
                            // closing.
                            storage.authenticationStatus.removeObserver(this)
                        }
                        is AuthenticationStatus.Failed -> {
                                // The safe cast turns data of any other type into null, and
                                // handleFailed then falls back to defaultCode.
                                handleFailed(data = status.data as? CompletionAuthenticationStatusData)
                        }
                        else -> {
                        }
                    }
                }
            }
            // Current status of authenticationStatus
            storage.authenticationStatus.observe(this, authenticationObserver)
        }
    }

    /**
     * Setup in progress, so every error and help section is hidden.
     */
    private fun handleStarted() {
        textViewTitle.text = getString(R.string.phone_status_setup_title)
        textViewDescription.text = getString(R.string.phone_status_setup_start)
        setVisibilityOfElements(
            errorCallInfoVisibility = false,
            errorCodeVisibility = false,
            helpNumberVisibility = false,
            serialNumberVisibility = false
        )
    }

    /**
     * Both paused states share this title and visibility pattern, with the help number shown and
     * the call info hidden; they differ only in the description and error-code strings.
     */
    private fun handlePausedSim() {
        textViewTitle.text = getString(R.string.phone_status_setup_pause_title)
        textViewDescription.text = getString(R.string.phone_status_setup_pause_sim)
        textViewErrorCode.text = getString(R.string.phone_status_setup_error_code_sim)
        setVisibilityOfElements(
            errorCallInfoVisibility = false,
            errorCodeVisibility = true,
            helpNumberVisibility = true,
            serialNumberVisibility = false
        )
    }

    private fun handlePausedNetwork() {
        textViewTitle.text = getString(R.string.phone_status_setup_pause_title)
        textViewDescription.text = getString(R.string.phone_status_setup_pause_network)
        textViewErrorCode.text = getString(R.string.phone_status_setup_error_code_network)
        setVisibilityOfElements(
            errorCallInfoVisibility = false,
            errorCodeVisibility = true,
            helpNumberVisibility = true,
            serialNumberVisibility = false
        )
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is already in the task, the activities
     * above it are cleared instead of stacking a new copy on top.
     */
    private fun handleSuccess() {
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    private fun handleFailed(data: CompletionAuthenticationStatusData?) {
        textViewTitle.text = getString(R.string.phone_status_setup_error_title)
        textViewDescription.text = getString(R.string.phone_status_setup_error_description)
        // If the mapper returns null, the code uses defaultCode, so the format string always gets
        // a value to fill in.
        val errorCode = ErrorCodeMapper.map(data?.reason) ?: defaultCode
        textViewErrorCode.text =
            getString(R.string.phone_status_setup_error_code_format, errorCode)
        val serialNumber =
            if (storage.accountStatus.hasSerialId()) {
                storage.accountStatus.serialId
            } else {
                "Unknown"
            }
        textViewSerialNumber.text =
            getString(R.string.phone_status_setup_serial_number_format, serialNumber)
        // This is the reverse of the paused layout: call info, error code and serial number are
        // shown, and the help number is hidden.
        setVisibilityOfElements(
            errorCallInfoVisibility = true,
            errorCodeVisibility = true,
            helpNumberVisibility = false,
            serialNumberVisibility = true
        )
    }

    /**
     * Each call sets all four sections, so switching between statuses never leaves a section
     * visible from an earlier state. GONE also removes a hidden section's space from the layout,
     * which INVISIBLE would keep.
     */
    private fun setVisibilityOfElements(
        errorCallInfoVisibility: Boolean,
        errorCodeVisibility: Boolean,
        helpNumberVisibility: Boolean,
        serialNumberVisibility: Boolean
    ) {
        linearLayoutErrorCallInfo.visibility = if (errorCallInfoVisibility) {
            VISIBLE
        } else {
            GONE
        }
        linearLayoutErrorCode.visibility = if (errorCodeVisibility) {
            VISIBLE
        } else {
            GONE
        }
        linearLayoutHelpNumber.visibility =
            if (helpNumberVisibility) {
                VISIBLE
            } else {
                GONE
            }
        linearLayoutSerialNumber.visibility = if (serialNumberVisibility) {
            VISIBLE
        } else {
            GONE
        }
    }
}
