/*
 * Turns app activity into Firebase Analytics events: external button presses, call-flow steps,
 * firmware updates, Bluetooth activity, watchdog service lifecycle and screen views. Each public
 * override picks a fixed or derived event name, fills a Bundle with parameters where needed, and
 * passes it to one of four private helpers. The timestamp helpers add system_timestamp and then
 * fall through to logEvent. logEvent is the single point where user_id is attached and
 * FirebaseAnalytics.logEvent is called, under a shared lock. The analytics instance is fixed at
 * construction, while preference storage is fetched lazily when the first event is logged.
 */
package com.prireria.lively.firebase

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.prireria.assertions.Assert
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.logging.ILoggable

class FireBaseEventHandler(context: Context) : IFireBaseEventHandler, ILoggable
{
    // Resolved on first access, which is the first logEvent call, so building the handler does not
    // touch the database component; Kotlin's default lazy mode also synchronizes that first
    // initialization.
    private val preferenceStorage: IPreferenceStorage by lazy{
        DatabaseComponentFactory.getPreferenceStorage()
    }
    private val firebaseAnalytics: FirebaseAnalytics
    // Monitor shared by every logEvent call; it makes the account id read and the analytics call
    // one step per thread.
    private val lock = Object()

    init
    {
        // The context is used only here: it is asserted, then passed to
        // FirebaseAnalytics.getInstance, and it is not kept as a property.
        Assert.notNull(context)

        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }


    //region Privates

    private fun logEventWithTimeStamp(event: String)
    {
        // A fresh empty bundle lets parameterless events still carry system_timestamp and user_id.
        val bundle = Bundle()
        logEventWithTimeStamp(event, bundle)
    }

    private fun logEventWithTimeStamp(event: String, bundle: Bundle)
    {
        // Wall-clock milliseconds at logging time. It is written into the caller's bundle before
        // logEvent adds user_id, so the event carries both keys.
        bundle.putLong("system_timestamp", System.currentTimeMillis())
        logEvent(event, bundle)
    }

    private fun logEvent(event: String)
    {
        val bundle = Bundle()
        logEvent(event, bundle)
    }

    private fun logEvent(event: String, bundle: Bundle)
    {
        // Each call supplies its own bundle, so the lock guards the preference read and the
        // analytics call rather than the bundle.
        synchronized(lock){ 
            // accountId is read on every event rather than cached, so a change in account status
            // shows up in the next event; this also replaces any user_id key a caller already put
            // in the bundle.
            bundle.putString("user_id", preferenceStorage.accountStatus.accountId)
            firebaseAnalytics.logEvent(event, bundle)
        }
    }

    //endregion

    //region External Button Press Events

    override fun logExternalButtonPressLockscreenShort() {
        logEvent("ebp_lockscreen_short")
        // A short lockscreen press emits two events: the fixed ebp name, then the name returned by
        // getUrgentResponseLockScreenConfirmationEventName(). The long press below does the same.
        logEvent(getUrgentResponseLockScreenConfirmationEventName())
    }

    override fun logExternalButtonPressLockscreenLong() {
        logEvent("ebp_lockscreen_long")
        logEvent(getUrgentResponseLockScreenConfirmationEventName())
    }

    override fun logExternalButtonPressNavigationShort() {
        logEvent("ebp_navigation_short")
    }

    override fun logExternalButtonPressNavigationLong() {
        logEvent("ebp_navigation_long")
    }

    //endregion

    //region Call Flow Events

    override fun logConfirmationScreenPlaceCall() {
        // The event name comes from a helper rather than a literal, as does the cancel event
        // below.
        logEvent(getUrgentResponseLockScreenCalledEventName())
    }

    override fun logConfirmationScreenCancelCall() {
        logEvent(getUrgentResponseLockScreenCancelEventName())
    }

    override fun logCallFlowHardwareButtonPress()
    {
        logEvent("cf_hardware_button_press")
    }

    override fun logCallFlowSoftwareButtonPress()
    {
        logEvent("cf_software_button_press")
    }

    override fun logCallFlowFallDetection()
    {
        logEvent("cf_fall_detection")
    }

    override fun logCallFlowCallInProgress()
    {
        logEvent("cf_call_in_progress")
        // A call in progress emits two events: the generic cf name and the urgent-response
        // connected name.
        logEvent(getCallConnectedToUrgentResponseEventName())
    }

