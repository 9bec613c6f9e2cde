/*
 * Builds the view for the no-data card once, in its constructor. It fills the shared header layout
 * with a fixed icon, title and HTML description, and wires the primary button to open the system's
 * network controls. Nothing here reads the bound card, so bindViewHolder leaves the view as built.
 */
package com.prireria.lively.tabs.cards.nodata;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentNoDataCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.logging.ILoggable;

public class NoDataCardViewHolder extends CardViewHolder implements ILoggable {

    public NoDataCardViewHolder(ContentNoDataCardBinding cardBinding) {
        super(cardBinding.getRoot());
        trace();

        // The context comes from the inflated root and is captured by the click listener, which
        // uses it later to start activities.
        final Context context = cardBinding.getRoot().getContext();
        ContentCardHeaderTextDescriptionBinding headerWithDescriptionBinding =
                cardBinding.noDataCardDescriptionHeader;
        ContentCardActionsBinding cardActionsBinding = cardBinding.noDataCardActions;

        // Initialize view
        headerWithDescriptionBinding.cardHeaderIconImage.setImageResource(R.drawable.ic_no_data);
        // The tint is applied over the drawable, so the icon takes the services_icon colour rather
        // than its own.
        headerWithDescriptionBinding.cardHeaderIconImage.setColorFilter(
                ContextCompat.getColor(context, R.color.services_icon));
        headerWithDescriptionBinding.cardHeaderTitleText.setText(R.string.card_no_data_card_title);

        int descriptionResId = R.string.card_no_data_card_description;
        int actionResId = R.string.card_no_data_action;

        // The description string is parsed as HTML in legacy mode, so the resource may carry
        // inline markup such as bold text.
        headerWithDescriptionBinding.cardHeaderDescriptionText.setText(
                HtmlCompat.fromHtml(context.getString(descriptionResId), HtmlCompat.FROM_HTML_MODE_LEGACY));

        cardActionsBinding.cardPrimaryButton.setText(actionResId);
        cardActionsBinding.cardPrimaryButton.setOnClickListener(v -> {
            trace();
            // From API 29 (Q), where Settings.Panel exists, a connectivity panel opens over the
            // app. Older releases fall back to the general settings screen.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                openConnectionPanel(context);
            } else {
                openSettings(context);
            }
        });
    }

    private void openSettings(Context context){
        trace();
        // Each path logs its own analytics action, so the two launch routes can be told apart.
        Analytics.trackEvent(Category.UserFlow, Action.LaunchedDataSettings);
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    private void openConnectionPanel(Context context){
        trace();
        Analytics.trackEvent(Category.UserFlow, Action.LaunchedConnectionPanel);
        context.startActivity(new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY));
    }

    @Override
    public void bindViewHolder(ICard card) {
    }
}
