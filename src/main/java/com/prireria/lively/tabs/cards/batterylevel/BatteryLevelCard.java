/*
 * A card shown only while the wearable is paired (its stored status has a MAC address) and its
 * battery level is Low or Critical. The constructor reads the stored status once to seed both
 * flags and resolves the four header and description strings from the context. initialize
 * registers with the dispatcher for the wearable-status key and re-reads the status. onDataUpdated
 * and refresh use the same re-read, which asks the update callback to redraw only when pairing or
 * level changed. shutdown unregisters, so it pairs with initialize, and the view holder reads text
 * through the package-private getters.
 */
package com.prireria.lively.tabs.cards.batterylevel;

import android.content.Context;

import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.event.BatteryLevel;
import com.prireria.lively.helpers.IBatteryLevelHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;
import com.prireria.logging.ILoggable;

public class BatteryLevelCard implements ICard, IDataUpdateObserver, ILoggable
{
    /**
     * The layout resource id doubles as the card type value.
     */
    public static final int CARD_TYPE = R.layout.content_battery_level_card;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;
    private final IBatteryLevelHelper mBatteryLevelHelper;

    /**
     * Cached state, replaced only when updateLivelyWearableStatus reads a different value.
     */
    private boolean mIsPaired;
    private BatteryLevel mBatteryLevel;
    /**
     * Resolved once at construction, so getTitle and getDescription need no Context.
     */
    private String mLowBatteryLevelHeader;
    private String mCriticalBatteryLevelHeader;
    private String mLowBatteryLevelDescriptionText;
    private String mCriticalBatteryLevelDescriptionText;

    /**
     * Factory method to create an instance of BatteryLevelCard class
     *
     * @param context The context.
     * @param cardUpdateCallback The callback used to trigger card updates.
     * @param batteryLevelHelper The helper for voltages and battery levels
     * @return an instance of BatteryLevelCard class.
     */
    public static BatteryLevelCard create(Context context, ICardUpdateCallback cardUpdateCallback, IBatteryLevelHelper batteryLevelHelper)
    {
        return new BatteryLevelCard(DatabaseComponentFactory.getPreferenceStorage(), DataUpdateDispatcher.getInstance(),
                cardUpdateCallback, context, batteryLevelHelper);
    }

    /**
     * Package-private constructor that takes every dependency directly; create supplies the shared
     * preference storage and dispatcher. It reads the current status immediately, so isVisible
     * gives a result before initialize runs.
     */
    BatteryLevelCard(IPreferenceStorage preferenceStorage,
            IDataUpdateDispatcher dataUpdateDispatcher,
            ICardUpdateCallback cardUpdateCallback,
            Context context,
            IBatteryLevelHelper batteryLevelHelper)
    {
        trace();
        mPreferenceStorage = preferenceStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mCardUpdateCallback = cardUpdateCallback;
        mBatteryLevelHelper = batteryLevelHelper;

        LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();
        mIsPaired = status.hasMacAddress();
        mBatteryLevel = mBatteryLevelHelper.fromVoltage(status.getAverageBatteryVoltage());
        mLowBatteryLevelHeader = context.getString(R.string.card_battery_level_low_title);
        mCriticalBatteryLevelHeader = context.getString(R.string.card_battery_level_critical_title);
        mLowBatteryLevelDescriptionText = context.getString(R.string.card_battery_level_low_description);
        mCriticalBatteryLevelDescriptionText = context.getString(R.string.card_battery_level_critical_description);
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
        // Both conditions must hold: an unpaired wearable hides the card even at Low, and any
        // level other than Low or Critical hides it while paired.
        return mIsPaired && (mBatteryLevel == BatteryLevel.Low || mBatteryLevel == BatteryLevel.Critical);
    }

    @Override
    public void initialize()
    {
        trace();
        // Registering first and then re-reading picks up any status change made since the
        // constructor's read.
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        updateLivelyWearableStatus();
    }

    @Override
    public void shutdown()
    {
        trace();
        // Uses the same key as initialize so the dispatcher removes this observer.
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void refresh()
    {
        trace();
        updateLivelyWearableStatus();
    }

    @Override
    public void onDataUpdated(String key)
    {
        trace();
        // Keys other than the wearable-status key are ignored.
        if (IPreferenceStorage.LIVELY_WEARABLE_STATUS.equals(key))
        {
            updateLivelyWearableStatus();
        }
    }

    /**
     * Re-reads the status and calls refreshCard only on a change. Example: the level stays Low but
     * pairing goes from true to false, so mIsPaired is updated and refreshCard runs. If neither
     * value changes, the method returns early and no redraw happens.
     */
    private void updateLivelyWearableStatus()
    {
        trace();

        LivelyWearableStatus status = mPreferenceStorage.getLivelyWearableStatus();

        boolean isBatteryLevelUpdated = false;
        BatteryLevel batteryLevel = mBatteryLevelHelper.fromVoltage(status.getAverageBatteryVoltage());
        if (batteryLevel != mBatteryLevel)
        {
            mBatteryLevel = batteryLevel;
            isBatteryLevelUpdated = true;
        }

        boolean isPaired = status.hasMacAddress();
        // When pairing changes, a redraw follows whether or not the level also changed.
        if (isPaired != mIsPaired)
        {
            mIsPaired = isPaired;
        }
        else if (!isBatteryLevelUpdated)
        {
            return;
        }

        mCardUpdateCallback.refreshCard(this);
    }

    /**
     * Returns null for any level other than Low or Critical, which the view holder treats as
     * nothing to show.
     */
    String getTitle() {
        trace();
        if (mBatteryLevel == BatteryLevel.Low) {
            return mLowBatteryLevelHeader;
        } else if (mBatteryLevel == BatteryLevel.Critical) {
            return mCriticalBatteryLevelHeader;
        }

        return null;
    }

    /**
     * Follows the same level mapping as getTitle, so the two are null together.
     */
    String getDescription() {
        trace();
        if (mBatteryLevel == BatteryLevel.Low) {
            return mLowBatteryLevelDescriptionText;
        }
        else if (mBatteryLevel == BatteryLevel.Critical) {
            return mCriticalBatteryLevelDescriptionText;
        }

        return null;
    }
}
