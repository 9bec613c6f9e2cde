/*
 * Shows the terms of use in a web view and records the user's acceptance. On create it registers a
 * TermsAndConditionsResponseReceiver, starts the URL request (or a no-data screen when offline),
 * and loads the URL it receives into the web view while a loading view covers the screen. The web
 * view client and the scroll callback switch between a "jump to bottom" button and an accept
 * button. Accepting stores the local flag, messages the remote service and then opens MainActivity
 * or finishes. The browsing flag turns the screen into read-only viewing, where both buttons stay
 * hidden and back can leave.
 */
package com.prireria.lively.termsandconditions;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;
import com.prireria.lively.databinding.ActivityTermsAndConditionsBinding;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.network.NoDataConnectionActivity;
import com.prireria.lively.onboarding.OnboardingHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.messaging.RemoteServiceBoundActivity;
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.DataUtil;
import com.prireria.lively.views.SingleClickListenerKt;
import com.prireria.lively.webview.UrlLoadingWebViewClient;
import com.prireria.logging.ILoggable;

import kotlin.Unit;

public class TermsAndConditionsActivity extends RemoteServiceBoundActivity implements ILoggable {
    /**
     * Intent extra read once in onCreate; when true the screen is read-only: no buttons, and back
     * leaves the activity.
     */
    public static final String EXTRA_BROWSING_FLAG = "browsing_flag";

    /**
     * Request codes for the no-data screen, so onActivityResult knows whether to retry loading or
     * to carry on with accepting.
     */
    private final int LOADING_TERMS_AND_CONDITION = 88;
    private final int ACCEPTING_TERMS_AND_CONDITION = 89;

    private TermsAndConditionsWebView mWebView;
    private View mLoadingView;

    private IBroadcastReceiver mTermsAndConditionsResponseReceiver;
    private IPreferenceStorage mPreferenceStorage;

    private ActivityTermsAndConditionsBinding mTermsAndConditionsActivityBinding;
    private Button mJumpButton;
    private Button mAcceptButton;
    private OnboardingHelper mOnboardingHelper;
    private boolean mJustBrowsing = false;
    /**
     * Last value from the web view's bottom callback; only read while the first page is shown.
     */
    private boolean mBottomReached = false;
    /**
     * Set just before MainActivity is started, so a later accept response does not start it a
     * second time.
     */
    private boolean mMainActivityStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();
        super.onCreate(savedInstanceState);

        mJustBrowsing = getIntent().getBooleanExtra(EXTRA_BROWSING_FLAG, false);

        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
        mOnboardingHelper = new OnboardingHelper(this);

