/*
 * Creates request objects for the six HTTP methods. Each verb method checks the URL and calls
 * newHttpRequest, which builds a new HttpRequest carrying the method, the URL and the four
 * collaborators given at construction. The client keeps no per-request state, so one client can
 * issue many requests. Every request it creates shares the same executor instance.
 */
package com.prireria.http;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.concurrent.Executor;

class HttpClient implements IHttpClient, ILoggable {

    private final IFileUtil mFileUtil;
    /**
     * Passed unchanged to every request; when it comes from HttpClientFactory, this one thread is
     * shared by all clients.
     */
    private final Executor mRequestExecutor;
    private final IQueryParameterUtil mQueryParameterUtil;
    private final IHttpUrlConnectionFactory mHttpUrlConnectionFactory;

    HttpClient(IFileUtil fileUtil,
               Executor executor,
               IQueryParameterUtil queryParameterUtil,
               IHttpUrlConnectionFactory httpUrlConnectionFactory) {

        // All four collaborators must be non-null, since every request reuses them.
        Assert.notNull(fileUtil, executor, queryParameterUtil, httpUrlConnectionFactory);

        mFileUtil = fileUtil;
        mRequestExecutor = executor;
        mQueryParameterUtil = queryParameterUtil;
        mHttpUrlConnectionFactory = httpUrlConnectionFactory;
    }

    @Override
    public IHttpRequest get(String url) {
        trace();
        Assert.notNull(url);

        return newHttpRequest(RequestMethod.GET, url);
    }

    @Override
    public IHttpRequest put(String url) {
        trace();
        Assert.notNull(url);

        return newHttpRequest(RequestMethod.PUT, url);
    }

    @Override
    public IHttpRequest post(String url) {
        trace();
        Assert.notNull(url);

        return newHttpRequest(RequestMethod.POST, url);
    }

    @Override
    public IHttpRequest delete(String url) {
        trace();
        Assert.notNull(url);

        return newHttpRequest(RequestMethod.DELETE, url);
    }

    @Override
    public IHttpRequest head(String url) {
        trace();
        Assert.notNull(url);

        return newHttpRequest(RequestMethod.HEAD, url);
    }

    @Override
    public IHttpRequest options(String url) {
        trace();
        Assert.notNull(url);

        return newHttpRequest(RequestMethod.OPTIONS, url);
    }

    /**
     * Each call returns a new HttpRequest object; the url is checked only for null here.
     */
    private IHttpRequest newHttpRequest(RequestMethod method, String url) {
        trace();
        Assert.notNull(method, url);

        return new HttpRequest(method, url, mFileUtil, mRequestExecutor, mQueryParameterUtil, mHttpUrlConnectionFactory);
    }
}
