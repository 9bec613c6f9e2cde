/*
 * Shows the pairing-success step. It plays the paired confirmation audio through
 * OnboardingAudioFragment and reports a tap on its bottom button to the host activity as a primary
 * click.
 */
package com.prireria.lively.connect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentConnectDeviceSuccessBinding
import com.prireria.lively.onboarding.OnboardingAudioFragment
import com.prireria.lively.onboarding.OnboardingFragment.ClickObserver

class ConnectDeviceSuccessFragment : OnboardingAudioFragment(R.raw.instructions_device_paired) {

    /**
     * Set in onAttach only when the host activity implements ClickObserver; the button listener
     * relies on it.
     */
    private lateinit var observer: ClickObserver

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity()
        if (activity is ClickObserver) {
            observer = activity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentConnectDeviceSuccessBinding.inflate(inflater, container, false)

        binding.content.onboardingButton.setOnClickListener {
            // The fragment itself is passed so the observer receives which step sent the click.
            observer.onPrimaryButtonClicked(this)
        }

        // Let the image deform and scale to fill its container
        binding.content.onboardingImage.scaleType = ImageView.ScaleType.FIT_XY

        return binding.root
    }
}
