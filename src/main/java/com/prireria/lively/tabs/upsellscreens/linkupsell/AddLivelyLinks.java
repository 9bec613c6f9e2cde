/*
 * Shows an upsell card for adding links, with a title, an icon, description and details text, and
 * two buttons. The activity is launched through the static helper. Its layout views are looked up
 * and filled once in onCreate, and only the click handlers act afterwards. The primary button
 * records an analytics event and places a call to customer support. The secondary button and the
 * toolbar's up arrow both leave the screen.
 */
package com.prireria.lively.tabs.upsellscreens.linkupsell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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

public class AddLivelyLinks extends AdobeAnalyticsActivityBaseClass implements ILoggable
{
    /**
     * Builds an explicit intent for this activity, so the caller needs no knowledge of the class's
     * extras or flags, and none are set.
     */
    public static void startActivity(Context context)
    {
        Log.trace(AddLivelyLinks.class);

        context.startActivity(new Intent(context, AddLivelyLinks.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        trace();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lively_links);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in action bar title is hidden because the title is drawn by the layout's own
        // toolbar_title view, set a few lines below; the up arrow is enabled and handled by
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView cardHeaderIcon = findViewById(R.id.card_header_icon);
        TextView cardHeaderTitle = findViewById(R.id.card_header_title);
        TextView cardBodyDescription = findViewById(R.id.card_body_description);
        TextView cardSubscriptionDetails = findViewById(R.id.card_body_details);
        Button cardPrimaryButton = findViewById(R.id.card_primary_button);
        Button cardSecondaryButton = findViewById(R.id.card_secondary_button);

        toolbarTitle.setText(R.string.screen_link_up_sell_title);

        cardHeaderIcon.setImageResource(R.drawable.ic_link_invites);
        // Tints the link icon with the services color so it matches other service cards rather
        // than keeping the drawable's own colors.
        cardHeaderIcon.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.services_icon));
        // These strings go through Html.fromHtml, so any markup in the resources is rendered as
        // styled text, while the toolbar title and button labels are set as plain text.
        cardHeaderTitle.setText(Html.fromHtml(getString(R.string.screen_link_up_sell_title)));
        cardBodyDescription.setText(Html.fromHtml(getString(R.string.screen_link_up_sell_description)));
        cardSubscriptionDetails.setText(Html.fromHtml(getString(R.string.screen_link_up_sell_details)));
        cardPrimaryButton.setText(getString(R.string.screen_link_up_sell_add));
        cardSecondaryButton.setText(getString(R.string.not_now));
        // SingleClickListener wraps the handler; each lambda ends with Unit.INSTANCE because the
        // wrapped function must return a value.
        cardPrimaryButton.setOnClickListener(new SingleClickListener((view) ->
        {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.CalledSupportFromNoSubscriptionCard);
            // The event is logged before the call is started, so it is recorded even if starting
            // the call fails.
            TelephonyUtil.callCustomerSupport(getBaseContext());
            return Unit.INSTANCE;
        }));
        cardSecondaryButton.setOnClickListener(new SingleClickListener((view) ->
        {
            trace();
            // Closing the activity returns the user to whichever screen launched it.
            finish();
            return Unit.INSTANCE;
        }));
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        trace();
        // Up navigation is routed through the back behaviour, so it returns to the previous screen
        // instead of rebuilding a parent activity; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
