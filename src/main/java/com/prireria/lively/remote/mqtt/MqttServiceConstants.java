/*
 * Collects shared values for the MQTT layer: timing values converted to milliseconds, format
 * strings for the client id and command topic, flags, and three nested groups of wire names for
 * resources, events and payload argument keys. All fields are static final, and most are
 * package-private, so only this package reads them. Only the Body, Args, Latitude and Longitude
 * argument keys are public.
 */
package com.prireria.lively.remote.mqtt;

import java.util.concurrent.TimeUnit;

public class MqttServiceConstants
{
    /**
     * %1$s is a positional placeholder, so String.format(CLIENT_ID, id) yields "device-" followed
     * by id.
     */
    static final String CLIENT_ID = "device-%1$s";
    /**
     * TimeUnit converts to a long and the cast narrows it to int; 60 s becomes 60000 ms, far below
     * the int limit.
     */
    static final int MQTT_ACK_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(60);
    /**
     * 20 s becomes 20000 ms; MqttMessagingClient.stop passes it when stopping a session.
     */
    static final int MQTT_DISCONNECT_QUIESCENT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(20);
    static final boolean MQTT_CLEAN_SESSION = false;
    /**
     * "#" is the MQTT multi-level wildcard, so once %1$s is filled the filter matches every topic
     * under that device's command path.
     */
    static final String MQTT_TOPIC_COMMAND = "device/%1$s/command/#"; //NON-NLS
    static final boolean MQTT_RETAIN_LAST_WILL = false;
    static final String LOG_TYPE_ACTIVATION_MILESTONE = "activationmilestone"; //NON-NLS
    static final String JSON_FORMAT_IDENTIFIER = "1";
    /**
     * 0 s converts to 0 ms.
     */
    static final int MQTT_CONNECTION_DELAY_MILLIS = (int) TimeUnit.SECONDS.toMillis(0);
    static final int MQTT_CONNECTION_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(60);
    /**
     * Backoff values: initial 256 s = 256000 ms, maximum 1024 s = 1024000 ms, growth 256 s =
     * 256000 ms, all within int range.
     */
    static final int MQTT_INITIAL_BACKOFF_TIME_MILLIS = (int) TimeUnit.SECONDS.toMillis(256);
    static final int MQTT_MAXIMUM_BACKOFF_TIME_MILLIS = (int) TimeUnit.SECONDS.toMillis(1024);
    static final int MQTT_BACKOFF_GROWTH_TIME_MILLIS = (int) TimeUnit.SECONDS.toMillis(256);

    /**
     * Resource names are lowercase words run together, such as "usersettings" and "falldetection",
     * and must match exactly what the other side expects.
     */
    public static final class Resources
    {
        static final String CONNECTION = "connection";
        static final String UTILITIES = "utilities";
        static final String FIRMWARE = "firmware";
        static final String BLUETOOTH = "bluetooth";
        static final String CALL = "call";
        static final String NETWORK = "network";
        static final String POWER = "power";
        static final String ATTACHMENT = "attachment";
        static final String LOCATION = "location";
        static final String BUTTON = "button";
        static final String SOFTWARE = "software";
        static final String USER_SETTINGS = "usersettings";
        static final String FALL_DETECTION = "falldetection";
        static final String STEP_DATA = "stepdata";
        /**
         * The constant carries a RESOURCE_ prefix, but its value is just "contacts".
         */
        static final String RESOURCE_CONTACTS = "contacts";
    }

    /**
     * Event names are lowercase words run together. Several values differ from their constant
     * names: LOCATION_FOUND is "found" and FALL_OCCURED is "falloccurred", so search by value when
     * tracing a message.
     */
    public static final class Events
    {
        static final String COMPLETED = "completed";
        static final String STARTED = "started";
        static final String FAILED = "failed";
        static final String CONNECTED = "connected";
        static final String DISCONNECTED = "disconnected";
        static final String CANCELLED = "cancelled";
        static final String READY_FOR_UPDATE = "readyforupdate";
        static final String UPDATE_STARTED = "updatestarted";
        static final String ATTACH = "attach";
        static final String DETACH = "detach";
        static final String ELIGIBLE = "eligible";
        static final String CHARGER_CONNECTED = "chargerconnected";
        static final String CHARGER_DISCONNECTED = "chargerdisconnected";
        static final String ON = "on";
        static final String OFF = "off";
        static final String REPORT = "report";
        static final String READY_FOR_SYNC = "readyforsync";
        static final String LOCATION_FOUND = "found";
        /**
         * Events.STATUS ("status") and Arguments.STATUS ("Status") differ only in case. The same
         * pattern holds for ORIENTATION and VOLTAGE.
         */
        static final String STATUS = "status";
        static final String PRESSED = "pressed";
        static final String CAPABLE = "capable";
        static final String LEVEL_CHANGED = "levelchanged";
        static final String READY_FOR_SYNC_ALL = "readyforsyncall";
        static final String BLOCKED = "blocked";
        static final String CONNECTION_PARAMETERS = "connectionparameters";
        static final String ACTIVATED = "activated";
        static final String DEACTIVATED = "deactivated";
        static final String FALL_OCCURED = "falloccurred";
        static final String STEPS_COUNTED = "stepscounted";
        static final String DEVICE_CONTACT_CHANGED = "devicecontactchanged";
        static final String STARTED_OUTBOUND = "startedoutbound";
        static final String STATE_CHANGE = "statechange";
        static final String VOLTAGE = "voltage";
        static final String STARTED_INBOUND = "startedinbound";
        static final String ORIENTATION = "orientation";
    }

