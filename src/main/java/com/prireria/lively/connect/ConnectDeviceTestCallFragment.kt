/*
 * Shows the test-call step as a plain Fragment that drives its own audio instead of using
 * OnboardingAudioFragment. AudioHelper is created in onCreate, asked to play the test-call
 * instructions on every onResume, stopped in onPause and shut down in onStop, and the test-call
 * animation starts on resume. The toolbar close reports a secondary click to the host activity at
 * once, with no confirmation.
 */
package com.prireria.lively.connect

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentConnectDeviceTestCallBinding
import com.prireria.lively.onboarding.OnboardingFragment.ClickObserver
import com.prireria.lively.utilities.AudioHelper

class ConnectDeviceTestCallFragment: Fragment() {
    private lateinit var mContext: Context
    /**
     * Nullable because the cast is to AnimationDrawable?, so a null drawable leaves this null and
     * the start call in onResume is skipped.
     */
    private var testCallAnimation: AnimationDrawable? = null

    private lateinit var audioHelper: AudioHelper
    private lateinit var observer: ClickObserver

    override fun onAttach(context: Context) {
        this.mContext = context
        super.onAttach(context)

        val activity = requireActivity()
        if (activity is ClickObserver) {
            observer = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        audioHelper = AudioHelper(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentConnectDeviceTestCallBinding.inflate(inflater, container, false)

        testCallAnimation = ContextCompat.getDrawable(requireContext(), R.drawable.test_call_animation) as AnimationDrawable?
        binding.fiveStarTestCallLayout.endImage = testCallAnimation
        binding.fiveStarTestCallLayout.onboardingStepsLayout.visibility = View.VISIBLE
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        attachCloseButtonWithoutConfirmation(toolbar!!) {
            observer.onSecondaryButtonClicked(this)
        }

        return binding.root
    }

    override fun onStop() {
        audioHelper.shutdown()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The instruction file is requested again on each resume, so it is played again whenever
        // the screen comes back to the foreground.
        audioHelper.playOnboardingAudioFile(R.raw.instructions_test_call)
        testCallAnimation?.start()
    }

    override fun onPause() {
        audioHelper.stopAudio()
        super.onPause()
    }
}
