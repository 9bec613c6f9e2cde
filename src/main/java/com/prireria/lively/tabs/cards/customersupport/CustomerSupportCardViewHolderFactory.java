/*
 * Creates customer support view holders by inflating the card's layout resource with data binding,
 * using the parent group's context.
 */
package com.prireria.lively.tabs.cards.customersupport;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.databinding.ContentCustomerSupportCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;

public final class CustomerSupportCardViewHolderFactory implements ICardViewHolderFactory
{
    @Override
    public CardViewHolder createViewHolder(ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the view to the caller; the parent only supplies layout
        // parameters for the inflated root.
        ContentCustomerSupportCardBinding cardBinding = DataBindingUtil.inflate(
                inflater,
                CustomerSupportCard.CARD_TYPE,
                parent,
                false);
        return new CustomerSupportCardViewHolder(cardBinding);
    }
}
