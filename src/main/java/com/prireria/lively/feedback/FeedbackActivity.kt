/*
 * Shows a feedback form with a rating spinner and a free-text comment, and sends both with the
 * happy value from the launching intent through FirebaseDatabaseHandler.sendFeedback. The submit
 * button stays disabled until checkIfReadyToSubmit sees a non-blank comment or a spinner position
 * above 0. That check runs on each spinner selection, each text edit and each onResume. The
 * submission callback shows a success dialog that finishes the activity, or a failure dialog that
 * offers retry or cancel. Analytics events go out for selections, taps and dialog buttons.
 */
package com.prireria.lively.feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticPostOnboardingEvents
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.databinding.ActivityFeedbackBinding
import com.prireria.lively.firebase.FirebaseDatabaseHandler
import com.prireria.lively.utilities.LivelyAlertDialog
import com.prireria.logging.ILoggable

class FeedbackActivity : AdobeAnalyticsActivityBaseClass() {

    private val log = object: ILoggable {}
    private lateinit var binding: ActivityFeedbackBinding
    /**
     * Filled from HAPPY_EXTRA_KEY in onResume and submitted exactly as read.
     */
    private var happy = ""

    companion object {
        const val HAPPY_EXTRA_KEY = "happy_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.header.toolbar)
        binding.header.titleContainer.setPadding(0, 0, resources.getDimension(R.dimen.tool_bar_icon).toInt(), 0)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.header.toolbarTitle.setText(R.string.feedback_toolbar_title)
        // Only checkIfReadyToSubmit enables the button after this point.
        binding.submitButton.isEnabled = false

        val adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            this,
            R.array.feedback_rating_array, R.layout.spinner_item
        )
        adapter.setDropDownViewResource(R.layout.spinner_item)
        binding.ratingSpinner.adapter = adapter
        binding.ratingSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) { }
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                AdobeExperiencePlatformHelper.sendEvent(
                        AdobeAnalyticPostOnboardingEvents.recommendFeedbackSelection(
                                getDigitsFromString(binding.ratingSpinner.selectedItem.toString())))
                checkIfReadyToSubmit()
            }
        }

        binding.commentsText.addTextChangedListener( object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) { }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) { }
            override fun afterTextChanged(editable: Editable?) { checkIfReadyToSubmit() }
        })

        binding.submitButton.setOnClickListener {
            submitButtonTapped()
            AdobeExperiencePlatformHelper.sendEvent(AdobeAnalyticPostOnboardingEvents.feedbackSubmitButton())
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that onResume, which follows onNewIntent, reads HAPPY_EXTRA_KEY
        // from the latest launch.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. If extras exist but lack the key, happy falls back to the empty
        // default.
        intent?.extras?.let {
            happy = it.getString(HAPPY_EXTRA_KEY, "")
        }

        checkIfReadyToSubmit()
    }

    private fun checkIfReadyToSubmit() {
        // Position 0 counts as no rating chosen. A blank comment with position 0 keeps submit
        // disabled, and whitespace alone does not count as a comment.
        binding.submitButton.isEnabled = (binding.commentsText.text.isNotBlank()
                || binding.ratingSpinner.selectedItemPosition > 0)
    }

    private fun getDigitsFromString(valueString: String): String {
        // Removes every non-digit and joins the digits that remain, so "7 of 10" gives "710" and a
        // label with no digits gives "".
        val regex = "[^0-9]".toRegex()
        return valueString.replace(regex, "")
    }

    private fun showSuccessAlert() {
        // The submit callback can arrive after the activity has started finishing, and then no
        // dialog is shown.
        if (isFinishing) { return }
        val builder = LivelyAlertDialog.createDefaultThemedAlertDialog(this)
        builder.setMessage(R.string.feedback_complete_alert_message)
                .setCancelable(false)
                .setPositiveButton(R.string.feedback_complete_alert_button) { _, _ ->
                    AdobeExperiencePlatformHelper.sendEvent(AdobeAnalyticPostOnboardingEvents.feedbackSubmittedScreenLoadButtons("Done"))
                    finish()
                }

        val alert = builder.create()
        alert.setTitle(R.string.feedback_complete_alert_title)
        alert.show()
    }

    private fun showFailureAlert() {
        if (isFinishing) { return }
        val builder = LivelyAlertDialog.createDefaultThemedAlertDialog(this)
        builder.setMessage(R.string.feedback_failed_alert_message)
                .setCancelable(false)
                .setPositiveButton(R.string.feedback_failed_alert_try_again_button) { dialogInterface, _ ->
                    AdobeExperiencePlatformHelper.sendEvent(AdobeAnalyticPostOnboardingEvents.feedbackSubmittedErrorScreenLoadButtons("Try Again"))
                    // Resubmits whatever the form holds now. The retry's callback then brings up a
                    // fresh success or failure dialog.
                    submitButtonTapped()
                    dialogInterface.cancel()
                }
                .setNegativeButton(R.string.feedback_failed_alert_cancel_button) { _, _ ->
                    AdobeExperiencePlatformHelper.sendEvent(AdobeAnalyticPostOnboardingEvents.feedbackSubmittedErrorScreenLoadButtons("Cancel"))
                    finish()
                }

        val alert = builder.create()
        alert.setTitle(R.string.feedback_failed_alert_title)
        alert.show()
    }

    private fun submitButtonTapped() {
        // Spinner and comment values are read at call time. A non-null error in the callback picks
        // the failure path.
        FirebaseDatabaseHandler.sendFeedback(
                happy,
                getDigitsFromString(binding.ratingSpinner.selectedItem.toString()),
                binding.commentsText.text.toString()
        ) { error ->
            if (error != null) {
                log.error(error)
                showFailureAlert()
                AdobeExperiencePlatformHelper.sendEvent(AdobeAnalyticPostOnboardingEvents.feedbackSubmittedErrorScreenLoad())
            }
            else {
                showSuccessAlert()
                AdobeExperiencePlatformHelper.sendEvent(AdobeAnalyticPostOnboardingEvents.feedbackSubmittedScreenLoad())
            }
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar up arrow through normal back handling. Returning true marks the
        // navigation as handled.
        onBackPressed()
        return true
    }
}
