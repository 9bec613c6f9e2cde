/*
 * Defines the string names used for analytics events and their parameters, grouped by area. Each
 * group is built by joining a shared prefix to a lowercase suffix. The watchdog, firmware flow,
 * call flow, external button and bluetooth groups follow this prefix pattern. The keys below them
 * are standalone strings, and the functions at the end build mixed-case names. Every value here is
 * a compile-time constant or a plain string return, so nothing holds state and no call order
 * matters.
 */
package com.prireria.lively.firebase

/**
 * Each name below is a const val built from this prefix, so Kotlin folds the concatenation at
 * compile time and inlines the result at every use site. For example, WATCHDOG_SERVICE_CREATE
 * becomes watchdog_service_create. Editing the prefix renames the whole group at once.
 */
const val WATCHDOG_EVENT_PREFIX = "watchdog_"
const val WATCHDOG_SERVICE_CREATE = WATCHDOG_EVENT_PREFIX + "service_create"
const val WATCHDOG_SERVICE_START_COMMAND = WATCHDOG_EVENT_PREFIX + "service_start_command"
const val WATCHDOG_SERVICE_DESTROY = WATCHDOG_EVENT_PREFIX + "service_destroy"
const val WATCHDOG_SERVICE_BIND = WATCHDOG_EVENT_PREFIX + "service_bind"
const val WATCHDOG_SERVICE_START = WATCHDOG_EVENT_PREFIX + "service_start"
const val WATCHDOG_CONSTRUCTOR = WATCHDOG_EVENT_PREFIX + "constructor"
const val WATCHDOG_GET_SYSTEM_SERVICE = WATCHDOG_EVENT_PREFIX + "get_system_service"
const val WATCHDOG_REGISTER = WATCHDOG_EVENT_PREFIX + "register"
const val WATCHDOG_NOTIFICATION_CREATE = WATCHDOG_EVENT_PREFIX + "notification_create"
const val WATCHDOG_BINDER_DIED = WATCHDOG_EVENT_PREFIX + "binder_died"

/**
 * Prefix for firmware update steps. The recorded names are the string values themselves, so the
 * spelling inside them, such as preperation in the two preparation constants, is exactly what gets
 * logged. Changing that spelling yields a different event name.
 */
const val FIRMWARE_FLOW_EVENT_PREFIX = "fw_flow_"
const val FIRMWARE_FLOW_DETERMINE_IF_FIRMWARE_NEEDS_UPDATE = FIRMWARE_FLOW_EVENT_PREFIX + "determine_if_fw_needs_update"
const val FIRMWARE_FLOW_GET_FIRMWARE_IMAGE_BYTES = FIRMWARE_FLOW_EVENT_PREFIX + "get_fw_image_bytes"
const val FIRMWARE_FLOW_FIRMWARE_VERSION_REQUEST = FIRMWARE_FLOW_EVENT_PREFIX + "fw_version_request"
const val FIRMWARE_FLOW_FIRMWARE_IMAGE_REQUEST = FIRMWARE_FLOW_EVENT_PREFIX + "fw_image_request"
const val FIRMWARE_FLOW_DEVICE_VERSION_AVAILABLE = FIRMWARE_FLOW_EVENT_PREFIX + "device_fw_version_available"
const val FIRMWARE_FLOW_FIRMWARE_UPDATE_PREPERATION_STARTED = FIRMWARE_FLOW_EVENT_PREFIX + "fw_update_preperation_started"
const val FIRMWARE_FLOW_FIRMWARE_UPDATE_PREPERATION_COMPLETED = FIRMWARE_FLOW_EVENT_PREFIX + "fw_update_preperation_completed"
const val FIRMWARE_FLOW_FIRMWARE_UPDATE_TRANSFER_STARTED = FIRMWARE_FLOW_EVENT_PREFIX + "fw_update_transfer_started"
const val FIRMWARE_FLOW_FIRMWARE_UPDATE_TRANSFER_COMPLETED = FIRMWARE_FLOW_EVENT_PREFIX + "fw_update_transfer_completed"
const val FIRMWARE_FLOW_FIRMWARE_UPDATE_FINISHED = FIRMWARE_FLOW_EVENT_PREFIX + "fw_update_finished"
const val FIRMWARE_FLOW_FIRMWARE_UPDATE_FAILED = FIRMWARE_FLOW_EVENT_PREFIX + "fw_update_failed"

/**
 * Prefix cf_ for call-flow events; for example, CALL_FLOW_PLACE_SIP_CALL resolves to
 * cf_place_sip_call. Several names differ only by the call type, such as sip_call_failed,
 * five_star_cellular_call_failed and the generic call_failed, and they remain distinct strings.
 */
