package com.prireria.http;

/**
 * Null or empty bytes mean HttpRequest sends no body at all.
 */
public interface IRequestBody {

  /**
   * Gets the request body data as a byte array.
   * @return byte[]
   */
  byte[] getBytes();
}
