/*
 * Applies a software-update command's configuration to local storage and reports the outcome to
 * the command engine. onProcessCommand deserializes and validates the body through
 * SoftwareUpdateCommand, then posts processSettings to the supplied Handler; that method writes
 * feature settings, system settings and a configured-version marker, and its result picks
 * reportSuccess or reportError. Before overwriting feature settings, processSettings snapshots the
 * stored ones into the mPrevious fields, which onProcessTimeout uses through revertFeatureSettings
 * to put them back. Both report paths finish the completion handler and broadcast the update
 * outcome, and an activation milestone is started before and completed after each command, guarded
 * by a flag and the stored milestone status.
 */
package com.prireria.lively.remote.command.handlers.command.softwareupdate;

import android.content.Context;
import android.os.Handler;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.CommandErrorCode;
import com.prireria.commandengine.command.ICommand;
import com.prireria.commandengine.command.ICommandHandler;
import com.prireria.commandengine.helpers.IErrorContextHelper;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.feature.AttachmentAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.DeviceAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyWearableSettings;
import com.prireria.lively.remote.database.configuration.models.feature.LocationAnalyticSettings;
import com.prireria.lively.remote.database.configuration.models.feature.SipSettings;
import com.prireria.lively.remote.database.configuration.models.feature.StepCountingSettings;
import com.prireria.lively.remote.database.configuration.models.feature.VerizonBasicVoicemailSettings;
import com.prireria.lively.remote.database.configuration.models.feature.VerizonPremiumVoicemailSettings;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.ActivationMilestoneStatus;
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper;
import com.prireria.lively.remote.mqtt.IMqttMessagingClient;
import com.prireria.lively.remote.softwareupdate.SoftwareUpdateCompleteReceiver;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.Verifier;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.CommandResult;
import com.prireria.xpmf.commandengine.CommandResultStatus;
import com.prireria.xpmf.commandengine.IProcessCommandCompletionHandler;

import java.util.Map;

/**
 * Software update command handler.
 */
public class SoftwareUpdateCommandHandler implements ICommandHandler, ILoggable {

    private final Context mContext;
    /**
     * Thread on which settings are written and the result is reported; onProcessCommand returns
     * before that work runs.
     */
    private final Handler mHandler;
    /**
     * Restarted only when processSettings stores changed MQTT settings.
     */
    private final IMqttMessagingClient mMessagingClient;
    private final IJsonConverter mJsonConverter;
    private final IErrorContextHelper mErrorContextHelper;
    /**
     * Holds the activation milestone status and receives the configured application version after
     * a successful pass.
     */
    private final IPreferenceStorage mPreferenceStorage;
    /**
     * Target of every settings write, and source of the snapshots and of the stored MQTT settings
     * that incoming ones are compared against.
     */
    private final IConfigurationStorage mConfigurationStorage;
    /**
     * Snapshot of the stored values, taken by processSettings just before feature settings are
     * overwritten; revertFeatureSettings writes back each non-null one and resets it to null.
     */
    private LivelyWearableSettings mPreviousLivelyWearableSettings = null;
    private LivelyApplicationSettings mPreviousLivelyApplicationSettings = null;
    private DeviceAnalyticSettings mPreviousDeviceAnalyticSettings = null;
    private AttachmentAnalyticSettings mPreviousAttachmentAnalyticSettings = null;
    private LocationAnalyticSettings mPreviousLocationAnalyticSettings = null;
    private SipSettings mPreviousSipSettings = null;
    private StepCountingSettings mPreviousStepCountingSettings = null;
    private VerizonBasicVoicemailSettings mPreviousVerizonBasicVoicemailSettings = null;
    private VerizonPremiumVoicemailSettings mPreviousVerizonPremiumVoicemailSettings = null;
    /**
     * Set once the milestone is known to be done, either from stored status or after this handler
     * completes it, so later commands skip both milestone steps.
     */
    private boolean mFeatureSettingsUpdatedMilestoneSent = false;

    /**
     * Initializes a new instance of the SoftwareUpdateCommandHandler class.
     *
     * @param context                 the context.
     * @param handler                 the handler.
     * @param messagingClient         the messaging client.
     * @param jsonConverter           the json converter.
     * @param errorContextHelper      the error context helper.
     * @param preferenceStorage       the preference storage.
     * @param configurationRepository the configuration repository.
     */
    public SoftwareUpdateCommandHandler(final Context context,
                                        final Handler handler,
                                        final IMqttMessagingClient messagingClient,
                                        final IJsonConverter jsonConverter,
                                        final IErrorContextHelper errorContextHelper,
                                        final IPreferenceStorage preferenceStorage,
                                        final IConfigurationStorage configurationRepository) {
        // All collaborators are required; a null one fails here rather than at first use.
        Assert.notNull(
            context,
            handler,
            messagingClient,
            jsonConverter,
            errorContextHelper,
            preferenceStorage,
            configurationRepository);

        this.mContext = context;
        this.mHandler = handler;
        this.mMessagingClient = messagingClient;
        this.mJsonConverter = jsonConverter;
        this.mErrorContextHelper = errorContextHelper;
        this.mPreferenceStorage = preferenceStorage;
        this.mConfigurationStorage = configurationRepository;
    }

