package com.prireria.lively.utilities;

/**
 * Creates wake locks; a level and a tag as android.os.PowerManager takes them.
 */
public interface IWakeLockUtil
{
    IWakeLock createWakeLock(int levelAndFlags, String tag);
}
