/*
 * Builds the fixed view for the locations card in its constructor. It sets a title, a description
 * parsed as HTML, and a location icon tinted with the services icon colour. The turn-on button
 * records a LaunchedLocationSettings analytics event and hands control to the injected location
 * settings helper. bindViewHolder is empty because no card state feeds the view.
 */
package com.prireria.lively.tabs.cards.locations;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentLocationsCardBinding;
import com.prireria.lively.location.ILocationSettingsHelper;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.logging.ILoggable;

public class LocationsCardViewHolder extends CardViewHolder implements ILoggable
{
    /**
     * The constructor is package-private; LocationsCardViewHolderFactory in this package creates
     * the holder and supplies the helper.
     */
    LocationsCardViewHolder(final ContentLocationsCardBinding binding,
                                   final ILocationSettingsHelper locationSettingsHelper)
    {
        super(binding.getRoot());
        trace();
        Context context = binding.getRoot().getContext();

        ContentCardHeaderTextDescriptionBinding header = binding.locationsCardHeader;
        header.cardHeaderTitleText.setText(R.string.card_locations_card_title);
        // The description string is parsed with legacy HTML mode, so any markup in it is shown as
        // styled text rather than as raw tags.
        header.cardHeaderDescriptionText.setText(
                HtmlCompat.fromHtml(
                        context.getString(R.string.card_locations_card_description),
                        HtmlCompat.FROM_HTML_MODE_LEGACY));
        header.cardHeaderIconImage.setImageResource(R.drawable.ic_location);
        header.cardHeaderIconImage.setColorFilter(
                ContextCompat.getColor(context, R.color.services_icon));

        ContentCardActionsBinding actions = binding.locationsCardActions;
        actions.cardPrimaryButton.setText(R.string.turn_on_locations);
        // This is a plain click listener, not SingleClickListener, so every tap, including rapid
        // repeats, runs the handler.
        actions.cardPrimaryButton.setOnClickListener(view -> {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.LaunchedLocationSettings);
            // The button delegates to the settings helper with a true argument instead of opening
            // settings directly.
            locationSettingsHelper.checkCurrentLocationSettingsStatus(true);
        });
    }

    /**
     * Everything is set in the constructor, so binding does nothing.
     */
    @Override
    public void bindViewHolder(ICard card)
    {}
}
