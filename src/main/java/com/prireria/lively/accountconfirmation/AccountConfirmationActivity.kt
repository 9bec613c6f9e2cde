/*
 * Shows a confirm-account screen with the user's name and address and lets them either accept it
 * or go on to edit it. onCreate sets up the binding, clears the two text fields and attaches
 * observers to the view model's loading, continue-button and data LiveData before it calls
 * loadData. When data arrives it is stored in accountConfirmationData and rendered by fillData as
 * strings with <br/> breaks. The primary button marks the step complete and closes the screen. The
 * secondary button opens EditAccountInformationActivity, but only when both profile and address
 * are present.
 */
package com.prireria.lively.accountconfirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.databinding.ActivityAccountConfirmationBinding
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger
import com.prireria.lively.profile.services.FirstName
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.ViewLabel
import com.prireria.logging.ILoggable

class AccountConfirmationActivity : AdobeAnalyticsActivityBaseClass(), ILoggable {

    private lateinit var dataBinding: ActivityAccountConfirmationBinding
    /**
     * Assigned only in the data observer, where a null value is replaced by an empty
     * AccountConfirmationData; fillData and goToNextStep read it.
     */
    private lateinit var accountConfirmationData: AccountConfirmationData

    override fun onCreate(savedInstanceState: Bundle?) {
        trace()
        super.onCreate(savedInstanceState)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_confirmation)

        // Making sure the default text is empty while fetching the profile data
        dataBinding.accountConfirmationLayout.setDescriptionText("")
        dataBinding.accountConfirmationLayout.setDetailText("")

        val viewModel = ViewModelProvider(this).get(AccountConfirmationViewModel::class.java)


        viewModel.isLoadingLiveData.observe(this, {
            trace()
            // A null value counts as not loading, so the spinner hides and the content and header
            // show.
            if (it != null && it) {
                dataBinding.accountConfirmationLoadingLayout.loadingLayout.visibility = View.VISIBLE
                dataBinding.accountConfirmationLayout.onboardingSubdetailLayout.visibility =
                    View.GONE
                dataBinding.accountConfirmationLayoutHeader.visibility = View.GONE
            } else {
                dataBinding.accountConfirmationLoadingLayout.loadingLayout.visibility = View.GONE
                dataBinding.accountConfirmationLayout.onboardingSubdetailLayout.visibility =
                    View.VISIBLE
                dataBinding.accountConfirmationLayoutHeader.visibility = View.VISIBLE
            }
        })

        //Handle Continue Button Visibility
        viewModel.isContinueButtonEnableLiveData().observe(this, {
            trace()
            // Only an explicit false hides the button, while null or true shows it; INVISIBLE
            // keeps the button's layout space, unlike the GONE used while loading.
            val visibility = if (it != null && !it) View.INVISIBLE else View.VISIBLE
            dataBinding.accountConfirmationLayout.onboardingButton.visibility = visibility
        })

        viewModel.data.observe(this, {
            trace()
            accountConfirmationData = it ?: AccountConfirmationData()
            fillData()
        })


        dataBinding.accountConfirmationLayout.onboardingButton.setOnClickListener {
            trace()
            // Records completion in the view model and the milestone, then closes this screen
            // without starting another one.
            viewModel.setAccountConfirmationCompleted(true)
            ActivationMilestoneHelper.completeConfirmAccount(this)
            finish()
        }

        dataBinding.accountConfirmationLayout.onboardingSecondaryButton.setOnClickListener {
            trace()
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.confirmAccountEditMyInformation())
            goToNextStep()
        }


        // Loading starts only after every observer above is attached, and the confirm-account
        // milestone is started right after.
        viewModel.loadData(this)
        ActivationMilestoneHelper.startConfirmAccount(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so these view events are sent again each time the screen returns
        // to the front.
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.confirmAccount())
        Analytics.trackView(ViewLabel.OnboardingConfirmAccount)
        FirebaseAnalyticsEventLogger.logOnboardingScreenView("confirm_account")
    }

    override fun onBackPressed() {
        trace()
        //Disabled back button on Confirm Account screen
    }

    private fun fillData() {
        trace()
        val profile = accountConfirmationData.basicInfo
        // Builds the greeting, a space and the first name when present, then a comma, a <br/>
        // break and the instruction; for example, a greeting of Hi and a name of Ana give "Hi
        // Ana,<br/>" followed by the instruction.
        var description = getString(R.string.account_confirmation_hi)
        if (profile != null && profile.FirstName != null) {
            description = description + " " + profile.FirstName
        }

        description += ",<br/>" + getString(R.string.account_confirmation_instruction)
        dataBinding.accountConfirmationLayout.setDescriptionText(description)

        val address = accountConfirmationData.address
        dataBinding.accountConfirmationLayout.setDetailTitleText(accountConfirmationData.basicInfo?.FullName ?: "")
        // Address2 follows Address1 after a comma only when it is not blank, and missing parts
        // become empty strings. With 12 Oak St, a blank Address2, Troy, NY and 12180, the result
        // is "12 Oak St<br/>Troy, NY 12180".
        var detailText = address?.Address1 ?: ""
        val address2 = address?.Address2 ?: ""
        detailText = if (address2.isNotBlank()) {
            "$detailText, $address2"
        } else {
            detailText
        }
        detailText += "<br/>${address?.City ?: ""}, ${address?.State ?: ""} ${address?.Zip ?: ""}"

        dataBinding.accountConfirmationLayout.setDetailText(detailText)
    }

    private fun goToNextStep() {
        trace()
        // Does nothing unless both parts are present, which leaves the user here. Otherwise it
        // passes the whole object as a Parcelable extra and closes this screen.
        if (accountConfirmationData.basicInfo != null && accountConfirmationData.address != null) {
            val intent = Intent(this, EditAccountInformationActivity::class.java)
            intent.putExtra("d", accountConfirmationData)
            startActivity(intent)
            finish()
        }
    }
}
