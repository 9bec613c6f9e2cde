package com.prireria.lively.remote.fivestar;

/**
 * A component for helping with 5★ call, including logging and emergency call fallback.
 */
interface IFiveStarCallHelper {

    /**
     * Gets a 5★ outbound number that is formatted according to the outbound number settings and
     * including any call destination prefix.
     *
     * @return The 5★ outbound phone number.
     */
    String getFiveStarOutboundNumber();

    /**
     * Gets the emergency phone number.
     * 
     * @return The emergency phone number.
     */
    String getEmergencyNumber();

    /**
     * Sending broadcast for embedded mode to handle starting SIP calls
     */
    void sendSipCallStarting();

    /**
     * Calls the 5★ outbound number over GSM.
     */
    void callFiveStarCellular();

    /**
     * Calls the emergency number over GSM.
     */
    void callEmergencyNumberCellular();

    /**
     * Sending broadcast for embedded mode to handle SIP calls connecting
     */
    void sendSipCallConnecting();

    /**
     * Sending broadcast for embedded mode to handle SIP calls connected
     */
    void sendSipCallConnected();

    /**
     * Sending broadcast for embedded mode to handle SIP calls failure
     */
    void sendSipCallFailure();

    /**
     * Sending broadcast for embedded mode to handle Cellular calls failure
     */
    void sendCellularCallFailure();

    /**
     * Sending broadcast for embedded mode to handle emergency call started
     */
    void sendEmergencyCallStarted();

    /**
     * Sending broadcast for embedded mode to handle emergency call failure
     */
    void sendEmergencyCallFailure();

    /**
     * Sending broadcast for embedded mode to handle Cellular call connected
     */
    void sendCellularCallConnected();

    /**
     * Sending broadcast for embedded mode to handle SIP call ended
     */
    void sendSipCallEnded();

    /**
     * Sending broadcast for embedded mode to handle Cellular call ended
     */
    void sendCellularCallEnded();

    /**
     * Sending broadcast for embedded mode to handle call cancelled
     */
    void sendCallCancelled();

    /**
     * Closes the UI that displays the 5★ call messaging.
     */
    void closeFiveStarCallActivity();

    /**
     * Gets a flag indicating whether user is confirming a scheduled call
     */
    boolean isConfirmingCall();

    /**
     * Sending broadcast for embedded mode to handle the call countdown
     */
    void sendCallCountdown();

    /**
     * Sent from fall detection to delay a call
     */
    void sendCallDelay(final long timeoutSeconds);

    /**
     * Sending broadcast for embedded mode to handle the call confirmation
     */
    void sendCallConfirmation();

    /**
     * Uses an intent to show the 'five star call is in progress' screen.
     */
    void startFiveStarCallActivity();

    /**
     * Clears the 5★ call state
     */
    void clearFiveStarCallState();
}
