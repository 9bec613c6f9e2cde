/*
 * Holds the status code, header map and body that HttpRequest builds after reading a connection,
 * and rejects null for any of them. The header map is stored and returned as given, not copied.
 */
package com.prireria.http;

import com.prireria.assertions.Assert;

import java.util.List;
import java.util.Map;

class HttpResponse implements IHttpResponse {
  private final StatusCode mStatusCode;
  private final Map<String, List<String>> mHeaders;
  private final IResponseBody mResponseBody;

  HttpResponse(
      StatusCode statusCode,
      Map<String, List<String>> headers,
      IResponseBody responseBody) {

    Assert.notNull(statusCode, headers, responseBody);

    mStatusCode = statusCode;
    mHeaders = headers;
    mResponseBody = responseBody;
  }

  @Override
  public StatusCode getStatusCode() {
    return mStatusCode;
  }

  @Override
  public Map<String, List<String>> getHeaders() {
    return mHeaders;
  }

  @Override
  public IResponseBody getBody() {
    return mResponseBody;
  }
}
