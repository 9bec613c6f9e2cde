/*
 * Reads battery state from the sticky battery-changed broadcast without keeping a receiver
 * registered. It converts level and scale into a percentage, then into a PowerStatus. Each call
 * queries the broadcast afresh, and nothing is cached.
 */
package com.prireria.lively.remote.power;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

class PowerProvider implements IPowerProvider, ILoggable {

    private static final int MAX_BATTERY_LEVEL = 100;

    private final Context mContext;

    PowerProvider(final Context context) {
        Assert.notNull(context);
        mContext = context;
    }

    @Override
    public int getBatteryPercentage() {
        trace();

        final Intent batteryStatus = getBatteryStatus();
        if (batteryStatus != null) {
            final int batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final int batteryMax = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // For example, level 45 on scale 50 gives 45/50 = 0.9, and times 100 that is 90. The
            // float casts avoid integer division to 0, and the final cast truncates.
            return (int) (((float) batteryLevel / (float) batteryMax) * MAX_BATTERY_LEVEL);
        }
        // Without a sticky battery intent the result is 0, which PowerStatus maps to Critical.
        return 0;
    }

    @Override
    public PowerStatus getPowerStatus() {
        trace();

        int batteryPercentage = getBatteryPercentage();
        return PowerStatus.fromBatteryPercentage(batteryPercentage);
    }

    private Intent getBatteryStatus() {
        trace();

        // Passing a null receiver returns the current sticky intent without registering anything.
        // The variant with the exported flag is used from API level 26.
        return Build.VERSION.SDK_INT >= 26 ? mContext.registerReceiver(null,
                                                                       new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                                                                       Context.RECEIVER_EXPORTED)
                                           : mContext.registerReceiver(null,
                                                                       new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

}
