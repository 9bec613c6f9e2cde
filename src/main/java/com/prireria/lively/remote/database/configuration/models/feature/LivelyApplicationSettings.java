package com.prireria.lively.remote.database.configuration.models.feature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.lively.utilities.Verifier.IVerifiable;
import com.prireria.lively.utilities.Verifier.Validity;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

import static com.prireria.lively.utilities.Verifier.allDigits;
import static com.prireria.lively.utilities.Verifier.greaterThanOrEqualTo;
import static com.prireria.lively.utilities.Verifier.notEmpty;
import static com.prireria.lively.utilities.Verifier.notNull;
import static com.prireria.lively.utilities.Verifier.verify;

/** The device settings that are received from the feature service. */
public class LivelyApplicationSettings implements ILoggable, IVerifiable
{
    /** The ID associated with this setting. */
    public static final String SETTINGS_ID = "79";


    /**
     * These are the lower bounds for the range checks in isValid. Each bound is inclusive and uses
     * the unit of its field. The call countdown is in milliseconds, so
     * TimeUnit.SECONDS.toMillis(1L) gives 1000: a countdown of 1000 passes and 999 fails.
     */
    private static final long MINIMUM_CALL_COUNTDOWN = TimeUnit.SECONDS.toMillis(1L);
    /**
     * Zero is accepted for the airplane mode wait and for both HTTP timeouts; only negative values
     * fail.
     */
    private static final long MINIMUM_CALL_911_IN_AIRPLANE_MODE_TIMEOUT = 0L;
    private static final long MINIMUM_HTTP_CONNECTION_TIMEOUT = 0L;
    private static final long MINIMUM_HTTP_SOCKET_TIMEOUT = 0L;
    /**
     * This bound is counted in days, not milliseconds: 0 fails and 1 passes.
     */
    private static final long MINIMUM_PEP_REMINDER_IN_DAYS = 1L;

    private static final String CALL_911_IN_AIRPLANE_MODE_TIMEOUT = "Call911InAirplaneModeTimeout";
    private static final String CALL_COUNTDOWN = "CallCountdown";
    private static final String CUSTOMER_CARE_NUMBER = "CustomerCareNumber";
    private static final String CUSTOMER_SUPPORT_NUMBER = "CustomerSupportNumber";
    private static final String EMERGENCY_NUMBER = "EmergencyNumber";
    private static final String FIVE_STAR_INBOUND_NUMBER = "FiveStarInboundNumber";
    private static final String FIVE_STAR_OUTBOUND_NUMBER = "FiveStarOutboundNumber";
    private static final String GOOGLE_ANALYTICS_PUSH_TO_PRODUCTION = "GoogleAnalyticsPushToProduction";
    private static final String GOOGLE_ANALYTICS_TRACKING_ID = "GoogleAnalyticsTrackingId";
    private static final String HTTP_CONNECTION_TIMEOUT = "HttpConnectionTimeout";
    private static final String HTTP_SOCKET_TIMEOUT = "HttpSocketTimeout";
    private static final String LIVELY_NOTIFICATIONS_NUMBER = "LivelyNotificationsNumber";
    private static final String OPERATOR_SERVICES_NUMBER = "OperatorServicesNumber";
    private static final String PEP_REMINDER_IN_DAYS = "PepReminderInDays";
    private static final String SIP_IS_PRIMARY = "SipIsPrimary";
    private static final String TECHNICAL_SUPPORT_NUMBER = "TechnicalSupportNumber";
    /**
     * isValid requires all five Urban Airship values to be non-empty. Both the development pair
     * and the production pair must be present whatever UrbanAirshipPushToProduction says.
     */
    private static final String URBAN_AIRSHIP_DEVELOPMENT_APP_KEY = "UrbanAirshipDevelopmentAppKey";
    private static final String URBAN_AIRSHIP_DEVELOPMENT_APP_SECRET = "UrbanAirshipDevelopmentAppSecret";
    private static final String URBAN_AIRSHIP_GCM_PROJECT_ID = "UrbanAirshipGcmProjectId";
    private static final String URBAN_AIRSHIP_PRODUCTION_APP_KEY = "UrbanAirshipProductionAppKey";
    private static final String URBAN_AIRSHIP_PRODUCTION_APP_SECRET = "UrbanAirshipProductionAppSecret";
    private static final String URBAN_AIRSHIP_PUSH_TO_PRODUCTION = "UrbanAirshipPushToProduction";
    private static final String URGENT_CARE_NUMBER = "UrgentCareNumber";


