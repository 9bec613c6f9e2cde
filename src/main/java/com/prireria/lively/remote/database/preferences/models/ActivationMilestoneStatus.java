package com.prireria.lively.remote.database.preferences.models;

import com.prireria.lively.core.CoreValidator;

/**
 * Milestones in the activation process.
 */
public class ActivationMilestoneStatus {
    /**
     * The empty string marks an unset attempt, and hasAttempt treats it the same as null.
     */
    public static final String DEFAULT_STRING_VALUE = "";
    public static final boolean DEFAULT_BOOLEAN_VALUE = false;

    /**
     * Current setup activation state.
     */
    private final String mAttempt;

    /**
     * MQTT connection state.
     */
    private final boolean mMqttConnected;

    /**
     * Flag that indicates if the settings have been updated during activation of the wearable.
     */
    private final boolean mFeatureSettingsUpdated;

    /**
     * Flag that indicates if a test call has been made or not.
     */
    private final boolean mTestCallMade;

    /**
     * All flags start false, so a default instance never reports isComplete.
     */
    public ActivationMilestoneStatus() {
        this(DEFAULT_STRING_VALUE, DEFAULT_BOOLEAN_VALUE, DEFAULT_BOOLEAN_VALUE, DEFAULT_BOOLEAN_VALUE);
    }

    public ActivationMilestoneStatus(String attempt, boolean mqttConnected, boolean featureSettingsUpdated, boolean testCallMade) {
        mAttempt = attempt;
        mMqttConnected = mqttConnected;
        mFeatureSettingsUpdated = featureSettingsUpdated;
        mTestCallMade = testCallMade;
    }

    public boolean hasAttempt() {
        return mAttempt != null && !mAttempt.equals(DEFAULT_STRING_VALUE);
    }

    public String getAttempt() {
        return mAttempt;
    }

    public boolean wasMqttConnected() {
        return mMqttConnected;
    }

    public boolean wasFeatureSettingsUpdated() {
        return mFeatureSettingsUpdated;
    }

    public boolean wasTestCallMade() {
        return mTestCallMade;
    }

    /**
     * MQTT connection and a feature settings update are always required. A test call is required
     * only when CoreValidator reports the core as unavailable. That check runs on each call, so
     * the result can change while this object stays the same.
     */
    public boolean isComplete() {
        return mMqttConnected && mFeatureSettingsUpdated && (CoreValidator.isCoreAvailable() || mTestCallMade);
    }
}
