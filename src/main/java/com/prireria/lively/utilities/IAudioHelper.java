package com.prireria.lively.utilities;

/**
 * Plays the app's raw audio clips and switches the speakerphone.
 */
public interface IAudioHelper
{
    /**
     * Told when a clip has played to its end.
     */
    interface IAudioObserver
    {
        void onComplete();
    }

    void shutdown();

    void playAudioFile(int inAudioResource);

    void playAudioFile(int inAudioResource, IAudioObserver inObserver);

    void playOnboardingAudioFile(int inAudioResource);

    void playOnboardingAudioFile(int inAudioResource, IAudioObserver inObserver);

    void stopAudio();

    void turnOffSpeakerPhone();

    void turnOnSpeakerPhone();

    void pause();

    void resume();
}
