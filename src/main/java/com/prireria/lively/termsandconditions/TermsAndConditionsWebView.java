package com.prireria.lively.termsandconditions;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.prireria.logging.ILoggable;

public class TermsAndConditionsWebView extends WebView implements ILoggable {

    private ITermsAndConditionsWebViewCallback mCallback;

    public TermsAndConditionsWebView(final Context context) {
        super(context);
        mCallback = null;
    }

    public TermsAndConditionsWebView(final Context context, final AttributeSet attrs) {
        // These constructors leave mCallback null until setCallback is called. onScrollChange
        // checks for null before using it.
        super(context, attrs);
    }

    public TermsAndConditionsWebView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(ITermsAndConditionsWebViewCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY){
        trace();
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // When the content in the webview is longer than the screen, scrollY and
        // clampedY are non-zero when you reach the bottom.
        // If the content doesn't scroll, scrollY is zero.
        if (clampedY && scrollY != 0) {
            onScrollChange(true);
        } else if (clampedY && scrollY == 0) {
            // The callback receives false here, so content that does not scroll never counts as
            // read through scrolling.
            onScrollChange(false);
        }
    }

    /**
     * This scrolls the WebView to the end
     *
     * This works when the content height is greater than the height
     * of the WebView.
     */
    public void scrollToBottom() {
        trace();
        // getContentHeight is in CSS pixels, and multiplying by density converts it to view
        // pixels. For example, 1000 × 2.5 = 2500.
        final int screenDensity = (int)
            Math.floor(getResources().getDisplayMetrics().density * getContentHeight());
        scrollTo(0, screenDensity);
        // Reports the bottom as reached right away, without waiting for an over-scroll event.
        onScrollChange(true);
    }

    private void onScrollChange(boolean hasReachedBottom) {
        trace();
        if(mCallback != null) {
            mCallback.onScrollChange(hasReachedBottom);
        }
    }
}
