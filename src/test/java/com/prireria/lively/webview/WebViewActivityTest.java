/*
 * Starts a local backend on port 8080, signs the phone in, opens WebViewActivity on the help URL
 * with the header flag set, and checks the WebView loaded that URL with an Authorization token the
 * backend maps back to the signed-in device.
 */
package com.prireria.lively.webview;

import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.prireria.lively.R;
import com.prireria.lively.WebResources;
import com.prireria.lively.authentication.AccountAuthenticationActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest
{
    private BackendServer backend;

    @After
    public void tearDown()
    {
        // Closes the backend after each test so port 8080 is free again.
        backend.close();
    }

    /** Asked for it, the screen loads the page with the signed-in user's Authorization header. */
    @Test
    public void aWebPageLoadsWithItsAuthorizationHeaderWhenAsked() throws Exception
    {
        backend = BackendServer.start(8080);
        String serialId = AccountAuthenticationActivityTest.signIn(backend);
        String url = WebResources.getWearableHelpUrl();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), url, "Loading", true)).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // Loading is asynchronous, so waitFor polls until the WebView's shadow reports this URL as
        // its last load.
        waitFor(() -> url.equals(shadowOf(webView).getLastLoadedUrl()));
        // A token the backend issued to this phone.
        assertEquals(serialId, backend.tokens.deviceOf(shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization")));
    }
}