    /** The number of milliseconds to wait after attempting a call to 911 while in airplane mode. */
    @Expose
    @SerializedName(CALL_911_IN_AIRPLANE_MODE_TIMEOUT)
    private final Integer mCall911InAirplaneModeTimeout;

    /** The number of milliseconds to use as the call countdown duration. */
    @Expose
    @SerializedName(CALL_COUNTDOWN)
    private final Integer mCallCountdown;

    /** The number to call when dialing emergency services. */
    @Expose
    @SerializedName(EMERGENCY_NUMBER)
    private final String mEmergencyNumber;

    /** The preferred number to use when calling out. */
    @Expose
    @SerializedName(FIVE_STAR_OUTBOUND_NUMBER)
    private final String mFiveStarOutboundNumber;

    /** The preferred number to use when calling into the wearable. */
    @Expose
    @SerializedName(FIVE_STAR_INBOUND_NUMBER)
    private final String mFiveStarInboundNumber;

    /** The customer support number. */
    @Expose
    @SerializedName(CUSTOMER_SUPPORT_NUMBER)
    private final String mCustomerSupportNumber;

    /** The technical support number. */
    @Expose
    @SerializedName(TECHNICAL_SUPPORT_NUMBER)
    private final String mTechnicalSupportNumber;

    /** The number to provide to the user if they need urgent care assistance. */
    @Expose
    @SerializedName(URGENT_CARE_NUMBER)
    private final String mUrgentCareNumber;

    /** The customer care number. */
    @Expose
    @SerializedName(CUSTOMER_CARE_NUMBER)
    private final String mCustomerCareNumber;

    /** A number to reach a human operator. */
    @Expose
    @SerializedName(OPERATOR_SERVICES_NUMBER)
    private final String mOperatorServicesNumber;

    /** The Lively notifications number. */
    @Expose
    @SerializedName(LIVELY_NOTIFICATIONS_NUMBER)
    private final String mLivelyNotificationsNumber;

    /** The milliseconds to wait for an HTTP connection to be established. */
    @Expose
    @SerializedName(HTTP_CONNECTION_TIMEOUT)
    private final Integer mHttpConnectionTimeout;

    /** The milliseconds to wait for data from an established HTTP connection. */
    @Expose
    @SerializedName(HTTP_SOCKET_TIMEOUT)
    private final Integer mHttpSocketTimeout;

    /** The tracking ID to be used with Google Analytics. */
    @Expose
    @SerializedName(GOOGLE_ANALYTICS_TRACKING_ID)
    private final String mGoogleAnalyticsTrackingId;

    /** <c>true</c> if push notification to Google Analytics should report to production, <c>false</c> otherwise. */
    @Expose
    @SerializedName(GOOGLE_ANALYTICS_PUSH_TO_PRODUCTION)
    private final Boolean mGoogleAnalyticsPushToProduction;

    /** <c>true</c> if push notifications should report to the production UrbanAirship server, <c>false</c> otherwise. */
    @Expose
    @SerializedName(URBAN_AIRSHIP_PUSH_TO_PRODUCTION)
    private final Boolean mUrbanAirshipPushToProduction;

    /** The GCM project ID for Urban Airship. */
    @Expose
    @SerializedName(URBAN_AIRSHIP_GCM_PROJECT_ID)
    private final String mUrbanAirshipGcmProjectId;

