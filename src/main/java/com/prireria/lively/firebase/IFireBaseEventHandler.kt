/*
 * Defines the analytics surface the app calls: five feature-specific logger interfaces plus
 * call-flow and Covid button methods. The call-flow and Covid methods have empty default bodies,
 * so an implementer that does not override one silently drops that event. FireBaseEventHandler
 * overrides them to send Firebase events.
 */
package com.prireria.lively.firebase

interface IFireBaseEventHandler :
    IFirebaseAnalyticsFirmwareLogger,
    IFirebaseAnalyticsBluetoothLogger,
    IFirebaseAnalyticsWatchdogLogger,
    IFirebaseAnalyticsScreenViewLogger,
    IFirebaseAnalyticsExternalButtonPressEventsLogger
{
    //region Call Flow Events

    fun logCallFlowAirplaneModeTurnedOn() {}
    fun logCallFlowAirplaneModeTurnedOff() {}
    // In FireBaseEventHandler, secondsRemaining picks the follow-up event: a value above zero
    // gives the countdown cancel name, and zero or less gives the ringing one.
    fun logCallFlowCallCancelled(secondsRemaining: Int) {}
    fun logCallFlowCallCompleted() {}
    fun logCallFlowCallCountdown() {}
    fun logCallFlowCallFailed() {}
    fun logCallFlowCallInProgress() {}
    fun logCallFlowEmergencyCallEnded() {}
    fun logCallFlowEmergencyCallFailed(errorDescription: String, errorCode: Int) {}
    fun logCallFlowEscalateLocations() {}
    fun logCallFlowFallDetection() {}
    fun logCallFlowFiveStarCellularCallEnded() {}
    fun logCallFlowFiveStarCellularCallFailed(errorDescription: String, errorCode: Int) {}
    fun logCallFlowHardwareButtonPress() {}
    fun logCallFlowInvalidFallDetectionSubscription() {}
    fun logCallFlowInvalidFiveStarSubscription() {}
    fun logCallFlowPlaceEmergencyCall() {}
    fun logCallFlowPlaceFiveStarCellularCall() {}
    fun logCallFlowPlaceSipCall() {}
    fun logCallFlowQueueCall() {}
    fun logCallFlowSendFallDetectionCancelled() {}
    fun logCallFlowSendFallDetectionOriginated() {}
    fun logCallFlowSendOneTimeLocation() {}
    fun logCallFlowSipCallEnded() {}
    fun logCallFlowSipCallFailed(errorDescription: String, errorCode: Int) {}
    fun logCallFlowSoftwareButtonPress() {}

    //endregion Call Flow Events

    //region Covid Button Events

    fun logCovidButtonTapped() {}

    //endregion Covid Button Events
}
