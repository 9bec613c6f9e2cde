package com.prireria.http;

import java.text.ParseException;

/**
 * The content length is the server-reported value, -1 when unknown, and may differ from the
 * string's length in characters.
 */
public interface IResponseBody {
  /**
   * Gets the content length of the response body.
   * @return int Content length of the response body.
   */
  int getContentLength();

  /**
   * Gets the response body data as a byte[].
   * @return byte[]
   */
  byte[] getBytes();

  /**
   * Gets the response body data as a string.
   * @return String of response body.
   */
  String getString();

  /**
   * Gets the response body data as the type specified.
   * @param valueType The type to cast the response body to.
   * @param <T> The type to cast the response body to.
   * @return T
   * @throws ParseException If body is not valid JSON.
   */
  <T> T getJson(Class<T> valueType) throws ParseException;
}
