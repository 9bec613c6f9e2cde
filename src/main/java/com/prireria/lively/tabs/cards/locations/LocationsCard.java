package com.prireria.lively.tabs.cards.locations;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.location.ILocationSettingsDataSource;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;
import com.prireria.logging.ILoggable;

/**
 * @see {@link ICard} for card description.
 */
public class LocationsCard implements ICard, IDataUpdateObserver, ILoggable
{
    /**
     * The layout resource id acts as the card type; the view holder factory inflates this same id.
     */
    public static final int CARD_TYPE = R.layout.content_locations_card;

    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;
    private final ILocationSettingsDataSource mLocationSettingsDataSource;
    /**
     * This holds the last-known location-enabled value; the card is visible exactly when it is
     * false.
     */
    private boolean mIsLocationsOn;

    public static LocationsCard create(final ICardUpdateCallback cardUpdateCallback,
                                       final ILocationSettingsDataSource locationSettingsDataSource)
    {
        final IDataUpdateDispatcher dataUpdateDispatcher = DataUpdateDispatcher.getInstance();

        return new LocationsCard(
                dataUpdateDispatcher,
                cardUpdateCallback,
                locationSettingsDataSource);
    }

    LocationsCard(final IDataUpdateDispatcher dataUpdateDispatcher,
                  final ICardUpdateCallback cardUpdateCallback,
                  final ILocationSettingsDataSource locationSettingsDataSource)
    {
        trace();
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;
        mLocationSettingsDataSource = locationSettingsDataSource;
        // Seeded from the data source so visibility is correct before initialize.
        mIsLocationsOn = mLocationSettingsDataSource.areLocationsEnabled();
    }

    @Override
    public void initialize()
    {
        trace();
        mDataUpdateDispatcher.registerObserver(this,
                ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS);

        // Re-checking after registration covers a setting change that happened before the observer
        // was attached; the card is redrawn only if the value changed.
        updateLocationsStatus();
    }

    @Override
    public void shutdown()
    {
        trace();
        mDataUpdateDispatcher.unregisterObserver(this,
                ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS);
    }

    @Override
    public int getCardType()
    {
        trace();
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible()
    {
        trace();
        // The card prompts the user, so it shows only while locations are off and hides once they
        // are on.
        return !mIsLocationsOn;
    }

    @Override
    public void refresh()
    {
        trace();
        updateLocationsStatus();
    }

    @Override
    public void onDataUpdated(final String key)
    {
        trace();
        // Only the locations-enabled key triggers a re-check; other keys are ignored.
        if (ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS.equals(key))
        {
            updateLocationsStatus();
        }
    }

    private void updateLocationsStatus()
    {
        trace();
        final boolean newIsLocationsOn = mLocationSettingsDataSource.areLocationsEnabled();
        // Comparing with the cached value means repeated notifications carrying the same state
        // cause no redraw. For example, going from off to on sets the cache to true and redraws
        // the card, which then reports itself not visible.
        if (newIsLocationsOn != mIsLocationsOn)
        {
            mIsLocationsOn = newIsLocationsOn;
            mCardUpdateCallback.refreshCard(this);
        }
    }
}
