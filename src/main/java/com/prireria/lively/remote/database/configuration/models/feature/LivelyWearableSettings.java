package com.prireria.lively.remote.database.configuration.models.feature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.lively.utilities.Verifier;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

/** Settings for lively wearable feature. */
public class LivelyWearableSettings implements ILoggable, Verifier.IVerifiable
{
    // region Identifiers
    public static final String SETTINGS_ID = "82";
    // endregion

    // region private static final String
    private static final String CONNECTION_PARAMETER_MINIMUM_CONNECTION_INTERVAL = "ConnectionParameterMinimumConnectionInterval";
    private static final String CONNECTION_PARAMETER_MAXIMUM_CONNECTION_INTERVAL = "ConnectionParameterMaximumConnectionInterval";
    private static final String CONNECTION_PARAMETER_SUPERVISION_TIMEOUT = "ConnectionParameterSupervisionTimeout";
    private static final String CONNECTION_PARAMETER_SLAVE_LATENCY = "ConnectionParameterSlaveLatency";
    private static final String LOW_BATTERY_LEVEL = "LowBatteryLevel";
    private static final String CRITICAL_BATTERY_LEVEL = "CriticalBatteryLevel";
    private static final String SCAN_TIMEOUT = "ScanTimeout";
    private static final String CONNECT_DEVICE_TIMEOUT = "ConnectDeviceTimeout";
    private static final String CONFIGURE_DEVICE_TIMEOUT = "ConfigureDeviceTimeout";
    private static final String DISCONNECT_DEVICE_TIMEOUT = "DisconnectDeviceTimeout";
    /**
     * The constant name leaves out "Bluetooth", but the JSON key includes it. Match on the key
     * string, not the constant name.
     */
    private static final String REQUEST_TIMEOUT = "BluetoothRequestTimeout";
    private static final String FIRMWARE_UPDATE_PREPARATION_TIMEOUT = "FirmwareUpdatePreparationTimeout";
    private static final String FIRMWARE_UPDATE_RECONNECT_TIMEOUT = "FirmwareUpdateReconnectTimeout";
    private static final String FIRMWARE_UPDATE_TRANSFER_TIMEOUT = "FirmwareUpdateTransferTimeout";
    private static final String EVENT_TRANSFER_TIMEOUT = "EventTransferTimeout";
    private static final String ERROR_RETRIES = "ErrorRetries";
    // endregion

    // region private static final long
    private static final long MINIMUM_CONNECTION_PARAMETER_MINIMUM_CONNECTION_INTERVAL = 16;
    /**
     * Both connection interval floors are 16, and each field is checked on its own. Any pair at or
     * above 16 passes, whichever of the two is larger.
     */
    private static final long MINIMUM_CONNECTION_PARAMETER_MAXIMUM_CONNECTION_INTERVAL = 16;
    /**
     * The supervision timeout floor is 10. Like the interval floors, it is a plain count with no
     * TimeUnit conversion, unlike the BLE timeouts below.
     */
    private static final long MINIMUM_CONNECTION_PARAMETER_SUPERVISION_TIMEOUT = 10;
    /**
     * Slave latency, both battery levels, disconnect timeout and error retries may be 0. Only
     * negative values fail for these.
     */
    private static final long MINIMUM_CONNECTION_PARAMETER_SLAVE_LATENCY = 0;
    private static final long MINIMUM_LOW_BATTERY_LEVEL = 0;
    private static final long MINIMUM_CRITICAL_BATTERY_LEVEL = 0;
    /**
     * The time floors are in milliseconds: one minute here is 60,000. Fields are compared against
     * them with no unit conversion, so a value sent in seconds, such as 120, fails.
     */
    private static final long MINIMUM_SCAN_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    /**
     * Ten seconds gives 10,000. The configure floor below gives 5,000 and the request floor gives
     * 1,000.
     */
    private static final long MINIMUM_CONNECT_DEVICE_TIMEOUT = TimeUnit.SECONDS.toMillis(10);
    private static final long MINIMUM_CONFIGURE_DEVICE_TIMEOUT = TimeUnit.SECONDS.toMillis(5);
    /**
     * A disconnect timeout of 0 passes validation, unlike every other BLE timeout here.
     */
    private static final long MINIMUM_DISCONNECT_DEVICE_TIMEOUT = 0;
    private static final long MINIMUM_REQUEST_TIMEOUT = TimeUnit.SECONDS.toMillis(1);
    private static final long MINIMUM_FIRMWARE_UPDATE_PREPARATION_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    private static final long MINIMUM_FIRMWARE_UPDATE_RECONNECT_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    private static final long MINIMUM_FIRMWARE_UPDATE_TRANSFER_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    private static final long MINIMUM_EVENT_TRANSFER_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    private static final long MINIMUM_ERROR_RETRIES = 0;
    // endregion

