package com.prireria.lively

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.View

import androidx.databinding.DataBindingUtil

import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.databinding.ActivityMainBinding
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger
import com.prireria.lively.learnmore.LearnMoreActivity
import com.prireria.lively.network.NoDataConnectionActivity
import com.prireria.lively.onboarding.IOnboardingState
import com.prireria.lively.onboarding.OnBoardingState
import com.prireria.lively.onboarding.OnboardingHelper
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import com.prireria.lively.tabs.TabbedActivity
import com.prireria.lively.tracking.Action
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.Category
import com.prireria.lively.tracking.ViewLabel
import com.prireria.lively.utilities.AudioHelper
import com.prireria.lively.utilities.DataUtil
import com.prireria.lively.utilities.IAudioHelper
import com.prireria.lively.utilities.StringUtil
import com.prireria.logging.ILoggable

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AdobeAnalyticsActivityBaseClass::class)
class MainActivity : Hilt_MainActivity(), ILoggable {

    /**
     * Request code for the no-data screen. onActivityResult matches on it and ignores the result
     * code.
     */
    private val NO_DATA_CONNECTION_ACTIVITY = 88
    private var mShouldPlayWelcomeAudio: Boolean = false
    private lateinit var mAudioHelper: IAudioHelper
    private lateinit var mOnboardingHelper: OnboardingHelper
    private lateinit var mLoadingLayout: View
    private lateinit var mWelcomeLayout: View
    /**
     * Set from an ACTION_VIEW intent and cleared on every resume, so a code reaches at most one
     * onboarding start.
     */
    private var mOneTimeCodeCandidate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        trace()

        super.onCreate(savedInstanceState)

        mAudioHelper = AudioHelper(this)
        mOnboardingHelper = OnboardingHelper(this)

