package com.prireria.lively.utilities;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when already there, else posted to it.
 */
public final class UiUtil
{
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private UiUtil()
    {
    }

    public static void runOnUiThread(Runnable runnable)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            runnable.run();
        }
        else
        {
            sMainHandler.post(runnable);
        }
    }
}
