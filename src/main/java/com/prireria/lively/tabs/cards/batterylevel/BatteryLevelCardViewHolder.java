/*
 * Binds a battery-level card to its inflated layout. The constructor fixes the icon, tint and
 * button once, and bindViewHolder copies the card's title and description into the header text
 * views on each bind. The primary button opens the battery change instructions activity.
 */
package com.prireria.lively.tabs.cards.batterylevel;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentBatteryLevelCardBinding;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.home.BatteryChangeInstructionsActivity;
import com.prireria.logging.ILoggable;

public class BatteryLevelCardViewHolder extends CardViewHolder implements ILoggable
{
    /**
     * Kept so bindViewHolder can rewrite them on every rebind.
     */
    private final TextView mCardHeaderTextView;
    private final TextView mCardDescriptionTextView;

    public BatteryLevelCardViewHolder(ContentBatteryLevelCardBinding cardBinding) {
        super(cardBinding.getRoot());
        trace();

        Context context = cardBinding.getRoot().getContext();

        ContentCardHeaderTextDescriptionBinding headerBinding = cardBinding.batteryLevelCardHeader;
        mCardHeaderTextView = headerBinding.cardHeaderTitleText;
        mCardDescriptionTextView = headerBinding.cardHeaderDescriptionText;
        headerBinding.cardHeaderIconImage.setImageResource(R.drawable.ic_battery_low);
        headerBinding.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.home_icon));

        ContentCardActionsBinding actionsBinding = cardBinding.batteryLevelCardActions;
        actionsBinding.cardPrimaryButton.setText(R.string.show_me_how);
        // The click starts the activity from the context of the root view, captured at
        // construction.
        actionsBinding.cardPrimaryButton.setOnClickListener(v -> {
            trace();
            Intent batteryChangeInstructionsIntent = new Intent(context, BatteryChangeInstructionsActivity.class);
            context.startActivity(batteryChangeInstructionsIntent);
        });
    }

    @Override
    public void bindViewHolder(ICard card)
    {
        trace();
        // Cards of any other type are ignored, leaving the views unchanged.
        if (card instanceof BatteryLevelCard) {
            BatteryLevelCard batteryLevelCard = (BatteryLevelCard) card;
            String title = batteryLevelCard.getTitle();
            String description = batteryLevelCard.getDescription();

            // Both texts must be non-null; for a level other than Low or Critical the previous
            // text stays shown rather than being cleared.
            if (title != null && description != null) {
                mCardHeaderTextView.setText(title);
                mCardDescriptionTextView.setText(description);
            }
        }
    }
}