    override fun logCallFlowQueueCall()
    {
        logEvent("cf_queue_call")
    }

    override fun logCallFlowInvalidFallDetectionSubscription()
    {
        logEvent("cf_invalid_fall_detection_subscription")
    }

    override fun logCallFlowCallCountdown()
    {
        logEvent("cf_call_countdown")
    }

    override fun logCallFlowSendOneTimeLocation()
    {
        logEvent("cf_send_one_time_location")
    }

    override fun logCallFlowCallCancelled(secondsRemaining: Int)
    {
        logEvent("cf_call_cancelled")
        // Picks the second event. For example, secondsRemaining 5 logs cf_call_cancelled, then the
        // name from getCallCancelEventName(5). A value of 0 or less logs cf_call_cancelled, then
        // the while-ringing name.
        if (secondsRemaining > 0)
        {
            logEvent(getCallCancelEventName(secondsRemaining))
        }
        else
        {
            logEvent(getCallCancelledWhileRingingEventName())
        }
    }

    override fun logCallFlowCallFailed()
    {
        logEvent("cf_call_failed")
    }

    override fun logCallFlowCallCompleted()
    {
        logEvent("cf_call_completed")
    }

    override fun logCallFlowSendFallDetectionCancelled()
    {
        logEvent("cf_send_fall_detection_cancelled")
    }

    override fun logCallFlowInvalidFiveStarSubscription()
    {
        logEvent("cf_invalid_five_star_subscription")
    }

    override fun logCallFlowPlaceEmergencyCall()
    {
        logEvent("cf_place_emergency_call")
    }

    override fun logCallFlowEmergencyCallEnded()
    {
        logEvent("cf_emergency_call_ended")
    }

    override fun logCallFlowEmergencyCallFailed(errorDescription: String, errorCode: Int)
    {
        val bundle = Bundle()
        // The error code is sent as a string parameter, unlike the Bluetooth codes, which use
        // putInt. The five-star cellular, SIP and firmware failure events use the same two keys.
        bundle.putString("error_code", errorCode.toString())
        bundle.putString("error_description", errorDescription)

        logEvent("cf_emergency_call_failed", bundle)
    }

    override fun logCallFlowAirplaneModeTurnedOn()
    {
        logEvent("cf_airplane_mode_turned_on")
    }

    override fun logCallFlowAirplaneModeTurnedOff()
    {
        logEvent("cf_airplane_mode_turned_off")
    }

    override fun logCallFlowEscalateLocations()
    {
        logEvent("cf_escalate_locations")
    }

    override fun logCallFlowSendFallDetectionOriginated()
    {
        logEvent("cf_send_fall_detection_originated")
    }

    override fun logCallFlowPlaceFiveStarCellularCall() {
        logEvent("cf_place_five_star_cellular_call")
    }

    override fun logCallFlowFiveStarCellularCallEnded() {
        logEvent("cf_five_star_cellular_call_ended")
    }

    override fun logCallFlowFiveStarCellularCallFailed(errorDescription: String, errorCode: Int) {
        val bundle = Bundle()
        bundle.putString("error_code", errorCode.toString())
        bundle.putString("error_description", errorDescription)

        logEvent("cf_five_star_cellular_call_failed", bundle)
    }

    override fun logCallFlowPlaceSipCall()
    {
        logEvent("cf_place_sip_call")
    }

    override fun logCallFlowSipCallFailed(errorDescription: String, errorCode: Int)
    {
        val bundle = Bundle()
        bundle.putString("error_code", errorCode.toString())
        bundle.putString("error_description", errorDescription)

        logEvent("cf_sip_call_failed", bundle)
    }

    override fun logCallFlowSipCallEnded()
    {
        logEvent("cf_sip_call_ended")
    }

    //endregion

    //region Covid Button Events

    override fun logCovidButtonTapped()
    {
        logEvent("covid_message_track")
    }

    //endregion Covid Button Events

    //region Firmware Update Events

    override fun logFirmwareFlowGetFirmwareImageBytes()
    {
        logEvent("fw_flow_get_fw_image_bytes")
    }

