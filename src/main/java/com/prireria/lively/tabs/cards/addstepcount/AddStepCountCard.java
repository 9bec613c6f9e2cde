/*
 * Decides whether to show the card that prompts pairing a step-count wearable, based on two stored
 * flags: whether the wearable status has a MAC address, and whether the application status records
 * that the user selected a sensor for steps. Both flags are read at construction and cached.
 * initialize registers with the dispatcher for both preference keys and re-reads them, and
 * shutdown unregisters the same two keys, so the calls belong in pairs. Every re-read calls the
 * update callback only when a cached flag actually changes, and isVisible shows the card only
 * while neither flag is set.
 */
package com.prireria.lively.tabs.cards.addstepcount;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;
import com.prireria.logging.ILoggable;

/**
 * Card that prompts the person to pair a wearable device for step counting.
 */
public final class AddStepCountCard implements ICard, IDataUpdateObserver, ILoggable
{
    /**
     * The card type is the card's layout resource id, so getCardType returns a value tied to that
     * layout.
     */
    public static final int CARD_TYPE = R.layout.content_add_step_count_card;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;

    /**
     * Cached copies of the two stored flags; fresh reads are compared against them so the callback
     * fires only on a change.
     */
    private boolean mIsPaired;
    private boolean mUserSelectSensor;

    /**
     * Creates an instance of the {@link AddStepCountCard} class.
     *
     * @param cardUpdateCallback The callback used to refresh the card.
     * @return The new instance of the {@link AddStepCountCard} class.
     */
    public static AddStepCountCard create(ICardUpdateCallback cardUpdateCallback)
    {
        return new AddStepCountCard(DatabaseComponentFactory.getPreferenceStorage(), DataUpdateDispatcher.getInstance(), cardUpdateCallback);
    }

    AddStepCountCard(IPreferenceStorage preferenceStorage, IDataUpdateDispatcher dataUpdateDispatcher, ICardUpdateCallback cardUpdateCallback)
    {
        trace();
        mPreferenceStorage = preferenceStorage;
        mCardUpdateCallback = cardUpdateCallback;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        // Seeding the cache here means the first initialize or refresh calls the callback only if
        // storage changed after construction.
        mIsPaired = mPreferenceStorage.getLivelyWearableStatus().hasMacAddress();
        mUserSelectSensor = mPreferenceStorage.getApplicationStatus().hasUserSelectSensorForSteps();
    }

    @Override
    public void initialize()
    {
        trace();
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.APPLICATION_STATUS);

        updatePairedStatus();
        updateUserSelectSensorStatus();
    }

    @Override
    public void shutdown()
    {
        trace();
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.APPLICATION_STATUS);
    }

    @Override
    public void refresh()
    {
        trace();
        updatePairedStatus();
        updateUserSelectSensorStatus();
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
        return !mIsPaired && !mUserSelectSensor;
    }

    @Override
    public void onDataUpdated(String key)
    {
        trace();
        // Either watched key re-reads both flags, because each update helper compares only its own
        // flag. For any other key the card is refreshed unconditionally, without a re-read.
        if (IPreferenceStorage.LIVELY_WEARABLE_STATUS.equals(key) || IPreferenceStorage.APPLICATION_STATUS.equals(key))
        {
            updatePairedStatus();
            updateUserSelectSensorStatus();
        }
        else
        {
            mCardUpdateCallback.refreshCard(this);
        }
    }

    private void updatePairedStatus()
    {
        trace();
        boolean isPaired = mPreferenceStorage.getLivelyWearableStatus().hasMacAddress();
        // If both flags change in one pass, refreshCard is called twice: once here and once in
        // updateUserSelectSensorStatus.
        if (isPaired != mIsPaired)
        {
            mIsPaired = isPaired;
            mCardUpdateCallback.refreshCard(this);
        }
    }

    private void updateUserSelectSensorStatus()
    {
        trace();
        boolean userSelectSensor = mPreferenceStorage.getApplicationStatus().hasUserSelectSensorForSteps();
        if (userSelectSensor != mUserSelectSensor)
        {
            mUserSelectSensor = userSelectSensor;
            mCardUpdateCallback.refreshCard(this);
        }
    }

}