        // Order matters: the views must exist before the web view and its client use the binding
        // and buttons. initializeAnalytics needs mOnboardingHelper from above.
        initializeViews();
        initializeResponseReceiver();
        initializeWebView();
        initializeAnalytics();
        getTermsAndConditionsUrl();
        if (mJustBrowsing) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar instanceof CallSupportToolbar) {
                ((CallSupportToolbar) toolbar).enableBackButton(true);
                toolbar.setNavigationOnClickListener(view -> onBackPressed());
            }
        }
    }

    @Override
    protected void onDestroy() {
        trace();
        if (mTermsAndConditionsResponseReceiver != null) {
            mTermsAndConditionsResponseReceiver.unregister();
            mTermsAndConditionsResponseReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        trace();
        // Web history is unwound first. During onboarding with no history, back is ignored so the
        // user cannot skip the terms.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else if (mJustBrowsing) {
            super.onBackPressed();
        }else if (mOnboardingHelper.isOnboardingComplete()) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        trace();
        switch (requestCode) {
            // From the no-data screen: a cancelled result while browsing leaves the activity, any
            // other result retries fetching the URL.
            case LOADING_TERMS_AND_CONDITION:
                //If browsing and user exits terms url and then hits back, no data screen will show and back button should exit Activity
                if (mJustBrowsing && resultCode == RESULT_CANCELED) {
                    super.onBackPressed();
                }
                else {
                    getTermsAndConditionsUrl();
                }
                break;
            // The result code is not checked, so returning from the no-data screen always proceeds
            // with accepting.
            case ACCEPTING_TERMS_AND_CONDITION:
                termsAndConditionsAccepted();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        trace();
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private void getTermsAndConditionsUrl() {
        trace();
        // Offline: the no-data screen opens and the loading request resumes in onActivityResult.
        // Online: the loading view covers the screen until the URL arrives through the receiver's
        // onGetUrlSuccess.
        if (!DataUtil.isDataOn(this)) {
            Intent noDataIntent = new Intent(this, NoDataConnectionActivity.class);
            // The no-data screen allows back only while browsing, matching this activity's own
            // back rules.
            noDataIntent.putExtra("ALLOW_BACK", mJustBrowsing);
            startActivityForResult(noDataIntent, LOADING_TERMS_AND_CONDITION);
            overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out);
        }
        else {
            TermsAndConditionsService.startActionGetUrl(this);

            showLoadingScreen();
            hideWebView();
        }
    }

    private void loadTermsAndConditions(String url) {
        trace();

        showLoadingScreen();
        hideWebView();
        mWebView.loadUrl(url);
    }

    private void initializeResponseReceiver() {
        trace();
        mTermsAndConditionsResponseReceiver = new TermsAndConditionsResponseReceiver(new TermsAndConditionsResponseReceiver.ICallback() {
            @Override
            public void onGetUrlSuccess(final String url) {
                trace();
                runOnUiThread(() -> loadTermsAndConditions(url));
            }

            @Override
            public void onGetUrlFailure() {
                // Nothing changes here, so the loading view stays shown.
                trace();
            }

            @Override
            public void onAcceptSuccess() {
                trace();
                // Leaves through the same path as a local accept during onboarding, unless that
                // path has already started MainActivity.
                runOnUiThread(() -> {
                    if (!mMainActivityStarted) {
                        startMainActivity();
                    }
                });
            }

            @Override
            public void onAcceptFailure() {
                trace();
                runOnUiThread(() -> {
                    trace();
                    Toast.makeText(TermsAndConditionsActivity.this, R.string.terms_and_conditions_accept_error_description, Toast.LENGTH_LONG).show();
                });
            }
        }, this);

        // Unregistered and cleared in onDestroy.
        mTermsAndConditionsResponseReceiver.register();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        trace();
        mWebView = mTermsAndConditionsActivityBinding.termsAndConditionsWebview;
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new UrlLoadingWebViewClient(this) {
            // Reset for each page start and set by onReceivedError, so a page that failed to load
            // keeps the loading view instead of being shown.
            private boolean mErrorReceived;

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                trace();
                super.onPageStarted(view, url, favicon);
                mErrorReceived = false;
            }

            public void onPageFinished(WebView view, String url) {
                trace();
                super.onPageFinished(view, url);

                if (!mErrorReceived) {
                    showWebView();
                }
                // Index 0 is the terms page itself. Any later page is a followed link, where
                // neither button is offered.
                if (getCurrentIndex() == 0) {
                    handleButtonsVisibility();
                } else {
                    hideButtons();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                trace();
                super.onReceivedError(view, errorCode, description, failingUrl);
                Analytics.trackView(ViewLabel.TermsAndConditionsError);
                mErrorReceived = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                trace();

                if (getCurrentIndex() == 0) { // links on the first page open in the browser
                    openUrlInBrowser(url);
                    return true;
                } else { // otherwise disable buttons for the next page
                    // The buttons are re-enabled by showWebView once the next page finishes
                    // without error.
                    mAcceptButton.setEnabled(false);
                    mJumpButton.setEnabled(false);
                    hideButtons();
                    return false;
                }
            }
        });

        // Reports whether the user has scrolled to the bottom. On the first page, reaching the
        // bottom swaps the jump button for the accept button.
        mWebView.setCallback(bottomReached -> {
            mBottomReached = bottomReached;
            if (getCurrentIndex() == 0) {
                handleButtonsVisibility();
            }
        });
    }

    private void hideWebView() {
        trace();
        mWebView.setVisibility(View.GONE);
    }

    private void showWebView() {
        trace();
        mWebView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        // Both buttons start disabled in initializeViews and become usable only after a page has
        // loaded.
        mAcceptButton.setEnabled(true);
        mJumpButton.setEnabled(true);
    }

    private void initializeViews() {
        trace();

        mTermsAndConditionsActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_terms_and_conditions);

        mLoadingView = mTermsAndConditionsActivityBinding.termsAndConditionsLoading.loadingLayout;
        TextView titleText = mTermsAndConditionsActivityBinding.termsAndConditionsLoading.loadingTitleText;
        // Replaces the loading title's layout params, keeping wrap-content size with top and
        // bottom margins taken from dimension resources.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,
                (int)getResources().getDimension(R.dimen.view_vertical_margin)
                ,0,
                (int)getResources().getDimension(R.dimen.on_boarding_double_line_title_padding));
        titleText.setLayoutParams(params);


        mJumpButton = mTermsAndConditionsActivityBinding.termsAndConditionsJumpButton;
        // Disabled until showWebView runs, because scrolling before content loads has nothing to
        // jump to.
        mJumpButton.setEnabled(false);
        mJumpButton.setOnClickListener(v -> {
            trace();
            mWebView.scrollToBottom();
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.Companion.termsOfUseSkipToBottomButton());
        });

        mAcceptButton = mTermsAndConditionsActivityBinding.termsAndConditionsAcceptButton;
        // The accept button always starts hidden; it is shown only by handleButtonsVisibility once
        // the bottom is reached.
        if (mJustBrowsing) {
            mJumpButton.setVisibility(View.GONE);
            mAcceptButton.setVisibility(View.GONE);
            mAcceptButton.setEnabled(false);
        }else {
            mAcceptButton.setVisibility(View.GONE);
        }

        SingleClickListenerKt.setOnSingleOnClickListener(mAcceptButton, v -> {
            trace();

            // Offline: acceptance waits for the no-data screen's result, handled under
            // ACCEPTING_TERMS_AND_CONDITION. Online: acceptance happens right away.
            if (!DataUtil.isDataOn(this)) {
                Intent noDataIntent = new Intent(this, NoDataConnectionActivity.class);
                startActivityForResult(noDataIntent, ACCEPTING_TERMS_AND_CONDITION);
                overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out);
            }
            else {
                termsAndConditionsAccepted();
                AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.Companion.acceptTerms());
            }
            // The listener is a Kotlin function type, so the Java lambda must return Unit.
            return Unit.INSTANCE;
        });
    }

    private void showLoadingScreen() {
        trace();

        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void termsAndConditionsAccepted() {
        if (mJustBrowsing) {
            finish();
        }
        Analytics.trackEvent(Category.UserFlow, Action.TermsAndConditionsAccepted);
        setTermsAndConditionsAccepted();
        finishActivationMilestone();

        // First-time acceptance during onboarding moves on to MainActivity. Later acceptances just
        // close this screen.
        if (!mOnboardingHelper.isOnboardingComplete()) {
            startMainActivity();
        }
        else {
            finish();
        }
    }

    private void initializeAnalytics() {
        trace();

        // The view label depends on the onboarding state, and the onboarding screen-view event is
        // logged only before onboarding completes.
        if (!mOnboardingHelper.isOnboardingComplete()) {
            Analytics.trackView(ViewLabel.OnboardingTermsAndConditions);
            FirebaseAnalyticsEventLogger.logOnboardingScreenView("terms_of_use");
        } else {
            Analytics.trackView(ViewLabel.TermsAndConditions);
        }

        startActivationMilestone();
    }

    private void setTermsAndConditionsAccepted() {
        trace();

        // The local flag is set right away and does not wait for the accept response broadcast. It
        // is stored first: the remote service sends the acceptance that is stored.
        mPreferenceStorage.setTermsAndConditionsAccepted(true);
        getMessageSender().acceptTermsAndConditions();
    }

    private void startMainActivity() {
        trace();

        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
        // including this one, are removed.
        Intent mainActivityIntent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mMainActivityStarted = true;
        startActivity(mainActivityIntent);
    }

    private void startActivationMilestone() {
        trace();

        // The milestone is started, and later completed, only while activation is still
        // incomplete.
        if (!mPreferenceStorage.getActivationMilestoneStatus().isComplete()) {
            ActivationMilestoneHelper.startTermsAndConditions(this);
        }
    }

    private void finishActivationMilestone() {
        trace();

        if (!mPreferenceStorage.getActivationMilestoneStatus().isComplete()) {
            ActivationMilestoneHelper.completeTermsAndConditions(this);
        }
    }

    /**
     * Three cases: browsing hides both buttons; at the bottom only accept shows; otherwise only
     * jump shows.
     */
    private void handleButtonsVisibility() {
        trace();
        if (mJustBrowsing) {
            mJumpButton.setVisibility(View.GONE);
            mAcceptButton.setVisibility(View.GONE);
        }else if (mBottomReached) {
                mJumpButton.setVisibility(View.GONE);
                mAcceptButton.setVisibility(View.VISIBLE);
        } else {
            mJumpButton.setVisibility(View.VISIBLE);
            mAcceptButton.setVisibility(View.GONE);
        }
    }

    private int getCurrentIndex() {
        trace();
        // Position in the web view's history, where 0 is the first loaded page.
        return mWebView.copyBackForwardList().getCurrentIndex();
    }

    private void hideButtons() {
        trace();
        mAcceptButton.setVisibility(View.GONE);
        mJumpButton.setVisibility(View.GONE);
    }

    private void openUrlInBrowser(String url) {
        trace();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; the terms page stays as it is.
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the terms-of-use analytics event on every resume, not only on first display.
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.Companion.termsOfUse());
    }
}
