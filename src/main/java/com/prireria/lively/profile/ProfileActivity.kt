/*
 * Hosts the profile screen and ties ProfileViewModel LiveData to a header title, a reusable
 * message dialog, a loading dialog and a rate-app prompt. onCreate builds both dialogs once and
 * registers observers. The message dialog's buttons write back into the view model, so
 * confirmation flags, dialog visibility and navigation all pass through shared view-model state.
 * Back presses set shouldReturnToMain, which the message button later consumes to pop back to the
 * profile summary.
 */
package com.prireria.lively.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.databinding.ActivityProfileBinding
import com.prireria.lively.views.RateAppAlertDialog
import com.prireria.logging.ILoggable

/**
 * Class is the activity for the profile page
 */
class ProfileActivity : AdobeAnalyticsActivityBaseClass(), ILoggable {

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate before any use; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        trace()
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val activity = this
        // Scoped to this activity, so onBackPressed gets this same ProfileViewModel and the flags
        // it sets are seen here.
        val viewModel =
            ViewModelProvider(this)[ProfileViewModel::class.java]
        viewModel.titleLiveData.observe(this) { text ->  binding.headerTitleText.text = text }

        // Inflated once with no parent and reused for every message, so its button listeners are
        // attached only once.
        val messagingDialogView = layoutInflater.inflate(R.layout.dialog_success_message, null)
        val messagingDialogBuilder = AlertDialog.Builder(this)
        messagingDialogBuilder.setView(messagingDialogView)
        val messagingDialog = messagingDialogBuilder.setCancelable(false).create()
        // The rate-app prompt appears only after a data update; showRateAppDialog clears the flag
        // so later emissions do not repeat it.
        viewModel.isDialogTitleLiveDataHide.observe(this) {
            if (viewModel.isDataUpdated) {
                showRateAppDialog(viewModel)
            }
        }
        val messageButton = messagingDialogView.findViewById<Button>(R.id.button_message)
        messageButton.setOnClickListener {
            trace()
            // Setting a null title makes the title observer run setupMessagingDialog, which does
            // not show the dialog again.
            viewModel.dialogTitleLiveData.value = null
            viewModel.isDeleteConfirmed.value = true
            messagingDialog.dismiss()
            viewModel.isDialogTitleLiveDataHide.value = true
            // onBackPressed sets this flag; resetting it here means only one confirmation pops
            // back, and profileSummary itself stays on the stack.
            if (viewModel.shouldReturnToMain) {
                viewModel.shouldReturnToMain = false
                binding.profileNavigationHostFragment.findNavController()
                    .popBackStack(R.id.profileSummary, false)
            }
            val inputMethodManager = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard only while an input method is taking text.
            if (inputMethodManager.isAcceptingText) {
                  inputMethodManager.hideSoftInputFromWindow(
                    currentFocus!!.windowToken, 0)
            }
        }
        val cancelButton = messagingDialogView.findViewById<Button>(R.id.button_cancel)
        cancelButton.setOnClickListener {
            trace()
            viewModel.dialogTitleLiveData.value = null
            viewModel.isDeleteConfirmed.value = false
            messagingDialog.dismiss()
        }
        // Each title change, including the null written by the buttons, refreshes the cancel
        // button's visibility; the dialog is shown only when the title is non-null.
        viewModel.dialogTitleLiveData.observe(activity) {
            setupMessagingDialog(messagingDialog, viewModel, messagingDialogView) }

        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_loading, null)
        val dialogBuilder = AlertDialog.Builder(activity).apply {
            setView(dialogView)
        }
        val dialog = dialogBuilder.create()
        // A null value counts as not loading and dismisses the dialog.
        viewModel.isLoadingLiveData.observe(this) { isLoading ->
            if (isLoading == true) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }

    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        trace()
        val model: ProfileViewModel =
            ViewModelProvider(this).get(ProfileViewModel::class.java)
        // This is set before the disabled check, so even a blocked back press marks the next
        // confirmation to return to the summary.
        model.shouldReturnToMain = true
        if (model.isBackButtonDisabled) {
            return
        }
        // Forwards the press to the dispatcher, which runs any enabled back callbacks before the
        // default handling.
        this.onBackPressedDispatcher.onBackPressed()

    }

    private fun setupMessagingDialog(dialog: AlertDialog, profileViewModel: ProfileViewModel, view: View) {
        trace()
        val title = profileViewModel.dialogTitleLiveData.value
        val cancelButton = view.findViewById<Button>(R.id.button_cancel)
        // Cancel is offered only for delete confirmations; a null isDeleteDialog counts as not a
        // delete.
        if (profileViewModel.isDeleteDialog.value == true) {
            cancelButton.visibility = View.VISIBLE
        } else {
            cancelButton.visibility = View.GONE
        }
        if (title != null) {
            val messageTextView = view.findViewById<TextView>(R.id.text_message)
            messageTextView.text = title
            dialog.show()
        }
    }

    private fun showRateAppDialog(profileViewModel: ProfileViewModel) {
        trace()
        val dialog = RateAppAlertDialog.newInstance()
        val fragmentManager = supportFragmentManager
        dialog.showIfNeedIt(fragmentManager)
        profileViewModel.isDataUpdated = false
    }
}
