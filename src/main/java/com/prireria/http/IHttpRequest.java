package com.prireria.http;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * In HttpRequest, setters return the same instance so calls chain, and values are read when
 * execute runs. Changes made after execute can still reach an async request that has not started.
 */
public interface IHttpRequest {

  /**
   * Adds or overwrites a http request header key:value pair.
   * @param key Header key.
   * @param value Header value.
   * @return IHttpRequest.
   */
  IHttpRequest header(String key, String value);

  /**
   * Adds or overwrites a http request header key:number pair.
   * @param key Header key.
   * @param value Header value.
   * @return IHttpRequest.
   */
  IHttpRequest header(String key, Number value);

  /**
   * Gets the http request headers.
   * @return Copy of the http request headers.
   */
  Map<String, String> getHeaders();

  /**
   * Adds or overwrites a http request query parameter key:value pair.
   * @param key Query parameter key.
   * @param value Query parameter value.
   * @return IHttpRequest.
   */
  IHttpRequest queryParameter(String key, String value);

  /**
   * Adds or overwrites a http request query parameter key:number pair.
   * @param key Query parameter key.
   * @param value Query parameter value.
   * @return IHttpRequest.
   */
  IHttpRequest queryParameter(String key, Number value);

  /**
   * Gets the http query parameters.
   * @return Copy of the http query parameters.
   */
  Map<String, String> getQueryParameters();

  /**
   * Specifies the maximum length of time the request will attempt to connect
   *  or read data before failing with a timeout.
   * @param timeout The maximum time the request will attempt to connect or read data.
   * @param timeoutUnit Specifies the unit of time the timeout parameter is measured in.
   * @return IHttpRequest.
   */
  IHttpRequest timeout(long timeout, TimeUnit timeoutUnit);

  /**
   * Sets the request content type.
   * @param mediaType Media type to set the content type header to.
   * @return IHttpRequest.
   */
  IHttpRequest contentType(MediaType mediaType);

  /**
   * Sets the request body.
   * @param body String of request body.
   * @return IHttpRequest.
   */
  IHttpRequest body(String body);

  /**
   * Sets the request body.
   * @param body IRequestBody.
   * @return IHttpRequest
   */
  IHttpRequest body(IRequestBody body);

  /**
   * Gets the request body.
   * @return IRequestBody.
   */
  IRequestBody getBody();

  /**
   * Specifies that the request should be executed asynchronously.
   * @return IHttpRequest.
   */
  IHttpRequest async();

  /**
   * Performs the http request.
   * @param callback Receives the result of the http request.
   */
  void execute(ICallback callback);

  /**
   * In HttpRequest, only IOException failures reach onFailure, and other exceptions propagate. In
   * async mode both callbacks run on the executor thread, not the caller's.
   */
  interface ICallback {
    /**
     * Invoked after the http request is complete, regardless of the http status code.
     * @param response The IHttpResponse object that contains the http response.
     */
    void onSuccess(IHttpResponse response);

    /**
     * Invoked if the http request fails to run.
     * @param message Error message.
     */
    void onFailure(String message);
  }
}
