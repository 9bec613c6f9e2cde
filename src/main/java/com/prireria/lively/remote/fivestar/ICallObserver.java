package com.prireria.lively.remote.fivestar;

/**
 * An observer for notifying on the result of a 5★ call
 */
interface ICallObserver {
    
    /**
     * Notification of a completed 5★ call.
     */
    void onCallCompleted();

    /**
     * Notification of a failed 5★ call.
     *
     * @param failureReason A description of the error.
     * @param errorCode An optional error code.
     */
    void onCallFailed(String failureReason, int errorCode);
}
