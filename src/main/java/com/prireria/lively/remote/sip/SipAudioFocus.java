/*
 * Ties call audio to Android audio focus. Requesting focus on the voice-call stream also raises
 * that stream to its maximum volume and saves the earlier level in mRestoreVolumeLevel, and
 * abandoning focus puts that level back. While focus is held, the system's focus callbacks drive
 * the client's sound device: any gain turns the speakerphone on and restarts it, and any loss
 * stops it.
 */
package com.prireria.lively.remote.sip;

import android.content.Context;
import android.media.AudioManager;

import com.prireria.logging.ILoggable;

/**
 * Default implementation that handles audio focus events and callback.
 */
class SipAudioFocus implements AudioManager.OnAudioFocusChangeListener, ISipAudioFocus, ILoggable
{
    /**
     * Sentinel meaning no level is saved; stream volume indexes from AudioManager are zero or
     * more, so -1 never collides with a real level.
     */
    private static final int INVALID_RESTORE_VOLUME_LEVEL = -1;

    private IXpmfSipClient mSipClient;
    private Context mContext;
    /**
     * Holds the volume from before the first raise, or the sentinel; only setMaxVolume writes a
     * level here and only setRestoreVolume clears it.
     */
    private int mRestoreVolumeLevel;

    SipAudioFocus(final IXpmfSipClient sipClient, final Context context)
    {
        mSipClient = sipClient;
        mContext = context;
        mRestoreVolumeLevel = INVALID_RESTORE_VOLUME_LEVEL;
    }

    @Override
    public void onAudioFocusChange(final int focusChange)
    {
        trace();
        info("Audio change, focus is: " + focusChange);
        // Focus values not listed here are logged and otherwise ignored.
        switch (focusChange)
        {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                // The speaker is switched on before the sound device restarts, so audio resumes on
                // the speaker.
                enableSpeakerPhone();
                mSipClient.startSoundDevice();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Focus is not abandoned on loss, so a later gain callback restarts the device.
                mSipClient.stopSoundDevice();
                break;
        }
    }

    /**
     * Request the application's audio focus.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void requestAudioFocus()
    {
        trace();
        final AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // With no audio service, focus is not requested and the volume is left as it is.
        if(audioManager == null) return;
        // The result is only logged; the volume is raised whatever the request returned.
        final int request = audioManager.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        info("Audio change, request returned: " + request);
        setMaxVolume();
    }

    /**
     * Abandon the application's audio focus.
     */
    @Override
    public void abandonAudioFocus()
    {
        trace();
        final AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager == null) return;
        audioManager.abandonAudioFocus(this);
        // The saved level goes back only after focus is released.
        setRestoreVolume();
    }

    private void enableSpeakerPhone()
    {
        trace();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager == null) return;
        audioManager.setSpeakerphoneOn(true);
    }

    private void setMaxVolume()
    {
        trace();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Returning here saves nothing, so a later abandon has no level to restore.
        if(audioManager == null) return;
        // Saves the level before raising it. A second request without an abandon in between
        // keeps the level saved by the first.
        if(mRestoreVolumeLevel == INVALID_RESTORE_VOLUME_LEVEL)
        {
            mRestoreVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        }
        // Flag 0 changes the volume without showing any volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
    }

    private void setRestoreVolume()
    {
        trace();
        // Only a saved level is restored, so a second abandon is a no-op. Example: saved 3 with
        // max 7; the request set 7, and this sets 3 and then the sentinel.
        if(mRestoreVolumeLevel != INVALID_RESTORE_VOLUME_LEVEL)
        {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Returning here keeps the saved level, so a later abandon can still restore it.
            if(audioManager == null) return;
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mRestoreVolumeLevel, 0);
            mRestoreVolumeLevel = INVALID_RESTORE_VOLUME_LEVEL;
        }
    }
}
