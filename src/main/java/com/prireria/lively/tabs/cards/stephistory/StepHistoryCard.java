package com.prireria.lively.tabs.cards.stephistory;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Step History Card displays the step count of last 30 days as a bar graph.
 */
public class StepHistoryCard implements ICard, IDataUpdateObserver {
    /**
     * The layout resource id doubles as the card type, so the type and the layout inflated for it
     * always match.
     */
    public static final int CARD_TYPE = R.layout.content_step_history_card;

    /**
     * Days covered by the history. Index 0 is today and index 29 is 29 days before today.
     */
    static final int NUMBER_OF_DAYS = 30;
    private static final double STEP_RANGE_INCREMENT_THOUSANDS = 1000.0;
    private static final double STEP_RANGE_INCREMENT_HUNDREDS = 100.0;
    // Threshold for determining whether each step range is in hundreds or thousands
    private static final double STEP_RANGE_INCREMENT_THOUSANDS_THRESHOLD = 2000.0;

    private final IPreferenceStorage mPreferenceStorage;
    private final IDataUpdateDispatcher mDataUpdateDispatcher;
    private final ICardUpdateCallback mCardUpdateCallback;
    private final IEventStorage mEventStorage;
    private final ITimeHelper mTimeHelper;
    private final IDateHelper mDateHelper;
    private final List<Integer> mStepHistory;

    private int mTotalStepsInStepHistory;
    private boolean mIsPaired;

    public static StepHistoryCard create(final ICardUpdateCallback cardUpdateCallback, final IEventStorage eventStorage) {
        return new StepHistoryCard(DatabaseComponentFactory.getPreferenceStorage(),
                DataUpdateDispatcher.getInstance(),
                cardUpdateCallback,
                eventStorage,
                new SystemTimeHelper(),
                new DateHelper());
    }

    StepHistoryCard(final IPreferenceStorage preferenceStorage,
                    final IDataUpdateDispatcher dataUpdateDispatcher,
                    final ICardUpdateCallback cardUpdateCallback,
                    final IEventStorage eventStorage,
                    final ITimeHelper timeHelper,
                    final IDateHelper dateHelper) {
        mPreferenceStorage = preferenceStorage;
        mCardUpdateCallback = cardUpdateCallback;
        mEventStorage = eventStorage;
        mDataUpdateDispatcher = dataUpdateDispatcher;
        mTimeHelper = timeHelper;
        mDateHelper = dateHelper;
        // The list is read by getStepHistory and written by updateStepHistory. Bulk copies and
        // iteration also lock on the list itself, so a reader never sees a half-replaced history.
        mStepHistory = Collections.synchronizedList(new ArrayList<>());
        // Paired means the stored wearable status has a MAC address. This also picks which step
        // event type is summed.
        mIsPaired = mPreferenceStorage.getLivelyWearableStatus().hasMacAddress();
    }

    /**
     * initialize() the card
     * Update the step history
     * Update if watch is paired
     */
    @Override
    public void initialize() {
        // Observers are registered before the first update, so a change arriving during the
        // initial read still triggers a later update.
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.registerObserver(this, IEventStorage.EVENT_DATA);
        updateStepHistory();
        updatePairedStatus();
    }

    /**
     * shutdown() the card
     * Unregister LIVELY_WEARABLE_STATUS & EVENT_DATA
     */
    @Override
    public void shutdown() {
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        mDataUpdateDispatcher.unregisterObserver(this, IEventStorage.EVENT_DATA);
    }

    /**
     * refresh() the card
     * Update the step history
     * Update if watch is paired
     */
    @Override
    public void refresh() {
        updateStepHistory();
        updatePairedStatus();
    }

    /**
     * getStepHistory()
     *
     * @return value of step history corresponding to last 30 days
     */
    List<Integer> getStepHistory() {
        synchronized (mStepHistory) {
            return new ArrayList<>(mStepHistory);
        }
    }

    /**
     * getCardType()
     *
     * @return card type
     */
    @Override
    public int getCardType() {
        return CARD_TYPE;
    }

    /**
     * isVisible()
     * Card is displayed to paired users and to users with steps recorded in the step history
     *
     * @return true if paired or the total steps in the step history is greater than zero
     */
    @Override
    public boolean isVisible() {
        return mIsPaired || mTotalStepsInStepHistory > 0;
    }

    /**
     * Called to notify that the data in IEventStorage.EVENT_DATA or
     * IPreferenceStorage.LIVELY_WEARABLE_STATUS has changed.
     *
     * @param key The key to check for.
     */
    @Override
    public void onDataUpdated(final String key) {
        if (IEventStorage.EVENT_DATA.equals(key)) {
            updateStepHistory();
        } else if (IPreferenceStorage.LIVELY_WEARABLE_STATUS.equals(key)) {
            updatePairedStatus();
        }
    }

