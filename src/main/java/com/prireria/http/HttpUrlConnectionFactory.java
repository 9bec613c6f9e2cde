/*
 * Opens a connection for a URL string. Null and empty strings are rejected. A malformed URL throws
 * MalformedURLException. A non-HTTP scheme fails the cast to HttpURLConnection.
 */
package com.prireria.http;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlConnectionFactory implements IHttpUrlConnectionFactory, ILoggable {

  @Override
  public HttpURLConnection create(String strUrl) throws IOException {
    trace();

    Assert.notNull(strUrl);

    if (strUrl.equals("")) {
      throw new IllegalArgumentException("Url must not be empty");
    }
    URL url = new URL(strUrl);
    return (HttpURLConnection) url.openConnection();
  }
}