    /** The Urban Airship app key to use when in development. */
    @Expose
    @SerializedName(URBAN_AIRSHIP_DEVELOPMENT_APP_KEY)
    private final String mUrbanAirshipDevelopmentAppKey;

    /** The Urban Airship app secret to use when in development. */
    @Expose
    @SerializedName(URBAN_AIRSHIP_DEVELOPMENT_APP_SECRET)
    private final String mUrbanAirshipDevelopmentAppSecret;

    /** The Urban Airship app key to use when in production. */
    @Expose
    @SerializedName(URBAN_AIRSHIP_PRODUCTION_APP_KEY)
    private final String mUrbanAirshipProductionAppKey;

    /** The Urban Airship app secret to use when in production. */
    @Expose
    @SerializedName(URBAN_AIRSHIP_PRODUCTION_APP_SECRET)
    private final String mUrbanAirshipProductionAppSecret;

    /** The number of days between displaying the PEP confirmation screen. */
    @Expose
    @SerializedName(PEP_REMINDER_IN_DAYS)
    private final Integer mPepReminderInDays;

    /** <c>true</c> if SIP is primary, <c>false</c> otherwise. */
    @Expose
    @SerializedName(SIP_IS_PRIMARY)
    private final Boolean mSipIsPrimary;


    /** Creates a new instance using the given parameter values. */
    public LivelyApplicationSettings(int call911InAirplaneModeTimeout, int callCountdown,
                                     String emergencyNumber, String fiveStarOutboundNumber,
                                     String fiveStarInboundNumber, String customerSupportNumber,
                                     String technicalSupportNumber, String urgentCareNumber,
                                     String customerCareNumber, String operatorServicesNumber,
                                     String livelyNotificationsNumber, int httpConnectionTimeout,
                                     int httpSocketTimeout, String googleAnalyticsTrackingId, boolean googleAnalyticsPushToProduction,
                                     boolean urbanAirshipPushToProduction, String urbanAirshipGcmProjectId,
                                     String urbanAirshipDevelopmentAppKey, String urbanAirshipDevelopmentAppSecret,
                                     String urbanAirshipProductionAppKey, String urbanAirshipProductionAppSecret,
                                     int pepReminderInDays, boolean sipIsPrimary)
    {
        // The int values are not checked here. The constructor accepts negative timeouts or a zero
        // countdown, and their ranges are enforced only by isValid. Many parameters are adjacent
        // Strings, so swapping two phone numbers in a call still compiles. Arguments must follow
        // the parameter order exactly.
        Assert.notNull(emergencyNumber, fiveStarOutboundNumber, fiveStarInboundNumber, customerSupportNumber,
                       technicalSupportNumber, urgentCareNumber, customerCareNumber, operatorServicesNumber,
                       livelyNotificationsNumber, googleAnalyticsTrackingId, googleAnalyticsPushToProduction,
                       urbanAirshipPushToProduction, urbanAirshipGcmProjectId, urbanAirshipDevelopmentAppKey,
                       urbanAirshipDevelopmentAppSecret, urbanAirshipProductionAppKey, urbanAirshipProductionAppSecret);

        // The primitives are boxed into Integer and Boolean fields. An instance built here never
        // holds null in them; a null arises only when Gson fills the object from JSON that lacks
        // that key. The int and boolean getters unbox, so they throw NullPointerException on such
        // an instance.
        mCall911InAirplaneModeTimeout = call911InAirplaneModeTimeout;
        mCallCountdown = callCountdown;
        mEmergencyNumber = emergencyNumber;
        mFiveStarOutboundNumber = fiveStarOutboundNumber;
        mFiveStarInboundNumber = fiveStarInboundNumber;
        mCustomerSupportNumber = customerSupportNumber;
        mTechnicalSupportNumber = technicalSupportNumber;
        mUrgentCareNumber = urgentCareNumber;
        mCustomerCareNumber = customerCareNumber;
        mOperatorServicesNumber = operatorServicesNumber;
        mLivelyNotificationsNumber = livelyNotificationsNumber;
        mHttpConnectionTimeout = httpConnectionTimeout;
        mHttpSocketTimeout = httpSocketTimeout;
        mGoogleAnalyticsTrackingId = googleAnalyticsTrackingId;
        mGoogleAnalyticsPushToProduction = googleAnalyticsPushToProduction;
        mUrbanAirshipPushToProduction = urbanAirshipPushToProduction;
        mUrbanAirshipGcmProjectId = urbanAirshipGcmProjectId;
        mUrbanAirshipDevelopmentAppKey = urbanAirshipDevelopmentAppKey;
        mUrbanAirshipDevelopmentAppSecret = urbanAirshipDevelopmentAppSecret;
        mUrbanAirshipProductionAppKey = urbanAirshipProductionAppKey;
        mUrbanAirshipProductionAppSecret = urbanAirshipProductionAppSecret;
        mPepReminderInDays = pepReminderInDays;
        mSipIsPrimary = sipIsPrimary;
    }