    /**
     * updateStepHistory()
     * Fetches sum of steps for all the days and calculates the total steps for last 30 days
     */
    private void updateStepHistory() {
        // The 30-day history is built into a local list first, so the shared list is only touched
        // if something changed.
        final List<Integer> stepHistory = new ArrayList<>();
        for (int x = 0; x < NUMBER_OF_DAYS; x++) {
            final int steps = stepsOfParticularDay(x);
            stepHistory.add(steps);
        }

        // Storage and the callback are only touched when a day's count differs. Identical data
        // causes no redraw.
        if (!mStepHistory.equals(stepHistory)) {
            synchronized (mStepHistory) {
                mStepHistory.clear();
                mStepHistory.addAll(stepHistory);
            }
            // The total is recomputed after the new list is in place and before refreshCard, so
            // isVisible already reflects the new history when the card is redrawn.
            calculateTotalStepsInStepHistory();
            mCardUpdateCallback.refreshCard(this);
        }
    }

    /**
     * stepsOfParticularDay()
     *
     * @param day is the number of days before today, from 0 (today) to 29
     * @return total steps for request day
     */
    private int stepsOfParticularDay(final int day) {
        // Paired users count watch Step events. Unpaired users count phone SensorStep events.
        final EventType stepEvent = mIsPaired ? EventType.Step : EventType.SensorStep;
        long timeInMillis = mTimeHelper.currentTimeInMilliseconds();
        // Steps back in whole calendar days. The start and end of day below then snap that moment
        // to local calendar-day bounds.
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(timeInMillis);
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        timeInMillis = calendar.getTimeInMillis();
        // Day bounds use the device's current default time zone, so the days shift if the zone
        // changes.
        final TimeZone timeZone = TimeZone.getDefault();
        final long startTime = mDateHelper.startOfDay(timeInMillis, timeZone);
        final long endTime = mDateHelper.endOfDay(timeInMillis, timeZone);
        return mEventStorage.getStepsBetween(startTime, endTime, stepEvent);
    }

    /**
     * updatePairedStatus()
     * Update the paired status
     */
    private void updatePairedStatus() {
        final boolean isPaired = mPreferenceStorage.getLivelyWearableStatus().hasMacAddress();
        if (isPaired != mIsPaired) {
            mIsPaired = isPaired;
            updateStepHistory();
            mCardUpdateCallback.refreshCard(this);
        }
    }

    /**
     * calculateTotalStepsInStepHistory()
     * Adds the total steps
     */
    private void calculateTotalStepsInStepHistory() {
        // The total only decides visibility: any positive sum shows the card even when unpaired.
        mTotalStepsInStepHistory = 0;
        synchronized (mStepHistory) {
            for (final int steps : mStepHistory) {
                mTotalStepsInStepHistory = mTotalStepsInStepHistory + steps;
            }
        }
    }

    /**
     * getStepCountRange()
     * Gives the step count range depending on the maximum step count in the step history
     */
    double getStepCountRange() {
        // 10000 is the fallback range when no history has been loaded yet.
        double stepCountRange = 10000;

        synchronized (mStepHistory) {
            if (mStepHistory != null && !mStepHistory.isEmpty()) {
                stepCountRange = getStepCountRange(Collections.max(mStepHistory));
            }
        }

        return stepCountRange;
    }

    /**
     * getStepCountRange()
     * Helper method giving the step count range depending on the maximum step count supplied
     */
    private double getStepCountRange(final double maxStepCount) {
        // The result is the smallest even multiple of the increment that is at least maxStepCount.
        // For example, 1250 becomes 14 hundreds, so 1400. 5300 becomes 6 thousands, so 6000. 7000
        // becomes 8000.
        double stepCountRange = 10000;
        double stepCountIncrement = 0;
        //When maxStepCount value is: (0, STEP_RANGE_INCREMENT_THOUSANDS_THRESHOLD),
        //increment step count range in STEP_RANGE_INCREMENT_HUNDREDS
        if (maxStepCount > 0 && maxStepCount < STEP_RANGE_INCREMENT_THOUSANDS_THRESHOLD) {
            stepCountIncrement = STEP_RANGE_INCREMENT_HUNDREDS;
            stepCountRange = Math.ceil(maxStepCount / stepCountIncrement);
            // Odd counts are bumped by one increment so the range is always an even number of
            // increments.
            stepCountRange = stepCountRange % 2 == 0 ? stepCountRange : stepCountRange + 1;
            stepCountRange = stepCountRange * stepCountIncrement;
        } else {
            stepCountIncrement = STEP_RANGE_INCREMENT_THOUSANDS;
            // A maximum of 0 also lands here and gives a range of 0, since ceil(0) is 0 and 0 is
            // even.
            stepCountRange = Math.ceil(maxStepCount / stepCountIncrement);
            stepCountRange = stepCountRange % 2 == 0 ? stepCountRange : stepCountRange + 1;
            stepCountRange = stepCountRange * stepCountIncrement;
        }
        return stepCountRange;
    }
}
