/*
 * Shows a card only while mobile data is reported off. It registers with the shared dispatcher for
 * the data-enabled key, re-reads the data source on each matching update or refresh, and asks the
 * card callback to redraw only when the on/off value flips. initialize must be paired with
 * shutdown so the dispatcher stops holding this observer.
 */
package com.prireria.lively.tabs.cards.nodata;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.network.IDataSettingsDataSource;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;

public class NoDataCard implements ICard, IDataUpdateObserver {

    public static final int CARD_TYPE = R.layout.content_no_data_card;

    private IDataUpdateDispatcher mDataUpdateDispatcher;
    private ICardUpdateCallback mCardUpdateCallback;
    private IDataSettingsDataSource mDataSettingsDataSource;
    private boolean mIsDataOn;

    public static NoDataCard create(ICardUpdateCallback callback,
                                          IDataSettingsDataSource dataSettingsDataSource){
        return new NoDataCard(
                DataUpdateDispatcher.getInstance(),
                callback,
                dataSettingsDataSource);
    }

    /**
     * Package-private so a dispatcher can be passed in directly; create wires in the shared
     * dispatcher instance.
     */
    NoDataCard(IDataUpdateDispatcher dispatcher,
               ICardUpdateCallback cardUpdateCallback,
               IDataSettingsDataSource dataSettingsDataSource){
        mDataUpdateDispatcher = dispatcher;
        mCardUpdateCallback = cardUpdateCallback;
        mDataSettingsDataSource = dataSettingsDataSource;
        mDataSettingsDataSource.isDataEnabled();
        // Treated as on until the first status update
        mIsDataOn = true;
    }

    @Override
    public void initialize() {
        mDataUpdateDispatcher.registerObserver(this, IDataSettingsDataSource.DATA_ENABLED_STATUS);
        // Because mIsDataOn starts true, this first check shows the card at once when data is
        // already off, by flipping the flag and calling refreshCard.
        updateNetworkStatus();
    }

    @Override
    public void shutdown() {
        mDataUpdateDispatcher.unregisterObserver(this, IDataSettingsDataSource.DATA_ENABLED_STATUS);
    }

    @Override
    public void refresh() {
        updateNetworkStatus();
    }

    @Override
    public int getCardType() {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible() {
        // Inverted: the card appears when data is off.
        return !mIsDataOn;
    }

    @Override
    public void onDataUpdated(String dataKey) {
        // Other keys are ignored, so updates for unrelated data never reach the callback.
        if (IDataSettingsDataSource.DATA_ENABLED_STATUS.equals(dataKey)) {
            updateNetworkStatus();
        }
    }

    private void updateNetworkStatus(){
        boolean currentStatus = mDataSettingsDataSource.isDataEnabled();
        // Redraws happen only on real changes: reading true twice in a row triggers no
        // refreshCard.
        if (currentStatus != mIsDataOn) {
            mIsDataOn = currentStatus;
            mCardUpdateCallback.refreshCard(this);
        }
    }
}
