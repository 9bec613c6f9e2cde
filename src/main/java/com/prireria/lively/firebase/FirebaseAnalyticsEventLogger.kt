/*
 * Gives the app one static entry point for analytics events. The companion object holds a single
 * IFireBaseEventHandler through the Singleton base and also implements
 * IFirebaseAnalyticsEventLogger. Each logging call goes unchanged, with the same arguments, to the
 * same-named method on the handler that getInstance() returns. The handler is built by
 * FireBaseEventHandlerFactory.create from a Context, the argument type that createInstance
 * accepts. No event data is shaped or filtered here, and every member carries @JvmStatic so Java
 * callers get the same static call form as Kotlin callers.
 */
package com.prireria.lively.firebase

import android.content.Context
import com.prireria.lively.utilities.Singleton

/**
 * The private constructor means no outside code can make an instance of the outer class; it exists
 * only to carry the companion object, where all state and behaviour live.
 */
class FirebaseAnalyticsEventLogger private constructor() {

    /**
     * This object has two roles: as a Singleton it owns the single handler, with the constructor
     * lambda turning a Context into that handler via the factory, and as an
     * IFirebaseAnalyticsEventLogger it exposes the logging methods. Adding an event means
     * declaring it in the interface and forwarding it here, and the handler type must offer a
     * method of the same name and parameters or this object fails to compile.
     */
    companion object : Singleton<IFireBaseEventHandler, Context>({FireBaseEventHandlerFactory.create(it)}), IFirebaseAnalyticsEventLogger {

        // This is overridden only to add @JvmStatic so Java code can call
        // FirebaseAnalyticsEventLogger.createInstance(context). Its behaviour is exactly the base
        // Singleton's, which receives the Context that the factory lambda expects.
        @JvmStatic
        override fun createInstance(arg: Context): IFireBaseEventHandler = super.createInstance(arg)

        // Every forwarding method below uses an expression body, so its return type is inferred
        // from the handler's method and must fit what the interface declares. Each call looks up
        // the handler through getInstance() at the moment of logging rather than keeping it in a
        // field of this object.
        @JvmStatic
        override fun logCallFlowHardwareButtonPress() = getInstance().logCallFlowHardwareButtonPress()

        @JvmStatic
        override fun logCallFlowSoftwareButtonPress() = getInstance().logCallFlowSoftwareButtonPress()

        @JvmStatic
        override fun logCallFlowFallDetection() = getInstance().logCallFlowFallDetection()

        @JvmStatic
        override fun logCallFlowCallInProgress() = getInstance().logCallFlowCallInProgress()

        @JvmStatic
        override fun logCallFlowQueueCall() = getInstance().logCallFlowQueueCall()

        @JvmStatic
        override fun logCallFlowInvalidFallDetectionSubscription() = getInstance().logCallFlowInvalidFallDetectionSubscription()

        @JvmStatic
        override fun logCallFlowCallCountdown() = getInstance().logCallFlowCallCountdown()

        @JvmStatic
        override fun logCallFlowSendOneTimeLocation() = getInstance().logCallFlowSendOneTimeLocation()

        // secondsRemaining is passed through as given, with no range check or conversion here, so
        // a zero or negative value reaches the handler unchanged.
        @JvmStatic
        override fun logCallFlowCallCancelled(secondsRemaining: Int) = getInstance().logCallFlowCallCancelled(secondsRemaining)

        @JvmStatic
        override fun logCallFlowCallFailed() = getInstance().logCallFlowCallFailed()

        @JvmStatic
        override fun logCallFlowCallCompleted() = getInstance().logCallFlowCallCompleted()

        @JvmStatic
        override fun logCallFlowSendFallDetectionCancelled() = getInstance().logCallFlowSendFallDetectionCancelled()

        @JvmStatic
        override fun logCallFlowInvalidFiveStarSubscription() = getInstance().logCallFlowInvalidFiveStarSubscription()

        @JvmStatic
        override fun logCallFlowPlaceEmergencyCall() = getInstance().logCallFlowPlaceEmergencyCall()

        @JvmStatic
        override fun logCallFlowEmergencyCallEnded() = getInstance().logCallFlowEmergencyCallEnded()

        // The error description and code travel as a pair and this object adds nothing, so an
        // empty description or a zero code is forwarded like any other value. The same holds for
        // every other failure method taking errorDescription and errorCode.
        @JvmStatic
        override fun logCallFlowEmergencyCallFailed(errorDescription: String, errorCode: Int) = getInstance().logCallFlowEmergencyCallFailed(errorDescription, errorCode)

        @JvmStatic
        override fun logCallFlowAirplaneModeTurnedOn() = getInstance().logCallFlowAirplaneModeTurnedOn()

        @JvmStatic
        override fun logCallFlowAirplaneModeTurnedOff() = getInstance().logCallFlowAirplaneModeTurnedOff()

        @JvmStatic
        override fun logCallFlowEscalateLocations() = getInstance().logCallFlowEscalateLocations()

        @JvmStatic
        override fun logCallFlowSendFallDetectionOriginated() = getInstance().logCallFlowSendFallDetectionOriginated()

        @JvmStatic
        override fun logCallFlowPlaceFiveStarCellularCall() = getInstance().logCallFlowPlaceFiveStarCellularCall()

        @JvmStatic
        override fun logCallFlowFiveStarCellularCallEnded() = getInstance().logCallFlowFiveStarCellularCallEnded()

        @JvmStatic
        override fun logCallFlowFiveStarCellularCallFailed(errorDescription: String, errorCode: Int) = getInstance().logCallFlowFiveStarCellularCallFailed(errorDescription, errorCode)

        @JvmStatic
        override fun logCallFlowPlaceSipCall() = getInstance().logCallFlowPlaceSipCall()

        @JvmStatic
        override fun logCallFlowSipCallFailed(errorDescription: String, errorCode: Int) = getInstance().logCallFlowSipCallFailed(errorDescription, errorCode)

        @JvmStatic
        override fun logCallFlowSipCallEnded() = getInstance().logCallFlowSipCallEnded()

        @JvmStatic
        override fun logCovidButtonTapped() = getInstance().logCovidButtonTapped()

        @JvmStatic
        override fun logFirmwareFlowGetFirmwareImageBytes() = getInstance().logFirmwareFlowGetFirmwareImageBytes()

        // Both build numbers are forwarded in the order given, current first and new second.
        // Swapping them at a call site would not be caught here because both are plain Int.
        @JvmStatic
        override fun logFirmwareFlowDetermineIfFirmwareNeedsUpdate(currentFirmwareBuildNumber: Int, newFirmwareBuildNumber: Int) = getInstance().logFirmwareFlowDetermineIfFirmwareNeedsUpdate(currentFirmwareBuildNumber, newFirmwareBuildNumber)

        @JvmStatic
        override fun logFirmwareFlowDeviceFirmwareVersionAvailable() = getInstance().logFirmwareFlowDeviceFirmwareVersionAvailable()

        @JvmStatic
        override fun logFirmwareFlowFirmwareImageRequest() = getInstance().logFirmwareFlowFirmwareImageRequest()

        @JvmStatic
        override fun logFirmwareFlowFirmwareVersionRequest() = getInstance().logFirmwareFlowFirmwareVersionRequest()

        @JvmStatic
        override fun logFirmwareFlowFirmwareUpdatePreparationStarted() = getInstance().logFirmwareFlowFirmwareUpdatePreparationStarted()

        @JvmStatic
        override fun logFirmwareFlowFirmwareUpdatePreparationCompleted() = getInstance().logFirmwareFlowFirmwareUpdatePreparationCompleted()

        @JvmStatic
        override fun logFirmwareFlowFirmwareUpdateTransferStarted() = getInstance().logFirmwareFlowFirmwareUpdateTransferStarted()

        @JvmStatic
        override fun logFirmwareFlowFirmwareUpdateTransferCompleted() = getInstance().logFirmwareFlowFirmwareUpdateTransferCompleted()

        @JvmStatic
        override fun logFirmwareFlowFirmwareUpdateFailed(errorDescription: String, errorCode: Int) = getInstance().logFirmwareFlowFirmwareUpdateFailed(errorDescription, errorCode)

        @JvmStatic
        override fun logFirmwareFlowFirmwareUpdateFinished() = getInstance().logFirmwareFlowFirmwareUpdateFinished()

        // The device address is a non-null String here, unlike the scan methods further down,
        // whose address parameter is String? and may be null.
        @JvmStatic
        override fun logBluetoothError(address: String, what: String) = getInstance().logBluetoothError(address, what)

        @JvmStatic
        override fun logBluetoothConnect(address: String) = getInstance().logBluetoothConnect(address)

        @JvmStatic
        override fun logBluetoothDisconnect() = getInstance().logBluetoothDisconnect()

        @JvmStatic
        override fun logBluetoothDiscoverServices() = getInstance().logBluetoothDiscoverServices()

        @JvmStatic
        override fun logBluetoothBond() = getInstance().logBluetoothBond()

        // status and newState are raw Int values passed through without being interpreted or
        // mapped to names; any translation into readable text is left to the handler.
        @JvmStatic
        override fun logBluetoothOnConnected(status: Int, newState: Int) = getInstance().logBluetoothOnConnected(status, newState)

        @JvmStatic
        override fun logBluetoothOnDisconnected(status: Int, newState: Int) = getInstance().logBluetoothOnDisconnected(status, newState)

        @JvmStatic
        override fun logBluetoothOnServicesDiscovered(status: Int) = getInstance().logBluetoothOnServicesDiscovered(status)

        @JvmStatic
        override fun logBluetoothOnConnectionStateChange(status: Int, newState: Int) = getInstance().logBluetoothOnConnectionStateChange(status, newState)

        // This is the one Bluetooth event whose caller supplies both the numeric bond state and a
        // text form of it. The two are forwarded as received, with no check that they agree.
        @JvmStatic
        override fun logBluetoothOnBondStateChanged(bondState: Int, bondStateString: String) = getInstance().logBluetoothOnBondStateChanged(bondState, bondStateString)

        @JvmStatic
        override fun logBluetoothBondState(state: Int) = getInstance().logBluetoothBondState(state)

        @JvmStatic
        override fun logBluetoothBondConnectResult(bondResult: Boolean) = getInstance().logBluetoothBondConnectResult(bondResult)

        @JvmStatic
        override fun logBluetoothBondInitiatedResult(bondingInitiated: Boolean) = getInstance().logBluetoothBondInitiatedResult(bondingInitiated)

        // The nullable address is passed through as is, so a scan started without a target address
        // still produces a log call; how null is recorded is up to the handler.
        @JvmStatic
        override fun logBluetoothStartScan(address: String?) = getInstance().logBluetoothStartScan(address)

        @JvmStatic
        override fun logBluetoothOnScanFailed(address: String?, errorCode: Int) = getInstance().logBluetoothOnScanFailed(address, errorCode)

        @JvmStatic
        override fun logBluetoothOnScanDeviceFound(address: String?) = getInstance().logBluetoothOnScanDeviceFound(address)

        @JvmStatic
        override fun logBluetoothStopScan() = getInstance().logBluetoothStopScan()

        @JvmStatic
        override fun logWatchdogServiceStart() = getInstance().logWatchdogServiceStart()

        @JvmStatic
        override fun logWatchdogServiceCreate() = getInstance().logWatchdogServiceCreate()

        @JvmStatic
        override fun logWatchdogServiceStartCommand() = getInstance().logWatchdogServiceStartCommand()

        @JvmStatic
        override fun logWatchdogServiceBind() = getInstance().logWatchdogServiceBind()

        @JvmStatic
        override fun logWatchdogServiceDestroy() = getInstance().logWatchdogServiceDestroy()

        @JvmStatic
        override fun logWatchdogNotificationCreate() = getInstance().logWatchdogNotificationCreate()

        @JvmStatic
        override fun logWatchdogGetSystemService() = getInstance().logWatchdogGetSystemService()

        @JvmStatic
        override fun logWatchdogConstructor() = getInstance().logWatchdogConstructor()

        @JvmStatic
        override fun logWatchdogRegister() = getInstance().logWatchdogRegister()

        @JvmStatic
        override fun logWatchdogBinderDied() = getInstance().logWatchdogBinderDied()

        @JvmStatic
        override fun logExternalButtonPressNavigationShort() = getInstance().logExternalButtonPressNavigationShort()

        @JvmStatic
        override fun logExternalButtonPressLockscreenShort() = getInstance().logExternalButtonPressLockscreenShort()

        @JvmStatic
        override fun logExternalButtonPressLockscreenLong() = getInstance().logExternalButtonPressLockscreenLong()

        @JvmStatic
        override fun logExternalButtonPressNavigationLong() = getInstance().logExternalButtonPressNavigationLong()

        @JvmStatic
        override fun logConfirmationScreenPlaceCall() = getInstance().logConfirmationScreenPlaceCall()

        @JvmStatic
        override fun logConfirmationScreenCancelCall() = getInstance().logConfirmationScreenCancelCall()

        // Screen names are forwarded verbatim with no trimming or validation. General screens and
        // onboarding screens go to two distinct handler methods, so the caller decides which of
        // the two a view is logged through.
        @JvmStatic
        override fun logScreenView(screenName: String) = getInstance().logScreenView(screenName)

        @JvmStatic
        override fun logOnboardingScreenView(screenName: String) = getInstance().logOnboardingScreenView(screenName)
    }
}
