/*
 * Tracks today's step total for a card shown only while a wearable is paired, that is, while the
 * stored wearable status has a MAC address. It observes two dispatcher keys, event data and
 * wearable status, and recomputes the matching value when either fires; refresh recomputes both.
 * Step totals come from the event store between local midnight and now. Each change in count or
 * pairing is pushed to the card callback through refreshCard.
 */
package com.prireria.lively.tabs.cards.stepcount;

import com.prireria.datetimeutils.DateHelper;
import com.prireria.datetimeutils.IDateHelper;
import com.prireria.datetimeutils.ITimeHelper;
import com.prireria.datetimeutils.SystemTimeHelper;
import com.prireria.lively.R;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.event.EventType;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;

import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public final class StepCountCard implements ICard, IDataUpdateObserver {

    public static final int CARD_TYPE = R.layout.content_step_count_card;

    private final ICardUpdateCallback mCardUpdateCallback;
    private final IPreferenceStorage mPreferenceStorage;
    private final IEventStorage mEventStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ITimeHelper mTimeHelper;
    private final IDateHelper mDateHelper;
    private AtomicInteger mDailyStepCount;
    private boolean mIsPaired;

    public static StepCountCard create(ICardUpdateCallback cardUpdateCallback,
                                       IEventStorage eventStorage){
        return new StepCountCard(
                DatabaseComponentFactory.getPreferenceStorage(),
                DataUpdateDispatcher.getInstance(),
                cardUpdateCallback,
                eventStorage,
                new SystemTimeHelper(),
                new DateHelper());
    }

    /**
     * Package-private so every collaborator, including the clock and date helpers, can be passed
     * in directly. The pairing flag is read here, so isVisible is correct even before initialize.
     */
    StepCountCard(IPreferenceStorage preferenceStorage,
                  IDataUpdateDispatcher dataUpdateDispatcher,
                  ICardUpdateCallback cardUpdateCallback,
                  IEventStorage eventStorage,
                  ITimeHelper timeHelper,
                  IDateHelper dateHelper){
        mPreferenceStorage = preferenceStorage;
        mCardUpdateCallback = cardUpdateCallback;
        mEventStorage = eventStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mTimeHelper = timeHelper;
        mDateHelper = dateHelper;
        mDailyStepCount = new AtomicInteger(0);
        mIsPaired = preferenceStorage.getLivelyWearableStatus().hasMacAddress();
    }

    @Override
    public void initialize() {
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.registerObserver(this, IEventStorage.EVENT_DATA);

        // The final count does not depend on this order, because updatePairedStatus ends by
        // recounting steps with the event type that matches the final pairing state.
        updateDailyStepCount();
        updatePairedStatus();
    }

    @Override
    public void shutdown() {
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.unregisterObserver(this, IEventStorage.EVENT_DATA);
    }

    @Override
    public void refresh() {
        updateDailyStepCount();
        updatePairedStatus();
    }

    /**
     * Read by the view holder when the card is bound.
     */
    int getDailyStepCount() {
        return mDailyStepCount.get();
    }

    @Override
    public int getCardType() {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible() {
        return mIsPaired;
    }

    @Override
    public void onDataUpdated(String dataKey) {
        if (IEventStorage.EVENT_DATA.equals(dataKey)) {
            updateDailyStepCount();
        } else if (IPreferenceStorage.LIVELY_WEARABLE_STATUS.equals(dataKey)) {
            updatePairedStatus();
        }
    }

    private void updateDailyStepCount(){
        // While paired, Step events are counted; without a wearable, SensorStep events are counted
        // instead.
        EventType eventType = mIsPaired ? EventType.Step : EventType.SensorStep;
        // startOfDay uses the device's default time zone, so "today" runs from local midnight to
        // the current time, and the count restarts after midnight.
        long todayStart = mDateHelper.startOfDay(mTimeHelper.currentTimeInMilliseconds(),
                                                TimeZone.getDefault());
        int stepCount = mEventStorage.getStepsBetween(
                todayStart,
                mTimeHelper.currentTimeInMilliseconds(),
                eventType);
        // Only a changed total triggers a redraw. For example, with 1200 stored and 1250 returned,
        // the value is set and refreshCard fires; a second read of 1250 does nothing.
        if (stepCount != mDailyStepCount.get()){
            mDailyStepCount.set(stepCount);
            mCardUpdateCallback.refreshCard(StepCountCard.this);
        }
    }

    private void updatePairedStatus(){
        boolean currentStatus = mPreferenceStorage.getLivelyWearableStatus().hasMacAddress();
        if (currentStatus != mIsPaired){
            mIsPaired = currentStatus;
            mCardUpdateCallback.refreshCard(StepCountCard.this);
        }

        // Called whether or not pairing changed, so a pairing change also switches the counted
        // event type; for example, unpairing moves counting from Step to SensorStep events.
        updateDailyStepCount();
    }
}