    override fun logFirmwareFlowDetermineIfFirmwareNeedsUpdate(currentFirmwareBuildNumber: Int, newFirmwareBuildNumber: Int)
    {
        val bundle = Bundle()
        // Build numbers are also sent as strings; for example, 12 and 15 become "12" and "15".
        bundle.putString("current_build_number", currentFirmwareBuildNumber.toString())
        bundle.putString("new_build_number", newFirmwareBuildNumber.toString())

        logEvent("fw_flow_determine_if_fw_needs_update", bundle)
    }

    override fun logFirmwareFlowDeviceFirmwareVersionAvailable()
    {
        logEvent("fw_flow_device_fw_version_available")
    }

    override fun logFirmwareFlowFirmwareImageRequest()
    {
        logEvent("fw_flow_fw_image_request")
    }

    override fun logFirmwareFlowFirmwareVersionRequest()
    {
        logEvent("fw_flow_fw_version_request")
    }

    override fun logFirmwareFlowFirmwareUpdatePreparationStarted()
    {
        logEvent("fw_flow_fw_update_preperation_started")
    }

    override fun logFirmwareFlowFirmwareUpdatePreparationCompleted()
    {
        logEvent("fw_flow_fw_update_preperation_completed")
    }

    override fun logFirmwareFlowFirmwareUpdateTransferStarted()
    {
        logEvent("fw_flow_fw_update_transfer_started")
    }

    override fun logFirmwareFlowFirmwareUpdateTransferCompleted()
    {
        logEvent("fw_flow_fw_update_transfer_completed")
    }

    override fun logFirmwareFlowFirmwareUpdateFailed(errorDescription: String, errorCode: Int)
    {
        val bundle = Bundle()
        bundle.putString("error_description", errorDescription)
        bundle.putString("error_code", errorCode.toString())

        logEvent("fw_flow_fw_update_failed", bundle)
    }

    override fun logFirmwareFlowFirmwareUpdateFinished()
    {
        logEvent("fw_flow_fw_update_finished")
    }

    //endregion Firmware Update Events

    //region Bluetooth Events

    override fun logBluetoothError(address: String, what: String)
    {
        val bundle = Bundle()
        bundle.putString("bluetooth_address", address)
        bundle.putString("bluetooth_what", what)

        // Every Bluetooth event goes through logEventWithTimeStamp, so each one also carries
        // system_timestamp in milliseconds.
        logEventWithTimeStamp("bluetooth_error", bundle)
    }

    override fun logBluetoothConnect(address: String)
    {
        val bundle = Bundle()
        bundle.putString("bluetooth_address", address)

        logEventWithTimeStamp("bluetooth_connect", bundle)
    }

    override fun logBluetoothDisconnect()
    {
        logEventWithTimeStamp("bluetooth_disconnect")
    }

    override fun logBluetoothDiscoverServices()
    {
        logEventWithTimeStamp("bluetooth_discover_services")
    }

    override fun logBluetoothBond()
    {
        logEventWithTimeStamp("bluetooth_bond")
    }

    override fun logBluetoothOnConnected(status: Int, newState: Int)
    {
        val bundle = Bundle()
        // The raw integer status and state are logged as given, with no mapping to names here.
        bundle.putInt("bluetooth_status", status)
        bundle.putInt("bluetooth_state_int", newState)

        logEventWithTimeStamp("bluetooth_on_connected", bundle)
    }

    override fun logBluetoothOnDisconnected(status: Int, newState: Int)
    {
        val bundle = Bundle()
        bundle.putInt("bluetooth_status", status)
        bundle.putInt("bluetooth_state_int", newState)

        logEventWithTimeStamp("bluetooth_on_disconnected", bundle)
    }

    override fun logBluetoothOnServicesDiscovered(status: Int)
    {
        val bundle = Bundle()
        bundle.putInt("bluetooth_status", status)

        logEventWithTimeStamp("bluetooth_on_services_discovered", bundle)
    }

    override fun logBluetoothOnConnectionStateChange(status: Int, newState: Int)
    {
        val bundle = Bundle()
        bundle.putInt("bluetooth_status", status)
        bundle.putInt("bluetooth_state_int", newState)

        logEventWithTimeStamp("bluetooth_on_connection_state_change", bundle)
    }

