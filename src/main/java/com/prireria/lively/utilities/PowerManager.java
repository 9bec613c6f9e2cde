package com.prireria.lively.utilities;

import android.content.Context;

/**
 * The battery optimisation state of android.os.PowerManager, behind a class tests can replace.
 */
public class PowerManager
{
    private final android.os.PowerManager mPowerManager;

    protected PowerManager(android.os.PowerManager powerManager)
    {
        mPowerManager = powerManager;
    }

    public static PowerManager create(Context context)
    {
        return new PowerManager((android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE));
    }

    /** @return whether the package is exempt from battery optimisations. */
    public boolean isIgnoringBatteryOptimizations(String packageName)
    {
        return mPowerManager != null && mPowerManager.isIgnoringBatteryOptimizations(packageName);
    }
}
