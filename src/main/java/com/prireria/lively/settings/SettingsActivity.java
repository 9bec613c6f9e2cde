package com.prireria.lively.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.adobe.marketing.mobile.MobileCore;
import com.prireria.lively.R;
import com.prireria.lively.WebResources;
import com.prireria.lively.feedback.FeedbackActivity;
import com.prireria.lively.settings.adapter.PreferenceHeaderAdapter;
import com.prireria.lively.settings.device.DeviceSettingsFragment;
import com.prireria.lively.termsandconditions.TermsAndConditionsActivity;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.LayoutUtil;
import com.prireria.lively.webview.WebViewActivity;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatPreferenceActivity implements ILoggable {
    private List<Header> mHeaders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int statusBarHeight = LayoutUtil.getStatusBarHeight(this);
        int actionBarHeight = LayoutUtil.getActionBarHeight(this);

        // The toolbar is inflated into the content root and overlays the header list. The list
        // therefore gets the top padding below.
        getLayoutInflater().inflate(R.layout.toolbar_center_title, (ViewGroup) findViewById(android.R.id.content));
        Toolbar mActionBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        int spacing = getResources().getDimensionPixelOffset(R.dimen.medium_spacing);
        // Top padding is status bar + action bar + spacing. For example, 63 + 147 + 42 px gives a
        // 252 px inset.
        this.getListView().setPadding(0, statusBarHeight + actionBarHeight + spacing, 0, 0);

        if (mActionBar != null) {
            // Pushes the toolbar's content below the status bar it is drawn under.
            mActionBar.setPadding(0, statusBarHeight, 0, 0);
            ((TextView) mActionBar.findViewById(R.id.toolbar_title)).setText(getString(R.string.more_info));
            // right padding of the title is the width of a toolbar icon
            mActionBar.findViewById(R.id.titleContainer).setPadding(0, 0, (int) getResources().getDimension(R.dimen.tool_bar_icon), 0);
        }
    }

    /**
     * Loads the headers from resources and retains the list.
     *
     * @param target The list in which to place the headers.
     */
    @Override
    public void onBuildHeaders(List<Header> target) {
        trace();
        loadHeadersFromResource(R.xml.preferences_headers, target);
        // Keeps the framework's list. setListAdapter then uses these headers rather than
        // rebuilding them.
        mHeaders = target;
    }

    /**
     * Only the device settings fragment may be instantiated by this activity.
     *
     * @param fragmentName Class name of the fragment being re-instantiated.
     * @return true if the fragment is the device settings fragment, else false.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        trace();
        // Any other fragment name is refused and the platform throws while instantiating it. A new
        // fragment header must be added here.
        return DeviceSettingsFragment.class.getName().equals(fragmentName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        trace();
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like back.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        trace();
        super.onResume();

        MobileCore.setApplication(this.getApplication());
        Analytics.trackView(ViewLabel.Settings);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the setApplication call in onResume, so analytics lifecycle follows each
        // resume and pause.
        MobileCore.lifecyclePause();
    }

    /**
     * Called when a header is clicked
     *
     * @param header The Header in list.
     * @param position The position of the Header in list.
     */
    @Override
    public void onHeaderClick(Header header, int position) {
        trace();
        // super still handles headers that name a fragment. The ids below launch activities as
        // well.
        super.onHeaderClick(header, position);

        if (header.id == R.id.settings_help_and_support) {
            Analytics.trackEvent(Category.UserFlow, Action.LaunchedHelpAndSupport);
            startActivity(WebViewActivity.getIntent(this, WebResources.getWearableHelpUrl(), getString(R.string.settings_help_and_support_loading_title), false));
        } else if (header.id == R.id.settings_terms_and_conditions) {
            Analytics.trackEvent(Category.UserFlow, Action.LaunchedTermsAndConditions);
            Intent termsAndConditionsIntent = new Intent(this, TermsAndConditionsActivity.class);
            // The key must match what TermsAndConditionsActivity reads.
            termsAndConditionsIntent.putExtra("browsing_flag", true);
            startActivity(termsAndConditionsIntent);
        } else if (header.id == R.id.settings_feedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
    }

    /**
     * Set the headers adapter
     *
     * @param adapter The ListAdapter providing the headers.
     */
    @Override
    public void setListAdapter(ListAdapter adapter) {
        trace();
        // Fallback when onBuildHeaders did not run: headers are copied from the given adapter.
        // Once mHeaders is set it is never refreshed here.
        if (mHeaders == null) {
            int count = adapter.getCount();
            mHeaders = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // get the added headers in the XML
                mHeaders.add((Header) adapter.getItem(i));
            }
        }

        // The passed adapter is discarded. Only its items, on the first call, feed the custom
        // header adapter.
        super.setListAdapter(new PreferenceHeaderAdapter(this, mHeaders));
    }
}
