/*
 * Holds the decoded response text together with the server-reported content length. The text can
 * be read as a string, re-encoded as bytes, or parsed by Gson into a requested type.
 */
package com.prireria.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.text.ParseException;

class ResponseBody implements IResponseBody, ILoggable {
  private String mBody;
  private int mContentLength;

  ResponseBody(String body, int contentLength) {
    Assert.notNull(body);
    mBody = body;
    mContentLength = contentLength;
  }

  @Override
  public String getString() {
    trace();
    return mBody;
  }

  @Override
  public byte[] getBytes() {
    trace();
    // Encodes with the platform default charset, so the length can differ from getContentLength.
    return mBody.getBytes();
  }

  @Override
  public <T> T getJson(Class<T> valueType) throws ParseException {
    trace();
    try {
      return new Gson().fromJson(mBody, valueType);
    } catch (JsonSyntaxException ex) {
      // Gson syntax errors surface as ParseException with an error offset of 0, because no
      // position is taken from the Gson exception.
      throw new ParseException(ex.getMessage(), 0);
    }
  }

  @Override
  public int getContentLength() {
    trace();
    return mContentLength;
  }
}
