/*
 * Shows a fixed screen offering urgent care, with a toolbar, an icon, HTML-formatted text and two
 * buttons. onCreate inflates the layout and sets up the toolbar with an up arrow. It then fills
 * the card views from string resources and attaches the click handlers. The primary button records
 * an analytics event and then starts a customer-support call through TelephonyUtil. The secondary
 * button and the up arrow both close the screen.
 */
package com.prireria.lively.tabs.upsellscreens.addurgentcare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.utilities.TelephonyUtil;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import kotlin.Unit;

public class AddUrgentCareActivity extends AdobeAnalyticsActivityBaseClass implements ILoggable {

    /**
     * Static entry point so callers need only a Context; the explicit intent carries no extras and
     * sets no flags.
     */
    public static void startActivity(Context context) {
        Log.trace(AddUrgentCareActivity.class);

        context.startActivity(new Intent(context, AddUrgentCareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();

        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout having been inflated first.
        setContentView(R.layout.activity_add_urgent_care);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so the layout's own toolbar_title TextView shows the title;
        // the up arrow is handled in onSupportNavigateUp.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (toolbar != null) {
            ((android.widget.TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.card_urgent_care_title));
            // getDimension returns pixels as a float, and the int cast truncates it to get the
            // right padding for the title container.
            toolbar.findViewById(R.id.titleContainer).setPadding(0, 0, (int) getResources().getDimension(R.dimen.tool_bar_icon), 0);
        }

        TextView cardToolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView cardHeaderIconImageView = findViewById(R.id.card_header_icon);
        TextView cardHeaderTitle = findViewById(R.id.card_header_title);
        TextView cardBodyDescription = findViewById(R.id.card_body_description);
        TextView cardBodyDetails = findViewById(R.id.card_body_details);
        Button cardPrimaryButton = findViewById(R.id.card_primary_button);
        Button cardSecondaryButton = findViewById(R.id.card_secondary_button);

        cardHeaderIconImageView.setImageResource(R.drawable.ic_urgent_care);
        // Header and body strings go through Html.fromHtml so any markup in the resources renders
        // as styled text, while the button labels are set as plain strings.
        cardHeaderTitle.setText(Html.fromHtml(getString(R.string.card_urgent_care_title)));
        cardBodyDescription.setText(Html.fromHtml(getString(R.string.screen_add_urgent_description)));
        cardBodyDetails.setText(Html.fromHtml(getString(R.string.screen_add_urgent_details)));
        cardPrimaryButton.setText(getString(R.string.add_urgent_care));
        cardSecondaryButton.setText(getString(R.string.not_now));

        // The event is tracked before the call starts, so it is recorded even if the support call
        // cannot be placed.
        cardPrimaryButton.setOnClickListener(new SingleClickListener(view -> {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.CalledSupportFromNoSubscriptionCard);
            TelephonyUtil.callCustomerSupport(getBaseContext());
            // SingleClickListener wraps a lambda that returns a Kotlin Unit, so Java lambdas must
            // return Unit.INSTANCE explicitly.
            return Unit.INSTANCE;
        }));

        // Finishing pops this screen and returns to whatever launched it.
        cardSecondaryButton.setOnClickListener(new SingleClickListener(view -> {
            trace();
            finish();
            return Unit.INSTANCE;
        }));
    }

    @Override
    public boolean onSupportNavigateUp() {
        trace();
        onBackPressed();
        return true;
    }
}
