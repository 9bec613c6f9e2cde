/*
 * Builds a query string from a map by encoding each key and value and joining the pairs with '&'.
 * The overload with a prefix returns null for a null or empty map, so callers can tell "no query"
 * apart from a prefixed one.
 */
package com.prireria.http;

import com.prireria.logging.ILoggable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Writes parameters as application/x-www-form-urlencoded pairs: key=value joined by '&', both
 * URL-encoded as UTF-8.
 */
class QueryParameterUtil implements IQueryParameterUtil, ILoggable {

  @Override
  public String toQueryString(Map<String, String> queryParameters) {
    trace();
    StringBuilder query = new StringBuilder();
    // Pairs follow the map's iteration order. For example {a=1, b=x y} gives a=1&b=x+y, because
    // URLEncoder writes a space as '+'.
    for (Map.Entry<String, String> parameter : queryParameters.entrySet()) {
      if (query.length() > 0) {
        query.append('&');
      }
      query.append(encode(parameter.getKey())).append('=').append(encode(parameter.getValue()));
    }
    return query.toString();
  }

  /**
   * Null for no parameters; otherwise the prefix followed by the pairs.
   */
  @Override
  public String toQueryString(Map<String, String> queryParameters, String prefix) {
    trace();
    if (queryParameters == null || queryParameters.isEmpty()) {
      return null;
    }
    return prefix + toQueryString(queryParameters);
  }

  private static String encode(String value) {
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Only reached if the platform lacks UTF-8; the checked exception is rethrown unchecked.
      throw new IllegalStateException(e);
    }
  }
}