const val CALL_FLOW_EVENT_PREFIX = "cf_"
const val CALL_FLOW_PLACE_EMERGENCY_CALL = CALL_FLOW_EVENT_PREFIX + "place_emergency_call"
const val CALL_FLOW_PLACE_FIVE_STAR_CELLULAR_CALL = CALL_FLOW_EVENT_PREFIX + "place_five_star_cellular_call"
const val CALL_FLOW_PLACE_SIP_CALL = CALL_FLOW_EVENT_PREFIX + "place_sip_call"
const val CALL_FLOW_QUEUE_CALL = CALL_FLOW_EVENT_PREFIX + "queue_call"
const val CALL_FLOW_EMERGENCY_CALL_FAILED = CALL_FLOW_EVENT_PREFIX + "emergency_call_failed"
const val CALL_FLOW_EMERGENCY_CALL_ENDED = CALL_FLOW_EVENT_PREFIX + "emergency_call_ended"
const val CALL_FLOW_SOFTWARE_BUTTON_PRESS = CALL_FLOW_EVENT_PREFIX + "software_button_press"
const val CALL_FLOW_ESCALATE_LOCATIONS = CALL_FLOW_EVENT_PREFIX + "escalate_locations"
const val CALL_FLOW_HARDWARE_BUTTON_PRESS = CALL_FLOW_EVENT_PREFIX + "hardware_button_press"
const val CALL_FLOW_AIRPLANE_MODE_TURNED_ON = CALL_FLOW_EVENT_PREFIX + "airplane_mode_turned_on"
const val CALL_FLOW_AIRPLANE_MODE_TURNED_OFF = CALL_FLOW_EVENT_PREFIX + "airplane_mode_turned_off"
const val CALL_FLOW_SIP_CALL_FAILED = CALL_FLOW_EVENT_PREFIX + "sip_call_failed"
const val CALL_FLOW_SIP_CALL_ENDED = CALL_FLOW_EVENT_PREFIX + "sip_call_ended"
const val CALL_FLOW_FALL_DETECTION = CALL_FLOW_EVENT_PREFIX + "fall_detection"
const val CALL_FLOW_INVALID_FALL_DETECTION_SUBSCRIPTION = CALL_FLOW_EVENT_PREFIX + "invalid_fall_detection_subscription"
const val CALL_FLOW_SEND_FALL_DETECTION_ORIGINATED = CALL_FLOW_EVENT_PREFIX + "send_fall_detection_originated"
const val CALL_FLOW_SEND_FALL_DETECTION_CANCELLED = CALL_FLOW_EVENT_PREFIX + "send_fall_detection_cancelled"
const val CALL_FLOW_SEND_ONE_TIME_LOCATION = CALL_FLOW_EVENT_PREFIX + "send_one_time_location"
const val CALL_FLOW_INVALID_FIVE_STAR_SUBSCRIPTION = CALL_FLOW_EVENT_PREFIX + "invalid_five_star_subscription"
const val CALL_FLOW_FIVE_STAR_CELLULAR_CALL_ENDED = CALL_FLOW_EVENT_PREFIX + "five_star_cellular_call_ended"
const val CALL_FLOW_FIVE_STAR_CELLULAR_CALL_FAILED = CALL_FLOW_EVENT_PREFIX + "five_star_cellular_call_failed"
const val CALL_FLOW_CALL_COUNTDOWN = CALL_FLOW_EVENT_PREFIX + "call_countdown"
const val CALL_FLOW_CALL_CANCELLED = CALL_FLOW_EVENT_PREFIX + "call_cancelled"
const val CALL_FLOW_CALL_IN_PROGRESS = CALL_FLOW_EVENT_PREFIX + "call_in_progress"
const val CALL_FLOW_CALL_COMPLETED = CALL_FLOW_EVENT_PREFIX + "call_completed"
const val CALL_FLOW_CALL_FAILED = CALL_FLOW_EVENT_PREFIX + "call_failed"

/**
 * The short and long variants differ only by their last word, giving, for example,
 * ebp_navigation_short and ebp_navigation_long.
 */
const val EXTERNAL_BUTTON_PRESS_EVENT_PREFIX = "ebp_"
const val EXTERNAL_BUTTON_PRESS_NAVIGATION_SHORT = EXTERNAL_BUTTON_PRESS_EVENT_PREFIX + "navigation_short"
const val EXTERNAL_BUTTON_PRESS_NAVIGATION_LONG = EXTERNAL_BUTTON_PRESS_EVENT_PREFIX + "navigation_long"
const val EXTERNAL_BUTTON_PRESS_LOCKSCREEN_SHORT = EXTERNAL_BUTTON_PRESS_EVENT_PREFIX + "lockscreen_short"
const val EXTERNAL_BUTTON_PRESS_LOCKSCREEN_LONG = EXTERNAL_BUTTON_PRESS_EVENT_PREFIX + "lockscreen_long"

/**
 * Every bluetooth constant through BLUETOOTH_ADDRESS carries this prefix. So BLUETOOTH_ERROR_CODE
 * resolves to bluetooth_error_code and stays distinct from the unprefixed ERROR_CODE further down.
 */
