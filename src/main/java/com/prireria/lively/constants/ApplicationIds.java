package com.prireria.lively.constants;

/**
 * Application ids sent to the backend. The web services take the id Base64 encoded in the URL.
 */
public final class ApplicationIds
{
    /** The app's package name, "com.prireria.lively", Base64 encoded. */
    public static final String BASE_64_ENCODED_LIVELY_WEARABLE_APP_ID = "Y29tLnByaXJlcmlhLmxpdmVseQ==";

    private ApplicationIds()
    {
    }
}
