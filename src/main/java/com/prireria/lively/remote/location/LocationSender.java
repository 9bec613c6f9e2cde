/*
 * Sends a device location either as a JSON body posted directly to the web or through the message
 * sender, and reports the outcome of the direct post as a local broadcast. The direct path reads
 * the account status from preference storage, builds the body, posts it, then broadcasts a success
 * or failure status together with the numeric event source id, which
 * LocationSenderResponseReceiver in this package listens for. The message-sender path passes
 * coordinates, accuracy, event source and fix time straight through and broadcasts nothing.
 */
package com.prireria.lively.remote.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.prireria.lively.WebResources;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.PrireriaNetworkUtil;
import com.prireria.lively.utilities.JsonUtil;
import com.prireria.logging.ILoggable;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationSender implements ILoggable, ILocationSender {
    // Constants
    static final String BROADCAST_ACTION = "com.prireria.lively.service.location.BROADCAST";
    /**
     * The extra keys are package-private so the response receiver can read the same names that
     * sendStatusResponse writes.
     */
    static final String EXTRA_STATUS = "com.prireria.lively.service.location.extra.STATUS";
    static final String EXTRA_EVENT_SOURCE = "com.prireria.lively.service.location.extra.EVENT_SOURCE";
    private static final String MDN_KEY = "MDN";
    private static final String LATITUDE_KEY = "Latitude";
    private static final String LONGITUDE_KEY = "Longitude";
    private static final String ACCURACY_KEY = "Accuracy";
    private static final String GENERATED_DATE_KEY = "Generated";
    private static final String REASON_KEY = "Reason";
    /**
     * These are the values carried in EXTRA_STATUS; the receiver treats anything other than the
     * success value, including a missing extra, as failure.
     */
    static final int STATUS_SEND_LOCATION_SUCCESS = 1;
    static final int STATUS_SEND_LOCATION_FAILURE = 2;

    // Instance data
    private final Context mContext;
    private final IMessageSender mMessageSender;
    private final IPreferenceStorage mPreferenceStorage;

    /**
     * All three collaborators are stored as given, with no null checks.
     */
    LocationSender(Context context, IPreferenceStorage preferenceStorage,
                IMessageSender messageSender) {
        mContext = context;
        mPreferenceStorage = preferenceStorage;
        mMessageSender = messageSender;
    }

    /**
     * Every call ends in exactly one broadcast: success only when a body was built and the post
     * reports isSuccess, while a null body or a failed post falls through to the failure
     * broadcast.
     */
    @Override
    public void sendLocationUnreliably(Location location, LocationEventSource eventSource) {
        trace();
        info("Sending location: " + location);
        final AccountStatus accountStatus = mPreferenceStorage.getAccountStatus();
        final String messageBody = getRequestBody(location, eventSource.getId(), accountStatus);
        // The body is null only when building the JSON threw a JSONException.
        if (messageBody != null) {
            if (PrireriaNetworkUtil.postContentToWeb(WebResources.getLocationsUrl(),
                    messageBody).isSuccess()) {
                sendStatusResponse(STATUS_SEND_LOCATION_SUCCESS, eventSource.getId());
                return;
            }
        } else {
            error("Could not create message body.");
        }
        sendStatusResponse(STATUS_SEND_LOCATION_FAILURE, eventSource.getId());
    }

    @Override
    public void sendLocationReliably(Location location, LocationEventSource eventSource) {
        trace();
        // The null arguments fill parameters this class has no values for; this path sends no
        // status broadcast, so the response receiver hears nothing about it.
        mMessageSender.sendLocationFoundMessage(location.getLatitude(), location.getLongitude(), null,
                location.getAccuracy(), null, null, null, eventSource, location.getTime());
    }

    /**
     * Returns the JSON text, or null if any put threw a JSONException; only that exception is
     * caught, so a null accountStatus would throw a NullPointerException out of this method.
     */
    private String getRequestBody(Location location, int eventSource, AccountStatus accountStatus) {
        trace();
        String messageBody = null;
        final JSONObject requestBody = new JSONObject();
        try {
            // A coordinate of 999.999 marks a fake location; such values are left out.
            if (Double.compare(999.999, location.getLatitude()) != 0) {
                requestBody.put(LATITUDE_KEY, location.getLatitude());
            }
            if (Double.compare(999.999, location.getLongitude()) != 0) {
                requestBody.put(LONGITUDE_KEY, location.getLongitude());
            }
            // Math.round on a float yields an int, so an accuracy of 12.6 is sent as 13 and 12.4
            // as 12.
            requestBody.put(ACCURACY_KEY, Math.round(location.getAccuracy()));
            requestBody.put(MDN_KEY, accountStatus.getMdn());
            requestBody.put(GENERATED_DATE_KEY,
                    JsonUtil.millisToJsonDate(location.getTime()));
            // Reason carries the integer id of the event source, not its name.
            requestBody.put(REASON_KEY, eventSource);
            messageBody = requestBody.toString();
        } catch (JSONException e) {
            error(e);
            ExceptionReporter.logException(e);
        }
        debug("Message body: " + messageBody);
        return messageBody;
    }

    /**
     * The action and extras written here are exactly the ones the response receiver filters on and
     * reads back.
     */
    private void sendStatusResponse(int status, int eventSource) {
        trace();
        final Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_EVENT_SOURCE, eventSource);
        mContext.sendBroadcast(intent);
    }
}