    /**
     * Called when the command is received.
     *
     * @param command           the command to be processed.
     * @param completionHandler the completion handler.
     */
    @Override
    public void onProcessCommand(
        final ICommand command, final IProcessCommandCompletionHandler completionHandler) {
        // Runs before parsing, so the milestone is started even for a command that later fails.
        this.startFeatureSettingsUpdateActivationMilestone();

        SoftwareUpdateCommand softwareUpdateCommand = null;
        try {
            // On a conversion exception the variable stays null and the command is reported below
            // as UnknownCommand.
            softwareUpdateCommand =
                mJsonConverter.fromJson(command.getBody(), SoftwareUpdateCommand.class);
        } catch (final JsonConverterException exception) {
            error("Could not deserialize software update command!", exception);
            ExceptionReporter.logException(exception);
        }

        // Null covers both a thrown conversion error and a converter that yields no object.
        if (softwareUpdateCommand == null) {
            reportError(completionHandler, CommandErrorCode.UnknownCommand, "Invalid message format");
        } else {
            final Verifier.Validity validity = softwareUpdateCommand.isValid();

            if (validity.isValid()) {
                // Validation has proved body, args and config non-null, so this chain cannot hit a
                // null.
                final SoftwareUpdateCommand.Body.Config config = softwareUpdateCommand.body.args.config;
                // Storage work runs later on mHandler's thread, and the completion handler is
                // called from there, not from this method.
                this.mHandler.post(() -> {
                    info("Processing software update command.");

                    // processSettings returns null on success or the message of the first failed
                    // write.
                    final String error = processSettings(config);
                    if (error == null) {
                        reportSuccess(completionHandler, config);
                    } else {
                        reportError(completionHandler, CommandErrorCode.UnexpectedResponse, error);
                    }
                });
            } else {
                // Validation failures are reported synchronously with the verifier's reason text,
                // and no settings are touched.
                reportError(
                    completionHandler, CommandErrorCode.UnexpectedResponse, validity.getInvalidReason());
            }
        }

        // Reached on every path, including a failed parse or validation, and does not wait for the
        // posted processing.
        this.completeFeatureSettingsUpdateActivationMilestone();
    }

    /**
     * Called when the command times out.
     *
     * @param command the command to be processed.
     */
    @Override
    public void onProcessTimeout(final ICommand command) {
        // Restores only the feature settings snapshotted by processSettings; system settings and
        // the configured-version marker stay as written.
        info("Software update command timed out, attempting to rollback.");
        revertFeatureSettings();
    }

    /**
     * Called when an error occurs.
     *
     * @param exception the error that occurred.
     */
    @Override
    public void onError(final CommandEngineException exception) {
        error("Software update command handler received command engine exception!" + exception);
    }

    private void reportSuccess(final IProcessCommandCompletionHandler handler,
                               final SoftwareUpdateCommand.Body.Config config) {
        Assert.notNull(handler);
        Assert.notNull(config);

        // Starts empty so that a serialization failure still yields a SUCCESS result, with an
        // empty body.
        String body = "";
        try {
            // The whole config, including the raw device manifest, becomes the SUCCESS result's
            // body.
            body = this.mJsonConverter.toJson(config);
        } catch (final JsonConverterException exception) {
            error("Could not serialize software update config!", exception);
            ExceptionReporter.logException(exception);
        }
        handler.onFinish(new CommandResult(CommandResultStatus.SUCCESS, body));
        // true marks success for SoftwareUpdateCompleteReceiver; reportError sends false.
        SoftwareUpdateCompleteReceiver.sendSoftwareUpdateComplete(this.mContext, true);

        // Runs only on the success path, after the result and broadcast are sent.
        new EnableVoicemail().setVoicemailApp(mContext);
    }

    private void reportError(final IProcessCommandCompletionHandler handler,
                             final CommandErrorCode errorCode,
                             final String message) {
        Assert.notNull(handler);
        Assert.notNull(errorCode);
        Assert.notNull(message);

        // The helper turns the code and message into a map, which becomes the JSON body of the
        // FAILED result.
        final Map<String, Object> errorMap = this.mErrorContextHelper.createErrorContext(errorCode, message);
        final String body = serializeReturnData(errorMap);

        error(message);
        handler.onFinish(new CommandResult(CommandResultStatus.FAILED, body));
        SoftwareUpdateCompleteReceiver.sendSoftwareUpdateComplete(this.mContext, false);
    }

