/*
 * Runs terms-and-conditions work on a JobIntentService background thread: fetching the current
 * document, posting the user's acceptance, and checking the server for an update. Each outcome is
 * reported as a broadcast limited to this app's package. Callers use the static start methods,
 * which enqueue an intent. onCreate loads the preference storage, and then onHandleWork dispatches
 * on the intent's action. The preference storage is the state shared between the jobs: the fetch
 * and update paths write the terms id to it, and the accept path reads an id back through
 * getApplicationStatus and reports failure when none is set.
 */
package com.prireria.lively.termsandconditions;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.gson.JsonParseException;
import com.prireria.assertions.Assert;
import com.prireria.lively.WebResources;
import com.prireria.lively.constants.JobIds;
import com.prireria.lively.network.NetworkUtil;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.ApplicationStatus;
import com.prireria.lively.remote.push.PushRegistrationService;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.PrireriaNetworkUtil;
import com.prireria.lively.utilities.InputStreamUtil;
import com.prireria.lively.utilities.NetworkRequestResult;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link JobIntentService} subclass for handling terms and condition calls in a background
 * thread.
 */
public class TermsAndConditionsService extends JobIntentService implements ILoggable {
    // Service actions
    private static final String ACTION_GET_URL = "com.prireria.lively.termsandconditions.action.GET_URL";
    private static final String ACTION_ACCEPT = "com.prireria.lively.termsandconditions.action.ACCEPT";
    private static final String ACTION_CHECK_FOR_UPDATE = "com.prireria.lively.termsandconditions.action.CHECK_FOR_UPDATE";

    // Intent extras
    public static final String URL_EXTRA = "com.prireria.lively.termsandconditions.extra.URL";
    /**
     * Boolean extra used by both the accept and the update-check broadcasts, so a receiver tells
     * them apart by the intent action, not by this key.
     */
    public static final String SUCCESS_EXTRA = "com.prireria.lively.termsandconditions.extra.SUCCESS";

    // broadcast intent actions
    public static final String BROADCAST_GET_URL_RESPONSE_ACTION =
        "com.prireria.lively.termsandconditions.BROADCAST_GET_URL_RESPONSE";
    public static final String BROADCAST_ACCEPT_RESPONSE_ACTION =
        "com.prireria.lively.termsandconditions.BROADCAST_ACCEPT_RESPONSE";
    /**
     * The action string differs in wording from the constant's name, so receivers must filter on
     * this constant rather than rebuilding the string.
     */
    public static final String BROADCAST_CHECK_UPDATE_RESPONSE_ACTION =
        "com.prireria.lively.termsandconditions.BROADCAST_UPDATE_RESPONSE";

    /**
     * Assigned in onCreate and used by the handlers without a null check, so they rely on the
     * framework calling onCreate before onHandleWork.
     */
    private IPreferenceStorage mPreferenceStorage;

    /**
     * The fetched content arrives later as a BROADCAST_GET_URL_RESPONSE_ACTION broadcast carrying
     * URL_EXTRA, not as a return value.
     */
    public static void startActionGetUrl(final Context context) {
        Intent intent = new Intent(context, TermsAndConditionsService.class);
        intent.setAction(ACTION_GET_URL);
        startService(context, intent);
    }

    public static void startActionAccept(final Context context) {
        Intent intent = new Intent(context, TermsAndConditionsService.class);
        intent.setAction(ACTION_ACCEPT);
        startService(context, intent);
    }

    public static void startActionCheckForUpdate(final Context context) {
        Intent intent = new Intent(context, TermsAndConditionsService.class);
        intent.setAction(ACTION_CHECK_FOR_UPDATE);
        startService(context, intent);
    }

    /**
     * All three actions go to the same component under the same job id, so JobIntentService hands
     * the queued intents to onHandleWork one after another on its background thread.
     */
    private static void startService(final Context context, final Intent intent) {
        Log.trace(PushRegistrationService.class);
        Assert.notNull(context, intent);
        enqueueWork(context, TermsAndConditionsService.class,
            JobIds.TermsAndConditionsService.getId(), intent);
    }

    @Override
    public void onCreate() {
        trace();
        super.onCreate();
        // Runs after super.onCreate so the storage is ready before the first queued intent is
        // handled.
        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
    }

