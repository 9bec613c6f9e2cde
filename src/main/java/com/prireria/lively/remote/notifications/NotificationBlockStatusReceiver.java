package com.prireria.lively.remote.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.prireria.lively.broadcastreceivers.ExecutorBroadcastReceiver;
import com.prireria.logging.ILoggable;

/**
 * A NotificationBlockStatusReceiver implementation to handle broadcast actions to inform caller about
 * changes in notification setting related to our app: the app's and its notification channels'
 * block status.
 */
public class NotificationBlockStatusReceiver
	extends ExecutorBroadcastReceiver
	implements INotificationBlockStatusReceiver, ILoggable {

    // region fields
    private ICallback mCallback;
    // endregion

    // region methods

    /**
     * Creates a new instance.
     *
     * @param context Context for the receiver.
     */
    public NotificationBlockStatusReceiver(Context context) {
	super(context);
    }

    @Override
    public void registerObserver(ICallback callback) {
	trace();

	mCallback = callback;
	register();
    }

    @Override
    public void register() {
	trace();

	// Both actions exist only from API 28. On older versions nothing is registered and the
	// callback is never invoked.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("android.app.action.APP_BLOCK_STATE_CHANGED");
	    intentFilter.addAction("android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED");
	    register(intentFilter);
	} else {
		debug("Not registering for notification block status changes, Android P required.");
	}
    }

    @Override
    protected void onReceive(Intent intent) {
	trace();

	// Broadcasts arriving before an observer is registered are dropped.
	if (mCallback == null || intent == null || intent.getAction() == null) {
	    return;
	}

	// A missing extra defaults to false, meaning not blocked. The same extra carries the state for
	// both the app and channel actions.
	boolean isChannelBlocked = intent.getBooleanExtra("android.app.extra.BLOCKED_STATE", false);
	switch (intent.getAction()) {
	    case "android.app.action.APP_BLOCK_STATE_CHANGED": {
		// The value passed is the blocked state: true means the app's notifications are blocked.
		mCallback.onNotificationsBlockedStatusChanged(isChannelBlocked);
		break;
	    }
	    case "android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED": {
		// This may be null if the broadcast omits the channel id extra.
		String channelId = intent.getStringExtra("android.app.extra.NOTIFICATION_CHANNEL_ID");
		mCallback.onNotificationChannelBlockedStatusChanged(channelId, isChannelBlocked);
		break;
	    }
	}
    }
    // endregion
}
