/*
 * Shows the device-pairing step. It plays the pairing instruction audio through
 * OnboardingAudioFragment, loops a pairing animation while the fragment is visible, and passes
 * taps to the host activity as a ClickObserver. The factory stores the cancellable flag in the
 * arguments, onCreate reads it back, and onAudioComplete uses it to decide whether the bottom
 * button appears. The help link reports a primary click, while the bottom button and the confirmed
 * toolbar close both report a secondary click.
 */
package com.prireria.lively.connect

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentConnectDevicePairingBinding
import com.prireria.lively.onboarding.OnboardingAudioFragment
import com.prireria.lively.onboarding.OnboardingFragment.ClickObserver
import com.prireria.lively.utilities.AccessibilityHelper
import kotlin.jvm.JvmStatic

class ConnectDevicePairingFragment : OnboardingAudioFragment(R.raw.instructions_pair_with_device) {
    private lateinit var animation: AnimationDrawable
    private lateinit var binding: FragmentConnectDevicePairingBinding
    /**
     * Captured in onAttach and later handed to attachCloseButton so it can build its confirmation
     * dialog.
     */
    private lateinit var mContext: Context
    private var shouldShowCancelButton: Boolean = false
    /**
     * Assigned only when the host activity implements ClickObserver; every click handler below
     * depends on it being set.
     */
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

        arguments?.let {
            shouldShowCancelButton = it.getBoolean(ConnectDeviceActivity.EXTRA_CANCELLABLE, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectDevicePairingBinding.inflate(inflater, container, false)
        binding.content.hideButton = true
        binding.content.endImage = ContextCompat.getDrawable(requireContext(), R.drawable.pairing_animation)

        // The same drawable that was set as the end image is kept here so onResume and onPause can
        // start and stop it.
        animation = binding.content.endImage as AnimationDrawable

        binding.content.onboardingButton.setOnClickListener {
            observer.onSecondaryButtonClicked(this)
        }

        binding.content.onboardingHelpLinkText.apply {
            AccessibilityHelper.setAccessibilityAttributes(this, Button::class.java.name)
            visibility = View.VISIBLE
            setOnClickListener { observer.onPrimaryButtonClicked(this@ConnectDevicePairingFragment) }
        }

        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        // Tapping close asks for confirmation first, and only a Yes reports the secondary click.
        attachCloseButton(mContext, toolbar!!) {
            observer.onSecondaryButtonClicked(this)
        }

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

    /**
     * The button starts hidden from onCreateView and is shown here only for a cancellable
     * fragment: create(true) gives hideButton = false, while create(false) keeps it hidden.
     */
    override fun onAudioComplete() {
        binding.content.hideButton = !shouldShowCancelButton
    }

    companion object {
        @JvmStatic
        fun create(shouldShowCancelButton: Boolean): Fragment {
            val fragment = ConnectDevicePairingFragment()
            val bundle = Bundle().apply {
                putBoolean(ConnectDeviceActivity.EXTRA_CANCELLABLE, shouldShowCancelButton)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
