/*
 * Holds the shared timestamp pattern; the private constructor prevents instances.
 */
package com.prireria.datetimeutils;

public final class TimeConstants {

    private TimeConstants() {
    }

    public static final String PRIRERIA_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
}
