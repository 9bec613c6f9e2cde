/*
 * Creates locations card view holders for a parent view group. It inflates the layout whose id is
 * LocationsCard.CARD_TYPE through data binding, then pairs the binding with the location settings
 * helper it was constructed with. Every holder it creates therefore shares that one helper.
 */
package com.prireria.lively.tabs.cards.locations;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.databinding.ContentLocationsCardBinding;
import com.prireria.lively.location.ILocationSettingsHelper;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;
import com.prireria.logging.ILoggable;

public class LocationsCardViewHolderFactory implements ICardViewHolderFactory, ILoggable
{
    /**
     * The helper is stored once and passed to every view holder this factory creates.
     */
    final ILocationSettingsHelper mLocationSettingsHelper;

    public LocationsCardViewHolderFactory(
            final ILocationSettingsHelper locationSettingsHelper)
    {
        mLocationSettingsHelper = locationSettingsHelper;
    }

    // @see ICardViewHolderFactory and CardViewHolder for information.
    @Override
    public CardViewHolder createViewHolder(final ViewGroup parent)
    {
        trace();
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Inflating with attachToParent false leaves attaching the view to the caller; the parent
        // only supplies layout parameters.
        final ContentLocationsCardBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                LocationsCard.CARD_TYPE,
                parent,
                false);

        // The holder's constructor finishes the view setup and wires the button to this helper.
        return new LocationsCardViewHolder(binding, mLocationSettingsHelper);
    }
}