    /** Minimum connection interval. */
    @SerializedName(CONNECTION_PARAMETER_MINIMUM_CONNECTION_INTERVAL)
    @Expose
    private final Short mConnectionParameterMinimumConnectionInterval;

    /** Maximum connection interval. */
    @SerializedName(CONNECTION_PARAMETER_MAXIMUM_CONNECTION_INTERVAL)
    @Expose
    private final Short mConnectionParameterMaximumConnectionInterval;

    /** Supervision timeout. */
    @SerializedName(CONNECTION_PARAMETER_SUPERVISION_TIMEOUT)
    @Expose
    private final Short mConnectionParameterSupervisionTimeout;

    /** Slave latency. */
    @SerializedName(CONNECTION_PARAMETER_SLAVE_LATENCY)
    @Expose
    private final Short mConnectionParameterSlaveLatency;

    /** Low wearable battery level. */
    @SerializedName(LOW_BATTERY_LEVEL)
    @Expose
    private final Short mLowBatteryLevel;

    /** Critical wearable battery level. */
    @SerializedName(CRITICAL_BATTERY_LEVEL)
    @Expose
    private final Short mCriticalBatteryLevel;

    /** The BLE scan timeout. */
    @SerializedName(SCAN_TIMEOUT)
    @Expose
    private final Integer mScanTimeout;

    /** The BLE device connect timeout. */
    @SerializedName(CONNECT_DEVICE_TIMEOUT)
    @Expose
    private final Integer mConnectDeviceTimeout;

    /** The BLE device configure timeout. */
    @SerializedName(CONFIGURE_DEVICE_TIMEOUT)
    @Expose
    private final Integer mConfigureDeviceTimeout;

    /** The BLE disconnect device timeout. */
    @SerializedName(DISCONNECT_DEVICE_TIMEOUT)
    @Expose
    private final Integer mDisconnectDeviceTimeout;

    /** The BLE request timeout. */
    @SerializedName(REQUEST_TIMEOUT)
    @Expose
    private final Integer mRequestTimeout;

    /** The BLE firmware update preparation timeout. */
    @SerializedName(FIRMWARE_UPDATE_PREPARATION_TIMEOUT)
    @Expose
    private final Integer mFirmwareUpdatePreparationTimeout;

    /** The BLE firmware update reconnect timeout. */
    @SerializedName(FIRMWARE_UPDATE_RECONNECT_TIMEOUT)
    @Expose
    private final Integer mFirmwareUpdateReconnectTimeout;

    /** The BLE firmware update transfer timeout. */
    @SerializedName(FIRMWARE_UPDATE_TRANSFER_TIMEOUT)
    @Expose
    private final Integer mFirmwareUpdateTransferTimeout;

    /** The lively wearable event transfer timeout. */
    @SerializedName(EVENT_TRANSFER_TIMEOUT)
    @Expose
    private final Integer mEventTransferTimeout;

    /** The BLE error retry threshold. */
    @SerializedName(ERROR_RETRIES)
    @Expose
    private final Integer mErrorRetries;

