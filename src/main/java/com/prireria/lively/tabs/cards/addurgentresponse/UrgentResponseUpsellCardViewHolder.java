/*
 * Builds the urgent response upsell card's view once, in the constructor. The shared header gets
 * the support icon tinted with the home_icon color, plus a title and description, and the primary
 * button gets its label. Tapping the button records an analytics event and then starts a call to
 * customer support through TelephonyUtil.
 */
package com.prireria.lively.tabs.cards.addurgentresponse;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentUrgentResponseUpsellCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.utilities.TelephonyUtil;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;

import kotlin.Unit;

/**
 * ViewHolder that contains views for the UrgentResponseUpsellCard.
 */
public class UrgentResponseUpsellCardViewHolder extends CardViewHolder implements ILoggable
{
    public UrgentResponseUpsellCardViewHolder(ContentUrgentResponseUpsellCardBinding binding)
    {
        super(binding.getRoot());
        trace();
        Context context = binding.getRoot().getContext();

        ContentCardHeaderTextDescriptionBinding cardHeaderView = binding.urgentResponseCardHeader;
        cardHeaderView.cardHeaderIconImage.setImageResource(R.drawable.ic_support);
        // The color resource is resolved to a color value before setColorFilter tints the icon
        // with it.
        cardHeaderView.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.home_icon));
        cardHeaderView.cardHeaderTitleText.setText(R.string.card_add_urgent_response_title);
        cardHeaderView.cardHeaderDescriptionText.setText(R.string.card_add_urgent_response_description);

        ContentCardActionsBinding actionsView = binding.urgentResponseCardActions;
        actionsView.cardPrimaryButton.setText(R.string.card_urgent_response_button);
        actionsView.cardPrimaryButton.setOnClickListener(new SingleClickListener(view ->
        {
            trace();
            // The event is tracked before the call is started, so it is recorded even if placing
            // the call fails.
            Analytics.trackEvent(Category.UserFlow, Action.CalledSupportFromNoSubscriptionCard);
            TelephonyUtil.callCustomerSupport(binding.getRoot().getContext());
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void bindViewHolder(ICard card)
    {
        // Nothing from the card is bound; the view is fully set up in the constructor.
        trace();
    }
}
