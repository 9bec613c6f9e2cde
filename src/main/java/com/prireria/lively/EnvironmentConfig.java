/*
 * Supplies ILivelyBaseConfiguration values for three environments. Qa, Staging and Prod each pass
 * a base URL, an MQTT host and a SIP domain to the shared Environment base. The base derives every
 * web address from the base URL and returns the same constants for everything else. Only Qa
 * overrides getAppServiceUrl, pointing it at its own base URL, while the other two return a fixed
 * host. Times are int milliseconds built from MINUTE and SECOND.
 */
package com.prireria.lively;

import com.prireria.lively.application.ILivelyBaseConfiguration;

import java.util.concurrent.TimeUnit;

/**
 * The environments LivelyConfig switches between. They share the timeouts, limits and phone
 * numbers and differ in the addresses of the backend. Qa points at the stand-ins on this machine
 * (loopback): the web services on port 8080, the MQTT broker on port 8883; Staging and Prod name
 * hosts of the reserved example domain.
 */
public final class EnvironmentConfig
{
    /**
     * Private, so the class only serves as a namespace for the nested environments.
     */
    private EnvironmentConfig()
    {
    }

    /** The backend stand-ins on this machine. */
    public static final class Qa extends Environment
    {
        public Qa()
        {
            // The base URL carries no trailing slash; derived URLs add their own separator, as
            // getApiUrl does by appending /api.
            super("http://127.0.0.1:8080", "localhost", "127.0.0.1");
        }

        /**
         * Sends app-service calls to the same host as every other web call here, instead of the
         * fixed host the base class returns.
         */
        @Override public String getAppServiceUrl() { return getBaseUrl(); }
    }

    public static final class Staging extends Environment
    {
        public Staging()
        {
            // Only the three hosts differ from Prod; every other value is inherited unchanged.
            super("https://api.staging.company.example", "mqtt.staging.company.example", "sip.staging.company.example");
        }
    }

    public static final class Prod extends Environment
    {
        public Prod()
        {
            super("https://api.company.example", "mqtt.company.example", "sip.company.example");
        }
    }

    /**
     * The values every environment shares; the web addresses all start at the given base URL.
     */
    private abstract static class Environment implements ILivelyBaseConfiguration
    {
        /**
         * One minute and one second in milliseconds, cast to int: 60000 and 1000. The largest
         * product used, 60 * MINUTE = 3600000, stays far inside int range.
         */
        private static final int MINUTE = (int) TimeUnit.MINUTES.toMillis(1);
        private static final int SECOND = (int) TimeUnit.SECONDS.toMillis(1);

        private final String mBaseUrl;
        private final String mMqttUrl;
        private final String mSipDomain;

        Environment(String baseUrl, String mqttUrl, String sipDomain)
        {
            mBaseUrl = baseUrl;
            mMqttUrl = mqttUrl;
            mSipDomain = sipDomain;
        }

        // Bluetooth LE connection parameters, in the units of the wearable (1.25 ms intervals, 10 ms timeout)
        @Override public int getConnectionParameterSlaveLatency() { return 0; }
        /**
         * In the units above, 400 means a 4 s supervision timeout, and intervals 24 and 40 mean 30
         * ms to 50 ms (24 × 1.25, 40 × 1.25).
         */
        @Override public int getConnectionParameterSupervisionTimeout() { return 400; }
        @Override public int getConnectionParameterMinimumConnectionInterval() { return 24; }
        @Override public int getConnectionParameterMaximumConnectionInterval() { return 40; }

        /**
         * The offload period is 3600000 ms, one hour, and the resolution is a quarter of that,
         * 900000 ms.
         */
        @Override public int getStepCountingOffloadPeriod() { return 60 * MINUTE; }
        @Override public int getStepCountingResolution() { return 15 * MINUTE; }
        @Override public int getNumberOfLocations() { return 10; }
        // Levels of the wearable's battery voltage, in millivolts (BatteryLevelHelper compares its average with them)
        @Override public int getCriticalBatteryLevel() { return 3500; }
        /**
         * Low sits above critical, so a falling average crosses 3700 mV before it reaches 3500 mV.
         */
        @Override public int getLowBatteryLevel() { return 3700; }
        /**
         * Scanning may take 120000 ms, connecting and configuring 30000 ms each, disconnecting
         * 10000 ms.
         */
        @Override public int getScanTimeout() { return 2 * MINUTE; }
        @Override public int getConnectDeviceTimeout() { return 30 * SECOND; }
        @Override public int getDisconnectDeviceTimeout() { return 10 * SECOND; }
        @Override public int getConfigureDeviceTimeout() { return 30 * SECOND; }
        @Override public int getFirmwareUpdatePreparationTimeout() { return 2 * MINUTE; }
        /**
         * The firmware transfer gets the longest timeout, 600000 ms, against 120000 ms for both
         * preparation and reconnection.
         */
        @Override public int getFirmwareUpdateTransferTimeout() { return 10 * MINUTE; }
        @Override public int getFirmwareUpdateReconnectTimeout() { return 2 * MINUTE; }
        @Override public int getEventTransferTimeout() { return 2 * MINUTE; }
        @Override public int getBluetoothRequestTimeout() { return 10 * SECOND; }

        @Override public int getMqttKeepAliveInterval() { return 5 * MINUTE; }
        /**
         * Paired with getMqttUrl, which returns a bare host with no scheme or port.
         */
        @Override public int getMqttPort() { return 8883; }
        @Override public String getMqttUrl() { return mMqttUrl; }

