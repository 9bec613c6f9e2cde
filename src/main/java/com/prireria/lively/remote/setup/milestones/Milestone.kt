/*
 * Names each setup step as a singleton object of one sealed type, covering key exchange, the MQTT
 * connection, waiting for SIM and network, and updates. A Logger takes a milestone along with a
 * Log record. Each record is either Started or Completed and carries a timestamp and an event.
 */
package com.prireria.lively.remote.setup.milestones

sealed class Milestone {
	/**
	 * Subclasses receive each milestone together with the matching Started or Completed record.
	 */
	abstract class Logger {
		abstract fun log(milestone: Milestone, log: Log)
	}

	/**
	 * The sealed hierarchy has exactly two record kinds, so a when over Log needs only these two
	 * branches.
	 */
	sealed class Log(open val timestamp: Long, open val event: Event) {
		data class Started(override val timestamp: Long, override val event: Event) : Log(timestamp, event)
		data class Completed(override val timestamp: Long, override val event: Event) : Log(timestamp, event)
	}

	object CertificateKeyExchangeStart : Milestone()
	object LegacyKeyExchangeStart : Milestone()
	object KeyExchangeKeyGeneration : Milestone()
	object KeyExchangePost : Milestone()
	object KeyExchangerWaitForOtc : Milestone()
	object KeyExchangeProcessOtc : Milestone()
	object KeyExchangePut : Milestone()
	object CertificateKeyExchangeGetCertificateChain : Milestone()
	object CertificateKeyExchangeBuildPostPayload : Milestone()
	object CertificateKeyExchangeSendCertificatesPost : Milestone()
	object CertificateKeyExchangeBuildPutPayload : Milestone()
	object CertificateKeyExchangeSendKeysPut : Milestone()
	object ConnectToMqtt : Milestone()
	object AuthenticationForMqtt : Milestone()
	object WaitForSim : Milestone()
	object WaitForNetwork : Milestone()
	object Start : Milestone()
	object None : Milestone()
	object UpdateFeatureSettings : Milestone()
	object UpdateSoftware : Milestone()
	object UpdateSoftwareDownload : Milestone()
	object UpdateSoftwareInstall : Milestone()
	object UpdateSystemSettings : Milestone()

}
