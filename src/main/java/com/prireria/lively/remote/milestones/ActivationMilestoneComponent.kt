package com.prireria.lively.remote.milestones

import android.content.Context
import android.os.SystemClock

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.prireria.datetimeutils.PrireriaTimestampHelper
import com.prireria.datetimeutils.ITimestampHelper
import com.prireria.datetimeutils.SystemTimeHelper
import com.prireria.lively.core.CoreValidator
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.mqtt.IMessageSender
import com.prireria.lively.utilities.ExceptionReporter
import com.prireria.lively.utilities.FileReaderUtil
import com.prireria.lively.utilities.FileWriterUtil

import java.io.File
import java.util.UUID
import java.util.concurrent.Executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Receives and processes Activation [milestone][ActivationMilestone] requests.
 * See [ActivationMilestoneLogger] for a full description of activation milestone logging.
 *
 * @param context Application context
 * @param componentDispatcher Component coroutine dispatcher
 * @param messageSender Message publication interface
 * @param preferenceStorage Preference storage interface
 */
class ActivationMilestoneComponent(
    private val context: Context,
    private val preferenceStorage: IPreferenceStorage,
    private val messageSender: IMessageSender,
    private val timestampHelper: ITimestampHelper,
    private val getUptime: () -> Long,
    componentDispatcher: CoroutineDispatcher,
    @VisibleForTesting private val writeLineToFile: (File?, String, Boolean) -> Boolean = FileWriterUtil::writeLineToFile,
    @VisibleForTesting private val readFile: (File) -> ByteArray? = FileReaderUtil::readFile
) : ActivationMilestoneLogger, LifecycleObserver {

    private val componentScope = CoroutineScope(componentDispatcher)

    /**
     * Production ctor.
     *
     * @param context Application context
     * @param executor Executor for scoping coroutines
     * @param messageSender Message publication interface
     * @param preferenceStorage Preference storage interface
     */
    constructor(
        context: Context,
        executor: Executor,
        messageSender: IMessageSender,
        preferenceStorage: IPreferenceStorage
    ) : this(
        context,
        preferenceStorage,
        messageSender,
        PrireriaTimestampHelper(SystemTimeHelper()),
        SystemClock::uptimeMillis,
        executor.asCoroutineDispatcher()
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        // If activation hasn't completed, clear any unfinished milestone attempt.
        if (CoreValidator.isCoreAvailable() && !preferenceStorage.getActivationMilestoneStatus().isComplete) {
            // Clearing the attempt makes the next logged start create a fresh attempt ID instead
            // of appending to a stale one.
            preferenceStorage.clearActivationMilestoneAttempt()
        }
    }

    /**
     * After cancellation, later log calls launch into a cancelled scope and never run.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        // Cancel the coroutines started by this component that haven't run yet
        componentScope.cancel()
    }

    override fun logStarted(name: String, args: Map<String, Any>?) {
        // The attempt must be set before logging, because log() reads the attempt and would skip
        // the record without it.
        componentScope.launch {
            startIfNeeded()
            log(name, true, args)
        }
    }

    override fun logCompleted(name: String, args: Map<String, Any>?) {
        componentScope.launch {
            log(name, false, args)

            // The flag is set after its own record is written and before finishIfNeeded(), so the
            // completion check sees this milestone. Names not listed here only add a log line.
            when (name) {
                "UpdateFeatureSettings" -> preferenceStorage.setActivationMilestoneFeatureSettingsUpdated()
                "ConnectToMQTT" -> preferenceStorage.setActivationMilestoneMqttConnected()
                "TestCallFinished" -> preferenceStorage.setActivationMilestoneTestCallMade()
            }

            finishIfNeeded()
        }
    }

    /**
     * Initializes a new activation milestone attempt if one hasn't already been initiated.
     */
    private fun startIfNeeded() {
        // Only one attempt exists until it is cleared, so later starts reuse the same attempt ID
        // and write no second Started record.
        if (preferenceStorage.getActivationMilestoneStatus().hasAttempt()) {
            return
        }

        // The attempt is stored first, because the Started record below reads it back from
        // storage.
        preferenceStorage.setActivationMilestoneAttempt(UUID.randomUUID().toString())

        write(
            ActivationMilestone.started(
                time = timestampHelper.getTimestamp(),
                name = "Started",
                attempt = preferenceStorage.activationMilestoneStatus.attempt!!,
                uptime = getUptime(),
                args = mapOf(
                    "Platform" to "android",
                    "AppRelease" to "4.34.1.12883"
                )
            )
        )
            .also {
                // Started gets both a started and a completed record, so it pairs like other
                // milestones.
                log("Started", false)
            }
    }

    /**
     * Completes the current activation milestone attempt if all logically required milestones have been logged and
     * publishes the activation milestone log.
     */
    private fun finishIfNeeded() {
        // Completion is derived from the stored flags for feature settings, MQTT connection and
        // test call. Every later completion call that finds it complete logs Finished and
        // publishes again.
        if (preferenceStorage.getActivationMilestoneStatus().isComplete) {
            // Finished is written as a started and completed pair before the files are read for
            // publishing.
            log("Finished", true)
            log("Finished", false)
            publish()
        }
    }

    /**
     * Logs an activation milestone.
     *
     * @param name Name
     * @param started Started
     * @param args Optional arguments
     */
    private fun log(name: String, started: Boolean, args: Map<String, Any>? = null) {
        val timestamp = timestampHelper.getTimestamp()
        // Precondition: an attempt has already been stored by startIfNeeded(). A completion logged
        // before any start is skipped here with a warning.
        val attempt = preferenceStorage.getActivationMilestoneStatus().attempt ?: run {
            Timber.w("No activation milestone attempt; skipping milestone '$name'")
            return
        }
        val uptime = getUptime()

        if (started) {
            ActivationMilestone.started(timestamp, name, attempt, uptime, args)
        } else {
            ActivationMilestone.completed(timestamp, name, attempt, uptime, args)
        }.also {
            write(it)
        }
    }

    /**
     * Writes a milestone to the current milestone file.
     *
     * @param milestone Milestone
     */
    private fun write(milestone: ActivationMilestone) {
        try {
            milestone.toJson().also {
                Timber.i("Adding milestone to log: $it")
                // The method returns only on a successful write. Both a false result and an
                // exception fall through to the error log below.
                if (writeLineToFile(milestone.toLogFile(), it, true)) {
                    return
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            ExceptionReporter.logException(e)
        }
        Timber.e("Unable to add milestone to log!")
    }

    /**
     * Reads an activation milestone file.
     *
     * @param fileName File name
     */
    private fun readLog(fileName: String): ByteArray = File(context.filesDir, fileName).let {
        try {
            readFile(it)
        } catch (e: Exception) {
            Timber.e(e)
            ExceptionReporter.logException(e)
            null
        }
    } ?: byteArrayOf()

    /**
     * Publishes the current activation milestone log.
     */
    private fun publish() {
        val messageId = UUID.randomUUID().toString()
        Timber.i("Publishing milestone log ($messageId)")

        // The payload order is started, feature settings, then finished. A missing or unreadable
        // file adds zero bytes instead of stopping the publish.
        val payloadBytes = readLog(FileNames.started) + readLog(FileNames.updateFeatureSettings) + readLog(FileNames.finished)

        messageSender.sendActivationMilestoneMessage(payloadBytes, messageId, 1, 1)
    }

    /**
     * File names.
     */
    private object FileNames {
        const val started = "ActivationStartedMilestone.log"
        const val updateFeatureSettings = "UpdateFeatureSettingsMilestone.log"
        const val finished = "ActivationFinishedMilestone.log"
    }

    /**
     * Each milestone goes to one of three files by name. Unknown names map to null and are only
     * warned about.
     */
    private fun ActivationMilestone.toLogFile(): File? = when (name) {
        "Started",
        "TermsAndConditions",
        "KeyExchangeEnterPhoneNumber",
        "KeyExchangeVerifyPhoneNumber",
        "KeyExchangeEnterOneTimeCode",
        "KeyExchangeVerifyOneTimeCode",
        "OAuthForMQTT",
        "ConnectToMQTT",
        "DataCheck",
        "MicrophonePermissionGranted",
        "LocationPermissionGranted",
        "PhonePermissionGranted",
        "ContactPermissionGranted",
        "CallLogsPermissionGranted",
        "ConfirmAccountInfo",
        "WaitForSim",
        "WaitForNetwork",
        "KeyGeneration",
        "CBKeyExchangeGetCertificateChain",
        "CBKeyExchangeStart",
        "CBKeyExchangeBuildPOSTPayload",
        "CBKeyExchangePOST",
        "CBKeyExchangeBuildPUTPayload",
        "CBKeyExchangePUT",
        "LegacyKeyExchange",
        "KeyExchangePUT",
        "KeyExchangeOTC",
        "KeyExchangeDecrypt",
        "KeyExchangePOST" -> FileNames.started
        "UpdateFeatureSettings" -> FileNames.updateFeatureSettings
        "TestCallMade",
        "TestCallFinished",
        "Finished" -> FileNames.finished
        else -> null
    }?.let {
        File(context.filesDir, it)
    }.also {
        if (it == null) {
            Timber.w("No known file mapping for milestone '$name'")
        }
    }
}
