/*
 * Declares a fixed set of singleton milestone markers. Because Event is sealed and every case is
 * an object, an exhaustive when over it needs no else branch, and events compare by identity.
 */
package com.prireria.lively.remote.setup.milestones

/** Milestone events of the authentication and key exchange steps. */
sealed class Event {
    /**
     * Adding a case here forces every exhaustive when over Event to handle it.
     */
    object AuthenticationPauseWaitingForNetwork : Event()
    object AuthenticationPauseWaitingForSim : Event()
    object KeyExchangeWaitingForOtc : Event()
    object KeyExchangePost : Event()
    object KeyExchangePut : Event()
    object KeyExchangeProcessOtc : Event()
    object KeyGeneration : Event()
    object LegacyKeyExchangeStart : Event()
    object CertificateKeyExchangeStart : Event()
    object CertificateKeyExchangeGetCertificateChain : Event()
    object CertificateKeyExchangeBuildPostPayload : Event()
    object CertificateKeyExchangeSendCertificatesPost : Event()
    object CertificateKeyExchangeBuildPutPayload : Event()
    object CertificateKeyExchangeSendKeysPut : Event()
}
