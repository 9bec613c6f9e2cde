/*
 * Runs the subscription fetch as queued background work. startActionGetSubscription enqueues an
 * intent under a fixed job id, onCreate builds the parser over preference storage, and
 * onHandleWork dispatches the GET_SUBSCRIPTION action. The work downloads the subscription
 * response and hands its text to SubscriptionParser, which stores the statuses. It then broadcasts
 * BROADCAST_ACTION with STATUS set to STATUS_SUCCESS or STATUS_FAILURE for
 * SubscriptionResponseReceiver to read.
 */
package com.prireria.lively.subscription.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.prireria.jsontools.JsonConverter;
import com.prireria.lively.WebResources;
import com.prireria.lively.constants.JobIds;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.utilities.PrireriaNetworkUtil;
import com.prireria.lively.utilities.InputStreamUtil;
import com.prireria.lively.utilities.NetworkRequestResult;
import com.prireria.logging.ILoggable;

import java.io.InputStream;

public class SubscriptionService extends JobIntentService implements ILoggable
{
    //Filter
    public static final String BROADCAST_ACTION = "com.prireria.lively.subscription.services.BROADCAST";

    /**
     * Extra key that carries the result code in the broadcast intent.
     */
    public static final String STATUS = "com.prireria.lively.subscription.services.STATUS";

    /**
     * Distinct result codes; the receiver compares against STATUS_SUCCESS only.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = 2;

    //@formatter:off
    private static final String ACTION_GET_SUBSCRIPTION = "com.prireria.lively.subscription.services.action.GET_SUBSCRIPTION";
    //@formatter:on

    private SubscriptionParser mSubscriptionParser;

    /**
     * Starts this service to perform action Get Subscription.
     */
    public static void startActionGetSubscription(Context context)
    {
        Intent intent = new Intent(context, SubscriptionService.class);
        intent.setAction(ACTION_GET_SUBSCRIPTION);
        // enqueueWork requires the same job id for every enqueue of this service class, which is
        // why the id comes from the shared JobIds table.
        JobIntentService.enqueueWork(context, SubscriptionService.class, JobIds.SubscriptionService.getId(), intent);
    }

    @Override
    public void onCreate()
    {
        trace();
        super.onCreate();
        IPreferenceStorage preferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
        // One parser per service instance, reused for every intent handled until the service is
        // destroyed.
        mSubscriptionParser = new SubscriptionParser(new JsonConverter().create(), preferenceStorage);
    }

    @Override
    protected void onHandleWork(Intent intent)
    {
        trace();
        // An intent with any other action is dropped without sending any broadcast.
        if (ACTION_GET_SUBSCRIPTION.equals(intent.getAction()))
        {
            handleActionGetSubscription();
        }
    }

    private void handleActionGetSubscription()
    {
        trace();
        // A network failure and a parse failure both take the else branch, so listeners receive
        // the same failure code for either.
        if (getSubscriptions())
        {
            info("Successfully retrieved subscriptions.");
            sendSuccessStatusResponse();
        }
        else
        {
            error("Failed to retrieve subscriptions.");
            sendFailureStatusResponse();
        }
    }

    private boolean getSubscriptions()
    {
        trace();
        boolean success = false;

        NetworkRequestResult<InputStream> subscriptionResult =
                PrireriaNetworkUtil.getContentFromWeb(WebResources.getSubscriptionUrl());

        // On a failed request the parser is never called, so stored statuses stay as they were.
        if (subscriptionResult.isSuccess())
        {
            String subscriptionString = InputStreamUtil.getStringFromInputStream(subscriptionResult.getValue());
            debug("Subscription Result: " + subscriptionString);
            success = mSubscriptionParser.parseSubscriptions(subscriptionString);
        }
        else
        {
            warn("Unable to get subscription status!");
        }

        return success;
    }

    private void sendSuccessStatusResponse()
    {
        trace();
        Intent localIntent = new Intent(BROADCAST_ACTION);
        localIntent.putExtra(STATUS, STATUS_SUCCESS);
        sendBroadcast(localIntent);
    }

    private void sendFailureStatusResponse()
    {
        trace();
        Intent localIntent = new Intent(BROADCAST_ACTION);
        localIntent.putExtra(STATUS, STATUS_FAILURE);
        sendBroadcast(localIntent);
    }
}
