/*
 * Builds the customer support card view entirely in the constructor: a fixed icon, tint, title and
 * description, plus a call button. Pressing the button records an analytics event and then places
 * the support call through TelephonyUtil. No view content depends on the card, so bindViewHolder
 * only traces.
 */
package com.prireria.lively.tabs.cards.customersupport;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentCustomerSupportCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.utilities.TelephonyUtil;
import com.prireria.logging.ILoggable;

public class CustomerSupportCardViewHolder extends CardViewHolder implements ILoggable
{
    public CustomerSupportCardViewHolder(ContentCustomerSupportCardBinding cardBinding)
    {
        super(cardBinding.getRoot());
        Context context = cardBinding.getRoot().getContext();

        ContentCardHeaderTextDescriptionBinding headerBinding = cardBinding.customerSupportCardHeader;
        headerBinding.cardHeaderIconImage.setImageResource(R.drawable.ic_operation);
        headerBinding.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.services_icon));
        headerBinding.cardHeaderTitleText.setText(R.string.card_customer_support_title);
        headerBinding.cardHeaderDescriptionText.setText(R.string.card_customer_support_description);

        ContentCardActionsBinding actionsBinding = cardBinding.customerSupportCardActions;
        actionsBinding.cardPrimaryButton.setText(R.string.card_customer_support_call_button);
        // The event is tracked before the call starts, so it is recorded even if starting the call
        // fails.
        actionsBinding.cardPrimaryButton.setOnClickListener((v) -> {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.CalledSupportFromCustomerSupportCard);
            TelephonyUtil.callCustomerSupport(context);
        });
    }

    /**
     * Nothing to bind: every view was set once at construction, so the passed card is not read.
     */
    @Override
    public void bindViewHolder(ICard card)
    {
        trace();
    }
}
