/*
 * Builds the emergency contact card's view holder by inflating the layout named by
 * EmergencyContactCard.CARD_TYPE through data binding, then wrapping the generated binding and the
 * hosting fragment in an EmergencyContactCardViewHolder.
 */
package com.prireria.lively.profile.cards.emergencycontacts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.prireria.lively.databinding.ContentEmergencyContactCardBinding;
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.logging.ILoggable;

public class EmergencyContactCardViewHolderFactory implements IOverviewCardViewHolderFactory, ILoggable
{
    @Override
    public CardViewHolder createViewHolder(ViewGroup parent, Fragment hostingFragment)
    {
        trace();
        // Passing false leaves the inflated view unattached, so the parent only supplies the
        // context and layout parameters for the new view.
        ContentEmergencyContactCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                EmergencyContactCard.CARD_TYPE,
                parent,
                false);

        return new EmergencyContactCardViewHolder(binding, hostingFragment);
    }
}
