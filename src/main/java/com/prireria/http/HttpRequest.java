/*
 * Builds an HTTP request step by step and then runs it over an HttpURLConnection, passing the
 * outcome to a callback. The fluent setters store headers, query parameters, body, timeout and an
 * async flag in fields. execute wraps the work in a runnable that reads those fields only when it
 * runs. The runnable builds the URL, configures the connection from the injected factory, sends
 * headers and body, reads the response, and disconnects. The runnable goes to the injected
 * executor when async() was called, or else runs on the caller's thread.
 */
package com.prireria.http;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

class HttpRequest implements IHttpRequest, ILoggable {
  /**
   * Buffer size handed to IFileUtil.copy when draining either response stream.
   */
  private static final int CHUNK_SIZE = 8192;
  /**
   * Used as the body when reading the response throws FileNotFoundException, and as the text for
   * null headers in getPrintableHeaders.
   */
  private static final String DEFAULT_RESPONSE_BODY = "";

  private final IFileUtil mFileUtil;
  private final IQueryParameterUtil mQueryParameterUtil;
  private final Executor mRequestExecutor;
  private final Map<String, String> mQueryParameters;
  private final Map<String, String> mHeaders;
  private final IHttpUrlConnectionFactory mHttpUrlConnectionFactory;
  private final RequestMethod mMethod;
  private final String mUrl;

  /**
   * Stays null until a body setter is called; null or zero-length bytes mean nothing is written to
   * the connection.
   */
  private IRequestBody mBody;
  /**
   * The one value serves as both the connect and the read timeout, converted to milliseconds at
   * execute time.
   */
  private long mTimeout;
  private TimeUnit mTimeoutUnit;
  private boolean mIsRequestAsync;

  HttpRequest(
      RequestMethod method,
      String url,
      IFileUtil fileUtil,
      Executor requestExecutor,
      IQueryParameterUtil queryParameterUtil,
      IHttpUrlConnectionFactory httpUrlConnectionFactory) {
    Assert.notNull(
        method,
        url,
        fileUtil,
        requestExecutor,
        queryParameterUtil,
        httpUrlConnectionFactory);

    mUrl = url;
    mMethod = method;
    mHeaders = new HashMap<>();
    mQueryParameters = new HashMap<>();
    mFileUtil = fileUtil;
    mQueryParameterUtil = queryParameterUtil;
    mRequestExecutor = requestExecutor;
    mHttpUrlConnectionFactory = httpUrlConnectionFactory;

    // defaults
    mTimeout = 10;
    mTimeoutUnit = TimeUnit.SECONDS;
    mIsRequestAsync = false;
  }

  @Override
  public IHttpRequest header(String key, String value) {
    trace();
    Assert.notNull(key, value);
    mHeaders.put(key, value);
    return this;
  }

  @Override
  public IHttpRequest header(String key, Number value) {
    trace();
    Assert.notNull(key, value);
    mHeaders.put(key, String.valueOf(value));
    return this;
  }

  @Override
  public Map<String, String> getHeaders() {
    trace();
    return new HashMap<>(mHeaders);
  }

  @Override
  public IHttpRequest queryParameter(String key, String value) {
    trace();
    Assert.notNull(key, value);
    mQueryParameters.put(key, value);
    return this;
  }

  @Override
  public IHttpRequest queryParameter(String key, Number value) {
    trace();
    Assert.notNull(key, value);
    mQueryParameters.put(key, String.valueOf(value));
    return this;
  }

  @Override
  public Map<String, String> getQueryParameters() {
    trace();
    return new HashMap<>(mQueryParameters);
  }

  @Override
  public IHttpRequest timeout(long timeout, TimeUnit timeoutUnit) {
    trace();
    Assert.notNull(timeoutUnit);
    Assert.withinRange(0L, Long.MAX_VALUE, timeout);
    mTimeout = timeout;
    mTimeoutUnit = timeoutUnit;
    return this;
  }

  @Override
  public IHttpRequest contentType(MediaType contentType) {
    trace();
    Assert.notNull(contentType);
    // Uses the same map as header(), so whichever of contentType or header("Content-Type", ...) is
    // called last wins.
    mHeaders.put("Content-Type", contentType.getValue());
    return this;
  }

  @Override
  public IHttpRequest body(String body) {
    trace();
    Assert.notNull(body);
    mBody = new StringRequestBody(body);
    return this;
  }

  @Override
  public IHttpRequest body(IRequestBody body) {
    trace();
    Assert.notNull(body);
    mBody = body;
    return this;
  }

  @Override
  public IRequestBody getBody() {
    trace();
    return mBody;
  }

  @Override
  public IHttpRequest async() {
    trace();
    mIsRequestAsync = true;
    return this;
  }

