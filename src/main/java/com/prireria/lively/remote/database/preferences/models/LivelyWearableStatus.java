package com.prireria.lively.remote.database.preferences.models;

import com.prireria.lively.event.Orientation;

/**
 * Store data about the attributes of the Lively wearable that is paired with this app.
 */
public class LivelyWearableStatus {
    public static final String DEFAULT_MAC_ADDRESS = "";
    public static final boolean DEFAULT_CONNECTION_STATUS = false;
    public static final Orientation DEFAULT_ORIENTATION = Orientation.Invalid;
    /**
     * -1 marks an unknown voltage and is shared by the last and average readings. The no-argument
     * constructor sets both to it.
     */
    public static final int DEFAULT_BATTERY_VOLTAGE = -1;
    public static final int DEFAULT_FALL_DETECTION_LEVEL = -1;
    public static final String DEFAULT_FIRMWARE_VERSION = "";
    /**
     * The default is a double even though the field is a long. The constructor truncates it, so
     * 0.0 is stored as 0.
     */
    public static final double DEFAuLT_BATTERY_VOLTAGE_TIMESTAMP_IN_MILLISECONDS = 0.0;
    public static final int DEFAULT_FIRMWARE_BUILD_NUMBER = -1;
    public static final String DEFAULT_ATTACHMENT_CORRELATION_ID = "";

    /**
     * MAC address that identifies the Lively wearable.
     */
    private final String mMacAddress;

    /**
     * Flag that tells whether or not the wearable is currently connected to this app.
     */
    private final boolean mConnected;

    /**
     * The last reported orientation for the wearable.
     */
    private final Orientation mOrientation;

    /**
     * Last reported battery voltage from the wearable.
     */
    private final int mLastBatteryVoltage;

    /**
     * Average voltage reported alongside the last reading. hasBatteryVoltage needs both to be set.
     */
    private final int mAverageBatteryVoltage;

    /**
     * Currently selected fall detection level.
     */
    private final int mFallDetectionLevel;

    /**
     * Build number of firmware currently loaded on the wearable.
     */
    private final int mFirmwareBuildNumber;

    /**
     * Version of firmware currently loaded on the wearable.
     */
    private final String mFirmwareVersion;

    /**
     * CorrelationId used by wearable to request attachment.
     */
    private final String mAttachmentCorrelationId;

    /**
     * Timestamp when the battery voltage was last checked.
     */
    private final long mLastBatteryVoltageTimeStampInMilliseconds;

    /**
     * Creates an unpaired, disconnected wearable: empty MAC address, Invalid orientation, -1
     * voltages, level and build number, empty strings, and a zero timestamp.
     */
    public LivelyWearableStatus() {
        this(DEFAULT_MAC_ADDRESS, DEFAULT_CONNECTION_STATUS,
                DEFAULT_ORIENTATION, DEFAULT_BATTERY_VOLTAGE,
                DEFAULT_BATTERY_VOLTAGE, DEFAULT_FALL_DETECTION_LEVEL,
                DEFAULT_FIRMWARE_BUILD_NUMBER, DEFAULT_FIRMWARE_VERSION,
                DEFAULT_ATTACHMENT_CORRELATION_ID, DEFAuLT_BATTERY_VOLTAGE_TIMESTAMP_IN_MILLISECONDS);
    }

    /**
     * The timestamp arrives as a double and is narrowed to long when stored.
     */
    public LivelyWearableStatus(String macAddress, boolean connected, Orientation orientation, int lastBatteryVoltage,
                                int averageBatteryVoltage, int fallDetectionLevel, int firmwareBuildNumber,
                                String firmwareVersion, String attachmentCorrelationId, double lastTimestamp) {
        mMacAddress = macAddress;
        mConnected = connected;
        mOrientation = orientation;
        mLastBatteryVoltage = lastBatteryVoltage;
        mAverageBatteryVoltage = averageBatteryVoltage;
        mFallDetectionLevel = fallDetectionLevel;
        mFirmwareBuildNumber = firmwareBuildNumber;
        mFirmwareVersion = firmwareVersion;
        mAttachmentCorrelationId = attachmentCorrelationId;
        // The Java cast truncates toward zero, so 1234.9 is stored as 1234. NaN becomes 0, and
        // values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
        mLastBatteryVoltageTimeStampInMilliseconds = (long) lastTimestamp;
    }

    public boolean hasMacAddress() {
        return mMacAddress != null && !mMacAddress.equals(DEFAULT_MAC_ADDRESS);
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public Orientation getOrientation() {
        return mOrientation;
    }

    public boolean hasBatteryVoltage() {
        // Both readings must differ from -1. A known last voltage with an unknown average still
        // reports no voltage.
        return mLastBatteryVoltage != DEFAULT_BATTERY_VOLTAGE && mAverageBatteryVoltage != DEFAULT_BATTERY_VOLTAGE;
    }

    public int getLastBatteryVoltage() {
        return mLastBatteryVoltage;
    }

    public long getLastBatteryVoltageTimestampInMilliseconds(){
        return mLastBatteryVoltageTimeStampInMilliseconds;
    }

    public int getAverageBatteryVoltage() {
        return mAverageBatteryVoltage;
    }

    public int getFallDetectionLevel() {
        return mFallDetectionLevel;
    }

    public boolean hasFirmwareBuildNumber() {
        // Only -1 means absent, so a build number of 0 counts as present.
        return mFirmwareBuildNumber != DEFAULT_FIRMWARE_BUILD_NUMBER;
    }

    public int getFirmwareBuildNumber() {
        return mFirmwareBuildNumber;
    }

    public boolean hasFirmwareVersion() {
        return mFirmwareVersion != null && !mFirmwareVersion.equals(DEFAULT_FIRMWARE_VERSION);
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public String getAttachmentCorrelationId() {
        return mAttachmentCorrelationId;
    }
}
