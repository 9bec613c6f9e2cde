/*
 * Builds the fixed view for the Link upsell card in its constructor. It reuses the Link invite
 * icon and the home icon tint but sets the upsell title, description and button text. The button
 * is guarded by SingleClickListener. On click it traces, records a LaunchedInvites event and opens
 * the AddLivelyLinks screen. bindViewHolder only traces, because no card state feeds the view.
 */
package com.prireria.lively.tabs.cards.linkupsell;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentLinkUpsellCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.upsellscreens.linkupsell.AddLivelyLinks;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;

import kotlin.Unit;

public class LinkUpsellCardViewHolder extends CardViewHolder implements ILoggable
{
    public LinkUpsellCardViewHolder(final ContentLinkUpsellCardBinding binding)
    {
        super(binding.getRoot());
        // The trace comes after super because the superclass constructor call has to come first.
        trace();
        View view = binding.getRoot();
        Context context = view.getContext();

        ContentCardHeaderTextDescriptionBinding header = binding.linkCardHeader;
        header.cardHeaderIconImage.setImageResource(R.drawable.ic_link_invites);
        header.cardHeaderIconImage.setColorFilter(
                ContextCompat.getColor(context, R.color.home_icon));
        header.cardHeaderTitleText.setText(R.string.card_upsell_link_title);
        header.cardHeaderDescriptionText.setText(R.string.card_upsell_link_description);

        ContentCardActionsBinding actions = binding.linkCardActions;
        actions.cardPrimaryButton.setText(R.string.card_upsell_link_invite_button);
        actions.cardPrimaryButton.setOnClickListener(
                new SingleClickListener(view1 -> {
                    trace();
                    Analytics.trackEvent(Category.UserFlow, Action.LaunchedInvites);

                    // This records the same LaunchedInvites action as the Link card's button but
                    // opens AddLivelyLinks instead of LinkActivity.
                    AddLivelyLinks.startActivity(context);

                    // Unit.INSTANCE is returned because SingleClickListener expects a Kotlin
                    // function.
                    return Unit.INSTANCE;
                })
        );
    }

    @Override
    public void bindViewHolder(ICard card)
    {
        // The view is fully set up in the constructor, so there is nothing to bind.
        trace();
        // Not implemented
    }
}
