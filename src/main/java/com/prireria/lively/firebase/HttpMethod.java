/*
 * Holds the nine standard HTTP request method names as static String fields, each set to the text
 * of its own name.
 */
package com.prireria.lively.firebase;

public final class HttpMethod
{
    public static String CONNECT = "CONNECT";
    public static String DELETE = "DELETE";
    public static String GET = "GET";
    public static String HEAD = "HEAD";
    public static String OPTIONS = "OPTIONS";
    public static String PATCH = "PATCH";
    public static String POST = "POST";
    public static String PUT = "PUT";
    public static String TRACE = "TRACE";
}
