/*
 * Inflates the device card layout, whose id also serves as DeviceCard.CARD_TYPE, into a data
 * binding and wraps that binding in a new DeviceCardViewHolder.
 */
package com.prireria.lively.tabs.cards.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.databinding.ContentDeviceCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;
import com.prireria.logging.ILoggable;

/**
 * A factory class used to generate ViewHolder objects
 */
public final class DeviceCardViewHolderFactory implements ICardViewHolderFactory, ILoggable {

    @Override
    public CardViewHolder createViewHolder(final ViewGroup parent) {
        trace();
        // With attachToRoot false, the parent only supplies layout parameters, and the inflated
        // view is not added to it here.
        final ContentDeviceCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), DeviceCard.CARD_TYPE, parent, false);
        return new DeviceCardViewHolder(binding);
    }
}
