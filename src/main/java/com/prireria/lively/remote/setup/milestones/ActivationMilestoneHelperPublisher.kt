/*
 * Adapts the milestone publisher nested in AutomaticAuthenticationActivationMilestoneObserver onto
 * ActivationMilestoneHelper, so callers that hold only the publisher type reach the helper's entry
 * points. Every override passes the Context unchanged to the helper method of the same name and
 * returns nothing. Milestones come in start/complete pairs for the SIM wait, the network wait, key
 * generation, the certificate key exchange steps, the legacy key exchange, and the key exchange
 * PUT, OTC wait, decrypt and POST steps. The class holds no state and checks no order, so pairing
 * and sequencing of start and complete calls are left to callers and the helper.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * With no fields, one instance can be shared by every function object that takes a publisher.
 * Adding a milestone means adding it to the base publisher and writing a matching forwarder here.
 */
internal class ActivationMilestoneHelperPublisher : ActivationMilestonePublisher() {
    override fun startWaitForSim(context: Context) {
        ActivationMilestoneHelper.startWaitForSim(context)
    }

    override fun completeWaitForSim(context: Context) {
        ActivationMilestoneHelper.completeWaitForSim(context)
    }

    override fun startWaitForNetwork(context: Context) {
        ActivationMilestoneHelper.startWaitForNetwork(context)
    }

    override fun completeWaitForNetwork(context: Context) {
        ActivationMilestoneHelper.completeWaitForNetwork(context)
    }

    override fun startKeyExchangeKeyGeneration(context: Context) {
        ActivationMilestoneHelper.startKeyExchangeKeyGeneration(context)
    }

    override fun completeKeyExchangeKeyGeneration(context: Context) {
        ActivationMilestoneHelper.completeKeyExchangeKeyGeneration(context)
    }

    /**
     * The certificate key exchange milestones are declared in this order: start, get the
     * certificate chain, build and send the certificates POST, then build and send the keys PUT.
     * Nothing in this file enforces that order at runtime.
     */
    override fun startCertificateKeyExchangeStart(context: Context) {
        ActivationMilestoneHelper.startCertificateKeyExchangeStart(context)
    }

    override fun completeCertificateKeyExchangeStart(context: Context) {
        ActivationMilestoneHelper.completeCertificateKeyExchangeStart(context)
    }

    override fun startCertificateKeyExchangeGetCertificateChain(context: Context) {
        ActivationMilestoneHelper.startCertificateKeyExchangeGetCertificateChain(context)
    }

    override fun completeCertificateKeyExchangeGetCertificateChain(context: Context) {
        ActivationMilestoneHelper.completeCertificateKeyExchangeGetCertificateChain(context)
    }

    override fun startCertificateKeyExchangeBuildPostPayload(context: Context) {
        ActivationMilestoneHelper.startCertificateKeyExchangeBuildPostPayload(context)
    }

    override fun completeCertificateKeyExchangeBuildPostPayload(context: Context) {
        ActivationMilestoneHelper.completeCertificateKeyExchangeBuildPostPayload(context)
    }

    override fun startCertificateKeyExchangeSendCertificatesPost(context: Context) {
        ActivationMilestoneHelper.startCertificateKeyExchangeSendCertificatesPost(context)
    }

    override fun completeCertificateKeyExchangeSendCertificatesPost(context: Context) {
        ActivationMilestoneHelper.completeCertificateKeyExchangeSendCertificatesPost(context)
    }

    override fun startCertificateKeyExchangeBuildPutPayload(context: Context) {
        ActivationMilestoneHelper.startCertificateKeyExchangeBuildPutPayload(context)
    }

    override fun completeCertificateKeyExchangeBuildPutPayload(context: Context) {
        ActivationMilestoneHelper.completeCertificateKeyExchangeBuildPutPayload(context)
    }

    override fun startCertificateKeyExchangeSendKeysPut(context: Context) {
        ActivationMilestoneHelper.startCertificateKeyExchangeSendKeysPut(context)
    }

    override fun completeCertificateKeyExchangeSendKeysPut(context: Context) {
        ActivationMilestoneHelper.completeCertificateKeyExchangeSendKeysPut(context)
    }

    /**
     * Legacy key exchange is reported as a single start/complete pair rather than as separate
     * steps.
     */
    override fun startLegacyKeyExchange(context: Context) {
        ActivationMilestoneHelper.startLegacyKeyExchange(context)
    }

    override fun completeLegacyKeyExchange(context: Context) {
        ActivationMilestoneHelper.completeLegacyKeyExchange(context)
    }

    override fun startKeyExchangePut(context: Context) {
        ActivationMilestoneHelper.startKeyExchangePut(context)
    }

    override fun completeKeyExchangePut(context: Context) {
        ActivationMilestoneHelper.completeKeyExchangePut(context)
    }

    /**
     * Spelled KeyExchanger, not KeyExchange, to match the base publisher and helper names exactly;
     * renaming it here alone would break both the override and the call.
     */
    override fun startKeyExchangerWaitForOtc(context: Context) {
        ActivationMilestoneHelper.startKeyExchangerWaitForOtc(context)
    }

    override fun completeKeyExchangerWaitForOtc(context: Context) {
        ActivationMilestoneHelper.completeKeyExchangerWaitForOtc(context)
    }

    override fun startKeyExchangeDecrypt(context: Context) {
        ActivationMilestoneHelper.startKeyExchangeDecrypt(context)
    }

    override fun completeKeyExchangeDecrypt(context: Context) {
        ActivationMilestoneHelper.completeKeyExchangeDecrypt(context)
    }

    override fun startKeyExchangePost(context: Context) {
        ActivationMilestoneHelper.startKeyExchangePost(context)
    }

    override fun completeKeyExchangePost(context: Context) {
        ActivationMilestoneHelper.completeKeyExchangePost(context)
    }
}
