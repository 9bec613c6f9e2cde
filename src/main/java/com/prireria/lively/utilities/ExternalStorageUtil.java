package com.prireria.lively.utilities;

import android.os.Environment;

import java.io.File;

/**
 * The app's folder on the shared external storage.
 */
public final class ExternalStorageUtil
{
    private static final String APPLICATION_DIRECTORY = "Lively";

    private ExternalStorageUtil()
    {
    }

    /** @return whether external storage is mounted, read-only or read-write. */
    public static boolean isExternalStorageReadable()
    {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static File getApplicationExternalStorageDirectory()
    {
        return new File(Environment.getExternalStorageDirectory(), APPLICATION_DIRECTORY);
    }
}
