/*
 * Shows the test call instructions, plays an instructions audio file while the test call has not
 * been made yet, and passes the user's tap on the onboarding button to the host activity. The host
 * is reached through the IFragmentInteractionListener captured in onAttach. Audio is stopped on
 * pause, and the helper is shut down on stop and on destroy.
 */
package com.prireria.lively.onboarding.testcall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.databinding.FragmentAppButtonTestCallInstructionsBinding
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger
import com.prireria.lively.onboarding.IFragmentInteractionListener
import com.prireria.lively.onboarding.OnboardingHelper
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.ViewLabel
import com.prireria.lively.utilities.AudioHelper

class AppButtonTestCallInstructionsFragment : Fragment()
{
    /**
     * Stays null when the host does not implement IFragmentInteractionListener; the button then
     * only sends the analytics event.
     */
    private var callback: IFragmentInteractionListener? = null
    private lateinit var audioHelper: AudioHelper
    private lateinit var onboardingHelper: OnboardingHelper
    
    override fun onAttach(activity: Context)
    {
        super.onAttach(activity)

        if (activity is IFragmentInteractionListener)
        {
            callback = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Both helpers need the host activity, so they are built in onCreate, after attach, rather
        // than at field initialisation.
        audioHelper = AudioHelper(requireActivity())
        onboardingHelper = OnboardingHelper(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        val binding = FragmentAppButtonTestCallInstructionsBinding.inflate(inflater, container,
            false)

        binding.testCallInstructionsLayout.run {
            setDescriptionText(getString(R.string.urgent_response_test_call_description_text))
            // The detail title, detail text and secondary button are unused on this screen, so
            // they are emptied and hidden.
            setDetailTitleText("")
            setDetailText("")
            setHideDetail(true)
            setHideDetailTitle(true)
            setHideSecondaryButton(true)

            onboardingButton.setOnClickListener {
                AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.testCallScreenInteractions())
                callback?.onFragmentInteraction()
            }
        }

        return binding.root
    }

    override fun onStop()
    {
        audioHelper.shutdown()
        super.onStop()
    }

    override fun onResume()
    {
        super.onResume()

        Analytics.trackView(ViewLabel.OnboardingEducateTestCall)
        FirebaseAnalyticsEventLogger.logOnboardingScreenView("educate_test_call")

        // Skipping playback once the call is recorded avoids replaying the instructions when the
        // user returns to a finished step.
        if (!onboardingHelper.wasFiveStarTestCalled())
        {
            audioHelper.playOnboardingAudioFile(R.raw.instructions_test_call)
        }
    }

    override fun onPause()
    {
        audioHelper.stopAudio()
        super.onPause()
    }

    override fun onDestroy()
    {
        audioHelper.shutdown()
        super.onDestroy()
    }
}
