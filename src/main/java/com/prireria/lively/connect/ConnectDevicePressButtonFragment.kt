/*
 * Shows the press-button step that comes after linking. It plays its instruction audio through
 * OnboardingAudioFragment and loops the pairing animation, keeps the bottom button hidden and sets
 * no click handlers.
 */
package com.prireria.lively.connect

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentConnectDevicePressButtonBinding
import com.prireria.lively.onboarding.OnboardingAudioFragment

class ConnectDevicePressButtonFragment : OnboardingAudioFragment(R.raw.instructions_connect_device_press_button_after_linking) {
    private lateinit var animation: AnimationDrawable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentConnectDevicePressButtonBinding.inflate(inflater, container, false)
        binding.content.endImage = ContextCompat.getDrawable(requireContext(), R.drawable.pairing_animation)
        // Kept so the animation runs only while the fragment is resumed: onResume starts it and
        // onPause stops it.
        animation = binding.content.endImage as AnimationDrawable
        binding.content.hideButton = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        animation.start()
    }

    override fun onPause() {
        super.onPause()
        animation.stop()
    }
}