  @Override
  synchronized public void execute(ICallback callback) {
    trace();
    Assert.notNull(callback);

    Runnable executeRequest = () -> {
      trace();
      HttpURLConnection connection = null;
      try {
        String actualUrl = buildRequestUrl();
        connection = mHttpUrlConnectionFactory.create(actualUrl);
        debug("HttpRequest.execute " + mMethod + " " + actualUrl);

        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);
        // Provisional; writeRequestBody turns output back off when there is no body to send.
        connection.setDoOutput(true);
        connection.setRequestMethod(mMethod.getValue());
        // For example, timeout(2, TimeUnit.MINUTES) gives 120000 ms for both read and connect.
        connection.setReadTimeout((int) mTimeoutUnit.toMillis(mTimeout));
        connection.setConnectTimeout((int) mTimeoutUnit.toMillis(mTimeout));

        // Headers must be set before writing the body, because opening the output stream connects,
        // and request properties can't be changed after that.
        setRequestHeaders(connection);
        writeRequestBody(connection);

        // Reached for any status code, since readResponse falls back to the error stream for error
        // responses.
        callback.onSuccess(readResponse(connection));
      } catch (IOException ex) {
        warn(ex);
        // Connection, write and read failures all end here; the callback gets a message instead of
        // a response, and the finally block still disconnects.
        callback.onFailure(getMessageFromThrowable(ex));
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
      }
    };

    if (mIsRequestAsync) {
      mRequestExecutor.execute(executeRequest);
    } else {
      executeRequest.run();
    }
  }

  private void setRequestHeaders(HttpURLConnection connection) {
    trace();
    Assert.notNull(connection);

    if (!mHeaders.isEmpty()) {
      for (Map.Entry<String, String> header : mHeaders.entrySet()) {
        connection.addRequestProperty(header.getKey(), header.getValue());
      }
    }
  }

  private String buildRequestUrl() {
    trace();
    String actualUrl = mUrl;
    // With no parameters the URL is used as given; otherwise the utility renders them with a "?"
    // prefix, and a null result leaves the URL unchanged.
    if (!mQueryParameters.isEmpty()) {
      String queryParamsString = mQueryParameterUtil.toQueryString(mQueryParameters, "?");
      if (queryParamsString != null) {
        actualUrl += queryParamsString;
      }
    }
    return actualUrl;
  }

  private void writeRequestBody(HttpURLConnection connection) throws IOException {
    trace();
    Assert.notNull(connection);

    byte[] requestBuffer = mBody != null ? mBody.getBytes() : null;

    // No body means no output stream is opened, so a GET or HEAD carries no payload.
    if (requestBuffer == null || requestBuffer.length <= 0) {
      connection.setDoOutput(false);
    } else {
      connection.setDoOutput(true);
      // Declaring the exact byte count lets the connection stream the body instead of buffering it
      // to compute Content-Length.
      connection.setFixedLengthStreamingMode(requestBuffer.length);
      try (OutputStream outputStream = connection.getOutputStream()) {
        outputStream.write(requestBuffer);
      }
    }
  }

  private IHttpResponse readResponse(HttpURLConnection connection) throws IOException {
    trace();
    Assert.notNull(connection);

    String responseBodyString = DEFAULT_RESPONSE_BODY;
    connection.connect();
    // Reading the status first makes the error stream available for error responses.
    connection.getResponseCode();

    // For error statuses the error stream is non-null and holds the server's body. Otherwise the
    // normal input stream is read. If that throws FileNotFoundException, it is caught below and
    // the body stays empty.
    try (InputStream errorInputStream = connection.getErrorStream();
        OutputStream outputStream = new ByteArrayOutputStream()) {

      if (errorInputStream == null) {
        try (InputStream inputStream = connection.getInputStream()) {
          if (inputStream != null) {
            mFileUtil.copy(inputStream, outputStream, CHUNK_SIZE);
          }
        }
      } else {
        mFileUtil.copy(errorInputStream, outputStream, CHUNK_SIZE);
      }
      // Decodes the bytes with the platform default charset.
      responseBodyString = outputStream.toString();
    } catch (FileNotFoundException ex) {
      warn(ex);
    }

    // HttpURLConnection reports -1 here when the server sends no Content-Length.
    int contentLength = connection.getContentLength();
    Map<String, List<String>> headers = connection.getHeaderFields();

    StatusCode statusCode = StatusCode.fromInt(connection.getResponseCode());

    debug("Status Code: " + statusCode.toString());
    debug("Reported Content Length: " + contentLength);
    // Counts characters of the decoded text, so it can differ from the byte count reported above.
    debug("Actual Content Length: " + responseBodyString.length());
    debug("Response Headers: " + getPrintableHeaders(headers));

    ResponseBody body = new ResponseBody(responseBodyString, contentLength);
    return new HttpResponse(statusCode, headers, body);
  }

  private String getPrintableHeaders(Map<String, List<String>> headers) {
    trace();

    if (headers == null) {
      return DEFAULT_RESPONSE_BODY;
    }

    // Puts each header entry on its own line; for example "[A=[x], B=[y]]" becomes "[A=[x]" then "
    // B=[y]]" on the next line.
    return Arrays.toString(headers.entrySet().toArray()).replace("],", "]\n");
  }
}
