/*
 * Shows an onboarding screen whose single button opens the application settings page, and plays
 * the microphone onboarding clip once per fragment instance. onAttach takes the host as an
 * IGrantPermissionsActivity and builds the audio helper. onResume reports the resume to the host
 * and then starts the clip the first time only. onPause stops playback, and onDestroy shuts the
 * helper down, so the helper lives from attach to destroy.
 */
package com.prireria.lively.permissions.microphone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentGrantMicrophonePermissionTrapBinding
import com.prireria.lively.permissions.IGrantPermissionsActivity
import com.prireria.lively.permissions.PermissionRequestHelper
import com.prireria.lively.utilities.AudioHelper
import com.prireria.lively.utilities.IAudioHelper
import com.prireria.logging.ILoggable

class GrantMicrophonePermissionTrapFragment : Fragment() {

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * IGrantPermissionsActivity makes attach throw ClassCastException.
     */
    private lateinit var activity: IGrantPermissionsActivity
    /**
     * Nullable, so the ?. calls below do nothing if onAttach never ran.
     */
    private var mAudioHelper: IAudioHelper? = null
    /**
     * Never cleared in this class, so once the clip has started, later pause and resume cycles
     * stay silent.
     */
    private var hasPlayedAudio = false

    private val log = object : ILoggable {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        log.trace()
        val binding = FragmentGrantMicrophonePermissionTrapBinding.inflate(inflater, container, false)
        // requireActivity throws if the fragment is not attached; the helper is captured by the
        // click listener below.
        val permissionRequestHelper = PermissionRequestHelper(requireActivity())
        binding.grantMicrophonePermissionsLayout.onboardingButton.setOnClickListener {
            permissionRequestHelper.startApplicationSettingsActivity()
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as IGrantPermissionsActivity
        log.trace()
        mAudioHelper = AudioHelper(requireContext())
    }

    override fun onResume() {
        log.trace()
        super.onResume()
        activity.trapFragmentResumed(this)

        // The host is told about every resume, but audio only on the first one.
        if (hasPlayedAudio) {
            return
        }

        mAudioHelper?.playOnboardingAudioFile(R.raw.trap_microphone)
        hasPlayedAudio = true
    }

    override fun onPause() {
        log.trace()
        // Stops the clip when leaving the foreground; it is not restarted on return because
        // hasPlayedAudio is already true.
        mAudioHelper?.stopAudio()
        super.onPause()
    }

    override fun onDestroy() {
        log.trace()
        mAudioHelper?.shutdown()
        super.onDestroy()
    }
}
