/*
 * Describes the JSON shape of a software-update command and checks it before use. Gson maps the
 * JSON members named in the annotations onto a nested tree: the command holds a Body, the Body
 * holds Args, and Args holds an update type and a Config with optional feature and system settings
 * wrappers. Each level implements isValid by pairing null or empty checks on its own fields with
 * its nested objects, so one call on the root walks down the tree. The handler deserializes into
 * this tree, calls isValid on the root, and only then reads body.args.config directly through the
 * package-private fields.
 */
package com.prireria.lively.remote.command.handlers.command.softwareupdate;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.lively.remote.database.configuration.models.feature.AttachmentAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.ContactSettings;
import com.prireria.lively.remote.database.configuration.models.feature.DeviceAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyWearableSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LocationAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.MPERSSettings;
import com.prireria.lively.remote.database.configuration.models.feature.SipSettings;
import com.prireria.lively.remote.database.configuration.models.feature.StepCountingSettings;
import com.prireria.lively.remote.database.configuration.models.feature.VerizonBasicVoicemailSettings;
import com.prireria.lively.remote.database.configuration.models.feature.VerizonPremiumVoicemailSettings;
import com.prireria.lively.remote.database.configuration.models.system.AuthSettings;
import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.lively.remote.database.configuration.models.system.SmsSettings;
import com.prireria.lively.utilities.Verifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Software update command.
 */
public class SoftwareUpdateCommand implements Verifier.IVerifiable {

    static final String UPDATE_TYPE = "UpdateType";
    static final String ETAG = "Etag";
    static final String SETTINGS = "Settings";
    static final String MDN = "Mdn";
    static final String LOCALE = "Locale";
    static final String PUBLIC_KEY_ENDPOINT = "PublicKeyEndpoint";
    static final String KEY_EXCHANGE_ENDPOINT = "KeyExchangeEndpoint";
    static final String FEATURE_SETTINGS = "FeatureSettings";
    static final String SYSTEM_SETTINGS = "SystemSettings";
    static final String CONFIG = "Config";
    static final String DEVICE_MANIFEST = "DeviceManifest";

    /**
     * Top-level member; its null check in isValid is what lets the handler read body.args.config
     * without guards.
     */
    @SerializedName("Body")
    @Expose
    Body body;

    /**
     * Determines whether the Software Update Command is valid.
     *
     * @return The validity.
     */
    @Override
    public Verifier.Validity isValid() {
        // Pairs the null check on body with the body itself, so the body's own checks run as part
        // of this one call.
        return Verifier.verify(Verifier.notNull(this.body, "Body"), this.body);
    }

    /**
     * Software update command body.
     */
    public static class Body implements Verifier.IVerifiable {

        /**
         * Only member of the body; validation requires it to be present.
         */
        @SerializedName("Args")
        @Expose
        Args args;

        /**
         * Determines whether the Body is valid.
         *
         * @return The validity.
         */
        @Override
        public Verifier.Validity isValid() {
            // Same pattern as the command: a null check on args plus the nested checks of Args.
            return Verifier.verify(Verifier.notNull(this.args, "Args"), this.args);
        }

        /**
         * Software update command body arguments.
         */
        static class Args implements Verifier.IVerifiable {

            /**
             * Must be present and non-empty to pass the notEmpty check.
             */
            @SerializedName(UPDATE_TYPE)
            @Expose
            String updateType;
            /**
             * Required; this config is what the handler stores and returns on success.
             */
            @SerializedName(CONFIG)
            @Expose
            Config config;

            /**
             * Determines whether the Args is valid.
             *
             * @return The validity.
             */
            @Override
            public Verifier.Validity isValid() {
                // Checks the update type and the presence of config, then config's own contents.
                return Verifier.verify(
                    Verifier.notEmpty(this.updateType, UPDATE_TYPE),
                    Verifier.notNull(this.config, CONFIG),
                    this.config);
            }
        }

        /**
         * Software update command body config.
         */
        public static class Config implements Verifier.IVerifiable {

            /**
             * Kept as a raw JsonObject and never validated; because the handler serializes the
             * whole Config into its success result, the manifest is returned in that result.
             */
            @SerializedName(DEVICE_MANIFEST)
            @Expose
            JsonObject deviceManifest;

            /**
             * Optional; when present the handler stores its settings and first snapshots the
             * stored ones for rollback.
             */
            @SerializedName(FEATURE_SETTINGS)
            @Expose
            FeatureSettingsWrapper featureSettings;

            /**
             * Optional; when present the handler stores the SMS and MQTT settings from it.
             */
            @SerializedName(SYSTEM_SETTINGS)
            @Expose
            SystemSettingsWrapper systemSettings;

            /**
             * Determines whether the Config is valid.
             *
             * @return The validity.
             */
            @Override
            public Verifier.Validity isValid() {
                // Both wrappers are optional, so only the ones present are added; a config
                // carrying neither still reaches verify, with an empty array.
                List<Verifier.IVerifiable> verifiables = new ArrayList<>();
                if (this.featureSettings != null) {
                    verifiables.add(this.featureSettings);
                }
                if (this.systemSettings != null) {
                    verifiables.add(this.systemSettings);
                }

                return Verifier.verify(verifiables.toArray(new Verifier.IVerifiable[0]));
            }
        }

