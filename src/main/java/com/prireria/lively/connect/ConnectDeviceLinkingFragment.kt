/*
 * Shows the linking step of the connect wizard as an OnboardingAudioFragment with the linking
 * instructions. Its primary and secondary buttons start hidden and appear in onAudioComplete.
 * Clicks on them go to the hosting activity through OnboardingFragment.ClickObserver. Whether the
 * secondary (cancel) button is used comes from the EXTRA_CANCELLABLE argument, which create stores
 * and onCreate reads back.
 */
package com.prireria.lively.connect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentConnectDeviceLinkBinding
import com.prireria.lively.onboarding.OnboardingAudioFragment
import com.prireria.lively.onboarding.OnboardingFragment
import com.prireria.logging.ILoggable

class ConnectDeviceLinkingFragment : OnboardingAudioFragment(R.raw.instructions_connect_device_linking) {

    private lateinit var binding: FragmentConnectDeviceLinkBinding

    private lateinit var clickObserver: OnboardingFragment.ClickObserver

    private var shouldShowCancelButton: Boolean = false

    /**
     * Called when the fragment is first attached to its context.
     * onCreate(Bundle) will be called after this.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity()

        // clickObserver is set only when the host implements ClickObserver, as
        // ConnectDeviceActivity does; both click listeners use it.
        if (activity is OnboardingFragment.ClickObserver) {
            clickObserver = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, as when the fragment is not built through create, the cancel button
        // stays off.
        arguments?.apply {
            shouldShowCancelButton = getBoolean(ConnectDeviceActivity.EXTRA_CANCELLABLE, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConnectDeviceLinkBinding.inflate(inflater, container, false)

        binding.content.apply {
            setHideButton(true)
            setHideSecondaryButton(true)

            onboardingButton.setOnClickListener {
                clickObserver.onPrimaryButtonClicked(this@ConnectDeviceLinkingFragment)
            }

            // A non-cancellable flow gets no secondary listener, and onAudioComplete keeps that
            // button hidden.
            if (shouldShowCancelButton) {
                onboardingSecondaryButton.setOnClickListener {
                    clickObserver.onSecondaryButtonClicked(this@ConnectDeviceLinkingFragment)
                }
            }
        }

        return binding.root
    }

    override fun onAudioComplete() {
        super.onAudioComplete()

        binding.content.apply {
            setHideButton(false)
            // Passing !shouldShowCancelButton shows the secondary button only when the flow is
            // cancellable.
            setHideSecondaryButton(!shouldShowCancelButton)
        }
    }

    companion object : ILoggable {
        @JvmStatic
        fun create(shouldShowCancelButton: Boolean): Fragment {

            val fragment = ConnectDeviceLinkingFragment()

            val bundle = Bundle()
            bundle.putBoolean(ConnectDeviceActivity.EXTRA_CANCELLABLE, shouldShowCancelButton)
            // Unlike constructor parameters, arguments are restored when the system recreates the
            // fragment, so the flag survives that.
            fragment.arguments = bundle

            return fragment
        }
    }
}
