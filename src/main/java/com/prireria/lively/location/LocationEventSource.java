package com.prireria.lively.location;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of location event types.
 */
public enum LocationEventSource {
    /**
     * Location associated with an update request.
     */
    MarcoPolo(0),
    /**
     * Location associated with general location tracking.
     */
    StandardBreadcrumb(1),
    /**
     * Location associated with MOC session.
     */
    HandsetMobileOriginated(2),
    /**
     * Location associated with Bluetooth session initiated by handset.
     */
    BluetoothMobileOriginated(3),
    /**
     * Location associated with MTC session.
     */
    HandsetMobileTerminated(4),
    /**
     * Location associated with Bluetooth session initiated by gateway.
     */
    BluetoothMobileTerminated(5),
    /**
     * Location associated with a fall detection alert.
     */
    FallDetectionOriginated(6),
    /**
     * Location associated with a canceled fall detection alert.
     */
    FallDetectionCancelled(7),
    /**
     * Location associated with a 911 call.
     */
    NineOneOne(9),
    /**
     * Location tool tip triggered by MPERS.
     */
    TriggeredByMpersCall(10),
    /**
     * Location associated with MPERS call session update.
     */
    MpersCallSessionUpdate(11),
    /**
     * Location associated with DeviceAnalytics cloud service.
     */
    DeviceAnalytics(12);

    /**
     * Maps each id to its constant. It is filled once in the static block below, so fromInt is a
     * single map lookup.
     */
    private static final Map<Integer, LocationEventSource> mEventSources = new HashMap<Integer, LocationEventSource>();

    static {
        LocationEventSource[] sources = LocationEventSource.values();
        // Ids must stay unique, because a repeated id would overwrite the earlier constant in the
        // map.
        for (LocationEventSource s : sources) {
            mEventSources.put(s.getId(), s);
        }
    }

    private final int mId;

    private LocationEventSource(int id) {
        mId = id;
    }

    /**
     * Get a Lively location event type from its integer value.
     *
     * @param id
     *     Value indicating location event type.
     * @param defaultSource
     *     Value to return if <paramref name="id"/> is not recognized.
     * @return Lively location event type converted from integer value. If <paramref name="id"/> is not recognized, <paramref name="defaultSource"/> will be returned.
     */
    public static LocationEventSource fromInt(int id, LocationEventSource defaultSource) {
        // Unknown ids fall back to the caller's default, which may itself be null. For example, id
        // 8 has no constant, so fromInt(8, d) returns d.
        LocationEventSource eventSource = mEventSources.get(id);
        return (eventSource != null) ? eventSource : defaultSource;
    }

    /**
     * Get the integer value of the location event type.
     *
     * @return The lively event type converted to a unique integer value.
     */
    public int getId() {
        return mId;
    }

    /**
     * Returns a value indicating if this represents a fall detection origination.
     * @return True if fall detection origination, false otherwise.
     */
    public boolean isFallDetection() {
        // Only FallDetectionOriginated counts here, so FallDetectionCancelled returns false.
        return this.equals(FallDetectionOriginated);
    }
}
