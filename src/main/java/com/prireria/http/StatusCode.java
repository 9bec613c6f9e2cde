/*
 * Wraps an HTTP status as a value object. fromInt creates a new instance on every call, and
 * equality, hash and string form come from the integer alone, so two separate instances for 404
 * are equal and print as "404".
 */
package com.prireria.http;

/**
 * The status code of an HTTP response.
 */
public final class StatusCode {
    private final int mCode;

    private StatusCode(int code) {
        mCode = code;
    }

    public static StatusCode fromInt(int code) {
        return new StatusCode(code);
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StatusCode && ((StatusCode) other).mCode == mCode;
    }

    @Override
    public int hashCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return String.valueOf(mCode);
    }
}
