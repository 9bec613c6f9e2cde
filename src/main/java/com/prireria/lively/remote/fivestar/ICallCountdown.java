package com.prireria.lively.remote.fivestar;

/**
 * Handles 5★ Call audio countdown
 */
interface ICallCountdown {

    /**
     * Interface used to observe countdown complete callback
     */
    @FunctionalInterface
    public interface ICountdownObserver {

        /**
         * Countdown complete callback
         */
        void onComplete();
    }
    
    /**
     * Cancels any call countdown in progress. Used to stop countdown timer if call was
     * canceled
     */
    void cancel();

    /**
     * Gets the 5★ call countdown seconds remaining
     * @return The number of call countdown seconds remaining. Returns either zero all the gates
     * have been cleared or a negative number if the call count down is not running.
     */
    int getSecondsRemaining();

    /**
     * @return True if a call countdown is in progress, false otherwise.
     */
    boolean inProgress();

    /**
     * Starts the 5★ audio call countdown. Prepares for call by playing audio cues indicating the
     * selection of 5★ Button during 5★ Call and the attempt to connect the 5★ Call
     *
     * @param fallDetectionTrigger true if initiated by fall detection. Used to determine which
     *                             button press noise to play. The FDH button press sound has more
     *                             audio diversity.
     * @param observer the countdown observer
     */
    void start(final boolean fallDetectionTrigger, final ICountdownObserver observer);

    /**
     * Shuts down the countdown audio timer
     */
    void shutdown();
}