    private String serializeReturnData(final Map<String, Object> returnData) {
        Assert.notNull(returnData);

        // Falls back to an empty string if the map cannot be serialized, so reportError still
        // finishes the command.
        String body = "";
        try {
            body = this.mJsonConverter.toJson(returnData);
        } catch (final JsonConverterException exception) {
            error("Could not serialize return data!", exception);
            ExceptionReporter.logException(exception);
        }
        return body;
    }

    /**
     * Writes in a fixed order and stops at the first failed write, returning its message; earlier
     * writes stay in storage. Example: if setSipSettings fails, the wearable, application, device,
     * attachment and location settings are already saved, SMS and MQTT are untouched, and the
     * returned message goes to reportError.
     */
    private String processSettings(final SoftwareUpdateCommand.Body.Config config) {
        if (config.featureSettings != null) {
            // The received checkpoint is stored first; if that fails, nothing is snapshotted or
            // written.
            if (!this.mConfigurationStorage.markFeatureSettingsReceived()) {
                return "Failed to save Feature Settings Received checkpoint!";
            }

            // Snapshot of all nine stored feature settings, taken before any is overwritten so a
            // timeout can restore them.
            this.mPreviousLivelyWearableSettings = mConfigurationStorage.getLivelyWearableSettings();
            this.mPreviousLivelyApplicationSettings = mConfigurationStorage.getLivelyApplicationSettings();
            this.mPreviousDeviceAnalyticSettings =  mConfigurationStorage.getDeviceAnalyticsSettings();
            this.mPreviousAttachmentAnalyticSettings = mConfigurationStorage.getAttachmentAnalyticsSettings();
            this.mPreviousLocationAnalyticSettings = mConfigurationStorage.getLocationAnalyticSettings();
            this.mPreviousSipSettings = mConfigurationStorage.getSipSettings();
            this.mPreviousStepCountingSettings = mConfigurationStorage.getStepCountingSettings();
            this.mPreviousVerizonBasicVoicemailSettings = mConfigurationStorage.getVerizonBasicVoicemailSettings();
            this.mPreviousVerizonPremiumVoicemailSettings = mConfigurationStorage.getVerizonPremiumVoicemailSettings();

            // Non-null here because FeatureSettingsWrapper.isValid requires settings.
            final SoftwareUpdateCommand.Body.FeatureSettings featureSettings =
                config.featureSettings.settings;

            // Required settings are written unconditionally; validation has already made sure none
            // is null.
            if (!this.mConfigurationStorage.setLivelyWearableSettings(
                featureSettings.livelyWearableSettings)) {
                return "Failed to save Lively Wearable settings!";
            }

            if (!this.mConfigurationStorage.setLivelyApplicationSettings(
                    featureSettings.livelyApplicationSettings)) {
                 return "Failed to save Lively Application settings!";
            }

            if (!this.mConfigurationStorage.setDeviceAnalyticSettings(
                    featureSettings.deviceAnalyticSettings)) {
                return "Failed to save Device Analytic settings!";
            }

            if (!this.mConfigurationStorage.setAttachmentAnalyticSettings(
                    featureSettings.attachmentAnalyticSettings)) {
                 return "Failed to save Attachment Analytic settings!";
            }

            if (!this.mConfigurationStorage.setLocationAnalyticSettings(
                    featureSettings.locationAnalyticSettings)) {
                 return "Failed to save Location Analytic settings!";
            }

            if (!this.mConfigurationStorage.setSipSettings(
                    featureSettings.sipSettings)) {
                 return "Failed to save Sip Settings!";
            }

            if (!this.mConfigurationStorage.setStepCountingSettings(
                    featureSettings.stepCountingSettings)) {
                 return "Failed to save Step Counting settings!";
            }

            // The two voicemail settings are optional; a null one keeps the stored value instead
            // of failing.
            if (featureSettings.verizonBasicVoicemailSettings != null) {
                if (!this.mConfigurationStorage.setVerizonBasicVoicemailSettings(
                        featureSettings.verizonBasicVoicemailSettings)) {
                    return "Failed to save Verizon Basic Voicemail settings!";
                }
            }

            if (featureSettings.verizonPremiumVoicemailSettings != null) {
                if (!this.mConfigurationStorage.setVerizonPremiumVoicemailSettings(
                        featureSettings.verizonPremiumVoicemailSettings)) {
                    return "Failed to save Verizon Premium Voicemail settings!";
                }
            }
        }

        // System settings are applied after feature settings, so a feature-settings failure leaves
        // them untouched.
        if (config.systemSettings != null) {
            final SoftwareUpdateCommand.Body.SystemSettingsWrapper systemSettings =
                config.systemSettings;

            // SMS settings are written on every pass, MQTT settings only when they differ.
            if (!this.mConfigurationStorage.setSmsSettings(systemSettings.smsSettings)) {
                return "Failed to save SMS settings!";
            }

            // Compares with MqttSettings.equals; only a change is stored, and the messaging client
            // is restarted only after that store succeeds.
            if (!this.mConfigurationStorage.getMqttSettings().equals(systemSettings.mqttSettings)) {
                if (!this.mConfigurationStorage.setMqttSettings(systemSettings.mqttSettings)) {
                    return "Failed to save MQTT settings!";
                }

                debug("MQTT system settings have changed, restarting the connection.");
                this.mMessagingClient.restart();
            } else {
                debug("MQTT system settings are the same, no need to restart the connection.");
            }
        }

        // Recorded on every pass that reaches the end, even when the config carries neither
        // wrapper.
        this.mPreferenceStorage.setLastConfiguredApplicationVersion("4.34.1.12883");

        // Null is read as success by the posted task in onProcessCommand.
        return null;
    }

