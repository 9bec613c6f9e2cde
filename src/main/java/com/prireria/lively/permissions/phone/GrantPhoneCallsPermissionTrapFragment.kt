/*
 * Shows an onboarding screen for the phone calls permission that links to the application settings
 * page and plays the phone clip on the first resume after each attach. The host activity is taken
 * from the context in onAttach and is told about every resume through trapFragmentResumed. The
 * audio helper created in onAttach is stopped on pause and shut down on destroy. Playback is
 * tracked by hasPlayedAudio, which onAttach clears and onResume sets.
 */
package com.prireria.lively.permissions.phone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentGrantPhoneCallsPermissionTrapBinding
import com.prireria.lively.permissions.IGrantPermissionsActivity
import com.prireria.lively.permissions.PermissionRequestHelper
import com.prireria.lively.utilities.AudioHelper
import com.prireria.lively.utilities.IAudioHelper
import com.prireria.logging.ILoggable

class GrantPhoneCallsPermissionTrapFragment : Fragment() {

    /**
     * Assigned in onAttach; the later lifecycle methods assume that it already ran.
     */
    private lateinit var activity: IGrantPermissionsActivity
    private lateinit var audioHelper: IAudioHelper
    private var hasPlayedAudio = false

    private val log = object : ILoggable {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        log.trace()
        val binding = FragmentGrantPhoneCallsPermissionTrapBinding.inflate(inflater, container, false)
        // requireActivity throws if the fragment is not attached; the click listener keeps this
        // helper.
        val permissionRequestHelper = PermissionRequestHelper(requireActivity())

        binding.grantPhoneCallsPermissionsLayout.onboardingButton.setOnClickListener {
            permissionRequestHelper.startApplicationSettingsActivity()
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without IGrantPermissionsActivity fails here with ClassCastException.
        activity = context as IGrantPermissionsActivity
        log.trace()
        audioHelper = AudioHelper(requireContext())
        // Reset so that reattaching the same instance replays the phone clip.
        hasPlayedAudio = false
    }

    override fun onResume() {
        log.trace()
        super.onResume()
        activity.trapFragmentResumed(this)

        // Later resumes only notify the host.
        if (hasPlayedAudio) {
            return
        }

        audioHelper.playOnboardingAudioFile(R.raw.trap_phone)
        hasPlayedAudio = true
    }

    override fun onPause() {
        log.trace()
        audioHelper.stopAudio()
        super.onPause()
    }

    override fun onDestroy() {
        log.trace()
        // After shutdown the helper is not used again, since destroy ends this instance's
        // lifecycle.
        audioHelper.shutdown()
        super.onDestroy()
    }
}
