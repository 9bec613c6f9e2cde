/*
 * Turns authentication progress callbacks into start/complete milestone pairs and forwards them to
 * an ActivationMilestonePublisher. Key exchange steps, certificate authentication steps and SIM or
 * network pauses each map to an Event, and each Event maps to a Milestone. One Event at a time is
 * held as in flight, and starting a new one first logs the previous one as completed. An
 * authentication status observer, registered in init, closes the last open milestone on Success
 * and then unregisters itself. A Failed status or onFailure drops the open milestone without
 * logging its completion.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.cydatia.handsets.auth.keyexchange.KeyExchange
import com.prireria.datetimeutils.ITimeHelper
import com.prireria.datetimeutils.SystemTimeHelper
import com.prireria.lively.remote.authentication.AuthenticationComponent
import com.prireria.lively.remote.authentication.CertificateAuthentication
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.remote.setup.milestones.Milestone.Log
import com.prireria.lively.utilities.HandlerExecutor
import java.util.concurrent.Executor

/**
 * Tracker for automatic activation milestones.
 */
@Suppress("TooManyFunctions")
class AutomaticAuthenticationActivationMilestoneObserver(
        context: Context,
        executor: Executor,
        publisher: ActivationMilestonePublisher,
        private val lifecycleOwner: LifecycleOwner,
        private val storage: IPreferenceStorage,
        private val timeHelper: ITimeHelper
) : KeyExchange.Observer(),
    AuthenticationComponent.Observer,
    CertificateAuthentication.Observer {

    /**
     * Uses the service as both the context and the lifecycle owner. The executor built on the
     * service's main looper is the one init uses to register the status observer, in line with the
     * main-thread note there.
     */
    constructor(lifecycleService: LifecycleService) : this(lifecycleService,
                                                  HandlerExecutor(lifecycleService.mainLooper),
                                                  ActivationMilestoneHelperPublisher(),
                                                  lifecycleService,
                                                  DatabaseComponentFactory.getPreferenceStorage(),
                                                  SystemTimeHelper())

    /**
     * Declares one start and complete pair per reported milestone. MilestoneLogger picks the pair
     * for a Milestone and calls whichever half the log entry asks for, so adding a milestone here
     * also needs a branch in MilestoneLogger.log.
     */
    abstract class ActivationMilestonePublisher {
        abstract fun completeWaitForSim(context: Context)
        abstract fun startWaitForSim(context: Context)

        abstract fun completeWaitForNetwork(context: Context)
        abstract fun startWaitForNetwork(context: Context)

        abstract fun completeKeyExchangeKeyGeneration(context: Context)
        abstract fun startKeyExchangeKeyGeneration(context: Context)

        /* Certificate Key Exchange */
        abstract fun completeCertificateKeyExchangeStart(context: Context)
        abstract fun startCertificateKeyExchangeStart(context: Context)

        abstract fun completeCertificateKeyExchangeGetCertificateChain(context: Context)
        abstract fun startCertificateKeyExchangeGetCertificateChain(context: Context)

        abstract fun completeCertificateKeyExchangeBuildPostPayload(context: Context)
        abstract fun startCertificateKeyExchangeBuildPostPayload(context: Context)

        abstract fun completeCertificateKeyExchangeSendCertificatesPost(context: Context)
        abstract fun startCertificateKeyExchangeSendCertificatesPost(context: Context)

        abstract fun startCertificateKeyExchangeBuildPutPayload(context: Context)
        abstract fun completeCertificateKeyExchangeBuildPutPayload(context: Context)

        abstract fun startCertificateKeyExchangeSendKeysPut(context: Context)
        abstract fun completeCertificateKeyExchangeSendKeysPut(context: Context)

        /* Legacy Key Exchange */
        abstract fun completeLegacyKeyExchange(context: Context)
        abstract fun startLegacyKeyExchange(context: Context)

        abstract fun completeKeyExchangePut(context: Context)
        abstract fun startKeyExchangePut(context: Context)

        abstract fun startKeyExchangerWaitForOtc(context: Context)
        abstract fun completeKeyExchangerWaitForOtc(context: Context)

        abstract fun startKeyExchangeDecrypt(context: Context)
        abstract fun completeKeyExchangeDecrypt(context: Context)

        abstract fun startKeyExchangePost(context: Context)
        abstract fun completeKeyExchangePost(context: Context)

        companion object {
            // Returns a publisher in which every method does nothing, so milestones can be logged
            // while nothing is reported.
            fun create(): ActivationMilestonePublisher = object : ActivationMilestonePublisher() {
                override fun completeWaitForSim(context: Context) { }
                override fun startWaitForSim(context: Context) { }
                override fun completeWaitForNetwork(context: Context) { }
                override fun startWaitForNetwork(context: Context) { }
                override fun completeKeyExchangeKeyGeneration(context: Context) { }
                override fun startKeyExchangeKeyGeneration(context: Context) { }
                override fun completeCertificateKeyExchangeStart(context: Context) { }
                override fun startCertificateKeyExchangeStart(context: Context) { }
                override fun completeCertificateKeyExchangeGetCertificateChain(context: Context) { }
                override fun startCertificateKeyExchangeGetCertificateChain(context: Context) { }
                override fun completeCertificateKeyExchangeBuildPostPayload(context: Context) { }
                override fun startCertificateKeyExchangeBuildPostPayload(context: Context) { }
                override fun completeCertificateKeyExchangeSendCertificatesPost(context: Context) { }
                override fun startCertificateKeyExchangeSendCertificatesPost(context: Context) { }
                override fun startCertificateKeyExchangeBuildPutPayload(context: Context) { }
                override fun completeCertificateKeyExchangeBuildPutPayload(context: Context) { }
                override fun startCertificateKeyExchangeSendKeysPut(context: Context) { }
                override fun completeCertificateKeyExchangeSendKeysPut(context: Context) { }
                override fun completeLegacyKeyExchange(context: Context) { }
                override fun startLegacyKeyExchange(context: Context) { }
                override fun completeKeyExchangePut(context: Context) { }
                override fun startKeyExchangePut(context: Context) { }
                override fun startKeyExchangerWaitForOtc(context: Context) { }
                override fun completeKeyExchangerWaitForOtc(context: Context) { }
                override fun startKeyExchangeDecrypt(context: Context) { }
                override fun completeKeyExchangeDecrypt(context: Context) { }
                override fun startKeyExchangePost(context: Context) { }
                override fun completeKeyExchangePost(context: Context) { }
            }
        }
    }

    /**
     * Bridges Milestone.Logger to the publisher. Both entry kinds for a Milestone resolve to the
     * same pair of function references, which are then invoked with the stored context.
     */
    inner class MilestoneLogger(
            private val context: Context,
            private val publisher: ActivationMilestonePublisher) : Milestone.Logger() {

        override fun log(milestone: Milestone, log: Log) {
            // This when is used as an expression and has no else branch, so it must cover every
            // Milestone. Adding a Milestone without a branch here fails to compile. Each branch
            // yields a Pair of (Context) -> Unit references, destructured into start and end.
            val (start, end) = when (milestone) {
                Milestone.WaitForSim ->
                    publisher::startWaitForSim to publisher::completeWaitForSim

                Milestone.WaitForNetwork ->
                    publisher::startWaitForNetwork to publisher::completeWaitForNetwork

                Milestone.KeyExchangeKeyGeneration ->
                    publisher::startKeyExchangeKeyGeneration to publisher::completeKeyExchangeKeyGeneration

                Milestone.LegacyKeyExchangeStart ->
                    publisher::startLegacyKeyExchange to publisher::completeLegacyKeyExchange

                Milestone.KeyExchangePut ->
                    publisher::startKeyExchangePut to publisher::completeKeyExchangePut

                Milestone.KeyExchangerWaitForOtc ->
                    publisher::startKeyExchangerWaitForOtc to publisher::completeKeyExchangerWaitForOtc

                // The OTC processing milestone is reported through the publisher's decrypt pair.
                Milestone.KeyExchangeProcessOtc ->
                    publisher::startKeyExchangeDecrypt to publisher::completeKeyExchangeDecrypt

                Milestone.KeyExchangePost ->
                    publisher::startKeyExchangePost to publisher::completeKeyExchangePost

                Milestone.CertificateKeyExchangeStart ->
                    publisher::startCertificateKeyExchangeStart to publisher::completeCertificateKeyExchangeStart

                Milestone.CertificateKeyExchangeGetCertificateChain ->
                    publisher::startCertificateKeyExchangeGetCertificateChain to publisher::completeCertificateKeyExchangeGetCertificateChain

                Milestone.CertificateKeyExchangeBuildPostPayload ->
                    publisher::startCertificateKeyExchangeBuildPostPayload to publisher::completeCertificateKeyExchangeBuildPostPayload

                Milestone.CertificateKeyExchangeSendCertificatesPost ->
                    publisher::startCertificateKeyExchangeSendCertificatesPost to publisher::completeCertificateKeyExchangeSendCertificatesPost

                Milestone.CertificateKeyExchangeBuildPutPayload ->
                    publisher::startCertificateKeyExchangeBuildPutPayload to publisher::completeCertificateKeyExchangeBuildPutPayload

                Milestone.CertificateKeyExchangeSendKeysPut ->
                    publisher::startCertificateKeyExchangeSendKeysPut to publisher::completeCertificateKeyExchangeSendKeysPut

                // Milestones from here down have no publisher methods and map to noop, so their
                // Started and Completed entries are accepted and dropped. The milestones map in
                // this class never yields these except None, which start and completeLast pass for
                // an Event missing from the map.
                Milestone.Start ->
                    this::noop to this::noop

                Milestone.AuthenticationForMqtt ->
                    this::noop to this::noop

                Milestone.ConnectToMqtt ->
                    this::noop to this::noop

                Milestone.UpdateFeatureSettings ->
                    this::noop to this::noop

                Milestone.UpdateSystemSettings ->
                    this::noop to this::noop

                Milestone.UpdateSoftware ->
                    this::noop to this::noop

                Milestone.UpdateSoftwareDownload ->
                    this::noop to this::noop

                Milestone.UpdateSoftwareInstall ->
                    this::noop to this::noop

                Milestone.None ->
                    this::noop to this::noop
            }

            // Only the log entry's type is used here. Its time and event are not passed to the
            // publisher, which receives only the context.
            when (log) {
                is Log.Started ->
                    start.invoke(context)
                is Log.Completed ->
                    end.invoke(context)
            }
        }

        /**
         * Has the same (Context) -> Unit shape as the publisher methods, so this::noop fits into
         * the same Pair type as the publisher references.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_EXPRESSION")
        internal fun noop(context: Context) {
        }
    }

    /**
     * Reacts to authentication status changes. Success and Failed each end the in-flight milestone
     * in different ways, and every other status is ignored.
     */
    inner class AuthenticationStatusObserver : Observer<AuthenticationStatus> {
        override fun onChanged(status: AuthenticationStatus) {
            when (status) {
                is AuthenticationStatus.Success -> {
                    // The final step has no later step to close it, so this call is what logs its
                    // Completed entry. It runs before the observer is removed, while lastEvent is
                    // still set.
                    completeLast()

                    // Now that we've detected a successful activation, we can clean up our
                    // observer.
                    storage.authenticationStatus.removeObserver(this)
                }
                is AuthenticationStatus.Failed -> {
                    // On failure the open milestone is discarded, so it keeps a Started entry with
                    // no matching Completed entry.
                    clearLast()
                }
                else -> {}
            }
        }
    }

    /**
     * Registration happens only while activation has not yet succeeded. If the stored status is
     * already Success, no observer is added and nothing closes the last milestone through the
     * status path.
     */
    init {
        // This checks the status once, at construction. A status that becomes Success afterwards
        // is handled by the observer instead.
        if (storage.authenticationStatus.value != AuthenticationStatus.Success) {
            executor.execute {
                // We need to observe on the main thread
                storage.authenticationStatus.observe(lifecycleOwner, AuthenticationStatusObserver())
            }
        }
    }

    /**
     * Every publisher call goes through this logger. It is built from the constructor's context
     * and publisher, which are not kept as fields.
     */
    private val logger = MilestoneLogger(context, publisher)

    /**
     * Maps each Event this class can start to its Milestone. Both the legacy and the certificate
     * key generation steps use Event.KeyGeneration, so they report the same milestone. An Event
     * missing from the map becomes Milestone.None, which the logger ignores.
     */
    private val milestones = mapOf(
            Event.AuthenticationPauseWaitingForSim to Milestone.WaitForSim,
            Event.AuthenticationPauseWaitingForNetwork to Milestone.WaitForNetwork,
            Event.KeyGeneration to Milestone.KeyExchangeKeyGeneration,
            Event.CertificateKeyExchangeStart to Milestone.CertificateKeyExchangeStart,
            Event.CertificateKeyExchangeGetCertificateChain to Milestone.CertificateKeyExchangeGetCertificateChain,
            Event.CertificateKeyExchangeBuildPostPayload to Milestone.CertificateKeyExchangeBuildPostPayload,
            Event.CertificateKeyExchangeSendCertificatesPost to Milestone.CertificateKeyExchangeSendCertificatesPost,
            Event.CertificateKeyExchangeBuildPutPayload to Milestone.CertificateKeyExchangeBuildPutPayload,
            Event.CertificateKeyExchangeSendKeysPut to Milestone.CertificateKeyExchangeSendKeysPut,
            Event.LegacyKeyExchangeStart to Milestone.LegacyKeyExchangeStart,
            Event.KeyExchangePut to Milestone.KeyExchangePut,
            Event.KeyExchangeWaitingForOtc to Milestone.KeyExchangerWaitForOtc,
            Event.KeyExchangeProcessOtc to Milestone.KeyExchangeProcessOtc,
            Event.KeyExchangePost to Milestone.KeyExchangePost)

    /**
     * Holds the single in-flight event, and null means nothing is open. start and completeLast
     * both read it. Only one event is tracked at a time, so overlapping steps close each other.
     */
    private var lastEvent: Event? = null

    /**
     * No milestone begins here. The first one starts with the first step or pause callback.
     */
    override fun onAuthenticationStart() {
        // Do nothing
    }

    /**
     * Each key exchange step starts its Event, which also closes the previous one. For example, a
     * KeyGeneration step followed by a SendKeys step logs Started(KeyExchangeKeyGeneration), then
     * Completed(KeyExchangeKeyGeneration) and Started(KeyExchangePut).
     */
    override fun onStep(step: KeyExchange.Step) {
        when (step) {
            is KeyExchange.Step.KeyGeneration ->
                start(Event.KeyGeneration)
            is KeyExchange.Step.LegacyKeyExchangeStart ->
                start(Event.LegacyKeyExchangeStart)
            is KeyExchange.Step.SendKeys ->
                start(Event.KeyExchangePut)
            is KeyExchange.Step.ReceiveOneTimeCode ->
                start(Event.KeyExchangeWaitingForOtc)
            is KeyExchange.Step.ProcessOneTimeCode ->
                start(Event.KeyExchangeProcessOtc)
            is KeyExchange.Step.ConfirmOneTimeCode ->
                start(Event.KeyExchangePost)
        }
    }

    /**
     * A SIM or network wait is open from this pause until the next step or pause starts, or until
     * the status observer closes or clears it.
     */
    override fun onAuthenticationPause(reason: AuthenticationComponent.PauseReason) {
        when (reason) {
            AuthenticationComponent.PauseReason.WaitingForSim ->
                start(Event.AuthenticationPauseWaitingForSim)

            AuthenticationComponent.PauseReason.WaitingForNetwork ->
                start(Event.AuthenticationPauseWaitingForNetwork)

            else -> {
                // Do nothing for other reasons.
            }
        }
    }

    /**
     * Completion is not used to close the last milestone. That happens through a Success status,
     * and clearing through a Failed status or onFailure.
     */
    override fun onAuthenticationComplete(reason: AuthenticationComponent.CompleteReason) {
        // Do nothing
    }

    /**
     * Each certificate authentication step starts its Event in the same way as the key exchange
     * steps, closing whatever was open before.
     */
    override fun onStep(step: CertificateAuthentication.Step) {
        when (step) {
            is CertificateAuthentication.Step.KeyExchangeKeyGeneration ->
                start(Event.KeyGeneration)
            is CertificateAuthentication.Step.CertificateKeyExchangeStart ->
                start(Event.CertificateKeyExchangeStart)
            is CertificateAuthentication.Step.CertificateKeyExchangeGetCertificateChain ->
                start(Event.CertificateKeyExchangeGetCertificateChain)
            is CertificateAuthentication.Step.CertificateKeyExchangeBuildPostPayload ->
                start(Event.CertificateKeyExchangeBuildPostPayload)
            is CertificateAuthentication.Step.CertificateKeyExchangeSendCertificatesPost ->
                start(Event.CertificateKeyExchangeSendCertificatesPost)
            is CertificateAuthentication.Step.CertificateKeyExchangeBuildPutPayload ->
                start(Event.CertificateKeyExchangeBuildPutPayload)
            is CertificateAuthentication.Step.CertificateKeyExchangeSendKeysPut ->
                start(Event.CertificateKeyExchangeSendKeysPut)
        }
    }

    /**
     * The result carries no milestone information used here.
     */
    override fun onResult(result: KeyExchange.Result) {
        // Do nothing.
    }

    /**
     * The in-flight event is dropped without a Completed entry, and the next start begins with
     * nothing to close.
     */
    override fun onFailure() {
        clearLast()
    }

    /**
     * Resets the tracker without logging anything. The status observer, onFailure and completeLast
     * all use it.
     */
    private fun clearLast() {
        lastEvent = null
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun completeLast() {
        lastEvent?.also { event ->
            logger.log(milestones[event] ?: Milestone.None, Log.Completed(now(), event))
        }

        clearLast()
    }

    /**
     * The previous event is completed before the new one is logged as started, so entries come out
     * as Completed(A) followed by Started(B). Starting the same event twice in a row logs
     * Completed and then Started again for it, since duplicates are not merged.
     */
    private fun start(event: Event) {
        // If there is an in-flight event, complete it now.
        completeLast()

        // Capture the latest event.
        logger.log(milestones[event] ?: Milestone.None, Log.Started(now(), event))
        // This is set only after the Started entry is logged, so the completeLast call above never
        // sees the new event.
        lastEvent = event
    }

    /**
     * Started and Completed entries both take their time from this clock, in milliseconds, so a
     * milestone's duration is the difference between its two entries.
     */
    private fun now(): Long = timeHelper.currentTimeInMilliseconds()
}
