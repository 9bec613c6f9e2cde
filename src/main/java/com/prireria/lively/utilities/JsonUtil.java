package com.prireria.lively.utilities;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * JSON as the app's backend writes it.
 */
public final class JsonUtil
{
    private static final Moshi sMoshi = new Moshi.Builder().addLast(new KotlinJsonAdapterFactory()).build();

    private JsonUtil()
    {
    }

    /** @return the Moshi the Retrofit services convert with: generated adapters first, then reflection. */
    public static Moshi getMoshi()
    {
        return sMoshi;
    }

    /**
     * @return the time in the backend's JSON date form, "/Date(1700000000000)/".
     */
    public static String millisToJsonDate(long millis)
    {
        return "/Date(" + millis + ")/";
    }
}
