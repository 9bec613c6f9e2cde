/*
 * Produces IHttpClient instances and provides a separate shutdown operation.
 */
package com.prireria.http;

public interface IHttpClientFactory {
  IHttpClient create();

  void shutdown();
}
