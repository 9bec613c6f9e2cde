/*
 * Builds the fixed view for the Link card once, in the constructor. It sets a header icon tinted
 * with the home icon colour, the title, the description, and an invite button. The button is
 * wrapped in SingleClickListener. On click it traces, records a LaunchedInvites analytics event
 * and starts LinkActivity from its launch intent. bindViewHolder only traces, so the view does not
 * change with the bound card's state.
 */
package com.prireria.lively.tabs.cards.link;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentLinkCardBinding;
import com.prireria.lively.link.LinkActivity;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;

import kotlin.Unit;

public class LinkCardViewHolder extends CardViewHolder implements ILoggable
{
    public LinkCardViewHolder(final ContentLinkCardBinding binding)
    {
        super(binding.getRoot());
        View view = binding.getRoot();
        // The click lambda captures this context; it is used both for the colour lookup and to
        // start the activity.
        Context context = view.getContext();

        ContentCardHeaderTextDescriptionBinding header = binding.linkCardHeader;
        header.cardHeaderIconImage.setImageResource(R.drawable.ic_link_invites);
        header.cardHeaderIconImage.setColorFilter(
                ContextCompat.getColor(context,R.color.home_icon));
        header.cardHeaderTitleText.setText(R.string.card_link_title);
        header.cardHeaderDescriptionText.setText(R.string.card_link_description);

        ContentCardActionsBinding actions = binding.linkCardActions;
        actions.cardPrimaryButton.setText(R.string.card_link_invite_button);
        actions.cardPrimaryButton.setOnClickListener(
                new SingleClickListener(view1 -> {
                    trace();
                    Analytics.trackEvent(Category.UserFlow, Action.LaunchedInvites);

                    Intent intent = LinkActivity.Companion.getLaunchIntent(context);
                    context.startActivity(intent);

                    // SingleClickListener takes a Kotlin function, so the Java lambda has to
                    // return Unit.INSTANCE explicitly.
                    return Unit.INSTANCE;
                })
        );
    }

    @Override
    public void bindViewHolder(ICard card)
    {
        // All content is set in the constructor, so binding has nothing to update for a given
        // card.
        trace();
        // Not implemented
    }
}
