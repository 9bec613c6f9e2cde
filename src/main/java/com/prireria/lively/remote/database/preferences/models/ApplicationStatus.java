package com.prireria.lively.remote.database.preferences.models;

/**
 * Store information specific to the application.
 */
public class ApplicationStatus {
    public static final String DEFAULT_FIVE_STAR_CALL_STATE = "";
    public static final String DEFAULT_SUPPORT_CALL_STATE = "";
    /**
     * -1 marks "no terms accepted". A stored ID of -1 reads as absent, while 0 counts as a real
     * ID.
     */
    public static final int DEFAULT_TERMS_AND_CONDITIONS_ID = -1;
    public static final String DEFAULT_APPLICATION_VERSION = "";
    public static final String DEFAULT_CHANNEL_ID = "";
    /**
     * No has* method exists for the sequence number, so a stored 0 and an unset value look the
     * same to callers.
     */
    public static final long DEFAULT_SEQUENCE_NUMBER = 0;
    /**
     * This one default fills four boolean parameters in the no-argument constructor: terms
     * acceptance sent, push registration, XPMF Bluetooth use and the sensor prompt.
     */
    public static final boolean DEFAULT_APPLICATION_STATE = false;
    public static final int DEFAULT_LAST_KNOWN_BUILD_VERSION = 0;
    /**
     * Unlike the other flags, the external urgent response button defaults to enabled, while its
     * E911 variant defaults to disabled.
     */
    public static final boolean DEFAULT_EXTERNAL_URGENT_RESPONSE_BUTTON_ENABLED = true;
    public static final boolean DEFAULT_EXTERNAL_URGENT_RESPONSE_BUTTON_E911_ENABLED = false;
    /**
     * Call state of the Five Star call.
     */
    private final String mFiveStarCallState;

    /**
     * Call state of the support call.
     */
    private final String mSupportCallState;

    /**
     * The ID of the terms and conditions that the user has agreed to use in the application.
     */
    private final int mTermsAndConditionsId;

    /**
     * A boolean value to represent the current status of the terms and conditions agreement
     */
    private final boolean mTermsAndConditionsAcceptanceSent;

    /**
     * Value for the last activated application version.
     */
    private final String mLastActivatedApplicationVersion;

    /**
     * Value for the last configured application version.
     */
    private final String mLastConfiguredApplicationVersion;

    /**
     * Flag whether or not the device registered for push notifications.
     */
    private final boolean mDeviceRegisteredForPushNotifications;

    /**
     * The channel ID for registered push notifications.
     */
    private final String mChannelId;

    /**
     * The sequence number for registering push notifications.
     */
    private final long mSequenceNumber;

    /**
     * The boolean value having true if app can use XPMF Bluetooth component.
     */
    private final boolean mUsingXpmfBluetoothComponent;

    /**
     * Flag whether the user has been prompted to select sensor for steps.
     */
    private final boolean mUserSelectSensorStatus;

    /**
     * Value for the last known build version of the app.
     */
    private final int mLastKnownBuildVersion;

    /**
     * Flag to set whether the external urgent response feature is enabled or not.
     */
    private final boolean mExternalUrgentResponseButtonEnabled;

    /**
     * Flag to set whether the external urgent response feature with E911 is enabled or not.
     */
    private final boolean mExternalUrgentResponseButtonE911Enabled;

    /**
     * Both version arguments use the same empty default, so neither has*Version method reports a
     * value on a fresh instance.
     */
    public ApplicationStatus() {
        this(DEFAULT_FIVE_STAR_CALL_STATE, DEFAULT_SUPPORT_CALL_STATE, DEFAULT_TERMS_AND_CONDITIONS_ID,
                DEFAULT_APPLICATION_STATE, DEFAULT_APPLICATION_VERSION, DEFAULT_APPLICATION_VERSION,
                DEFAULT_APPLICATION_STATE, DEFAULT_CHANNEL_ID, DEFAULT_SEQUENCE_NUMBER,
                DEFAULT_APPLICATION_STATE, DEFAULT_APPLICATION_STATE, DEFAULT_LAST_KNOWN_BUILD_VERSION,
                DEFAULT_EXTERNAL_URGENT_RESPONSE_BUTTON_ENABLED, DEFAULT_EXTERNAL_URGENT_RESPONSE_BUTTON_E911_ENABLED);
    }

