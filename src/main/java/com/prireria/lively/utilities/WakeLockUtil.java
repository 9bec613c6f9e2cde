/*
 * Wraps android.os.PowerManager wake locks behind IWakeLock: createWakeLock makes one platform
 * lock for the level, flags and tag, and returns an adapter that passes acquire through with its
 * timeout and checks the lock before releasing it.
 */
package com.prireria.lively.utilities;

/**
 * Wake locks of android.os.PowerManager.
 */
public class WakeLockUtil implements IWakeLockUtil
{
    private final android.os.PowerManager mPowerManager;

    public WakeLockUtil(android.os.PowerManager powerManager)
    {
        mPowerManager = powerManager;
    }

    @Override
    public IWakeLock createWakeLock(int levelAndFlags, String tag)
    {
        final android.os.PowerManager.WakeLock wakeLock = mPowerManager.newWakeLock(levelAndFlags, tag);
        return new IWakeLock()
        {
            @Override
            public void acquire(long timeout)
            {
                wakeLock.acquire(timeout);
            }

            @Override
            public void release()
            {
                // The platform throws when an unheld lock is released, so release first checks
                // isHeld; a release after the timeout has run out, or a second release, does
                // nothing.
                if (wakeLock.isHeld())
                {
                    wakeLock.release();
                }
            }
        };
    }
}
