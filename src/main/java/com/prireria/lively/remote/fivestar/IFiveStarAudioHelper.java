package com.prireria.lively.remote.fivestar;

import com.prireria.lively.utilities.IAudioHelper;

/**
 * Handles audio playback
 */
public interface IFiveStarAudioHelper {

    /**
     * Stops this helper's audio handling. The interface states no rule for calling its play or
     * speakerphone methods afterwards.
     */
    void shutdown();
    
    /**
     * Plays an audible tone that is played before the speaker is enabled during a 5★ call.
     */
    void playUrgentResponseNowBeep();

    /**
     * Plays the fall detection 911 message
     */
    void playEmergencyFallback(final IAudioHelper.IAudioObserver observer);

    /**
     * Turns on the speakerphone
     */
    void turnOnSpeakerPhone();

    /**
     * Plays when an emergency call failed in order to let the user dial manually
     */
    void playEmergencyCallFailed();

    /**
     * Plays a notification that the latest 5★ call failed
     */
    void playCallFailed();

    /**
     * Plays a notification that the latest 5★ call ended
     */
    void playCallEnded();

    /**
     * Plays a notification that the latest 5★ call was cancelled
     */
    void playCallCancelled();

    /**
     * Plays a notification that we are placing a 5★ call
     */
    void playCallingFiveStar();

    /**
     * Turns off the speakerphone
     */
    void turnOffSpeakerPhone();

    /**
     * Plays a notification that we are placing a 5★ Call due to a fall detection event
     */
    void playFallDetectedCallingFiveStar();

    /**
     * Plays a notification that we are placing a 5★ Call due to a press of the Five Star Button
     */
    void playCallingUrgentResponseNow();

    /**
     * Plays Invalid Subscription message notifying that 911 will called unless cancelled
     */
    void playInvalidSubscriptionCalling911();
}