    /** Gets the number of milliseconds to wait after calling 911 in airplane mode. */
    public int getCall911InAirplaneModeTimeout() { return mCall911InAirplaneModeTimeout; }

    /** Gets the number of milliseconds to use as the call countdown. */
    public int getCallCountdown() { return mCallCountdown; }

    /** Gets the number to reach emergency services. */
    public String getEmergencyNumber() { return mEmergencyNumber; }

    /** Gets the number to use for outbound calls. */
    public String getFiveStarOutboundNumber() { return mFiveStarOutboundNumber; }

    /** Gets the number to use for inbound calls. */
    public String getFiveStarInboundNumber() { return mFiveStarInboundNumber; }

    /** Gets the number to reach customer support. */
    public String getCustomerSupportNumber() { return mCustomerSupportNumber; }

    /** Gets the number to reach technical support. */
    public String getTechnicalSupportNumber() { return mTechnicalSupportNumber; }

    /** Gets the number to reach urgent care. */
    public String getUrgentCareNumber() { return mUrgentCareNumber; }

    /** Gets the number to reach customer care. */
    public String getCustomerCareNumber() { return mCustomerCareNumber; }

    /** Gets the number to reach operator services. */
    public String getOperatorServicesNumber() { return mOperatorServicesNumber; }

    /** Gets the number to reach Lively notifications. */
    public String getLivelyNotificationsNumber() { return mLivelyNotificationsNumber; }

    /** Gets the milliseconds to wait for an HTTP connection to be established. */
    public int getHttpConnectionTimeout() { return mHttpConnectionTimeout; }

    /** Gets the milliseconds to use as the socket timeout when using HTTP. */
    public int getHttpSocketTimeout() { return mHttpSocketTimeout; }

    /** Gets the tracking ID to be used with Google Analytics. */
    public String getGoogleAnalyticsTrackingId() { return mGoogleAnalyticsTrackingId; }

    /** Gets whether push notification to Google Analytics should report to production or not. */
    public boolean isGoogleAnalyticsPushToProduction() { return mGoogleAnalyticsPushToProduction; }

    /** Gets whether push notifications should report to the production UrbanAirship server or not. */
    public boolean isUrbanAirshipPushToProduction() { return mUrbanAirshipPushToProduction; }

    /** Gets the GCM project ID for Urban Airship. */
    public String getUrbanAirshipGcmProjectId() { return mUrbanAirshipGcmProjectId; }

    /** Gets the Urban Airship app key to use when in development. */
    public String getUrbanAirshipDevelopmentAppKey() { return mUrbanAirshipDevelopmentAppKey; }

    /** Gets the Urban Airship app secret to use when in development. */
    public String getUrbanAirshipDevelopmentAppSecret() { return mUrbanAirshipDevelopmentAppSecret; }

