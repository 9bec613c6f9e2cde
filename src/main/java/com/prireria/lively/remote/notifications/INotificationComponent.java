package com.prireria.lively.remote.notifications;

import com.prireria.component.IComponent;
import com.prireria.lively.event.BatteryLevel;
import com.prireria.lively.remote.device.DeviceState;

/**
 * A notification management implementation to integrate notification functionality as an independent
 * component.
 */
public interface INotificationComponent extends IComponent {

    /** A notification that alerts the user about a call to Five Star. */
    void callingFiveStar();

    /** A notification that alerts the user about the status of a 911 call. */
    void calling911();

    /** A notification that alerts the user about a detected fall. */
    void fallDetected();

    /** A notification that alerts the user that action on their part is needed. */
    void userActionNeeded();

    /** A notification that alerts the user about a completed Five Star call. */
    void fiveStarCallCompleted();

    /** A notification that alerts the user about an in-progress Five Star call. */
    void fiveStarCallInProgress();

    /** A notification that alerts the user they've been notified of a 911 call. */
    void fiveStarNotifiedOf911Call();

    /** A notification that alerts the user about the Five Star call being cancelled. */
    void fiveStarCallCancelled();

	/** Refreshes the Lively Wearable status notification. */
	void refreshLivelyWearableStatus();

	/** A notification to alert the user to update their profile. */
	void updateEmergencyProfile();

    /**
     * A notification to alert the user about Device status.
     *
     * @param deviceState The state of the BTLE device
     */
    void updateLivelyWearableStatus(DeviceState deviceState);

    /** A notification that alerts the user about firmware updates available. */
    void firmwareUpdateAvailable();

    /** A notification that alerts the user about a firmware update that is in progress. */
    void firmwareUpdateStarted();

    /** A notification that alerts the user about a completed firmware update. */
    void firmwareUpdateComplete();

    /**
     * A notification that alerts user about the status of the battery charge level. This displays a
     * warning when battery is low.
     *
     * @param batteryLevel The battery charge level from BTLE device.
     */
    void processBatteryLevel(BatteryLevel batteryLevel);
}
