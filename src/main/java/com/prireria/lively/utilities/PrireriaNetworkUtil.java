/*
 * Wraps NetworkUtil's GET and POST calls for the backend, adding headers and turning each outcome
 * into a NetworkRequestResult. Both GET forms go through the private get helper and differ only in
 * the headers they pass. POST adds a JSON content type to the authorization header. An HTTP error
 * keeps its status code, and any other IOException becomes a failure with code 0.
 */
package com.prireria.lively.utilities;

import com.prireria.lively.network.HttpRequestFailedException;
import com.prireria.lively.network.NetworkUtil;
import com.prireria.lively.remote.authentication.CredentialsFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Requests to the app's backend through NetworkUtil, signed with the authorization header of the
 * signed-in phone (the NoAuth forms send none). A failure comes back as a failed result, never as
 * an exception.
 */
public final class PrireriaNetworkUtil
{
    private static final String AUTHORIZATION = "Authorization";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String JSON = "application/json";

    private PrireriaNetworkUtil()
    {
    }

    public static NetworkRequestResult<InputStream> getContentFromWeb(String url)
    {
        return get(url, authorizationHeaders());
    }

    public static NetworkRequestResult<InputStream> getContentFromWebNoAuth(String url)
    {
        // No Authorization header is sent; the header list is empty.
        return get(url, new ArrayList<>());
    }

    public static NetworkRequestResult<InputStream> postContentToWeb(String url, String body)
    {
        List<Map.Entry<String, String>> headers = authorizationHeaders();
        // authorizationHeaders returns a fresh list, so this addition affects only this request.
        headers.add(new AbstractMap.SimpleEntry<>(CONTENT_TYPE, JSON));
        try
        {
            return NetworkRequestResult.success(NetworkUtil.postContentToWeb(url, body, headers));
        }
        catch (HttpRequestFailedException exception)
        {
            Timber.e(exception, "POST %s failed", url);
            // The server's status is kept, so a 401 response gives failure(401); the I/O failure
            // below has no status and gives 0.
            return NetworkRequestResult.failure(exception.getStatus());
        }
        catch (IOException exception)
        {
            Timber.e(exception, "POST %s failed", url);
            return NetworkRequestResult.failure(0);
        }
    }

    private static NetworkRequestResult<InputStream> get(String url, List<Map.Entry<String, String>> headers)
    {
        try
        {
            return NetworkRequestResult.success(NetworkUtil.getContentFromWeb(url, headers));
        }
        catch (HttpRequestFailedException exception)
        {
            Timber.e(exception, "GET %s failed", url);
            return NetworkRequestResult.failure(exception.getStatus());
        }
        catch (IOException exception)
        {
            Timber.e(exception, "GET %s failed", url);
            return NetworkRequestResult.failure(0);
        }
    }

    private static List<Map.Entry<String, String>> authorizationHeaders()
    {
        List<Map.Entry<String, String>> headers = new ArrayList<>();
        // The header value comes from CredentialsFactory on each request; it is not cached here.
        headers.add(new AbstractMap.SimpleEntry<>(AUTHORIZATION, CredentialsFactory.getAuthorizationHeader(true).getValue()));
        return headers;
    }
}
