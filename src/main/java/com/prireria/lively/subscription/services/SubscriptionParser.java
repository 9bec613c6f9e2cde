/*
 * Turns a JSON array of per-application subscription entries into SubscriptionStatus values and
 * writes one status for each of six known application ids to preference storage. In
 * parseSubscriptions, parseResponse first converts the text. getSupportedSubscriptions then seeds
 * each known id with NotSubscribed, valid entries overwrite their id's value, and
 * saveSubscriptions stores the six results. Entries for ids outside the six go into the map but
 * are never saved.
 */
package com.prireria.lively.subscription.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.prireria.assertions.Assert;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.logging.ILoggable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SubscriptionParser implements ILoggable
{
    private final static SubscriptionStatus DEFAULT_SUBSCRIPTION_STATUS = SubscriptionStatus.NotSubscribed;
    private final IJsonConverter mJsonConverter;
    private final IPreferenceStorage mPreferenceStorage;

    SubscriptionParser(IJsonConverter jsonConverter, IPreferenceStorage preferenceStorage)
    {
        Assert.notNull(jsonConverter, preferenceStorage);
        mJsonConverter = jsonConverter;
        mPreferenceStorage = preferenceStorage;
    }

    boolean parseSubscriptions(String subscriptionResponseString)
    {
        trace();
        List<SubscriptionStatusResponse> responses = parseResponse(subscriptionResponseString);
        boolean success = false;

        if (responses != null)
        {
            debug("Received " + responses.size() + " subscription statuses:");
            // Seeding each known id with the default means an application missing from the
            // response is stored as NotSubscribed rather than left at its earlier stored value.
            Map<String, SubscriptionStatus> subscriptions = getSupportedSubscriptions();
            for (SubscriptionStatusResponse response: responses)
            {
                // An entry missing either field is skipped, so its id keeps the value already in
                // the map, normally the NotSubscribed default.
                if (response.getApplicationId() == null || response.getStatus() == null)
                {
                    warn("Unable to process subscription: " + response.getApplicationId() + " - " + response.getStatus());
                    continue;
                }

                debug(response.getApplicationId() + ": " + response.getStatus());
                // A later entry for the same id replaces an earlier one. intValue truncates a
                // fractional number, so 2.7 becomes 2, and an unknown code such as 9 becomes
                // Invalid.
                subscriptions.put(response.getApplicationId(), SubscriptionStatus.fromValue(response.getStatus().intValue()));
            }

            // Reached whenever the JSON parsed, so an empty array still writes storage and resets
            // all six statuses to NotSubscribed.
            saveSubscriptions(subscriptions);
            success = true;
        }
        else
        {
            warn("Unable to parse subscription status!");
        }

        return success;
    }

    /**
     * Returns null when the converter throws JsonConverterException, after logging and reporting
     * it; parseSubscriptions treats null as failure.
     */
    private List<SubscriptionStatusResponse> parseResponse(String response)
    {
        trace();
        List<SubscriptionStatusResponse> responses = null;
        try
        {
            // The anonymous TypeToken subclass captures the generic type
            // List<SubscriptionStatusResponse>, which a plain class literal cannot express.
            responses = mJsonConverter.fromJson(response, new TypeToken<List<SubscriptionStatusResponse>>()
            {
            }.getType());
        }
        catch(JsonConverterException e)
        {
            error(e);
            ExceptionReporter.logException(e);
        }
        return responses;
    }

    private Map<String, SubscriptionStatus> getSupportedSubscriptions()
    {
        trace();
        // A fresh map on each call means every parse starts from defaults, with nothing kept from
        // earlier responses.
        Map<String, SubscriptionStatus> result = new HashMap<>();
        result.put("FallDetection", DEFAULT_SUBSCRIPTION_STATUS);
        result.put("5star 1.0", DEFAULT_SUBSCRIPTION_STATUS);
        result.put("Link", DEFAULT_SUBSCRIPTION_STATUS);
        result.put("lively-wearable", DEFAULT_SUBSCRIPTION_STATUS);
        result.put("UrgentCare 1.0", DEFAULT_SUBSCRIPTION_STATUS);
        result.put("lively-meds", DEFAULT_SUBSCRIPTION_STATUS);
        return result;
    }

    /**
     * Uses the same six key strings seeded in getSupportedSubscriptions; if one spelling drifted,
     * get() would hand that setter null.
     */
    private void saveSubscriptions(Map<String, SubscriptionStatus> subscriptions)
    {
        trace();
        mPreferenceStorage.setFallDetectionSubscriptionStatus(subscriptions.get("FallDetection"));
        mPreferenceStorage.setFiveStarSubscriptionStatus(subscriptions.get("5star 1.0"));
        mPreferenceStorage.setLinkSubscriptionStatus(subscriptions.get("Link"));
        mPreferenceStorage.setLivelySubscriptionStatus(subscriptions.get("lively-wearable"));
        mPreferenceStorage.setUrgentCareSubscriptionStatus(subscriptions.get("UrgentCare 1.0"));
        mPreferenceStorage.setLivelyMedsSubscriptionStatus(subscriptions.get("lively-meds"));
    }

    private static class SubscriptionStatusResponse
    {
        private static final String APPLICATION_ID_KEY = "ApplicationId";
        private static final String STATUS_KEY = "Status";

        @Expose
        @SerializedName(APPLICATION_ID_KEY)
        private final String mApplicationId;

        @Expose
        @SerializedName(STATUS_KEY)
        private final Number mStatus;

        private SubscriptionStatusResponse(String applicationId, Number status)
        {
            mApplicationId = applicationId;
            mStatus = status;
        }

        private String getApplicationId()
        {
            return mApplicationId;
        }

        private Number getStatus()
        {
            return mStatus;
        }
    }
}
