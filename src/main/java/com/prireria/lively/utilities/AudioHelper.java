/*
 * Plays raw audio resources one at a time and switches the speakerphone. Each play request is
 * queued on a lazily created single-thread executor, so requests run in the order they were
 * submitted. Each queued task stops the held player before creating its own. The held MediaPlayer
 * is shared by that task, its completion callback and the public stop, pause and resume calls.
 * shutdown stops audio and drops the executor, and a later play builds a new one.
 */
package com.prireria.lively.utilities;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioHelper implements IAudioHelper, ILoggable {
    private static final boolean sShouldPlayOnboardingAudio = true;
    private final Context mContext;
    /**
     * Null until the first play request, and null again after shutdown.
     */
    private ExecutorService mExecutorService;
    /**
     * The player currently held; null before any play, after stopAudio, and once the held player
     * completes.
     */
    private MediaPlayer mMediaPlayer;

    public AudioHelper(Context inContext) {
        super();
        Assert.notNull(inContext);
        mContext = inContext;
    }

    @Override
    public synchronized void shutdown() {
        trace();
        stopAudio();
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

    @Override
    public void playAudioFile(int inAudioResource) {
        trace();
        playAudioFile(inAudioResource, null);
    }

    @Override
    public void playOnboardingAudioFile(int inAudioResource) {
        playAudioFile(inAudioResource);
    }

    @Override
    public void playOnboardingAudioFile(int inAudioResource, IAudioObserver inObserver) {
        playAudioFile(inAudioResource, inObserver);
    }

    @Override
    public synchronized void playAudioFile(int inAudioResource, IAudioObserver inObserver) {
        trace();

        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }

        // Playback is prepared off the caller's thread, so this method returns before any sound
        // starts.
        mExecutorService.submit(() -> {
            trace();
            stopAudio();
            MediaPlayer player = MediaPlayer.create(mContext, inAudioResource);
            // A null player means creation failed; the observer is still told playback is
            // complete, so a caller waiting on it is not left waiting.
            if (player == null) {
                if (inObserver != null) {
                    inObserver.onComplete();
                }
                return;
            }
            mMediaPlayer = player;

            mMediaPlayer.setOnCompletionListener(mp -> {
                trace();
                mp.release();
                // The field is cleared only if it still points at this player, so a late
                // completion does not drop a newer player.
                if (mMediaPlayer == mp) {
                    mMediaPlayer = null;
                }

                if (inObserver != null) {
                    inObserver.onComplete();
                }
            });

            mMediaPlayer.start();
        });
    }

    @Override
    public void stopAudio() {
        trace();

        // Any held player, playing or paused, is stopped, released and dropped.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void turnOffSpeakerPhone() {
        trace();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    @Override
    public void turnOnSpeakerPhone() {
        trace();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // In-call mode is set together with the speakerphone; turnOffSpeakerPhone undoes both
            // by returning to normal mode.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void resume() {
        // Restarts a held player that is not playing, such as one left paused by pause.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }
}
