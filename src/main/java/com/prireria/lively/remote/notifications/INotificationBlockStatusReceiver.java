package com.prireria.lively.remote.notifications;

import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;

/**
 * A notification block status receiver implementation. Provides functionality to receive changes in
 * app and notification channel block status.
 */
public interface INotificationBlockStatusReceiver
        extends IBroadcastReceiver {

    /**
     * Registers an observer callback with the receiver to be notified when notification permissions
     * are changed.
     *
     * @param callback The observer callback to notify state changes with.
     */
    void registerObserver(ICallback callback);

    /** A callback interface to receive notifications when block status changes. */
    interface ICallback {

        /**
         * Called when the app's notification block status changes.
         *
         * @param notificationsEnabled True when notifications are disabled via app settings, false
         *                             otherwise.
         */
        void onNotificationsBlockedStatusChanged(boolean notificationsEnabled);

        /**
         * Called when notification channel block status changes.
         *
         * @param notificationChannelId The channel id of notifications affected.
         * @param notificationsEnabled  True when channel notifications are disabled via setting
         *                              changes, false otherwise.
         */
        void onNotificationChannelBlockedStatusChanged(String notificationChannelId,
                                                       boolean notificationsEnabled);
    }
}
