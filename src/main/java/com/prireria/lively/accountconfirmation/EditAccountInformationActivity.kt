/*
 * Lets the user edit their name and home address during account confirmation, then passes the
 * edited data to the review screen. onCreate reads an AccountConfirmationData parcel from the "d"
 * extra, fills six form fields from it, and wires a FormValidator whose change callback turns the
 * save button on or off. Saving copies trimmed field text back into the existing BasicInfo and
 * Address objects, or into new ones with random UUID IDs. It then starts the review activity with
 * the same "d" extra and finishes. A message dialog is shown whenever the view model's dialog
 * title LiveData holds a non-null text.
 */
package com.prireria.lively.accountconfirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.databinding.ActivityEditAccountInformationBinding
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger
import com.prireria.lively.profile.services.Address
import com.prireria.lively.profile.services.BasicInfo
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.ViewLabel
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.logging.ILoggable
import java.util.UUID

class EditAccountInformationActivity : AdobeAnalyticsActivityBaseClass(),
                                       FormValidator.IFormValidatorChangeListener,
                                       ILoggable {

    private lateinit var dataBinding: ActivityEditAccountInformationBinding
    private lateinit var accountConfirmationViewModel: AccountConfirmationViewModel
    /**
     * Stays null when the intent has no extras or no "d" parcel, in which case the safe-call
     * assignments in saveData are skipped.
     */
    private var accountConfirmationData: AccountConfirmationData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        trace()
        super.onCreate(savedInstanceState)

        dataBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_edit_account_information)

        accountConfirmationViewModel = ViewModelProvider(
            this).get(
            AccountConfirmationViewModel::class.java)

        //Resize the layout when the keyboard is shown
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val formComponents = arrayListOf<IBaseFormComponent>(
            dataBinding.accountEditInfoNameField,
            dataBinding.accountEditInfoAddressField,
            dataBinding.accountEditInfoUnitField,
            dataBinding.accountEditInfoCityField,
            dataBinding.accountEditInfoStateField,
            dataBinding.accountEditInfoZipField
        )
        // Registers this activity as the listener, so onFormValidationChanged receives each change
        // in validity while the user types.
        FormValidator(formComponents, this)
        setupMessageDialog()

        //set title text
        dataBinding.accountInfoTitle.text = HtmlCompat.fromHtml(
            getString(R.string.edit_account_info_title),
            HtmlCompat.FROM_HTML_MODE_LEGACY)


        //Save button
        dataBinding.actionSaveButton.setOnClickListener {
            trace()
            saveData()
        }

        //Get passed data
        if (intent.extras != null) {
            // The "d" key must match the key goToNextStep writes, because the review screen reads
            // the same parcel.
            accountConfirmationData = intent.getParcelableExtra("d")
        }

        // Fields are filled before the initial validate call below, so the save button starts
        // enabled only when the prefilled data already passes validation.
        accountConfirmationData?.let {
            //Populate fields from got data
            val basicInfo = it.basicInfo
            dataBinding.accountEditInfoNameField.setText(basicInfo?.FullName)
            val address = it.address
            dataBinding.accountEditInfoAddressField.setText(address?.Address1)
            dataBinding.accountEditInfoUnitField.setText(address?.Address2)
            dataBinding.accountEditInfoCityField.setText(address?.City)
            dataBinding.accountEditInfoStateField.setText(address?.State)
            dataBinding.accountEditInfoZipField.setText(address?.Zip)
        }

        //set initial button state
        dataBinding.actionSaveButton.isEnabled = FormValidator(formComponents, this).validate()
        //Save button
        dataBinding.actionSaveButton.setOnClickListener {
            trace()
            saveData()
        }
    }

    override fun onResume() {
        super.onResume()
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.editAccount())
        Analytics.trackView(ViewLabel.OnboardingEditAccount)
        FirebaseAnalyticsEventLogger.logOnboardingScreenView("edit_account")
    }

    /**
     * Leaving out the call to super makes the back press do nothing, so saving is the only way
     * forward from this screen.
     */
    override fun onBackPressed() {
        trace()
        //Do not allow going back.
    }

    private fun setupMessageDialog() {
        trace()
        // The parent is null because the AlertDialog supplies the container for this view.
        val dialogView = layoutInflater.inflate(R.layout.dialog_success_message, null)
        val dialogBuilder = AlertDialog.Builder(this).apply {
            setView(dialogView)
        }
        val alertDialog = dialogBuilder.create()
        // Dismisses the dialog when the activity is destroyed, so its window does not outlive the
        // activity.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) alertDialog.dismiss()
        })

        dialogView.findViewById<Button>(R.id.button_message).setOnClickListener {
            trace()
            // Clearing the LiveData fires the observer with null, which leaves the dialog hidden.
            // Because the view model outlives the activity, this also keeps an old message from
            // being shown again when a new activity observes it.
            accountConfirmationViewModel.dialogTitleLiveData.value = null
            // hide keeps the dialog instance, so later messages reuse it through show.
            alertDialog.hide()
        }
        dialogView.findViewById<Button>(R.id.button_cancel).setOnClickListener {
            trace()
            accountConfirmationViewModel.dialogTitleLiveData.value = null
            alertDialog.hide()
        }

        // Runs for each new title and again when observation starts with a value already set.
        accountConfirmationViewModel.dialogTitleLiveData.observe(this) {
            trace()
            setupMessagingDialog(alertDialog, accountConfirmationViewModel, dialogView)
        }
    }

    private fun saveData() {
        trace()
        // Mutates the objects held in accountConfirmationData in place, so the parcel sent on
        // carries the edits.
        accountConfirmationData?.basicInfo = getBasicInfoModel()
        accountConfirmationData?.address = getAddressModel()
        goToNextStep()
    }

    private fun getBasicInfoModel(): BasicInfo {
        trace()
        // Reusing the existing object keeps its ID and any fields this form does not touch. Only a
        // missing one gets a fresh UUID.
        return (if (accountConfirmationData?.basicInfo != null) {
            accountConfirmationData?.basicInfo
        } else {
            BasicInfo(
                ID = UUID.randomUUID().toString()
            )
        })!!.apply {
            // Trimming means input such as "  Ann Lee " is stored as "Ann Lee".
            FullName = dataBinding.accountEditInfoNameField.getText().trim()
        }
    }

    private fun getAddressModel(): Address {
        trace()
        return (if (accountConfirmationData?.address != null) {
            accountConfirmationData?.address
        } else {
            Address(
                ID = UUID.randomUUID().toString()
            )
        })!!.apply {
            // Marked as the home address every time, whatever value it had before.
            IsHomeAddress = true
            Address1 = dataBinding.accountEditInfoAddressField.getText().trim()
            Address2 = dataBinding.accountEditInfoUnitField.getText().trim()
            City = dataBinding.accountEditInfoCityField.getText().trim()
            State = dataBinding.accountEditInfoStateField.getText().trim()
            Zip = dataBinding.accountEditInfoZipField.getText().trim()
        }
    }

    private fun goToNextStep() {
        trace()
        val intent = Intent(
            this,
            ReviewAccountConfirmationActivity::class.java).apply {
            putExtra("d", accountConfirmationData)
        }
        startActivity(intent)
        // Finishing removes this screen from the back stack, so the review screen cannot return to
        // it with the back button.
        finish()
    }

    private fun setupMessagingDialog(
            dialog: AlertDialog,
            viewModel: AccountConfirmationViewModel,
            dialogView: View
    ) {
        trace()
        val message = viewModel.dialogTitleLiveData.value
        // The cancel button is hidden on every message, so the dialog shows a single button.
        dialogView.findViewById<Button>(R.id.button_cancel).visibility = View.GONE
        if (message != null) {
            dialogView.findViewById<TextView>(R.id.text_message).text = message
            dialog.show()
        }
    }


    /**
     * The validator calls this, which keeps the save button in step with the form's current
     * validity.
     */
    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        dataBinding.actionSaveButton.isEnabled = isValid
    }
}
