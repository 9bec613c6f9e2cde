package com.prireria.lively.remote.sip;

import com.prireria.lively.telephony.CallState;

/**
 * An observer for Sip call events.
 */
public interface ISipCallObserver
{
    /**
     * Handles an answered call event.
     */
    default void onAnswered() {}

    /**
     * Handles the provided call state.
     * @param callState The new state for use with the call.
     */
    default void onCallStateChanged(final CallState callState) {}

    /**
     * Handles a busy call event.
     */
    default void onBusy() {}

    /**
     * Handles a dialing call event.
     */
    default void onDialing() {}

    /**
     * Handles an ended call event.
     */
    default void onEnded() {}

    /**
     * Handles an error call event.
     */
    default void onError(final int errorCode, final String message) {}

    /**
     * Handles an initiated call event.
     */
    default void onInitiated() {}

    /**
     * Handles a no answer call event.
     */
    default void onNoAnswer() {}

    /**
     * Handles a ringing call event.
     */
    default void onRinging() {}
}