        val binding: ActivityMainBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_main)
        mLoadingLayout = binding.mainLoadingLayout.loadingLayout
        mWelcomeLayout = binding.welcomeLayout.mainContainer
        val loginButton = binding.welcomeLayout.loginButton
        loginButton.setOnClickListener {
            trace()

            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeScreenLogInInteraction)

            // Recorded before navigating, so the dismissal is stored even if the next screen is
            // the no-data screen.
            DatabaseComponentFactory.getPreferenceStorage().setWelcomeScreenDismissed(true)

            startNextOnboardingActivity()
        }
        binding.welcomeLayout.btnLearnMore.setOnClickListener {
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeScreenLearnMoreInteraction)
            val intent = Intent(this, LearnMoreActivity::class.java)
            startActivity(intent)
        }

        Analytics.trackView(ViewLabel.OnboardingWelcome)

        FirebaseAnalyticsEventLogger.logOnboardingScreenView("welcome")

        // With readAgain false, only preferences that have never been set get their defaults. This
        // runs off the main thread to keep that disk work out of onCreate.
        CoroutineScope(Dispatchers.IO).launch {
            PreferenceManager.setDefaultValues(baseContext, R.xml.preferences_device, false)
        }

        // A one-time code link that starts the app arrives here rather than in onNewIntent.
        mOneTimeCodeCandidate = if (intent.action == Intent.ACTION_VIEW) getOneTimeCodeFromUri(intent.data) else null
        mShouldPlayWelcomeAudio = true
    }


    override fun onNewIntent(intent: Intent) {

        trace()

        // If this is a new intent then this is likely to have a one time code
        // that we will need to pass along to the next activity
        val action = intent.action
        debug("intentAction: $action")

        // Only view intents are read. A null data Uri leaves the current candidate unchanged.
        if (action != null && action == Intent.ACTION_VIEW) {
            intent.data?.let { data ->
                mOneTimeCodeCandidate = getOneTimeCodeFromUri(data)
            }
        }
        super.onNewIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        trace()
        // Returning false means no options menu is shown.
        return false
    }

    override fun onStart() {
        trace()
        super.onStart()
        Analytics.trackEvent(Category.UserFlow, Action.LaunchedApp)
    }

    override fun onResume() {
        trace()
        super.onResume()

        // Order matters. Finished onboarding goes straight to the tabs, and in-progress onboarding
        // resumes only after authentication. Every other case shows the welcome screen.
        if (mOnboardingHelper.isOnboardingComplete()) {
            // Move to the real app if onboarding is complete
            startTabbedActivity()
        } else if (mOnboardingHelper.isOnboardingInProgress() &&
            mOnboardingHelper.isAccountAuthenticationComplete()
        ) {
            // If not then basically move the user through the onboarding process from where
            // they left off. If they never going through onboarding then the state
            // will indicate that they should start from the beginning.
            startNextOnboardingActivity()
            mOneTimeCodeCandidate = null
            // Returns early because the candidate was already cleared above.
            return
        } else {
            // Send analytics only when displaying the welcome screen.
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.welcomeEvent)
            // Only this branch hides the loading layout and shows the welcome screen.
            mWelcomeLayout.visibility = View.VISIBLE
            mLoadingLayout.visibility = View.GONE
            if (mShouldPlayWelcomeAudio) {
                mAudioHelper.playOnboardingAudioFile(R.raw.welcome)
            }
        }
    }

    override fun onPause() {
        trace()
        // Audio is stopped on pause so it does not keep playing while the screen is hidden.
        mAudioHelper.stopAudio()
        super.onPause()
    }

    override fun onDestroy() {
        trace()
        mAudioHelper.shutdown()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only react to the no data connection activity started from here
        super.onActivityResult(requestCode, resultCode, data)
        // This runs whatever the result. Coming back still offline reopens the no-data screen. An
        // onboarding in progress is walked on by onResume, which follows.
        if (requestCode == NO_DATA_CONNECTION_ACTIVITY &&
            !(mOnboardingHelper.isOnboardingInProgress() && mOnboardingHelper.isAccountAuthenticationComplete())) {
            startNextOnboardingActivity()
            mShouldPlayWelcomeAudio = false
        }
    }

    private fun startNextOnboardingActivity() {

        trace()

        // Without a data connection, onboarding does not advance and the no-data screen is shown
        // instead.
        if (!DataUtil.isDataOn(this)) {
            startActivityForResult(
                Intent(this, NoDataConnectionActivity::class.java),
                NO_DATA_CONNECTION_ACTIVITY
            )
            overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out)
        } else {

            logDataCheckMilestone()

            // If there is some chance of a one time code being passed to us, store in a bundle
            // so we can pass on to the next activity
            val bundle = Bundle()
            // A missing code is stored as a null entry under this key.
            bundle.putString("com.prireria.lively.authentication.one_time_code", mOneTimeCodeCandidate)
            mOneTimeCodeCandidate = null
            startNextOnboardingActivity(OnBoardingState.OnBoardingInitialState, bundle)
        }
    }

    private fun logDataCheckMilestone() {

        trace()

        // Log Data Check Milestone
        if (!mOnboardingHelper.wasDataCheckPerformed()) {
            ActivationMilestoneHelper.startDataCheck(this)
            ActivationMilestoneHelper.completeDataCheck(this)
            mOnboardingHelper.setDataCheckPerformed()
        }
    }

    private fun startNextOnboardingActivity(initialState: IOnboardingState, appStateBundle: Bundle) {
        trace()

        var state = initialState

        // States the helper reports as done are skipped. For example, if the first two states
        // skip, the third state's activity is launched. The loop relies on some state eventually
        // not skipping.
        while (state.shouldSkipState(mOnboardingHelper)) {
            state = state.nextState()
        }

        // A state may return no intent, and then nothing is started.
        state.createActivityIntent(this, appStateBundle)?.apply {
            startActivity(this)
            overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out)
        }

        // This activity is finished only at the complete state, so it stays below the onboarding
        // screens otherwise.
        if (state == OnBoardingState.OnBoardingCompleteState) {
            finish()
        }
    }

    private fun startTabbedActivity() {
        trace()
        val intent = Intent(this, TabbedActivity::class.java)
        // CLEAR_TOP reuses an existing TabbedActivity and clears activities above it. finish keeps
        // back from returning here.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    /**
     * This method is used to get the one time code from the given Uri.
     */
    private fun getOneTimeCodeFromUri(uri: Uri?): String? {

        // With otc=ABC in the query, ABC is returned. With no otc value, a path ending in /ABC
        // also returns ABC.
        trace()

        // No URI, so, no code
        if (uri == null) return null

        // Get the one time code query parameter.
        val code = uri.getQueryParameter(ONE_TIME_CODE_QUERY_PARAMETER_NAME)

        // Return the one time code value provided via the URI. If the one time code value was not
        // provided via a query parameter, return the last path segment from the URI instead.
        return if (StringUtil.isNullOrEmpty(code)) uri.lastPathSegment else code
    }

    companion object {
        private const val ONE_TIME_CODE_QUERY_PARAMETER_NAME = "otc"
    }
}
