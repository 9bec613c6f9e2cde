/*
 * Runs the HTTP client against a local BackendServer that setUp starts and tearDown closes. Its
 * echo route answers with the request's method, raw query, Content-Type header and body. Requests
 * go through a helper that turns the callback into a return value, so each test can assert on the
 * response directly.
 */
package com.prireria.http;

import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import com.prireria.logging.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest
{
    private BackendServer server;

    /** A loopback endpoint that answers with what it got: "METHOD query content-type body". */
    @Before
    public void setUp() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        server = BackendServer.start();
        // Parts missing from the request print as null. Double quotes in the body become single
        // quotes so the echoed answer stays one quoted string.
        server.route("/echo", exchange -> BackendServer.respond(exchange, 200, "\"" + exchange.getRequestMethod() + " "
            + exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
            + BackendServer.body(exchange).replace("\"", "'") + "\""));
    }

    @After
    public void tearDown()
    {
        server.close();
    }

    private IHttpResponse execute(IHttpRequest request)
    {
        // The helper returns whatever the callback stored by the time request.execute returns, so
        // it relies on the callback having run by then; otherwise the result would be null. The
        // failure callback throws instead, which fails the test.
        AtomicReference<IHttpResponse> response = new AtomicReference<>();
        request.execute(new IHttpRequest.ICallback()
        {
            @Override public void onSuccess(IHttpResponse r) { response.set(r); }

            @Override public void onFailure(String error) { throw new AssertionError(error); }
        });
        return response.get();
    }

    @Test
    public void getAndPostReachTheServerAndReadItsAnswer()
    {
        IHttpClient client = HttpClientFactory.getInstance().create();

        // The space in the query value arrives form-encoded as a plus sign. A GET without a body
        // sends no Content-Type, hence null in the echo.
        IHttpResponse get = execute(client.get(server.url() + "echo").queryParameter("serial", "SN 1"));
        assertEquals(200, get.getStatusCode().getCode());
        assertEquals("\"GET serial=SN+1 null \"", get.getBody().getString());

        IHttpResponse post = execute(client.post(server.url() + "echo").contentType(MediaType.APPLICATION_JSON).body("{\"a\":1}"));
        assertEquals("\"POST null application/json {'a':1}\"", post.getBody().getString());
    }

    @Test
    public void anErrorStatusReachesTheCaller()
    {
        // A 404 arrives through onSuccess, so an error status comes back as a response, not as a
        // failure.
        IHttpResponse response = execute(HttpClientFactory.getInstance().create().get(server.url() + "nothing-here"));
        assertEquals(404, response.getStatusCode().getCode());
    }

    @Test
    public void theReporterPostsTheReportAndReturnsTheStatus()
    {
        // postJsonBody returns the numeric status of the echo route's answer.
        assertEquals(200, new HttpBasedReporter(server.url() + "echo", "SN1").postJsonBody("{\"error\":\"x\"}"));
    }
}
