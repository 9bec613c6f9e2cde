/*
 * Holds the Content-Type header name for use within this package.
 */
package com.prireria.http;

final class Constants {

    private Constants() {
    }

    static final String CONTENT_TYPE = "Content-Type";
}