    /**
     * Each restored snapshot is cleared, so a second timeout without a new processSettings pass
     * writes nothing.
     */
    private void revertFeatureSettings() {
        if (this.mPreviousLivelyWearableSettings != null) {
            this.mConfigurationStorage.setLivelyWearableSettings(this.mPreviousLivelyWearableSettings);
            this.mPreviousLivelyWearableSettings = null;
        }

        if (this.mPreviousLivelyApplicationSettings != null) {
            this.mConfigurationStorage.setLivelyApplicationSettings(this.mPreviousLivelyApplicationSettings);
            this.mPreviousLivelyApplicationSettings = null;
        }

        if (this.mPreviousDeviceAnalyticSettings != null) {
            this.mConfigurationStorage.setDeviceAnalyticSettings(this.mPreviousDeviceAnalyticSettings);
            this.mPreviousDeviceAnalyticSettings = null;
        }

        if (this.mPreviousAttachmentAnalyticSettings != null) {
            this.mConfigurationStorage.setAttachmentAnalyticSettings(this.mPreviousAttachmentAnalyticSettings);
            this.mPreviousAttachmentAnalyticSettings = null;
        }

        if (this.mPreviousLocationAnalyticSettings != null) {
            this.mConfigurationStorage.setLocationAnalyticSettings(this.mPreviousLocationAnalyticSettings);
            this.mPreviousLocationAnalyticSettings = null;
        }

        if (this.mPreviousSipSettings != null) {
            this.mConfigurationStorage.setSipSettings(this.mPreviousSipSettings);
            this.mPreviousSipSettings = null;
        }

        if (this.mPreviousStepCountingSettings != null) {
            this.mConfigurationStorage.setStepCountingSettings(this.mPreviousStepCountingSettings);
            this.mPreviousStepCountingSettings = null;
        }

        if (this.mPreviousVerizonBasicVoicemailSettings != null) {
            this.mConfigurationStorage.setVerizonBasicVoicemailSettings(this.mPreviousVerizonBasicVoicemailSettings);
            this.mPreviousVerizonBasicVoicemailSettings = null;
        }

        if (this.mPreviousVerizonPremiumVoicemailSettings != null) {
            this.mConfigurationStorage.setVerizonPremiumVoicemailSettings(
                this.mPreviousVerizonPremiumVoicemailSettings);
            this.mPreviousVerizonPremiumVoicemailSettings = null;
        }
    }

    /**
     * Starts the milestone only when it is not yet recorded; if storage already shows it done, the
     * flag is set so neither milestone step calls the helper again.
     */
    private void startFeatureSettingsUpdateActivationMilestone() {
        if (!this.mFeatureSettingsUpdatedMilestoneSent) {
            final ActivationMilestoneStatus milestoneStatus
                = this.mPreferenceStorage.getActivationMilestoneStatus();
            if (milestoneStatus.wasFeatureSettingsUpdated()) {
                this.mFeatureSettingsUpdatedMilestoneSent = true;
            } else {
                ActivationMilestoneHelper.startUpdateFeatureSettings(this.mContext);
            }
        }
    }

    /**
     * Completes the milestone once, then sets the flag; it rechecks stored status so a milestone
     * already finished is not completed again.
     */
    private void completeFeatureSettingsUpdateActivationMilestone() {
        final ActivationMilestoneStatus activationMilestoneStatus =
            this.mPreferenceStorage.getActivationMilestoneStatus();
        if (!this.mFeatureSettingsUpdatedMilestoneSent
            && !activationMilestoneStatus.wasFeatureSettingsUpdated()) {
            ActivationMilestoneHelper.completeUpdateFeatureSettings(this.mContext);
            this.mFeatureSettingsUpdatedMilestoneSent = true;
        }
    }
}