    /**
     * Argument keys are PascalCase payload field names. BODY, ARGS, LATITUDE and LONGITUDE are
     * public for use outside this package; the rest stay package-private.
     */
    public static final class Arguments
    {
        public static final String BODY = "Body";
        static final String REASON = "Reason";
        static final String RESOLUTION = "Resolution";
        public static final String ARGS = "Args";
        static final String SPEED = "Speed";
        static final String HEADING = "Heading";
        static final String CONTACT = "Contact";
        static final String SUPERVISION_TIMEOUT = "SupervisionTimeout";
        static final String TYPE = "Type";
        static final String TRANSPORT = "Transport";
        static final String RECEIVED_BY_DEVICE_AT = "ReceivedByDeviceAt";
        static final String SLAVE_LATENCY = "SlaveLatency";
        static final String ALTITUDE = "Altitude";
        static final String ALTITUDE_ACCURACY = "AltitudeAccuracy";
        static final String BLOCKED_REASON = "BlockedReason";
        static final String COUNTERPART = "Counterpart";
        /**
         * The CDMA and LTE keys are uppercase acronyms, unlike the PascalCase keys around them.
         */
        static final String CDMA_OBJECT = "CDMA";
        static final String LTE_OBJECT = "LTE";
        static final String CAPABILITY_STATUS = "CapabilityStatus";
        static final String ERROR_CODE = "ErrorCode";
        static final String ATTEMPT = "Attempt";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";
        static final String ACCURACY = "Accuracy";
        static final String ERROR_DESCRIPTION = "ErrorDescription";
        static final String HARDWARE_VERSION = "HardwareVersion";
        static final String CURRENT_SYSTEM_VERSION = "CurrentSystemVersion";
        static final String UPDATE_TYPE = "UpdateType";
        static final String FIRMWARE_VERSION = "FirmwareVersion";
        static final String MAC_ADDRESS = "MacAddress";
        static final String CONNECTION_INTERVAL = "ConnectionInterval";
        static final String STATUS = "Status";
        static final String PROTOCOL_TYPE = "ProtocolType";
        static final String CALL_STATUS = "CallStatus";
        static final String FAIL_TYPE = "FailType";
        static final String ON_CALL = "OnCall";
        static final String BUTTON_TYPE = "ButtonType";
        static final String STATE = "State";
        /**
         * The value differs from the constant name: STEPS_COUNT is "Steps", and STEPS_START_TIME
         * below is "StartTime".
         */
        static final String STEPS_COUNT = "Steps";
        static final String HARDWARE_ID = "HardwareId";
        static final String STEPS_START_TIME = "StartTime";
        static final String TRIGGER = "Trigger";
        static final String STEP_COUNT_VERSION = "StepCountVersion";
        static final String EVENT_SOURCE = "EventSource";
        static final String BATTERY_PERCENTAGE = "BatteryPercentage";
        static final String ACTIVATED_STATUS = "ActivatedStatus";
        static final String EVENT_ID = "EventId";
        static final String SAGA_REFERENCE_ID = "SagaReferenceId";
        static final String LOCATION_TIME = "LocationTime";
        static final String EVENT_TIME = "EventTime";
        static final String ORIENTATION = "Orientation";
        static final String PAIRED_REFERENCE_ID = "PairedReferenceId";
        static final String PREVIOUS_LEVEL = "PreviousLevel";
        static final String LEVEL = "Level";
        static final String CANCEL_TYPE = "CancelType";
        static final String TRIGGER_REFERENCE_ID = "TriggerReferenceId";
        static final String VOLTAGE = "Voltage";
    }
}
