/*
 * Builds the view holder for the address card by inflating the layout named by
 * AddressCard.CARD_TYPE through data binding, then wrapping the generated binding and the hosting
 * fragment in an AddressCardViewHolder.
 */
package com.prireria.lively.profile.cards.address;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.prireria.lively.databinding.ContentAddressCardBinding;
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.logging.ILoggable;

public class AddressCardViewHolderFactory implements IOverviewCardViewHolderFactory, ILoggable
{
    @Override
    public CardViewHolder createViewHolder(ViewGroup parent, Fragment hostingFragment)
    {
        trace();
        // Passing false leaves the inflated view unattached, so the parent only supplies the
        // context and layout parameters.
        ContentAddressCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                AddressCard.CARD_TYPE,
                parent,
                false);

        return new AddressCardViewHolder(binding, hostingFragment);
    }
}
