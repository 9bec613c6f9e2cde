/*
 * Builds the urgent care card's view once, in the constructor. It fills the shared header layout
 * with an icon, tint, title and description, and wires the shared actions layout's primary button
 * to start a call. Since all content is fixed at construction, binding a card later reads nothing
 * from it and only logs a trace.
 */
package com.prireria.lively.tabs.cards.urgentcare;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentUrgentCareCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.utilities.TelephonyUtil;
import com.prireria.logging.ILoggable;

/**
 * The card view holder for the {@link UrgentCareCard} class.
 */
public class UrgentCareCardViewHolder extends CardViewHolder implements ILoggable {
    /**
     * Initializes the instance of the {@link UrgentCareCardViewHolder} class.
     *
     * @param binding The binding representing this content view.
     */
    public UrgentCareCardViewHolder(ContentUrgentCareCardBinding binding) {
        // The context captured here from the root view is used later by the click handler to place
        // the call, so no context needs to be passed in at bind time.
        super(binding.getRoot());
        Context context = binding.getRoot().getContext();

        ContentCardHeaderTextDescriptionBinding headerBinding = binding.urgentCareCardHeader;
        headerBinding.cardHeaderIconImage.setImageResource(R.drawable.ic_urgent_care);
        // The tint color is resolved through ContextCompat from the view's own context, so it
        // follows that context's resources.
        headerBinding.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.services_icon));
        headerBinding.cardHeaderTitleText.setText(R.string.card_urgent_care_title);
        headerBinding.cardHeaderDescriptionText.setText(R.string.card_urgent_care_description);

        ContentCardActionsBinding actionsBinding = binding.urgentCareCardActions;
        actionsBinding.cardPrimaryButton.setText(R.string.call_now);
        // Each tap logs a trace, records the urgent care call event under the user flow category,
        // and then asks TelephonyUtil to dial urgent care.
        actionsBinding.cardPrimaryButton.setOnClickListener(button -> {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.CalledUrgentCareFromCard);
            TelephonyUtil.callUrgentCare(context);
        });
    }

    @Override
    public void bindViewHolder(ICard card) {
        // The card argument is ignored because the header and button were set up in the
        // constructor, so a rebind after a card refresh changes nothing on screen.
        trace();
    }
}