    /**
     * Many parameters share a type and are assigned purely by position. These include the two
     * adjacent version strings and the run of booleans. Reordering the arguments compiles but
     * stores values in the wrong fields.
     */
    public ApplicationStatus(String fiveStarCallState, String supportCallState, int termsAndConditionsId,
                             boolean termsAndConditionsAcceptanceSent, String lastActivatedApplicationVersion,
                             String lastConfiguredApplicationVersion, boolean deviceRegisteredForPushNotifications,
                             String channelId, long sequenceNumber, boolean usingXpmfBluetoothComponent,
                             boolean userSelectSensorStatus, int lastKnownBuildVersion, boolean externalUrgentResponseButtonEnabled,
                             boolean externalUrgentResponseButtonE911Enabled) {
        mFiveStarCallState = fiveStarCallState;
        mSupportCallState = supportCallState;
        mTermsAndConditionsId = termsAndConditionsId;
        mTermsAndConditionsAcceptanceSent = termsAndConditionsAcceptanceSent;
        mLastActivatedApplicationVersion = lastActivatedApplicationVersion;
        mLastConfiguredApplicationVersion = lastConfiguredApplicationVersion;
        mDeviceRegisteredForPushNotifications = deviceRegisteredForPushNotifications;
        mChannelId = channelId;
        mSequenceNumber = sequenceNumber;
        mUsingXpmfBluetoothComponent = usingXpmfBluetoothComponent;
        mUserSelectSensorStatus = userSelectSensorStatus;
        mLastKnownBuildVersion = lastKnownBuildVersion;
        mExternalUrgentResponseButtonEnabled = externalUrgentResponseButtonEnabled;
        mExternalUrgentResponseButtonE911Enabled = externalUrgentResponseButtonE911Enabled;
    }

    public boolean hasFiveStarCallState() {
        return mFiveStarCallState != null && !mFiveStarCallState.equals(DEFAULT_FIVE_STAR_CALL_STATE);
    }

    public String getFiveStarCallState() {
        return mFiveStarCallState;
    }

    public boolean hasSupportCallState() {
        return mSupportCallState != null && !mSupportCallState.equals(DEFAULT_SUPPORT_CALL_STATE);
    }

    public String getSupportCallState() {
        return mSupportCallState;
    }

    public boolean hasTermsAndConditionsId() {
        // Being an int, this needs no null check. Only the -1 sentinel means absent.
        return mTermsAndConditionsId != DEFAULT_TERMS_AND_CONDITIONS_ID;
    }

    public int getTermsAndConditionsId() {
        return mTermsAndConditionsId;
    }

    public boolean wasTermsAndConditionsAcceptanceSent() {
        return mTermsAndConditionsAcceptanceSent;
    }

    public boolean hasLastActivatedApplicationVersion() {
        return mLastActivatedApplicationVersion != null && !mLastActivatedApplicationVersion.equals(DEFAULT_APPLICATION_VERSION);
    }

    public String getLastActivatedApplicationVersion() {
        return mLastActivatedApplicationVersion;
    }

    public boolean hasLastConfiguredApplicationVersion() {
        return mLastConfiguredApplicationVersion != null && !mLastConfiguredApplicationVersion.equals(DEFAULT_APPLICATION_VERSION);
    }

    public String getLastConfiguredApplicationVersion() {
        return mLastConfiguredApplicationVersion;
    }

    /**
     * Despite the has prefix, this returns the stored flag directly rather than testing a value
     * against a default.
     */
    public boolean hasDeviceRegisteredForPushNotifications() {
        return mDeviceRegisteredForPushNotifications;
    }

    public boolean hasChannelId() {
        return mChannelId != null && !mChannelId.equals(DEFAULT_CHANNEL_ID);
    }

    public String getChannelId() {
        return mChannelId;
    }

    public long getSequenceNumber() {
        return mSequenceNumber;
    }

    public boolean isUsingXpmfBluetoothComponent() {
        return mUsingXpmfBluetoothComponent;
    }

    /**
     * This returns the flag stored from userSelectSensorStatus. Per its field comment, that
     * records whether the user was prompted.
     */
    public boolean hasUserSelectSensorForSteps() {
        return mUserSelectSensorStatus;
    }

    public int getLastKnownBuildVersion() {
        return mLastKnownBuildVersion;
    }

    public boolean isExternalUrgentResponseButtonEnabled() {
        return mExternalUrgentResponseButtonEnabled;
    }

    public boolean isExternalUrgentResponseButtonE911Enabled() {
        return mExternalUrgentResponseButtonE911Enabled;
    }
}