    /** Gets the Urban Airship app key to use when in production. */
    public String getUrbanAirshipProductionAppKey() { return mUrbanAirshipProductionAppKey; }

    /** Gets the Urban Airship app secret to use when in production. */
    public String getUrbanAirshipProductionAppSecret() { return mUrbanAirshipProductionAppSecret; }

    /** Gets the number of days between displaying the PEP confirmation screen. */
    public int getPepReminderInDays() { return mPepReminderInDays; }

    /** Gets whether SIP is primary or not. */
    public boolean getSipIsPrimary() { return mSipIsPrimary; }


    /** {@inheritDoc} */
    @Override
    public Validity isValid()
    {
        // Timeouts, countdown and PEP reminder are checked against the inclusive minimums above.
        // Phone numbers must be all digits. The Google Analytics and Urban Airship IDs, keys and
        // secrets must be non-empty. The two production flags and SipIsPrimary must be present.
        // Example: a CallCountdown of 500 fails the 1000 ms minimum.
        return verify(
            greaterThanOrEqualTo(mCall911InAirplaneModeTimeout, MINIMUM_CALL_911_IN_AIRPLANE_MODE_TIMEOUT, CALL_911_IN_AIRPLANE_MODE_TIMEOUT),
            greaterThanOrEqualTo(mCallCountdown, MINIMUM_CALL_COUNTDOWN, CALL_COUNTDOWN),
            allDigits(mEmergencyNumber, EMERGENCY_NUMBER),
            allDigits(mFiveStarOutboundNumber, FIVE_STAR_OUTBOUND_NUMBER),
            allDigits(mFiveStarInboundNumber, FIVE_STAR_INBOUND_NUMBER),
            allDigits(mCustomerSupportNumber, CUSTOMER_SUPPORT_NUMBER),
            allDigits(mTechnicalSupportNumber, TECHNICAL_SUPPORT_NUMBER),
            allDigits(mUrgentCareNumber, URGENT_CARE_NUMBER),
            allDigits(mCustomerCareNumber, CUSTOMER_CARE_NUMBER),
            allDigits(mOperatorServicesNumber, OPERATOR_SERVICES_NUMBER),
            allDigits(mLivelyNotificationsNumber, LIVELY_NOTIFICATIONS_NUMBER),
            greaterThanOrEqualTo(mHttpConnectionTimeout, MINIMUM_HTTP_CONNECTION_TIMEOUT, HTTP_CONNECTION_TIMEOUT),
            greaterThanOrEqualTo(mHttpSocketTimeout, MINIMUM_HTTP_SOCKET_TIMEOUT, HTTP_SOCKET_TIMEOUT),
            notEmpty(mGoogleAnalyticsTrackingId, GOOGLE_ANALYTICS_TRACKING_ID),
            notNull(mGoogleAnalyticsPushToProduction, GOOGLE_ANALYTICS_PUSH_TO_PRODUCTION),
            notNull(mUrbanAirshipPushToProduction, URBAN_AIRSHIP_PUSH_TO_PRODUCTION),
            notEmpty(mUrbanAirshipGcmProjectId, URBAN_AIRSHIP_GCM_PROJECT_ID),
            notEmpty(mUrbanAirshipDevelopmentAppKey, URBAN_AIRSHIP_DEVELOPMENT_APP_KEY),
            notEmpty(mUrbanAirshipDevelopmentAppSecret, URBAN_AIRSHIP_DEVELOPMENT_APP_SECRET),
            notEmpty(mUrbanAirshipProductionAppKey, URBAN_AIRSHIP_PRODUCTION_APP_KEY),
            notEmpty(mUrbanAirshipProductionAppSecret, URBAN_AIRSHIP_PRODUCTION_APP_SECRET),
            greaterThanOrEqualTo(mPepReminderInDays, MINIMUM_PEP_REMINDER_IN_DAYS, PEP_REMINDER_IN_DAYS),
            notNull(mSipIsPrimary, SIP_IS_PRIMARY));
    }
}
