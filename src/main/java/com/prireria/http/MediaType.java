package com.prireria.http;

/**
 * Media types a request body can be sent as (the Content-Type header's value).
 */
public enum MediaType {
    APPLICATION_JSON("application/json");

    private final String mValue;

    MediaType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
