package com.prireria.lively.utilities;

/**
 * String checks shared by Java and Kotlin callers.
 */
public final class StringUtil
{
    private StringUtil()
    {
    }

    public static boolean isNullOrEmpty(String value)
    {
        return value == null || value.isEmpty();
    }
}
