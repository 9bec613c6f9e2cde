package com.prireria.lively.event.processor.events;

import com.prireria.lively.event.Event;
import com.prireria.lively.event.EventType;
import com.prireria.lively.event.processor.IEventProcessor;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.logging.ILoggable;

import java.util.List;

/**
 * Process all fall detection status event.
 */
class FallDetectionStatusEventProcessor implements IEventProcessor, ILoggable {

    private final IPreferenceStorage mPreferenceStorage;
    private final IFallDetectionAnalytics mFallDetectionAnalytics;

    /**
     * Initializes an instance of the {@link FallDetectionStatusEventProcessor} class.
     *
     * @param preferenceStorage      The preference storage.
     * @param fallDetectionAnalytics The fall detection analytics component.
     */
    FallDetectionStatusEventProcessor(
            IPreferenceStorage preferenceStorage,
            IFallDetectionAnalytics fallDetectionAnalytics) {

        // There is no null check here, unlike the other processors.
        mPreferenceStorage = preferenceStorage;
        mFallDetectionAnalytics = fallDetectionAnalytics;
    }

    /**
     * Processes the specified collection of events.
     *
     * @param events The collection of events to process.
     */
    @Override
    public void processEvents(List<Event> events) {
        trace();

        // Every matching event is handled in order, so several level changes in one batch are each
        // reported.
        for (Event event : events) {
            if (EventType.FallDetectionStatus == event.getType()) {
                // Read the previous fall detection status from local storage to determine if the
                // value changed
                final LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();
                // The stored level is read for each event rather than once per batch, so a write
                // made for an earlier event in the same batch is taken into account.
                final int preStatus = livelyWearableStatus.getFallDetectionLevel();
                final int postStatus = event.getData();

                // An unchanged level writes nothing and reports nothing.
                if (preStatus != postStatus) {
                    // The fall detection status changed, record the new status locally and report
                    // the change to the fall detection analytics.
                    mPreferenceStorage.setFallDetectionLevel(postStatus);
                    mFallDetectionAnalytics.fallDetectionLevelUpdated(
                            postStatus,
                            preStatus,
                            event.getTimestamp());
                }
            }
        }
    }
}
