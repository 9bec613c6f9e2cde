/*
 * Renders a parameter map as a query string, optionally with a prefix such as "?".
 */
package com.prireria.http;

import java.util.Map;

interface IQueryParameterUtil {
  String toQueryString(Map<String, String> queryParameters);

  String toQueryString(Map<String, String> queryParameters, String prefix);
}
