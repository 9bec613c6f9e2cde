/*
 * Hosts the test call onboarding step. It first shows the instructions fragment, and when that
 * fragment reports an interaction through IFragmentInteractionListener, it swaps in the demo
 * fragment in the same holder. On creation it marks the test call step as in progress in
 * preference storage and starts the activation milestone. Each time the activity starts, it asks
 * OnboardingHelper whether the five-star test call was made, and if so clears that flag and opens
 * MainActivity.
 */
package com.prireria.lively.onboarding.testcall

import android.content.Intent
import android.os.Bundle

import com.prireria.lively.BaseActivity
import com.prireria.lively.MainActivity
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.onboarding.IFragmentInteractionListener
import com.prireria.lively.onboarding.OnboardingHelper
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.ViewLabel

class AppButtonTestCallButtonActivity : BaseActivity(), IFragmentInteractionListener
{
    // Resolved on first use, so storage is fetched only when onCreate first writes the in-progress
    // flag.
    private val preferenceStorage: IPreferenceStorage by lazy { DatabaseComponentFactory.getPreferenceStorage() }

    private lateinit var onboardingHelper: OnboardingHelper

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_urgent_response_test_call_button)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.test_call_fragment_holder, AppButtonTestCallInstructionsFragment())
            .commit()

        onboardingHelper = OnboardingHelper(this)
        Analytics.trackView(ViewLabel.TestCall)

        preferenceStorage.setTestCallStepInProgress(true)

        // Track the processing of this step as part of activation milestones.
        ActivationMilestoneHelper.startTestCallMade(this)
    }

    override fun onStart()
    {
        super.onStart()

        // Runs on every start, not only the first, so the step ends as soon as the call is
        // recorded whenever the user comes back to this screen.
        if (onboardingHelper.wasFiveStarTestCalled())
        {
            preferenceStorage.setTestCallStepInProgress(false)
            startMainActivity()
        }
    }

    // Suppress back button functionality.
    override fun onBackPressed()
    {
    }

    private fun startMainActivity()
    {
        // CLEAR_TOP reuses a MainActivity already in the task and closes the activities above it,
        // including this one.
        val intent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onFragmentInteraction()
    {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.test_call_fragment_holder, AppButtonTestCallDemoFragment())
            .commit()
    }

    override fun onResume() {
        super.onResume()
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.testCallScreen())
    }
}
