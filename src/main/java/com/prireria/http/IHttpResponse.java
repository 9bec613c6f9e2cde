package com.prireria.http;

import java.util.List;
import java.util.Map;

/**
 * Error statuses arrive here too, through onSuccess.
 */
public interface IHttpResponse {
  /**
   * Gets the http status code of the http response.
   * @return StatusCode.
   */
  StatusCode getStatusCode();

  /**
   * Gets the http headers of the http response.
   * @return Map(String, List(String)).
   */
  Map<String, List<String>> getHeaders();

  /**
   * Gets the body of the http response.
   * @return IResponseBody.
   */
  IResponseBody getBody();
}
