/*
 * Creates daily health tip view holders by inflating the card's layout with data binding, without
 * attaching it to the parent, and traces each creation.
 */
package com.prireria.lively.tabs.cards.dailyhealthtip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.databinding.ContentDailyHealthTipCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;
import com.prireria.logging.ILoggable;

public final class DailyHealthTipCardViewHolderFactory implements ICardViewHolderFactory, ILoggable {
    @Override
    public CardViewHolder createViewHolder(ViewGroup parent) {
        trace();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The card's CARD_TYPE is the layout id itself, which ties the card type to the layout
        // inflated here.
        ContentDailyHealthTipCardBinding cardBinding = DataBindingUtil.inflate(
                inflater,
                DailyHealthTipCard.CARD_TYPE,
                parent,
                false);
        return new DailyHealthTipCardViewHolder(cardBinding);
    }
}
