package com.prireria.lively.utilities;

/**
 * The outcome of a web request: success with the response, or failure with the HTTP code (0 when
 * no response came).
 */
public class NetworkRequestResult<T>
{
    private final boolean mSuccess;
    private final T mValue;
    private final int mResponseCode;

    private NetworkRequestResult(boolean success, T value, int responseCode)
    {
        mSuccess = success;
        mValue = value;
        mResponseCode = responseCode;
    }

    public static <T> NetworkRequestResult<T> success(T value)
    {
        return new NetworkRequestResult<>(true, value, 200);
    }

    public static <T> NetworkRequestResult<T> failure(int responseCode)
    {
        return new NetworkRequestResult<>(false, null, responseCode);
    }

    public boolean isSuccess()
    {
        return mSuccess;
    }

    public T getValue()
    {
        return mValue;
    }

    public int getResponseCode()
    {
        return mResponseCode;
    }
}
