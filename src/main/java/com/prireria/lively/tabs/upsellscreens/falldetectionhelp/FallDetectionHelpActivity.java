/*
 * Shows a help screen for a fall-detection wearable, with a call-for-assistance action. The layout
 * is inflated through data binding so that the binding's backArrowEnabled variable can be set. The
 * toolbar and card views are then looked up by id and filled from resources. The primary button
 * tracks an analytics event, starts a technical-support call and closes the screen. The secondary
 * button and the up arrow just close it.
 */
package com.prireria.lively.tabs.upsellscreens.falldetectionhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.databinding.ActivityFallDetectionHelpBinding;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.utilities.TelephonyUtil;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public class FallDetectionHelpActivity extends AdobeAnalyticsActivityBaseClass implements ILoggable {

    /**
     * Launches the screen from any Context with a plain explicit intent and no extras.
     */
    public static void startActivity(Context context) {
        Log.trace(FallDetectionHelpActivity.class);
        context.startActivity(new Intent(context, FallDetectionHelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();

        super.onCreate(savedInstanceState);

        // DataBindingUtil.setContentView both inflates the layout and returns the generated
        // binding, so no separate setContentView call is needed.
        ActivityFallDetectionHelpBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fall_detection_help);

        // Sets the layout's backArrowEnabled binding variable before the toolbar is configured
        // below.
        binding.setBackArrowEnabled(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden so the custom toolbar_title view carries the header text
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView cardHeaderImageView = findViewById(R.id.card_header_icon);
        TextView cardHeaderTitle = findViewById(R.id.card_header_title);
        TextView cardBodyDescription = findViewById(R.id.card_body_description);
        ImageView cardBodyImage = findViewById(R.id.card_body_image);
        Button cardPrimaryButton = findViewById(R.id.card_primary_button);
        Button cardSecondaryButton = findViewById(R.id.card_secondary_button);

        // Resource ids passed to setText resolve to plain strings, while only the card title and
        // description are parsed as HTML.
        toolBarTitle.setText(R.string.large_card_fall_detection_help_header);
        cardHeaderImageView.setImageResource(R.drawable.ic_fall_on);
        // Tints the fall icon with the services_icon colour, which ContextCompat resolves the same
        // way on every API level.
        cardHeaderImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.services_icon));
        cardHeaderTitle.setText(Html.fromHtml(getString(R.string.large_card_fall_detection_help_title)));
        cardBodyDescription.setText(Html.fromHtml(getString(R.string.large_card_fall_detection_help_description)));
        cardBodyImage.setImageResource(R.drawable.ic_wearable_help);
        cardPrimaryButton.setText(R.string.call_for_assistance);
        cardSecondaryButton.setText(R.string.go_back);

        // Plain View.OnClickListener lambdas are used here, so unlike a Unit-returning wrapper
        // they return nothing.
        cardPrimaryButton.setOnClickListener(view -> {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.CalledSupportForFallDetectionHelp);
            // Uses the application context for the call, then finishes at once so this screen is
            // gone from the back stack once the call starts.
            TelephonyUtil.callTechnicalSupport(getApplicationContext());
            finish();
        });

        cardSecondaryButton.setOnClickListener(view -> {
            trace();
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        trace();
        onBackPressed();
        return true;
    }
}