    /**
     * Called on a background thread with the intent that was enqueued for this service.
     */
    @Override
    protected void onHandleWork(final Intent intent) {
        trace();
        final String action = intent.getAction();
        // An intent with a null or unrecognised action is dropped without any broadcast, so a
        // listener waiting for a response gets none.
        if (action != null) {
            switch (action) {
                case ACTION_GET_URL:
                    handleActionGetUrl();
                    break;
                case ACTION_ACCEPT:
                    handleActionAccept();
                    break;
                case ACTION_CHECK_FOR_UPDATE:
                    handleCheckForUpdate();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handle action get-url in the provided background thread
     */
    private void handleActionGetUrl() {
        trace();
        // Stays null when the request or parsing fails; a broadcast is still sent, so listeners
        // must treat a null URL as failure.
        String url = null;

        try {
            final String request = WebResources.getTermsAndConditionsRequestUrl();
            info("Requesting Terms and Conditions: " + request);

            // Only IOException and JsonParseException are caught below; any other exception leaves
            // onHandleWork with no broadcast sent.
            final InputStream inputStream = NetworkUtil.getContentFromWeb(request, null);
            final String stringValue = InputStreamUtil.getStringFromInputStream(inputStream);
            info("Response from server: " + stringValue);

            TermsAndConditions termsAndConditions = TermsAndConditions.fromJson(stringValue);
            // The id is stored before the content is taken, so a later accept job can post the id
            // of the document that was shown.
            mPreferenceStorage.setTermsAndConditionsId(termsAndConditions.getId());
            // The document's content field is what gets broadcast as the URL.
            url = termsAndConditions.getContent();
        } catch (final IOException | JsonParseException ex) {
            ex.printStackTrace();
            ExceptionReporter.logException(ex);
        }

        info("URL: " + url);
        sendUrlResponse(url);
    }

    /**
     * Handle action accept in the provided background thread
     */
    private void handleActionAccept() {
        trace();
        boolean successful = false;
        ApplicationStatus status = mPreferenceStorage.getApplicationStatus();
        if (status.hasTermsAndConditionsId()) {
            final int termsAndConditionsId = status.getTermsAndConditionsId();
            final String url = WebResources.getTermsAndConditionsAcceptUrl();
            info("Accepting Terms and Conditions (" + termsAndConditionsId + "): " + url);
            NetworkRequestResult result =
                PrireriaNetworkUtil.postContentToWeb(url, Integer.toString(termsAndConditionsId));
            // The same result is stored as the acceptance-sent flag, so a failed post overwrites
            // an earlier true with false.
            successful = result.isSuccess();
            mPreferenceStorage.setTermsAndConditionsAcceptanceSent(successful);
            // The broadcast is sent before the error is logged, so listeners hear about a failure
            // as well as a success.
            sendAcceptResponse(successful);

            if (!successful) {
                error("Unable to accept terms and conditions: request failed!");
            }
        } else {
            // A failed accept broadcast is sent on this path, so a listener waiting for one
            // still gets an answer.
            error("Unable to accept terms and conditions, id is not set.");
            sendAcceptResponse(false);
        }
    }

    /**
     * Handle action for checking for an update to terms and conditions in a background thread
     */
    private void handleCheckForUpdate() {
        trace();
        // Reported as the success flag. It stays false if the request fails or the JSON cannot be
        // parsed.
        boolean update = false;
        TermsAndConditions termsAndConditions = null;
        try {
            final String request = WebResources.getTermsAndConditionsUpdateUrl();
            info("Requesting Terms and Conditions: " + request);

            NetworkRequestResult<InputStream> inputStreamResult =
                PrireriaNetworkUtil.getContentFromWeb(request);
            if (inputStreamResult.isSuccess()) {
                final InputStream inputStream = inputStreamResult.getValue();
                final String stringValue = InputStreamUtil.getStringFromInputStream(inputStream);
                info("Response from server: " + stringValue);
                termsAndConditions = TermsAndConditions.fromJson(stringValue);
                // This branch is only reached when isSuccess is true, so update becomes true only
                // once fromJson has returned without throwing.
                update = inputStreamResult.isSuccess();
            } else {
                error("Unable to get terms and conditions");
            }
        } catch (final JsonParseException ex) {
            error(ex);
            ExceptionReporter.logException(ex);
        }

        // Storage changes only when the server's terms are not yet accepted. For example, a
        // response with accepted false and id 7 clears both acceptance flags and stores 7, so the
        // next accept posts 7. Accepted terms or a failed fetch leave storage as it was.
        if (termsAndConditions != null && !termsAndConditions.isAccepted()) {
            mPreferenceStorage.setTermsAndConditionsAccepted(false);
            mPreferenceStorage.setTermsAndConditionsAcceptanceSent(false);
            mPreferenceStorage.setTermsAndConditionsId(termsAndConditions.getId());
        }

        // A true value means the terms were fetched and parsed, not that new terms were found.
        sendUpdateResponse(update);
    }

    /**
     * Send broadcast with URL in it
     */
    private void sendUrlResponse(final String url) {
        trace();
        Intent urlIntent = new Intent(BROADCAST_GET_URL_RESPONSE_ACTION);
        // setPackage restricts delivery to receivers in this app, so other apps do not see the
        // URL.
        urlIntent.setPackage(getPackageName());
        urlIntent.putExtra(URL_EXTRA, url);
        sendBroadcast(urlIntent);
    }

    /**
     * Send broadcast when update is completed.
     */
    private void sendUpdateResponse(final boolean success) {
        trace();
        Intent responseIntent = new Intent(BROADCAST_CHECK_UPDATE_RESPONSE_ACTION);
        responseIntent.setPackage(getPackageName());
        responseIntent.putExtra(SUCCESS_EXTRA, success);
        sendBroadcast(responseIntent);
    }

    /**
     * Send broadcast when accept is completed.
     */
    private void sendAcceptResponse(final boolean success) {
        trace();
        Intent responseIntent = new Intent(BROADCAST_ACCEPT_RESPONSE_ACTION);
        responseIntent.setPackage(getPackageName());
        responseIntent.putExtra(SUCCESS_EXTRA, success);
        sendBroadcast(responseIntent);
    }
}
