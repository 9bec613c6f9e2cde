package com.prireria.lively.remote.sip;

import com.prireria.component.IComponent;
import com.prireria.lively.telephony.CallState;

/**
 * The interface responsible for interacting with Sip call library.
 */
public interface ISipComponent extends IComponent
{
    /**
     * Initiates a call with the provided phone number.
     *
     * @param number the phone number to call
     * @return true if able to initiate the call
     */
    boolean call(final String number);

    /**
     * Returns the duration of an active call.
     */
    long getCallDuration();

    /**
     * Returns the current state of a call.
     */
    CallState getCallState();

    /**
     * Gets the validity of call status.
     *
     * @return true if a call is in an active state
     */
    boolean isCallInProgress();

    /**
     * Checks to ensure data services are available.
     *
     * @return true if available
     */
    boolean isServiceAvailable();

    /**
     * Stop and hang up an active call.
     */
    void hangup();

    /**
     * Registers an outside observer.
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
}
