/*
 * Coarse battery state with a stable integer id. It can be built from a percentage via fixed
 * thresholds or from a BatteryLevel event value. It can also be recovered from its id through a
 * lookup map that is filled once when the enum loads.
 */
package com.prireria.lively.remote.power;

import com.prireria.lively.event.BatteryLevel;
import com.prireria.logging.Log;

import java.util.HashMap;
import java.util.Map;

public enum PowerStatus {

    Unknown(0),
    Critical(1),
    Low(2),
    Normal(3),
    Full(4);

    private static final Map<Integer, PowerStatus> mValueLookup = new HashMap<>();
    private static final int FULL_BATTERY_THRESHOLD = 90;
    private static final int NORMAL_BATTERY_THRESHOLD = 30;
    private static final int LOW_BATTERY_THRESHOLD = 20;

    static {
        for (PowerStatus s : PowerStatus.values()) {
            mValueLookup.put(s.mValue, s);
        }
    }

    private final int mValue;

    PowerStatus(final int level) {
        mValue = level;
    }

    public static PowerStatus fromBatteryPercentage(final int batteryPercentage) {
        Log.trace(PowerStatus.class);

        // The thresholds are exclusive: 91 and above is Full, 31 to 90 is Normal, 21 to 30 is Low,
        // and 20 or below, including 0 or negative values, is Critical.
        if (batteryPercentage > FULL_BATTERY_THRESHOLD) {
            return Full;
        } else if (batteryPercentage > NORMAL_BATTERY_THRESHOLD) {
            return Normal;
        } else if (batteryPercentage > LOW_BATTERY_THRESHOLD) {
            return Low;
        } else {
            return Critical;
        }
    }

    public static PowerStatus fromBatteryLevel(final BatteryLevel batteryLevel) {
        Log.trace(PowerStatus.class);

        switch (batteryLevel) {
            // Severe and Low both map to Low, so Severe is not reported as Critical.
            case Severe:
            case Low:
                return Low;
            case Good:
                return Normal;
            case Critical:
                return Critical;
            default:
                return Unknown;
        }
    }

    public int getId() {
        return mValue;
    }

    /**
     * Returns null for any id outside 0 to 4.
     */
    public static PowerStatus fromValue(final int value) {
        return mValueLookup.get(value);
    }

}
