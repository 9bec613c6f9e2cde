/*
 * Turns call-flow events into audio: each play method names one fixed raw resource and hands it to
 * the wrapped IAudioHelper, while shutdown and the two speakerphone methods pass straight through.
 * Every public method logs a trace before it delegates, and the wrapped helper is the only state
 * kept.
 */
package com.prireria.lively.remote.fivestar;

import com.prireria.assertions.Assert;
import com.prireria.lively.R;
import com.prireria.lively.utilities.IAudioHelper;
import com.prireria.logging.ILoggable;

class FiveStarAudioHelper implements IFiveStarAudioHelper, ILoggable
{
    /**
     * Set once in the constructor and never reassigned; every method delegates to it.
     */
    private IAudioHelper mAudioHelper;

    FiveStarAudioHelper(IAudioHelper audioHelper)
    {
        // A null helper is rejected at construction, so none of the delegating methods needs its
        // own null check.
        Assert.notNull(audioHelper);
        mAudioHelper = audioHelper;
    }

    @Override
    public void shutdown()
    {
        trace();

        mAudioHelper.shutdown();
    }

    @Override
    public void turnOnSpeakerPhone()
    {
        trace();

        mAudioHelper.turnOnSpeakerPhone();
    }

    @Override
    public void turnOffSpeakerPhone()
    {
        trace();

        mAudioHelper.turnOffSpeakerPhone();
    }

    @Override
    public void playCallingFiveStar()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.urgent_response_call_flow);
    }

    @Override
    public void playCallingUrgentResponseNow()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.calling_urgent_response_now);
    }

    @Override
    public void playUrgentResponseNowBeep()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.beep);
    }

    @Override
    public void playFallDetectedCallingFiveStar()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.fall_detected_call_5star);
    }

    @Override
    public void playCallCancelled()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.call_cancelled);
    }

    @Override
    public void playCallEnded()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.call_ended);
    }

    @Override
    public void playCallFailed()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.unable_to_call_urgent_response);
    }

    @Override
    public void playInvalidSubscriptionCalling911()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.sub_expired_calling_911);
    }

    @Override
    public void playEmergencyFallback(IAudioHelper.IAudioObserver audioObserver)
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.emergency_fallback, audioObserver);
    }

    @Override
    public void playEmergencyCallFailed()
    {
        trace();

        mAudioHelper.playAudioFile(R.raw.unable_to_place_emergency_call);
    }
}
