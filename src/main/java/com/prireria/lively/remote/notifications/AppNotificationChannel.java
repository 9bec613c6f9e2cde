package com.prireria.lively.remote.notifications;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import com.prireria.lively.R;

/**
 * Enumeration of notification channels used by our app. Categories of notification are given a name
 * for a channel which allows the user to more easily manage settings for different types of
 * notifications.
 */
public enum AppNotificationChannel {
    // region notification channels
    AccountStatus(
		R.string.service_notification_channel_account_status,
		NotificationManager.IMPORTANCE_DEFAULT,
		NotificationCompat.PRIORITY_DEFAULT),

    /**
     * Importance applies to the channel on API 26 and later. Priority applies to notifications on
     * earlier versions, which is why MAX priority is paired here with DEFAULT importance.
     */
    UrgentResponse(
		R.string.service_notification_channel_urgent_response,
		NotificationManager.IMPORTANCE_DEFAULT,
		NotificationCompat.PRIORITY_MAX),

    LivelyWearableConnection(
		R.string.service_notification_channel_lively_wearable_connection,
		NotificationManager.IMPORTANCE_MIN,
		NotificationCompat.PRIORITY_MIN),

    LivelyWearableStatus(
		R.string.service_notification_channel_lively_wearable_status,
		NotificationManager.IMPORTANCE_DEFAULT,
		NotificationCompat.PRIORITY_DEFAULT),

    Push(
		R.string.service_notification_channel_push,
		NotificationManager.IMPORTANCE_DEFAULT,
		NotificationCompat.PRIORITY_DEFAULT),

    Watchdog(
		R.string.service_notification_channel_watchdog,
		NotificationManager.IMPORTANCE_MIN,
		NotificationCompat.PRIORITY_MIN),

    Setup(
	    R.string.service_notification_channel_setup,
	    NotificationManager.IMPORTANCE_MIN,
	    NotificationCompat.PRIORITY_MIN),

	/**
	 * Reuses the Setup name resource, so users see two channels with the same name but different
	 * ids.
	 */
	SetupFailure(
		R.string.service_notification_channel_setup,
		NotificationManager.IMPORTANCE_DEFAULT,
		NotificationCompat.PRIORITY_DEFAULT);
	// endregion

    // region fields

    private final int mName;
    private final int mImportance;
    private final int mPriority;

    // endregion

    // region methods

    AppNotificationChannel(int name, int importance, int priority) {
        // Channel ids come from name(), so renaming a constant creates a new channel. Settings the
        // user chose for the old id do not carry over.
        mName = name;
        mImportance = importance;
        mPriority = priority;
    }

    /** Returns a unique identifier within this app for this notification channel. */
    public String getId() { return name(); }

    /** Returns the user-visible name resource of this notification channel. */
    public int getName() {
        return mName;
    }

    /** Returns the importance of this notification channel. */
    public int getImportance() {
        return mImportance;
    }

    /** Returns the priority of this notification channel. */
    public int getPriority() {
        return mPriority;
    }
    // endregion
}
