/*
 * Lazily creates one process-wide factory whose single-thread executor is handed to every
 * HttpClient it creates, along with fresh file, query and connection helpers for each client.
 */
package com.prireria.http;

import com.prireria.logging.ILoggable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClientFactory implements IHttpClientFactory, ILoggable {

    private static HttpClientFactory sInstance = null;
    private ExecutorService mRequestExecutor;

    private HttpClientFactory() {
        this.mRequestExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized HttpClientFactory getInstance() {
        if (sInstance == null) {
            sInstance = new HttpClientFactory();
        }

        return sInstance;
    }

    @Override
    public IHttpClient create() {
        trace();
        return new HttpClient(new FileUtil(),
                mRequestExecutor,
                new QueryParameterUtil(),
                new HttpUrlConnectionFactory());
    }

    @Override
    public void shutdown() {
        trace();
        // Afterwards the singleton remains, and its executor rejects new tasks, though create
        // still passes it to new clients.
        mRequestExecutor.shutdown();
    }
}
