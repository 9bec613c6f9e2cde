/*
 * Totals step counts per session from a batch of events. Each session that has steps is reported
 * both through analytics and through a steps message tagged with the wearable's MAC address. A
 * BeginSession event closes the previous session and opens a new one, and Step events add to the
 * open session. Events are taken in list order.
 */
package com.prireria.lively.event.processor.events;

import com.prireria.assertions.Assert;
import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.event.processor.IEventProcessor;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.IAnalyticsHelper;
import com.prireria.logging.ILoggable;

import java.util.List;

/**
 * Process all step events.
 */
class StepEventProcessor implements IEventProcessor, ILoggable {

    private final IPreferenceStorage mPreferenceStorage;
    private final IMessageSender mMessageSender;
    private final IAnalyticsHelper mAnalyticsHelper;

    /**
     * Initializes an instance of the {@link StepEventProcessor} class.
     *
     * @param preferenceStorage The preference storage.
     * @param messageSender     The message sender.
     * @param analyticsHelper   The analytics helper.
     */
    StepEventProcessor(
            IPreferenceStorage preferenceStorage,
            IMessageSender messageSender,
            IAnalyticsHelper analyticsHelper) {
        Assert.notNull(preferenceStorage, messageSender, analyticsHelper);

        mPreferenceStorage = preferenceStorage;
        mMessageSender = messageSender;
        mAnalyticsHelper = analyticsHelper;
    }

    @Override
    public void processEvents(List<Event> events) {
        trace();

        // -1 stands for no session opened yet; a BeginSession sets steps to 0 and both timestamps
        // to its own time.
        long steps = -1;
        long startTimestamp = -1;
        long endTimestamp = -1;

        for (Event event : events) {
            if (EventType.BeginSession == event.getType()) {

                // Flushes the session being closed, and a session with a count of 0 is dropped.
                // Example: BeginSession at 100, Step 5 at 110, Step 7 at 120, then BeginSession at
                // 200 records 12 steps starting at 100 and starts a new count at 200.
                if (steps > 0) {
                    recordSteps(steps, startTimestamp, endTimestamp);
                }

                // A new session begins: reset the step count and the session timestamps
                startTimestamp = event.getTimestamp();
                endTimestamp = event.getTimestamp();
                steps = 0;

            } else if (EventType.Step == event.getType()) {
                long stepCount = event.getData();
                steps += stepCount;
                endTimestamp = event.getTimestamp();
            }
        }

        // The last session has no closing BeginSession, so it is flushed here after the loop.
        if (steps > 0) {
            recordSteps(steps, startTimestamp, endTimestamp);
        }
    }

    private void recordSteps(long steps, long startTimestamp, long endTimestamp) {
        trace();

        // The MAC address is read fresh from preferences for each recorded session.
        final LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();

        mAnalyticsHelper.trackEvent(
                Category.Activity,
                Action.StepsTaken,
                null,
                steps);

        // Only the session start time goes into the message.
        mMessageSender.sendAttachmentStepsMessage(
                livelyWearableStatus.getMacAddress(), steps, startTimestamp);
    }
}
