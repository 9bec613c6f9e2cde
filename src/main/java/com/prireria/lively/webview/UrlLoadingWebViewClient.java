/*
 * Routes link clicks inside a WebView by the URL's form: links ending in .pdf are opened as
 * application/pdf, tel: links open the dialer, and mailto: links open a compose screen, each
 * through an Intent started on the stored Context. shouldOverrideUrlLoading checks the three cases
 * in that order and returns true only for them, so every other URL is left for the WebView to load
 * itself. Each handler catches ActivityNotFoundException and reports it; only the PDF handler has
 * a fallback.
 */
package com.prireria.lively.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;

public class UrlLoadingWebViewClient extends WebViewClient
        implements ILoggable
{
    private static final String PDF_SUFFIX = ".pdf";
    private static final String PDF_TYPE = "application/pdf";
    private static final String PDF_VIEWER_SERVICE
            = "https://docs.google.com/viewer?url=";

    private static final String TELEPHONE_PREFIX = "tel:";
    private static final String EMAIL_PREFIX = "mailto:";

    private final Context mContext;

    /**
     * The Context starts every Intent below; WebViewActivity passes itself here.
     */
    protected UrlLoadingWebViewClient(Context context)
    {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
        WebResourceRequest request)
    {
        trace();

        boolean urlHandled = false;
        Uri uri = request.getUrl();
        String url = uri.toString();
        if (url != null)
        {
            // The suffix test runs first, so a tel: or mailto: URL ending in .pdf is treated as a
            // PDF; the test is case-sensitive, so a URL ending in .PDF falls through.
            if (url.endsWith(PDF_SUFFIX))
            {
                handlePdfUrl(view, url);
                urlHandled = true;
            }
            else if (url.startsWith(TELEPHONE_PREFIX))
            {
                handleTelephoneUrl(url);
                urlHandled = true;
            }
            else if (url.startsWith(EMAIL_PREFIX))
            {
                handleEmailUri(uri);
                urlHandled = true;
            }
        }

        return urlHandled;
    }

    private void handleEmailUri(Uri uri)
    {
        trace();
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        try
        {
            mContext.startActivity(intent);
        }
        catch (ActivityNotFoundException ex)
        {
            ExceptionReporter.logException(ex);
        }
    }

    private void handleTelephoneUrl(String url)
    {
        trace();

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        try
        {
            mContext.startActivity(intent);
        }
        catch (ActivityNotFoundException ex)
        {
            ExceptionReporter.logException(ex);
        }
    }

    private void handlePdfUrl(WebView view, String url)
    {
        trace();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), PDF_TYPE);
        try
        {
            mContext.startActivity(intent);
        }
        catch (ActivityNotFoundException ex)
        {
            // No local PDF viewer; fall back to the online viewer.
            if (view != null)
            {
                // Encoding the whole URL keeps its own ? and & characters from being read as
                // parameters of the viewer's query string.
                String formCompletionUrl = PDF_VIEWER_SERVICE + Uri.encode(url);
                view.loadUrl(formCompletionUrl);
            }

            ExceptionReporter.logException(ex);
        }
    }
}
