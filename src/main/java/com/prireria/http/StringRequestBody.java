/*
 * Request body backed by a string and encoded with the platform default charset on each getBytes
 * call; HttpRequest.body(String) wraps its argument in one.
 */
package com.prireria.http;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

public class StringRequestBody implements IRequestBody, ILoggable {
  private final String mBody;

  public StringRequestBody(String body) {
    Assert.notNull(body);
    mBody = body;
  }

  @Override
  public byte[] getBytes() {
    trace();
    return mBody.getBytes();
  }
}
