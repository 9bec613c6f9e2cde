/*
 * Queues push-notification work on a JobIntentService. One action stores a channel id in
 * preferences. The other posts the stored channel id to the push registration URL for the
 * account's serial id and records whether the post succeeded. Both static entry points enqueue
 * under the same job id, and the service handles the work one item at a time on a background
 * thread. Registration depends on a channel id having been stored first and on a serial id in the
 * account status.
 */
package com.prireria.lively.remote.push;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.prireria.assertions.Assert;
import com.prireria.lively.WebResources;
import com.prireria.lively.constants.JobIds;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.database.preferences.models.ApplicationStatus;
import com.prireria.lively.utilities.PrireriaNetworkUtil;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public class PushRegistrationService extends JobIntentService implements ILoggable {

    private static final String ACTION_REGISTER = "com.prireria.lively.service.push.action.REGISTER";
    private static final String ACTION_SET_CHANNEL_ID =
            "com.prireria.lively.service.push.action.SET_CHANNEL_ID";

    private static final String EXTRA_CHANNEL_ID =
            "com.prireria.lively.contacts.extra.CHANNEL_ID";

    /**
     * Fetched in onCreate, so it is set before any onHandleWork call.
     */
    private IPreferenceStorage mPreferenceStorage;

    public static void startPushRegistration(final Context context) {
        Intent intent = new Intent(context, PushRegistrationService.class);
        intent.setAction(ACTION_REGISTER);
        startService(context, intent);
    }

    public static void setChannelId(final Context context, final String channelId) {
        Intent intent = new Intent(context, PushRegistrationService.class);
        intent.setAction(ACTION_SET_CHANNEL_ID);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        startService(context, intent);
    }

    private static void startService(final Context context, final Intent intent) {
        Log.trace(PushRegistrationService.class);
        Assert.notNull(context, intent);

        // Every request shares this job id, which JobIntentService expects to stay consistent for
        // the same service class.
        final int jobId = JobIds.PushRegistrationService.getId();
        enqueueWork(context, PushRegistrationService.class, jobId, intent);
    }

    @Override
    public void onCreate() {
        trace();

        super.onCreate();
        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
    }

    @Override
    protected void onHandleWork(final Intent intent) {
        trace();

        final String action = intent.getAction();
        // Unrecognised or null actions are ignored.
        if (ACTION_REGISTER.equals(action)) {
            handleRegister();
        } else if (ACTION_SET_CHANNEL_ID.equals(action)) {
            String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
            handleSetChannelId(channelId);
        }
    }

    private void handleSetChannelId(final String channelId) {
        trace();

        mPreferenceStorage.setChannelId(channelId);
    }

    private void handleRegister() {
        trace();

        ApplicationStatus applicationStatus = mPreferenceStorage.getApplicationStatus();

        // Without a channel id, the registered flag in preferences is left unchanged and only an
        // error is logged.
        if (applicationStatus.hasChannelId()) {
            boolean success = registerChannelId(applicationStatus.getChannelId());
            // A failed post stores false, so the flag reflects the latest attempt.
            mPreferenceStorage.setDeviceRegisteredForPushNotifications(success);
        } else {
            error("Channel Id is null, cannot register for push notifications");
        }
    }

    /**
     * Returns false without any network call when the account has no serial id.
     */
    private boolean registerChannelId(final String channelId) {
        trace();

        boolean registrationSuccessful;
        String data = constructRequestBody(channelId);
        AccountStatus accountStatus = mPreferenceStorage.getAccountStatus();
        if (accountStatus.hasSerialId()) {
            String location = WebResources.getPushRegistrationUrl(accountStatus.getSerialId());
            // The device counts as registered only when the network helper reports success.
            registrationSuccessful = PrireriaNetworkUtil.postContentToWeb(location,
                                                                           data).isSuccess();
        } else {
            error("Could not register push notifications, no serial id!");
            registrationSuccessful = false;
        }
        return registrationSuccessful;
    }

    private String constructRequestBody(final String channelId) {
        trace();

        // Wraps the id in double quotes so the body is a JSON string literal; for example, abc
        // becomes "abc".
        return "\"" + channelId + "\"";
    }

}