        @Override public int getHttpConnectionTimeout() { return 20 * SECOND; }
        /**
         * Connection and socket timeouts are both 20000 ms.
         */
        @Override public int getHttpSocketTimeout() { return 20 * SECOND; }
        /**
         * Each web address extends the base URL: /api, /cloud and /usage end without a slash,
         * while /account/, /meds/ and /bff/ end with one, so callers joining paths must respect
         * that difference.
         */
        @Override public String getApiUrl() { return mBaseUrl + "/api"; }
        // The filter is a part of the wearable's Bluetooth address (ConnectivityHandler); none is known here.
        @Override public boolean getShouldFilterWearables() { return false; }
        @Override public String getBaseUrl() { return mBaseUrl; }
        /**
         * getUrl and getBaseUrl both return the base URL unchanged.
         */
        @Override public String getUrl() { return mBaseUrl; }
        @Override public String getCloudUrl() { return mBaseUrl + "/cloud"; }
        @Override public String getAppServiceUrl() { return "https://app.company.example"; }
        @Override public String getAccountBaseUrl() { return mBaseUrl + "/account/"; }
        @Override public String getMedsBaseUrl() { return mBaseUrl + "/meds/"; }
        @Override public String getAcctManagementBffBaseUrl() { return mBaseUrl + "/bff/"; }
        @Override public String getUsageEndpoint() { return mBaseUrl + "/usage"; }
        @Override public String getAccountServiceToken() { return ""; }

        // Phone numbers: digits only; the 555-01xx numbers are reserved for fiction
        @Override public String getShortCode() { return "55501"; }
        @Override public String getSystemMessagePrefix() { return "LIVELY:"; }
        @Override public String getOperatorServicesPhoneNumber() { return "8005550100"; }
        @Override public String getLivelyNotificationsNumber() { return "8005550101"; }
        @Override public String getCustomerCarePhoneNumber() { return "8005550102"; }
        @Override public String getTechnicalSupportPhoneNumber() { return "8005550103"; }
        @Override public String getCustomerSupportPhoneNumber() { return "8005550104"; }
        @Override public String getSignUpPhoneNumber() { return "8005550105"; }
        @Override public String getFiveStarInboundPhoneNumber() { return "8005550106"; }
        @Override public String getFiveStarOutboundPhoneNumber() { return "8005550107"; }
        @Override public String getUrgentCarePhoneNumber() { return "8005550108"; }
        @Override public String getVoiceMailNumber() { return "8005550109"; }
        /**
         * The only number here that is not ten digits.
         */
        @Override public String get911PhoneNumber() { return "911"; }
        /**
         * Counted in days, unlike the millisecond values around it.
         */
        @Override public int getPepReminderInDays() { return 90; }
        /**
         * 10000 ms; the retry count that follows is a plain number, not a time.
         */
        @Override public int getCall911InAirplaneModeTimeout() { return 10 * SECOND; }
        @Override public int getNumberOfRetries() { return 3; }
        @Override public String getWearableFilter() { return "Lively"; }

        @Override public int getSipConnectionTimeout() { return 10 * SECOND; }
        /**
         * SIP timing: connect within 10000 ms, ring for up to 60000 ms, keep alive every 30000 ms,
         * with at most 3 retries.
         */
        @Override public int getSipRingingTimeout() { return 60 * SECOND; }
        @Override public int getSipMaxRetry() { return 3; }
        @Override public int getSipKeepAliveInterval() { return 30 * SECOND; }
        @Override public String getSipPassword() { return "lively"; }
        @Override public String getSipUsername() { return "lively"; }
        @Override public String getSipDomain() { return mSipDomain; }
        /**
         * False in all three environments, since no subclass overrides it.
         */
        @Override public boolean getSipIsPrimary() { return false; }

        /**
         * Breadcrumb updates come every 900000 ms; escalated ones every 30000 ms, thirty times as
         * often.
         */
        @Override public int getBreadcrumbLocationUpdateInterval() { return 15 * MINUTE; }
        @Override public int getEscalatedLocationUpdateInterval() { return 30 * SECOND; }

        // Push and Google Analytics keys are issued per installation of the backend; placeholders here
        @Override public String getUrbanAirshipProdAppKey() { return "prod-app-key"; }
        @Override public String getUrbanAirshipProdAppSecret() { return "prod-app-secret"; }
        @Override public String getUrbanAirshipDevAppKey() { return "dev-app-key"; }
        @Override public String getUrbanAirshipDevAppSecret() { return "dev-app-secret"; }
        @Override public String getUrbanAirshipGcmProjectId() { return "000000000000"; }
        /**
         * Both push-to-production flags are false in every environment, Prod included, since no
         * subclass overrides them.
         */
        @Override public boolean getUrbanAirshipPushToProduction() { return false; }
        @Override public String getGoogleAnalyticsTrackingId() { return "UA-00000000-1"; }
        @Override public boolean getGoogleAnalyticsPushToProduction() { return false; }

        /**
         * All ten analytics event switches return true, and no environment overrides any of them.
         */
        @Override public boolean getDeviceAnalyticBatteryLevelEventsEnabled() { return true; }
        @Override public boolean getDeviceAnalyticButtonEventsEnabled() { return true; }
        @Override public boolean getDeviceAnalyticLocationEventsEnabled() { return true; }
        @Override public boolean getAttachmentAnalyticAttachmentEventsEnabled() { return true; }
        @Override public boolean getAttachmentAnalyticBatteryLevelEventsEnabled() { return true; }
        @Override public boolean getAttachmentAnalyticConnectionEventsEnabled() { return true; }
        @Override public boolean getAttachmentAnalyticButtonEventsEnabled() { return true; }
        @Override public boolean getAttachmentAnalyticFallEventsEnabled() { return true; }
        @Override public boolean getAttachmentAnalyticOrientationEventsEnabled() { return true; }
        @Override public boolean getAttachmentAnalyticFirmwareEventsEnabled() { return true; }
    }
}
