package com.prireria.lively.remote.location;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.lively.location.LocationEventSource;

public interface ILocationSenderResponseReceiver extends IBroadcastReceiver {

    /**
     * Both methods default to no-ops, so an implementer overrides only the outcome it needs. The
     * event source tells which kind of location event the result belongs to.
     */
    interface ICallback {
        /**
         * The location has been sent successfully.
         *
         * @param locationEventSource - the source of the location event.
         */
        default void onSendLocationSuccess(final LocationEventSource locationEventSource) {
        }

        /**
         * The location has failed to be sent.
         *
         * @param locationEventSource - the source of the location event.
         */
        default void onSendLocationFailure(final LocationEventSource locationEventSource) {
        }
    }

    /**
     * Registers the provided callback and registers this receiver.
     *
     * @param callback
     */
    void register(final ICallback callback);
}
