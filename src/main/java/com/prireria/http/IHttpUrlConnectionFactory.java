/*
 * Opens an HttpURLConnection for a URL string; HttpRequest gets each connection through it.
 */
package com.prireria.http;

import java.io.IOException;
import java.net.HttpURLConnection;

interface IHttpUrlConnectionFactory {
  HttpURLConnection create(String strUrl) throws IOException;
}