const val BLUETOOTH_EVENT_PREFIX = "bluetooth_"
const val BLUETOOTH_STATE_INT = BLUETOOTH_EVENT_PREFIX + "state_int"
const val BLUETOOTH_STATE_STRING = BLUETOOTH_EVENT_PREFIX + "state_string"
const val BLUETOOTH_CONNECT = BLUETOOTH_EVENT_PREFIX + "connect"
const val BLUETOOTH_DISCONNECT = BLUETOOTH_EVENT_PREFIX + "disconnect"
const val BLUETOOTH_DISCOVER_SERVICES = BLUETOOTH_EVENT_PREFIX + "discover_services"
const val BLUETOOTH_SCAN_START = BLUETOOTH_EVENT_PREFIX + "scan_start"
const val BLUETOOTH_SCAN_STOP = BLUETOOTH_EVENT_PREFIX + "scan_stop"
const val BLUETOOTH_SCAN_ON_DEVICE_FOUND = BLUETOOTH_EVENT_PREFIX + "on_scan_device_found"
const val BLUETOOTH_SCAN_ON_FAILED = BLUETOOTH_EVENT_PREFIX + "on_scan_failed"
const val BLUETOOTH_ON_CONNECTION_STATE_CHANGE = BLUETOOTH_EVENT_PREFIX + "on_connection_state_change"
const val BLUETOOTH_ON_SERVICES_DISCOVERED = BLUETOOTH_EVENT_PREFIX + "on_services_discovered"
const val BLUETOOTH_ON_BOND_STATE_CHANGED = BLUETOOTH_EVENT_PREFIX + "on_bond_state_changed"
const val BLUETOOTH_ON_CONNECTED = BLUETOOTH_EVENT_PREFIX + "on_connected"
const val BLUETOOTH_ON_DISCONNECTED = BLUETOOTH_EVENT_PREFIX + "on_disconnected"
const val BLUETOOTH_BOND = BLUETOOTH_EVENT_PREFIX + "bond"
const val BLUETOOTH_ERROR = BLUETOOTH_EVENT_PREFIX + "error"
const val BLUETOOTH_RESULT = BLUETOOTH_EVENT_PREFIX + "result"
const val BLUETOOTH_ERROR_CODE = BLUETOOTH_EVENT_PREFIX + "error_code"
const val BLUETOOTH_ERROR_WHAT = BLUETOOTH_EVENT_PREFIX + "what"
const val BLUETOOTH_STATUS = BLUETOOTH_EVENT_PREFIX + "status"
const val BLUETOOTH_BOND_INITIATED_RESULT = BLUETOOTH_EVENT_PREFIX + "bond_initiated_result"
const val BLUETOOTH_BOND_CONNECT_RESULT = BLUETOOTH_EVENT_PREFIX + "bond_connect_result"
const val BLUETOOTH_BOND_STATE = BLUETOOTH_EVENT_PREFIX + "bond_state"
const val BLUETOOTH_ADDRESS = BLUETOOTH_EVENT_PREFIX + "address"
/**
 * Unlike every other bluetooth constant, this one has no prefix, so its value is the bare word
 * none.
 */
const val BLUETOOTH_ADDRESS_NONE = "none"

/**
 * These keys use no prefix at all and are plain snake_case strings.
 */
const val FIREBASE_USER_ID = "user_id"
const val FIREBASE_SYSTEM_TIMESTAMP = "system_timestamp"

/**
 * Applied as a suffix rather than a prefix. Its leading underscore means appending it to a name
 * such as home yields home_screen_view.
 */
const val SCREEN_VIEW_POSTFIX = "_screen_view"

const val CURRENT_BUILD_NUMBER = "current_build_number"
const val NEW_BUILD_NUMBER = "new_build_number"
const val ERROR_DESCRIPTION = "error_description"
const val ERROR_CODE = "error_code"
const val COVID_MESSAGE = "covid_message_track"

/**
 * Each function here returns a fixed mixed-case name starting with UR_, unlike the lowercase
 * constants above. The values are returned as written, including the spelling Initated, so reports
 * see exactly these strings.
 */
fun getUrgentResponseLockScreenCalledEventName() = "UR_LockScreen_CallFlowInitated"
fun getUrgentResponseLockScreenCancelEventName() = "UR_LockScreen_ConfirmationScreenCancelled"
fun getUrgentResponseLockScreenConfirmationEventName() = "UR_LockScreen_ConfirmationScreen"
/**
 * Formats the absolute value of the argument into the name, so both 5 and -5 give
 * UR_CallFlow_5SecRemaining, and 0 gives UR_CallFlow_0SecRemaining. Math.abs of Int.MIN_VALUE
 * stays negative, giving UR_CallFlow_-2147483648SecRemaining.
 */
fun getCallCancelEventName(secondsRemaining: Int) = String.format("UR_CallFlow_%dSecRemaining", Math.abs(secondsRemaining))
fun getCallConnectedToUrgentResponseEventName() = "UR_CallConnectedToUR"
fun getCallCancelledWhileRingingEventName() = "UR_CallRinging_CallCancelledBeforeConnected"