    /** Initializes a new {@link LivelyWearableSettings}.
     * @param cpMinimumConnectionInterval The minimum connection interval.
     * @param cpMaximumConnectionInterval The maximum connection interval.
     * @param cpSupervisionTimeout The supervision timeout.
     * @param cpSlaveLatency The slave latency.
     * @param lowBatteryLevel The low wearable battery level.
     * @param criticalBatteryLevel The critical wearable battery level.
     * @param scanTimeout The BLE scan timeout.
     * @param connectDeviceTimeout The BLE device connect timeout.
     * @param configureDeviceTimeout The BLE device configure timeout.
     * @param disconnectDeviceTimeout The BLE device disconnect timeout.
     * @param requestTimeout The BLE request timeout.
     * @param firmwareUpdatePreparationTimeout The BLE firmware update preparation timeout.
     * @param firmwareUpdateReconnectTimeout The BLE firmware update reconnect timeout.
     * @param firmwareUpdateTransferTimeout The BLE firmware update transfer timeout.
     * @param eventTransferTimeout The lively wearable event transfer timeout.
     * @param errorRetries The BLE error retry threshold. */
    public LivelyWearableSettings(final int cpMinimumConnectionInterval, final int cpMaximumConnectionInterval, final int cpSupervisionTimeout,
            final int cpSlaveLatency, final int lowBatteryLevel, final int criticalBatteryLevel, final int scanTimeout, final int connectDeviceTimeout,
            final int configureDeviceTimeout, final int disconnectDeviceTimeout, final int requestTimeout, final int firmwareUpdatePreparationTimeout,
            final int firmwareUpdateReconnectTimeout, final int firmwareUpdateTransferTimeout, final int eventTransferTimeout, final int errorRetries)
    {
        // Narrowing to short keeps only the low 16 bits and raises no error. For example, 40000
        // becomes -25536, which then fails the floor of 16 in isValid rather than here.
        mConnectionParameterMinimumConnectionInterval = (short)cpMinimumConnectionInterval;
        mConnectionParameterMaximumConnectionInterval = (short)cpMaximumConnectionInterval;
        mConnectionParameterSupervisionTimeout = (short)cpSupervisionTimeout;
        mConnectionParameterSlaveLatency = (short)cpSlaveLatency;
        mLowBatteryLevel = (short)lowBatteryLevel;
        mCriticalBatteryLevel = (short)criticalBatteryLevel;
        // The int timeouts are boxed as given. Nothing is checked at construction, so isValid is
        // where out-of-range values are caught.
        mScanTimeout = scanTimeout;
        mConnectDeviceTimeout = connectDeviceTimeout;
        mConfigureDeviceTimeout = configureDeviceTimeout;
        mDisconnectDeviceTimeout = disconnectDeviceTimeout;
        mRequestTimeout = requestTimeout;
        mFirmwareUpdatePreparationTimeout = firmwareUpdatePreparationTimeout;
        mFirmwareUpdateReconnectTimeout = firmwareUpdateReconnectTimeout;
        mFirmwareUpdateTransferTimeout = firmwareUpdateTransferTimeout;
        mEventTransferTimeout = eventTransferTimeout;
        mErrorRetries = errorRetries;
    }

    /** Gets the minimum connection interval.
     * @return The minimum connection interval. */
    public short getConnectionParameterMinimumConnectionInterval()
    {
        // Returns a primitive short. If the JSON lacked this key, Gson leaves the field null and
        // unboxing throws NullPointerException. The same applies to every getter in this class.
        return mConnectionParameterMinimumConnectionInterval;
    }

    /** Gets the maximum connection interval.
     * @return The maximum connection interval. */
    public short getConnectionParameterMaximumConnectionInterval()
    {
        return mConnectionParameterMaximumConnectionInterval;
    }

    /** Gets the supervision timeout.
     * @return The supervision timeout. */
    public short getConnectionParameterSupervisionTimeout()
    {
        return mConnectionParameterSupervisionTimeout;
    }

    /** Gets the slave latency.
     * @return The slave latency. */
    public short getConnectionParameterSlaveLatency()
    {
        return mConnectionParameterSlaveLatency;
    }

    /** Gets the low wearable battery level.
     * @return The low wearable battery level. */
    public short getLowBatteryLevel()
    {
        return mLowBatteryLevel;
    }

    /** Gets the critical wearable battery level.
     * @return The critical wearable battery level. */
    public short getCriticalBatteryLevel()
    {
        return mCriticalBatteryLevel;
    }

    /** Gets the target scan timeout.
     * @return The target scan timeout. */
    public int getScanTimeout()
    {
        // The value is whatever the JSON carried, which isValid expects to be at least 60,000, the
        // one-minute floor in milliseconds.
        return mScanTimeout;
    }

    /** Gets the connect to device timeout.
     * @return The connect to device timeout. */
    public int getConnectDeviceTimeout()
    {
        return mConnectDeviceTimeout;
    }

    /** Gets the configure device timeout.
     * @return The configure device timeout. */
    public int getConfigureDeviceTimeout()
    {
        return mConfigureDeviceTimeout;
    }

    /** Gets the disconnect device timeout.
     * @return The disconnect device timeout. */
    public int getDisconnectDeviceTimeout()
    {
        return mDisconnectDeviceTimeout;
    }

    /** Gets the request timeout.
     * @return The request timeout. */
    public int getRequestTimeout()
    {
        return mRequestTimeout;
    }

