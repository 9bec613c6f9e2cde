package com.prireria.lively.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Utility class for dealing with networking.
 */
@Deprecated
public class NetworkUtil {

    /**
     * Default timeout for network operations.
     */
    private static final int DEFAULT_NETWORK_TIMEOUT_MILLISECONDS = 20000;

    /**
     * The tag to use for this class
     */
    private static final String TAG = "NetworkUtil";

    /**
     * Gets whether airplane mode is on.
     *
     * @param context
     *     An Android context.
     * @return Boolean indicating mode status.
     */
    public static boolean isAirplaneModeOn(Context context) {
        // The setting is stored as an int where any nonzero value means on. The default of 0
        // treats a missing setting as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Gets whether network is connected.
     *
     * @param context
     *     An application context.
     * @return True if connected; false if not.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connManager = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // If there is no connectivity service, the device is reported as not connected.
        if(connManager == null) {
            return false;
        }

        // This is null when no network is active, which also counts as disconnected.
        NetworkInfo network = connManager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Establishes a HTTP connection.
     *
     * @param urlString
     *     A URL to which to connect.
     * @param parameters
     *     A list of key-value pairs - converted to request headers.
     * @return HttpURLConnection to the given URL.
     * @throws IOException
     *     If failed to create server connection.
     */
    private static HttpURLConnection getUrlConnection(String urlString, List<Map.Entry<String, String>> parameters) throws IOException {
        HttpURLConnection conn = (HttpURLConnection)new URL(urlString).openConnection();
        // A null list sends no extra headers. Each entry is added with addRequestProperty, so a
        // repeated key adds another value instead of replacing the first.
        if(parameters != null) {
            for(Map.Entry<String, String> entry : parameters) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return conn;
    }

    /**
     * Gets content from the web.
     *
     * @param urlString
     *     A URL pointing to the content.
     * @param parameters
     *     A list of key-value pairs - converted to request headers.
     * @return InputStream containing the content.
     * @throws MalformedURLException
     *     If the service URL is wrong
     * @throws HttpRequestFailedException
     *     If the request fails for any reason
     * @throws IOException
     *     If failed to create server connection.
     */
    public static InputStream getContentFromWeb(String urlString, List<Map.Entry<String, String>> parameters)
            throws MalformedURLException, HttpRequestFailedException, IOException {
        InputStream in = null;
        // A null URL returns a null stream without making any request, so callers must handle
        // null.
        if(urlString != null) {

            HttpURLConnection conn = NetworkUtil.getUrlConnection(urlString, parameters);
            in = conn.getInputStream();
            // Only 200 passes. Any other code, including other 2xx codes such as 201, throws with
            // that code and a null body.
            int responseCode = conn.getResponseCode();
            if(HttpURLConnection.HTTP_OK != responseCode) {
                Log.e(TAG, "Failed with response code=" + responseCode);
                in.close();
                conn.disconnect();
                throw new HttpRequestFailedException(responseCode, null);
            }
        }
        return in;
    }

    /**
     * Sends content to the web.
     *
     * @param urlString
     *     A URL pointing to the content.
     * @param query
     *     The query string to send.
     * @param parameters
     *     A list of key-value pairs - converted to request headers.
     * @return InputStream containing the content.
     * @throws MalformedURLException
     *     If the service URL is wrong
     * @throws HttpRequestFailedException
     *     If the request fails for any reason
     * @throws IOException
     *     If failed to create server connection.
     */
    public static InputStream postContentToWeb(String urlString, String query, List<Map.Entry<String, String>> parameters)
            throws MalformedURLException, HttpRequestFailedException, IOException {
        InputStream in = null;
        if(urlString != null) {

            HttpURLConnection conn = NetworkUtil.getUrlConnection(urlString, parameters);
            // Only the POST path sets timeouts, at 20000 ms (20 s) each for connect and read.
            conn.setConnectTimeout(NetworkUtil.DEFAULT_NETWORK_TIMEOUT_MILLISECONDS);
            conn.setReadTimeout(NetworkUtil.DEFAULT_NETWORK_TIMEOUT_MILLISECONDS);
            // The query must be non-null. It is encoded as UTF-8 so the fixed length counts bytes,
            // not characters; for example, "é" is 2 bytes.
            byte[] bytes = query.getBytes("UTF-8");
            // Enabling output with a body makes HttpURLConnection send the request as a POST.
            conn.setDoOutput(true);
            // This must be set before getOutputStream, and exactly bytes.length bytes must then be
            // written.
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream os = conn.getOutputStream();
            try {
                os.write(bytes);
            } finally {
                os.close();
            }
            // Reading the response code completes the request. The stream is returned only after a
            // 200.
            int responseCode = conn.getResponseCode();
            if(HttpURLConnection.HTTP_OK != responseCode) {
                Log.e(TAG, "Failed with response code=" + responseCode);
                conn.disconnect();
                throw new HttpRequestFailedException(responseCode, null);
            }
            in = conn.getInputStream();
        }
        return in;
    }

    /**
     * Sends a delete request to the web.
     *
     * @param urlString
     *     A URL pointing to the content.
     * @param parameters
     *     A list of key-value pairs - converted to request headers.
     * @throws HttpRequestFailedException
     *     If the request fails for any reason
     * @throws IOException
     *     If failed to create server connection.
     */
    public static void deleteContentFromWeb(String urlString, List<Map.Entry<String, String>> parameters)
            throws HttpRequestFailedException, IOException {
        if(urlString != null) {
            HttpURLConnection conn = NetworkUtil.getUrlConnection(urlString, parameters);
            try {
                // The method has to be set before connect().
                conn.setRequestMethod("DELETE");
                conn.connect();

                int responseCode = conn.getResponseCode();
                // Only 200 passes here, so a 204 No Content reply to a DELETE also throws.
                if(HttpURLConnection.HTTP_OK != responseCode) {
                    Log.e(TAG, "Failed with response code=" + responseCode);
                    throw new HttpRequestFailedException(responseCode, null);
                }
            } finally {
                conn.disconnect();
            }
        }
    }
}
