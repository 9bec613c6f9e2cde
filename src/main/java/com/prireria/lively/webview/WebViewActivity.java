/*
 * Shows one web page, given in the launching Intent, in a WebView, switching among a loading
 * screen, the page and an error screen. onCreate reads the extras, builds the views and registers
 * a default-network callback; loading begins in onStart, or, when an Authorization header is
 * requested, once the remote service is bound, in which case the header is fetched on a background
 * thread and the page loaded back on the UI thread. The nested client clears an error flag when a
 * page starts, sets it on a load error and picks the error or page screen when the page finishes.
 * onDestroy stops the executor, drops the network callback and clears all cookies.
 */
package com.prireria.lively.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.adobe.marketing.mobile.MobileCore;
import com.prireria.lively.R;
import com.prireria.lively.databinding.ActivityWebViewBinding;
import com.prireria.lively.remote.authentication.CredentialsFactory;
import com.prireria.lively.remote.messaging.RemoteServiceBoundActivity;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebViewActivity extends RemoteServiceBoundActivity
        implements ILoggable
{
    private static final String EXTRA_URL
            = "com.prireria.lively.webview.webviewactivity.url";
    private static final String EXTRA_LOADING_TEXT
            = "com.prireria.lively.webview.webviewactivity.loading_text";
    private static final String EXTRA_ADD_AUTHORIZATION_HEADER
            = "com.prireria.lively.webview.webviewactivity.add_authorization_header";
    private static final boolean CACHED = false;

    protected WebView mWebView;

    private String mUrl;
    private String mLoadingText;
    private View mDataErrorView;
    private View mWebLayoutView;
    private View mLoadingView;
    private boolean mAddAuthorizationHeader;
    private ExecutorService mExecutorService;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * getExtrasFromIntent reads these three extras back, with the header flag defaulting to false
     * when absent.
     */
    public static Intent getIntent(Context context, String url,
            String loadingText, boolean addAuthorizationToken)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOADING_TEXT, loadingText);
        intent.putExtra(EXTRA_ADD_AUTHORIZATION_HEADER, addAuthorizationToken);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        trace();
        super.onCreate(savedInstanceState);

        // One worker thread runs header lookups in submission order, off the UI thread; it is shut
        // down in onDestroy.
        mExecutorService = Executors.newSingleThreadExecutor();

        mConnectivityManager = getSystemService(ConnectivityManager.class);
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Network callbacks arrive on a system thread, so the retry is posted to the UI
                // thread, where the view checks in onNetworkAvailable are made.
                runOnUiThread(() -> onNetworkAvailable());
            }};
            // Registered before initializeViews, yet an onAvailable posted right away still runs
            // only after onCreate returns on the UI thread, when mDataErrorView is set.
            mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);

        getExtrasFromIntent();

        initializeViews();

        // The first page load is started from onStart or onServiceConnected, not here.
        showLoadingScreen();
    }

    private void getExtrasFromIntent()
    {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(EXTRA_URL);
        mLoadingText = intent.getStringExtra(EXTRA_LOADING_TEXT);
        mAddAuthorizationHeader = intent
                .getBooleanExtra(EXTRA_ADD_AUTHORIZATION_HEADER, false);
    }

    @Override
    protected void onStart()
    {
        trace();
        super.onStart();

        // Without a header, every start reloads the page. In header mode, loading begins here once
        // the app's service is bound, else from onServiceConnected.
        if (!mAddAuthorizationHeader || isServiceBound())
        {
            startLoading();
        }
    }

    // Retry loading when the network returns while the error screen is shown.
    private void onNetworkAvailable()
    {
        // Only the error screen triggers a retry, so regained connectivity never reloads a page
        // that is loading or already shown.
        if (mDataErrorView.getVisibility() == View.VISIBLE)
        {
            startLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
    
    @Override
    protected void onStop()
    {
        trace();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        trace();
        mExecutorService.shutdown();
        // The cookie store cleared next is the app-wide CookieManager instance, not one tied to
        // this WebView.
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        clearCookies();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        trace();

        // Back first walks the WebView's own history, leaving the activity only when there is no
        // earlier page.
        if(mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onServiceConnected()
    {
        trace();

        // Without the header flag, loading already began in onStart, so this callback does
        // nothing.
        if (mAddAuthorizationHeader)
        {
            mExecutorService.submit(() ->
            {
                // The header value is fetched on the worker thread; loadUrl then runs on the UI
                // thread because WebView methods must be called there.
                final String authorizationHeader = CredentialsFactory
                        .getAuthorizationHeader(CACHED)
                        .getValue();
                runOnUiThread(() -> loadUrl(authorizationHeader));
            });
        }
    }

    private void initializeViews()
    {
        trace();

        ActivityWebViewBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_web_view);

        mWebLayoutView = binding.webViewLayout;
        mWebView = binding.webView;
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // mWebViewClient is a field initializer, so it already exists when onCreate reaches this
        // line.
        mWebView.setWebViewClient(mWebViewClient);

        mLoadingView = binding.webViewLoadingView.loadingLayout;
        binding.webViewLoadingView.setTitleText(mLoadingText);

        mDataErrorView = binding.webViewDataErrorView.dataErrorLayout;
        binding.webViewDataErrorView.dataErrorRetryButton.setOnClickListener(view -> {
            // On Android 10 and later the button opens the system connectivity panel instead of
            // reloading directly; a reload then relies on onNetworkAvailable.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                showNetworkSettings();
            }
            else
            {
                startLoading();
            }
        });
        // FROM_HTML_MODE_LEGACY lets the instruction string carry simple HTML markup, rendered as
        // styled text.
        Spanned dataErrorInstructions = Html.fromHtml(
                getString(R.string.data_error_instructions), Html.FROM_HTML_MODE_LEGACY);
        binding.webViewDataErrorView.dataErrorInstructions.setText(dataErrorInstructions);
    }

    private void startLoading()
    {
        trace();

        // In header mode with no bound service, only the loading screen is shown here;
        // onServiceConnected performs the load later.
        showLoadingScreen();

        if (!mAddAuthorizationHeader)
        {
            mWebView.loadUrl(mUrl);
        }
        else if (isServiceBound())
        {
            mExecutorService.submit(() ->
            {
                final String authorizationHeader = CredentialsFactory
                        .getAuthorizationHeader(CACHED)
                        .getValue();
                runOnUiThread(() -> loadUrl(authorizationHeader));
            });
        }
    }

    private void showNetworkSettings()
    {
        Intent intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
        startActivity(intent);
    }

    private void showLoadingScreen()
    {
        trace();

        mWebLayoutView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mDataErrorView.setVisibility(View.GONE);
    }

    private void showWebView()
    {
        trace();

        Analytics.trackView(ViewLabel.Web);

        mWebLayoutView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mDataErrorView.setVisibility(View.GONE);
    }

    private void showError()
    {
        trace();

        Analytics.trackView(ViewLabel.WebError);

        mWebLayoutView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mDataErrorView.setVisibility(View.VISIBLE);
    }

    private void loadUrl(String authorizationHeader)
    {
        trace();

        try
        {
            if (mAddAuthorizationHeader)
            {
                // A fresh map per call holds the single Authorization header, which WebView sends
                // with this request only, not with later navigations inside the page.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", authorizationHeader);
                mWebView.loadUrl(mUrl, headers);
            }
            else
            {
                mWebView.loadUrl(mUrl);
            }

        }
        catch (Exception ex)
        {
            // A failure is logged and reported but leaves the current screen, normally the loading
            // screen, unchanged.
            error(ex);
            ExceptionReporter.logException(ex);
        }
    }

    private void clearCookies()
    {
        trace();

        CookieManager cookieManager = CookieManager.getInstance();
        // Both removals take null, so no completion callback is wanted.
        cookieManager.removeAllCookies(null);
        cookieManager.removeSessionCookies(null);
    }

    private final WebViewClient mWebViewClient = new UrlLoadingWebViewClient(this)
    {
        // Per-load flag owned by this client; reset at each page start so an error from an earlier
        // load does not carry over to the next one.
        private boolean mErrorReceived = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            trace();

            super.onPageStarted(view, url, favicon);
            mErrorReceived = false;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            trace();

            super.onPageFinished(view, url);
            // Example: a failing load calls onReceivedError then onPageFinished, so the flag is
            // true and the error screen appears; a clean load leaves it false and shows the page.
            if (mErrorReceived)
            {
                showError();
            }
            else
            {
                showWebView();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl)
        {
            trace();
            super.onReceivedError(view, errorCode, description, failingUrl);
            mErrorReceived = true;
        }
    };
}