        /**
         * System settings wrapper.
         */
        static class SystemSettingsWrapper implements Verifier.IVerifiable {

            /**
             * An int, so a missing member leaves the field at 0; it is not checked here.
             */
            @SerializedName(ETAG)
            @Expose
            int etag;
            @SerializedName("Sms")
            @Expose
            SmsSettings smsSettings;
            @SerializedName("Mqtt")
            @Expose
            MqttSettings mqttSettings;
            @SerializedName(LOCALE)
            @Expose
            String locale;
            @SerializedName(PUBLIC_KEY_ENDPOINT)
            @Expose
            String publicKeyEndpoint;
            @SerializedName(KEY_EXCHANGE_ENDPOINT)
            @Expose
            String keyExchangeEndpoint;
            @SerializedName("Auth")
            @Expose
            AuthSettings authSettings;
            @SerializedName(MDN)
            @Expose
            String mdn;

            /**
             * Determines whether the wrapper is valid.
             *
             * @return The validity.
             */
            @Override
            public Verifier.Validity isValid() {
                // Only the MQTT and SMS settings are required and checked in depth; locale, the
                // two endpoints, auth and mdn are accepted as they come.
                return Verifier.verify(
                    Verifier.notNull(this.mqttSettings, "MqttSettings"),
                    Verifier.notNull(this.smsSettings, "SmsSettings"),
                    this.mqttSettings,
                    this.smsSettings);
            }
        }

        /**
         * Feature settings wrapper.
         */
        static class FeatureSettingsWrapper implements Verifier.IVerifiable {

            @SerializedName(ETAG)
            @Expose
            int etag;
            @SerializedName(SETTINGS)
            @Expose
            FeatureSettings settings;

            /**
             * Determines whether the wrapper is valid.
             *
             * @return The validity.
             */
            @Override
            public Verifier.Validity isValid() {
                // Requires the inner settings object, since the handler reads
                // config.featureSettings.settings without a null check.
                return Verifier.verify(Verifier.notNull(this.settings, SETTINGS), this.settings);
            }
        }

        /**
         * Feature settings.
         */
        static class FeatureSettings implements Verifier.IVerifiable {

            /**
             * Members use numeric JSON names; each number must match the sender's key for that
             * setting type, and a mismatched key leaves the field null, which fails validation for
             * the required ones.
             */
            @SerializedName("83")
            @Expose
            AttachmentAnalyticSettings attachmentAnalyticSettings;
            @SerializedName("13")
            @Expose
            DeviceAnalyticSettings deviceAnalyticSettings;
            @SerializedName("5")
            @Expose
            MPERSSettings mpersSettings;
            @SerializedName("79")
            @Expose
            LivelyApplicationSettings livelyApplicationSettings;
            @SerializedName("82")
            @Expose
            LivelyWearableSettings livelyWearableSettings;
            @SerializedName("33")
            @Expose
            LocationAnalyticSettings locationAnalyticSettings;
            @SerializedName("22")
            @Expose
            ContactSettings contactSettings;
            @SerializedName("62")
            @Expose
            SipSettings sipSettings;
            @SerializedName("65")
            @Expose
            StepCountingSettings stepCountingSettings;
            @SerializedName("109")
            @Expose
            VerizonPremiumVoicemailSettings verizonPremiumVoicemailSettings;
            @SerializedName("108")
            @Expose
            VerizonBasicVoicemailSettings verizonBasicVoicemailSettings;

            /**
             * Determines whether the settings are valid.
             *
             * @return The validity.
             */
            @Override
            public Verifier.Validity isValid() {
                // Seven settings are required and checked in depth; the MPERS, contact and two
                // voicemail settings may be null, and the handler writes the voicemail ones only
                // when present.
                return Verifier.verify(
                    Verifier.notNull(this.attachmentAnalyticSettings, "AttachmentAnalyticSettings"),
                    Verifier.notNull(this.deviceAnalyticSettings, "DeviceAnalyticSettings"),
                    Verifier.notNull(this.livelyApplicationSettings, "LivelyApplicationSettings"),
                    Verifier.notNull(this.livelyWearableSettings, "LivelyWearableSettings"),
                    Verifier.notNull(this.locationAnalyticSettings, "LocationAnalyticSettings"),
                    Verifier.notNull(this.sipSettings, "SipSettings"),
                    Verifier.notNull(this.stepCountingSettings, "StepCountingSettings"),
                    this.attachmentAnalyticSettings,
                    this.deviceAnalyticSettings,
                    this.livelyApplicationSettings,
                    this.livelyWearableSettings,
                    this.locationAnalyticSettings,
                    this.sipSettings,
                    this.stepCountingSettings);
            }
        }
    }
}
