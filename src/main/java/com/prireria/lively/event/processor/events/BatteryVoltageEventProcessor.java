package com.prireria.lively.event.processor.events;

import com.prireria.assertions.Assert;
import com.prireria.lively.event.BatteryLevel;
import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.event.processor.IEventProcessor;
import com.prireria.lively.helpers.IBatteryLevelHelper;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.power.PowerStatus;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.IAnalyticsHelper;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Process all battery voltage event.
 */
class BatteryVoltageEventProcessor implements IEventProcessor, ILoggable {
    /**
     * The five most recent stored voltages are sorted, the lowest and highest are dropped, and the
     * middle three are averaged. For example, 3600, 3690, 3700, 3710, 3800 leaves 3690, 3700,
     * 3710, which gives 11100 / 3 = 3700.
     */
    private static final int NUMBER_OF_BATTERY_VOLTAGES_EXAMINED = 5;
    private static final int NUMBER_OF_BATTERY_VOLTAGES_AVERAGED = 3;
    /**
     * A changed voltage is persisted and reported at most once per hour of event time.
     */
    private static final long MINIMUM_INTERVAL_BETWEEN_EVENTS_IN_MILLISECONDS =
            TimeUnit.HOURS.toMillis(1);

    private final IEventStorage mEventStorage;
    private final IPreferenceStorage mPreferenceStorage;
    private final IAnalyticsHelper mAnalyticsHelper;
    private final IBatteryLevelHelper mBatteryLevelHelper;
    private final IMessageSender mMessageSender;
    private final INotificationComponent mNotificationComponent;

    /**
     * Initializes an instance of the {@link BatteryVoltageEventProcessor} class.
     *
     * @param eventStorage          The event storage.
     * @param preferenceStorage     The preference storage.
     * @param analyticsHelper       The analytics helper.
     * @param batteryLevelHelper    The battery level helper.
     * @param messageSender         The message sender.
     * @param notificationComponent The notification component.
     */
    BatteryVoltageEventProcessor(IEventStorage eventStorage,
                                 IPreferenceStorage preferenceStorage,
                                 IAnalyticsHelper analyticsHelper,
                                 IBatteryLevelHelper batteryLevelHelper,
                                 IMessageSender messageSender,
                                 INotificationComponent notificationComponent) {
        Assert.notNull(eventStorage, preferenceStorage, analyticsHelper, batteryLevelHelper, messageSender,
                notificationComponent);

        mEventStorage = eventStorage;
        mPreferenceStorage = preferenceStorage;
        mAnalyticsHelper = analyticsHelper;
        mBatteryLevelHelper = batteryLevelHelper;
        mMessageSender = messageSender;
        mNotificationComponent = notificationComponent;
    }

