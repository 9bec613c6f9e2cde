package com.prireria.lively.utilities;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Date;

/**
 * JSON as the app's backend writes it.
 */
public final class JsonUtil
{
    private static final Moshi sMoshi = new Moshi.Builder().add(new JsonDateAdapter()).addLast(new KotlinJsonAdapterFactory()).build();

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

    /**
     * Dates (the profile models' Timestamp, DateOfBirth, ...) in the backend's form, "/Date(1700000000000)/";
     * a zone offset after the milliseconds ("/Date(1700000000000+0000)/") is read and left aside.
     */
    static final class JsonDateAdapter
    {
        @ToJson
        String toJson(Date date)
        {
            return millisToJsonDate(date.getTime());
        }

        @FromJson
        Date fromJson(String json)
        {
            String millis = json.substring(json.indexOf('(') + 1, json.indexOf(')')).split("(?<=\\d)[+-]")[0];
            return new Date(Long.parseLong(millis));
        }
    }
}
