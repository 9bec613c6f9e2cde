package com.prireria.lively.remote.fivestar;

/**
 * Handles direction of button press and other state to flow into 5★ Call Stack
 */
public interface ICallFlowHandler {

    /**
     * Handles a change of the call state
     *
     * @param callStatus state that triggers change
     * @param callTransport the backing technology of the call
     */
    public void onCallStateChange(CallEventState callStatus, CallTransport callTransport);

    /**
     * Handles placing an emergency call
     */
    void onPlaceEmergencyCall();

    /**
     * Handles placing a 5★ call backed by cellular call
     */
    void onPlaceFiveStarCellularCall();

    /**
     * Handles placing a 5★ call backed by sip call
     */
    void onPlaceSipCall();

    /**
     * Queues a 5★ call
     */
    void onQueueCall();

    /**
     * Handles flow from an external package performing a call outbound
     *
     * @param callCounterpart the party placing the call
     * @param callTransport the backing technology of the call
     * @param callTrigger the method that started the call
     */
    void onStartOutBound(CallCounterpart callCounterpart,
                         CallTransport callTransport,
                         CallTrigger callTrigger);

    /**
     * Handles sending that a call originated from fall detection
     */
    void onSendFallDetectionOriginated();

    /**
     * Handles Status Screen button press
     */
    void onSoftwareButtonPress();

    /**
     * Handles a hardware button press
     *
     * @param message the button flagged by cp
     */
    void onHardwareButtonPress(String message);

    /**
     * Handles cp notifying of airplane mode turned off
     */
    void onAirplaneModeTurnedOff();

    /**
     * Handles cp notifying of airplane mode turned on
     */
    void onAirplaneModeTurnedOn();

    /**
     * Sends one-time location
     */
    void onSendOneTimeLocation();

    /**
     * Handles escalation of locations
     */
    void onEscalateLocations();

    /**
     * Handles displaying call countdown
     */
    void onCallCountdown();

    /**
     * Handles call in progress displays, annunciators
     */
    void onCallInProgress();

    /**
     * Handles cancelling of a call in progress
     *
     * @param reason Call cancelation reason
     */
    void onCallCancelled(int reason);

    /**
     * Handles indicating that a 5★ call completed
     */
    void onCallCompleted();

    /**
     * Handles indicating that the cellular call failed
     */
    void onCallFailed();

    /**
     * Handles indicating that a 5★ call failed because we detected an invalid subscription
     */
    void onInvalidFiveStarSubscription();

    /**
     * Handles indicating that a call failed because we detected an invalid fall detection subscription
     */
    void onInvalidFallDetectionSubscription();

    /**
     * Handles indicating that the emergency call ended
     */
    void onEmergencyCallEnded();

    /**
     * Handles indicating that the emergency call failed
     *
     * @param reason a description of the reason for the failure
     * @param errorCode an integer error code associated with the failure (not really used)
     */
    void onEmergencyCallFailed(String reason, int errorCode);

    /**
     * Handles indicating that the 5★ cellular call ended
     */
    void onFiveStarCellularCallEnded();

    /**
     * Handles indicating that the 5★ cellular call failed
     *
     * @param reason a description of the reason for the failure
     * @param errorCode an integer error code associated with the failure (not really used)
     */
    void onFiveStarCellularCallFailed(String reason, int errorCode);

    /**
     * Handles indicating that the sip call ended
     */
    void onSipCallEnded();

    /**
     * Handles indicating that the sip call failed
     *
     * @param reason a description of the reason for the failure
     * @param errorCode an integer error code associated with the failure (not really used)
     */
    void onSipCallFailed(String reason, int errorCode);

    /**
     * Handles indicating that a Fall Detection event occurred
     */
    void onFallDetected();

    /**
     * Handles indicating that a Fall Detection event was cancelled
     */
    void onFallDetectionCancelled();
}
