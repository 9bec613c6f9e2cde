/*
 * Shows the name and address from the intent's "d" extra so the user can confirm them or go to
 * EditAccountInformationActivity to change them. A message dialog and a non-cancelable loading
 * dialog are built once and driven by the view model's dialogTitleLiveData and isLoadingLiveData
 * observers. If updateData succeeds, the screen calls setAccountConfirmationCompleted(true) and
 * ActivationMilestoneHelper, then finishes. If it fails, an error title is put into
 * dialogTitleLiveData, which shows the message dialog.
 */
package com.prireria.lively.accountconfirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.databinding.ActivityReviewAccountConfirmationBinding
import com.prireria.lively.databinding.DialogSuccessMessageBinding
import com.prireria.lively.profile.services.FirstName
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import com.prireria.lively.utilities.LivelyAlertDialog
import com.prireria.logging.ILoggable

class ReviewAccountConfirmationActivity : AdobeAnalyticsActivityBaseClass(), ILoggable {
    private lateinit var accountConfirmationViewModel: AccountConfirmationViewModel
    private lateinit var dataBinding: ActivityReviewAccountConfirmationBinding
    private var accountConfirmationData: AccountConfirmationData? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        trace()

        super.onCreate(savedInstanceState)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_review_account_confirmation)

        // Clear the texts until the data has been filled in.
        dataBinding.accountConfirmationLayout.setDescriptionText("")
        dataBinding.accountConfirmationLayout.setDetailText("")

        if (intent.extras != null) {
            // The data is read under key "d", the same key goToEditInfo uses when passing it on.
            this.accountConfirmationData = intent.getParcelableExtra("d")
        }

        // This can run before the view model exists because it only reads accountConfirmationData
        // and the binding.
        fillData()
        accountConfirmationViewModel = ViewModelProvider(this).get(AccountConfirmationViewModel::class.java)
        val dialogLayout = DialogSuccessMessageBinding.inflate(layoutInflater)
        val dialogMessageLayoutRoot = dialogLayout.root
        val builder = LivelyAlertDialog.createDefaultThemedAlertDialog(this)
        builder.setView(dialogMessageLayoutRoot)

        val dialog = builder.create()

        //confirm OK
        dialogLayout.buttonMessage.setOnClickListener {

            trace()

            // Setting the title to null fires the observer again, and setupMessagingDialog skips
            // showing when the title is null. This also stops an old title from being re-delivered
            // and reopening the dialog.
            accountConfirmationViewModel.dialogTitleLiveData.value = null
            dialog.hide()
        }

        //cancel
        dialogLayout.buttonCancel.setOnClickListener {

            trace()

            accountConfirmationViewModel.dialogTitleLiveData.value = null
            dialog.hide()
        }

        // The title argument is unused because setupMessagingDialog reads the current value from
        // the LiveData itself.
        accountConfirmationViewModel.dialogTitleLiveData.observe(this, { title ->

            trace()

            setupMessagingDialog(dialog, accountConfirmationViewModel, dialogMessageLayoutRoot)
        })

        val loadingView = layoutInflater.inflate(R.layout.dialog_loading, null)
        val loadingDialogBuilder = LivelyAlertDialog.createDefaultThemedAlertDialog(this)
        loadingDialogBuilder.setView(loadingView)
        val loadingDialog = loadingDialogBuilder.create()
        // With cancel disabled, back and outside taps do nothing, so only a false or null
        // isLoadingLiveData hides this dialog.
        loadingDialog.setCancelable(false)

        // The dialogs are only hidden elsewhere, never dismissed, so both are dismissed here when
        // the activity is destroyed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog.dismiss()
                loadingDialog.dismiss()
            }
        })

        this.accountConfirmationViewModel.isLoadingLiveData.observe(this, { isLoading ->

            trace()

            // A null value counts as not loading.
            if (isLoading != null && isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.hide()
            }
        })

        dataBinding.accountConfirmationLayout.onboardingButton.setOnClickListener {

            trace()

            updateData()
        }

        dataBinding.accountConfirmationLayout.onboardingSecondaryButton.setOnClickListener {

            trace()

            goToEditInfo()
        }
    }

    /**
     * super is not called, so system back never finishes this screen. The user leaves only through
     * a successful confirm or the edit button.
     */
    override fun onBackPressed() {
        // Back navigation is intentionally disabled on this screen.

        trace()
    }

    private fun fillData() {

        trace()

        val accountConfirmation = this.accountConfirmationData
        val personInfo = accountConfirmation?.basicInfo
        dataBinding.accountConfirmationLayout.setDescriptionText(getString(R.string.account_confirmation_greetings, personInfo?.FirstName ?: ""))

        val address = accountConfirmation?.address
        dataBinding.accountConfirmationLayout.setDetailTitleText(accountConfirmation?.basicInfo?.FullName ?: "")
        val addressLineOne = address?.Address1
        val addressLineTwo = address?.Address2
        // For example, with Address1 "12 Oak St", a blank Address2 gives "12 Oak St", and "Apt 4"
        // gives "12 Oak St, Apt 4".
        val streetLines = if(addressLineTwo.isNullOrBlank()) addressLineOne else "$addressLineOne, $addressLineTwo"
        val cityStateZip = "${address?.City}, ${address?.State} ${address?.Zip}"
        // The street part and the city line are joined with a <br/> tag, e.g. "12 Oak
        // St<br/>Austin, TX 78701".
        dataBinding.accountConfirmationLayout.setDetailText("$streetLines<br/>$cityStateZip")
    }

    private fun updateData() {

        trace()

        // The !! means this requires accountConfirmationData to be non-null. Without the "d"
        // extra, tapping confirm throws NullPointerException.
        accountConfirmationViewModel.updateData(this.accountConfirmationData!!) { error ->

            trace()

            handleUpdateResponse(error)
        }
    }

    private fun handleUpdateResponse(error: Throwable?) {

        trace()

        if (error != null) {
            // The error goes through the LiveData, so the dialogTitleLiveData observer is what
            // shows it.
            accountConfirmationViewModel.dialogTitleLiveData.value = getString(R.string.dialog_message_text_error)
        } else {
            accountConfirmationViewModel.setAccountConfirmationCompleted(true)
            ActivationMilestoneHelper.completeConfirmAccount(this)

            // Finishing after success is the normal exit, since back navigation is blocked.
            finish()
        }
    }

    private fun setupMessagingDialog(dialog: AlertDialog, viewModel: AccountConfirmationViewModel, view: View) {

        trace()

        // data is in the livedata
        val title = viewModel.dialogTitleLiveData.value

        // cancel button is gone
        view.findViewById<Button>(R.id.button_cancel).visibility = View.GONE

        if (title != null) {
            view.findViewById<TextView>(R.id.text_message).text = title
            dialog.show()
        }
    }

    private fun goToEditInfo() {

        trace()

        // If basicInfo or address is missing, the tap does nothing.
        if (this.accountConfirmationData?.basicInfo != null && this.accountConfirmationData?.address != null) {
            val editAccountInformationIntent = Intent(this, EditAccountInformationActivity::class.java)
            editAccountInformationIntent.putExtra("d", this.accountConfirmationData)
            startActivity(editAccountInformationIntent)
            // This screen is finished so the edit screen replaces it instead of stacking above it.
            finish()
        }
    }
}
