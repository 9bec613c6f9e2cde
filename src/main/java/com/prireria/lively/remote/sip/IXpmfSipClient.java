package com.prireria.lively.remote.sip;

import com.prireria.lively.telephony.CallState;

/**
 * Wraps the SIP call library for SipComponent. Observers registered here receive every call event.
 * SipAudioFocus calls the sound device methods when audio focus is gained or lost.
 */
interface IXpmfSipClient
{
    /**
     * Shuts down a sip client.
     */
    void shutdown();

    /**
     * Registers an observer.
     *
     * @param observer the observer to register
     */
    void registerObserver(final ISipCallObserver observer);

    /**
     * Unregisters an observer.
     *
     * @param observer the observer to unregister
     */
    void unregisterObserver(final ISipCallObserver observer);

    /**
     * Initiates a call with the provided phone number.
     *
     * @param number the number to call
     * @return true if the call was placed, false otherwise
     */
    boolean call(final String number);

    /**
     * Gets the validity of call status.
     *
     * @return true if a call is in an active state
     */
    boolean isCallInProgress();

    /**
     * Gets the state of the call
     *
     * @return call's state
     */
    CallState getCallState();

    /**
     * Stops and hang up an active call.
     */
    void hangUp();

    /**
     * Starts the audio channel.
     */
    void startSoundDevice();

    /**
     * Stops the audio channel.
     */
    void stopSoundDevice();
}