    /** Gets the firmware update preparation timeout.
     * @return The firmware update preparation timeout. */
    public int getFirmwareUpdatePreparationTimeout()
    {
        return mFirmwareUpdatePreparationTimeout;
    }

    /** Gets the firmware update reconnect timeout.
     * @return The firmware update reconnect timeout. */
    public int getFirmwareUpdateReconnectTimeout()
    {
        return mFirmwareUpdateReconnectTimeout;
    }

    /** Gets the firmware update transfer timeout.
     * @return The firmware update transfer timeout. */
    public int getFirmwareUpdateTransferTimeout()
    {
        return mFirmwareUpdateTransferTimeout;
    }

    /** Gets the lively wearable event transfer timeout.
     * @return The event transfer timeout. */
    public int getEventTransferTimeout()
    {
        return mEventTransferTimeout;
    }

    /** Gets the error retry threshold.
     * @return The error retry threshold. */
    public int getErrorRetries()
    {
        return mErrorRetries;
    }

    /**
     * Only lower bounds are checked, each field against its own floor, with the JSON key passed
     * along as the label for that check.
     */
    @Override
    public Verifier.Validity isValid()
    {
        // Low and critical battery levels are each checked only against 0, never against each
        // other. Connection parameters are likewise not checked against one another.
        final Verifier.IVerifiable[] verifiables = new Verifier.IVerifiable[] {
                // Connection Parameters
                Verifier.greaterThanOrEqualTo(mConnectionParameterMinimumConnectionInterval, MINIMUM_CONNECTION_PARAMETER_MINIMUM_CONNECTION_INTERVAL,
                        CONNECTION_PARAMETER_MINIMUM_CONNECTION_INTERVAL),
                Verifier.greaterThanOrEqualTo(mConnectionParameterMaximumConnectionInterval, MINIMUM_CONNECTION_PARAMETER_MAXIMUM_CONNECTION_INTERVAL,
                        CONNECTION_PARAMETER_MAXIMUM_CONNECTION_INTERVAL),
                Verifier.greaterThanOrEqualTo(mConnectionParameterSupervisionTimeout, MINIMUM_CONNECTION_PARAMETER_SUPERVISION_TIMEOUT,
                        CONNECTION_PARAMETER_SUPERVISION_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mConnectionParameterSlaveLatency, MINIMUM_CONNECTION_PARAMETER_SLAVE_LATENCY,
                        CONNECTION_PARAMETER_SLAVE_LATENCY),
                Verifier.greaterThanOrEqualTo(mLowBatteryLevel, MINIMUM_LOW_BATTERY_LEVEL, LOW_BATTERY_LEVEL),
                Verifier.greaterThanOrEqualTo(mCriticalBatteryLevel, MINIMUM_CRITICAL_BATTERY_LEVEL, CRITICAL_BATTERY_LEVEL),
                Verifier.greaterThanOrEqualTo(mScanTimeout, MINIMUM_SCAN_TIMEOUT, SCAN_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mConnectDeviceTimeout, MINIMUM_CONNECT_DEVICE_TIMEOUT, CONNECT_DEVICE_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mConfigureDeviceTimeout, MINIMUM_CONFIGURE_DEVICE_TIMEOUT, CONFIGURE_DEVICE_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mDisconnectDeviceTimeout, MINIMUM_DISCONNECT_DEVICE_TIMEOUT, DISCONNECT_DEVICE_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mRequestTimeout, MINIMUM_REQUEST_TIMEOUT, REQUEST_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mFirmwareUpdatePreparationTimeout, MINIMUM_FIRMWARE_UPDATE_PREPARATION_TIMEOUT,
                        FIRMWARE_UPDATE_PREPARATION_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mFirmwareUpdateReconnectTimeout, MINIMUM_FIRMWARE_UPDATE_RECONNECT_TIMEOUT, FIRMWARE_UPDATE_RECONNECT_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mFirmwareUpdateTransferTimeout, MINIMUM_FIRMWARE_UPDATE_TRANSFER_TIMEOUT, FIRMWARE_UPDATE_TRANSFER_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mEventTransferTimeout, MINIMUM_EVENT_TRANSFER_TIMEOUT, EVENT_TRANSFER_TIMEOUT),
                Verifier.greaterThanOrEqualTo(mErrorRetries, MINIMUM_ERROR_RETRIES, ERROR_RETRIES),
        };

        // Report validity.
        return Verifier.verify(verifiables);
    }
}
