/*
 * Sends error reports as JSON by POST to a fixed URL and returns the HTTP status code. The calling
 * thread blocks until the asynchronous request reports back. It also exposes the device id it was
 * built with.
 */
package com.prireria.http;

import com.prireria.assertions.IAssertionLoggable;
import com.prireria.logging.IErrorReporterConfiguration;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpBasedReporter implements IErrorReporterConfiguration, IAssertionLoggable {

    private final String mUrl;
    private final String mDeviceId;

    public HttpBasedReporter(String url, String deviceId) {
        this.trace().assertNotEmpty(url).assertNotEmpty(deviceId);
        this.mUrl = url;
        this.mDeviceId = deviceId;
    }

    @Override
    public String getDeviceId() {
        return mDeviceId;
    }

    @Override
    public int postJsonBody(String jsonBody) {
        this.trace().assertNotEmpty(jsonBody);
        try {
            final CountDownLatch replyReceived = new CountDownLatch(1);
            // Stays -1 unless onSuccess runs; both callbacks release the latch, but only success
            // changes the result.
            final AtomicInteger resultCode = new AtomicInteger(-1);
            // Clients come from the shared factory singleton, so every report uses that factory's
            // one request executor.
            final IHttpClient client = HttpClientFactory.getInstance().create();
            final IHttpRequest request = client.post(mUrl);
            request.contentType(MediaType.APPLICATION_JSON);
            request.body(jsonBody);
            request.execute(new IHttpRequest.ICallback() {
                @Override
                public void onSuccess(IHttpResponse response) {
                    resultCode.set(response.getStatusCode().getCode());
                    replyReceived.countDown();
                }

                @Override
                public void onFailure(String error) {
                    replyReceived.countDown();
                }
            });
            // Waits for either callback; each one counts the latch down once.
            replyReceived.await();
            return resultCode.get();
        } catch (Exception e) {
            // Any exception, including interruption while waiting, maps to -1, the same value a
            // failed request returns.
            return -1;
        }
    }

    @Override
    public String toString() {
        return String.format("URL=%s, DeviceID=%s", mUrl, mDeviceId);
    }
}
