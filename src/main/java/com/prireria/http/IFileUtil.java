/*
 * Copies one stream into another with a given buffer size; HttpRequest drains response streams
 * through it.
 */
package com.prireria.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

interface IFileUtil {
  int copy(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException;
}
