package com.prireria.http;

/**
 * The HTTP methods a request can use; the value is the method's name on the wire.
 */
public enum RequestMethod {
    GET("GET"),
    PUT("PUT"),
    POST("POST"),
    DELETE("DELETE"),
    HEAD("HEAD"),
    OPTIONS("OPTIONS");

    private final String mValue;

    RequestMethod(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
