/*
 * Entry points that start an IHttpRequest for a URL, one for each HTTP method.
 */
package com.prireria.http;

public interface IHttpClient {
  IHttpRequest get(String url);
  IHttpRequest post(String url);
  IHttpRequest head(String url);
  IHttpRequest delete(String url);
  IHttpRequest options(String url);
  IHttpRequest put(String url);
}