    /**
     * Processes the specified collection of events.
     *
     * @param events The collection of events to process.
     */
    @Override
    public void processEvents(List<Event> events) {
        trace();

        final LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();
        final long lastBatteryVoltageTimestamp =
                livelyWearableStatus.getLastBatteryVoltageTimestampInMilliseconds();

        int lastBatteryVoltage = livelyWearableStatus.getLastBatteryVoltage();

        int batteryVoltage = lastBatteryVoltage;
        // Stays 0 when the batch holds no voltage event. In that case the voltage also equals the
        // stored one, so nothing is persisted.
        long timestamp = 0;
        for (Event event : events) {
            if (EventType.BatteryVoltage == event.getType()) {
                // Record the most recent battery voltage event.
                batteryVoltage = event.getData();
                timestamp = event.getTimestamp();
            }
        }

        // Only persist the last battery voltage when the minimum, elapsed interval is met
        final boolean isMinimumIntervalElapsed =
                ((timestamp - lastBatteryVoltageTimestamp) >= MINIMUM_INTERVAL_BETWEEN_EVENTS_IN_MILLISECONDS);

        // A change that arrives within the hour is not stored. The next batch then compares
        // against the older stored value again.
        if (lastBatteryVoltage != batteryVoltage && isMinimumIntervalElapsed) {
            // Persist the last battery voltage and its timestamp, then report it.
            mPreferenceStorage.setLastBatteryVoltage(batteryVoltage);
            mPreferenceStorage.setLastBatteryVoltageTimestampInMilliseconds(timestamp);

            mMessageSender.sendAttachmentPowerVoltageMessage(
                    livelyWearableStatus.getMacAddress(), batteryVoltage, timestamp);

            mAnalyticsHelper.trackEvent(Category.Activity,
                    Action.BatteryVoltageChanged,
                    Integer.toString(batteryVoltage));
        }

        // Calculate the average battery voltage and collect the previous value for comparison.
        int currentVoltageAverage = livelyWearableStatus.getAverageBatteryVoltage();
        // Averaged from event storage, not from this batch. It therefore runs even when the batch
        // holds no voltage events, and it includes the events just stored from the files.
        int newVoltageAverage = getAverageBatteryVoltage(currentVoltageAverage);

        if (currentVoltageAverage != newVoltageAverage) {
            // Store the new average battery voltage
            mPreferenceStorage.setAverageBatteryVoltage(newVoltageAverage);

            // Calculate the battery levels for both the new and previous battery voltage averages
            final BatteryLevel previousBatteryLevel = mBatteryLevelHelper
                    .fromVoltage(currentVoltageAverage);

            final BatteryLevel currentBatteryLevel = mBatteryLevelHelper
                    .fromVoltage(newVoltageAverage);

            // A message is sent only when the level bucket changes, not on every change of the
            // average. The timestamp sent can be 0 when the batch held no voltage event.
            if (previousBatteryLevel != currentBatteryLevel) {
                // Report the change in battery level, log an analytics value update and pass the
                // new level to the notification component.
                final PowerStatus currentPowerStatus = PowerStatus.fromBatteryLevel(currentBatteryLevel);
                mMessageSender.sendAttachmentPowerStatusMessage(
                        livelyWearableStatus.getMacAddress(),
                        currentPowerStatus,
                        timestamp);

                mAnalyticsHelper.trackEvent(Category.Activity,
                        Action.BatteryLevelChanged,
                        currentBatteryLevel.toString());

                mNotificationComponent.processBatteryLevel(currentBatteryLevel);
            }
        }
    }

    private int getAverageBatteryVoltage(int averageBatteryVoltage) {
        trace();

        List<Integer> batteryVoltages = new ArrayList<Integer>(
                mEventStorage.getBatteryVoltages(NUMBER_OF_BATTERY_VOLTAGES_EXAMINED));

        debug("Most recent battery voltages: " + Arrays.toString(batteryVoltages.toArray()));

        // With no stored voltages, the passed-in average is returned unchanged, so no change is
        // detected.
        if (batteryVoltages.size() > 0) {
            Collections.sort(batteryVoltages);

            // Remove highest and lowest values
            if (batteryVoltages.size() > NUMBER_OF_BATTERY_VOLTAGES_AVERAGED) {
                // Remove the minimum value
                debug("Removing lowest battery voltage: " + batteryVoltages.get(0));
                batteryVoltages.remove(0);
            }

            if (batteryVoltages.size() > NUMBER_OF_BATTERY_VOLTAGES_AVERAGED) {
                debug("Removing highest battery voltage: " + batteryVoltages.get(batteryVoltages.size() - 1));
                batteryVoltages.remove(batteryVoltages.size() - 1);
            }

            int total = 0;
            for (Integer value : batteryVoltages) {
                total += value.intValue();
            }

            // Integer division truncates: 3701 + 3702 + 3702 = 11105, and 11105 / 3 = 3701.
            averageBatteryVoltage = total / batteryVoltages.size();
            debug("Average battery voltage: " + averageBatteryVoltage);
        }

        return averageBatteryVoltage;
    }
}