    override fun logBluetoothOnBondStateChanged(bondState: Int, bondStateString: String)
    {
        val bundle = Bundle()
        // Both the numeric bond state and the caller's string form are sent, under separate keys.
        bundle.putInt("bluetooth_state_int", bondState)
        bundle.putString("bluetooth_state_string", bondStateString)

        logEventWithTimeStamp("bluetooth_on_bond_state_changed", bundle)
    }

    override fun logBluetoothBondState(state: Int)
    {
        val bundle = Bundle()
        bundle.putInt("bluetooth_state_int", state)

        logEventWithTimeStamp("bluetooth_bond_state", bundle)
    }

    override fun logBluetoothBondConnectResult(bondResult: Boolean)
    {
        val bundle = Bundle()
        // Stored with putBoolean under bluetooth_result, the same key the bond-initiated event
        // uses.
        bundle.putBoolean("bluetooth_result", bondResult)

        logEventWithTimeStamp("bluetooth_bond_connect_result", bundle)
    }

    override fun logBluetoothBondInitiatedResult(bondingInitiated: Boolean)
    {
        val bundle = Bundle()
        bundle.putBoolean("bluetooth_result", bondingInitiated)

        logEventWithTimeStamp("bluetooth_bond_initiated_result", bundle)
    }

    override fun logBluetoothStartScan(address: String?)
    {
        // The address bundle is sent with the scan start event.
        val bundle = Bundle()
        // A null address is logged as the literal "none", so the parameter is always present. The
        // scan-failed and device-found events do the same.
        bundle.putString("bluetooth_address", address ?: "none")

        logEventWithTimeStamp("bluetooth_scan_start", bundle)
    }

    override fun logBluetoothStopScan()
    {
        logEventWithTimeStamp("bluetooth_scan_stop")
    }

    override fun logBluetoothOnScanFailed(address: String?, errorCode: Int)
    {
        val bundle = Bundle()
        bundle.putString("bluetooth_address", address ?: "none")
        bundle.putInt("bluetooth_error_code", errorCode)

        logEventWithTimeStamp("bluetooth_on_scan_failed", bundle)
    }

    override fun logBluetoothOnScanDeviceFound(address: String?)
    {
        val bundle = Bundle()
        bundle.putString("bluetooth_address", address ?: "none")

        logEventWithTimeStamp("bluetooth_on_scan_device_found", bundle)
    }

    //endregion Bluetooth Events

    //region Watchdog Service Events

    override fun logWatchdogServiceStart()
    {
        // Watchdog events are plain named events: no parameters beyond user_id and no timestamp.
        logEvent("watchdog_service_start")
    }

    override fun logWatchdogServiceStartCommand()
    {
        logEvent("watchdog_service_start_command")
    }

    override fun logWatchdogServiceBind()
    {
        logEvent("watchdog_service_bind")
    }

    override fun logWatchdogServiceDestroy()
    {
        logEvent("watchdog_service_destroy")
    }

    override fun logWatchdogNotificationCreate()
    {
        logEvent("watchdog_notification_create")
    }

    override fun logWatchdogGetSystemService()
    {
        logEvent("watchdog_get_system_service")
    }

    override fun logWatchdogConstructor()
    {
        logEvent("watchdog_constructor")
    }

    override fun logWatchdogRegister()
    {
        logEvent("watchdog_register")
    }

    override fun logWatchdogBinderDied()
    {
        logEvent("watchdog_binder_died")
    }

    //endregion Watchdog Service Events

    //region Screen View Events

    override fun logScreenView(screenName: String)
    {
        val bundle = Bundle()
        // The screen name goes both into the SCREEN_NAME parameter and into the event name. For
        // example, "home" yields the event home_screen_view with the SCREEN_NAME parameter home.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        logEvent("${screenName}_screen_view", bundle)
    }

    //endregion Screen View Events

    //region Onboarding Events

    override fun logOnboardingScreenView(screenName: String)
    {
        val bundle = Bundle()
        // Unlike logScreenView, the onboarding prefix goes into both places. For example,
        // "welcome" gives the parameter onboarding_welcome and the event
        // onboarding_welcome_screen_view.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "onboarding_$screenName")
        logEvent("onboarding_${screenName}_screen_view", bundle)
    }

    //endregion Onboarding Events
}
