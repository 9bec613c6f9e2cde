/*
 * Runs a certificate-based key exchange and returns a result code instead of leaving the caller to
 * handle errors. First it reads the device certificate and chain from the lazily built crypto
 * manager, then serializes them with the account serialId and signs them. It POSTs the result to
 * obtain a nonce, builds a keys payload from that nonce, signs that payload and PUTs it. The
 * publisher receives a Step before each stage starts. Most failures map to a distinct
 * CertificateAuthenticationCompleteReason, and a missing crypto manager ends the run at the chain
 * stage.
 */
package com.prireria.lively.remote.authentication

import android.bbyh.misccrypto.MisccryptoManager
import android.util.Base64
import com.cydatia.handsets.auth.keyexchange.CertificateRequestJson
import com.cydatia.handsets.auth.keyexchange.DeviceCertificateKeyExchange
import com.cydatia.handsets.auth.keyexchange.SessionKeysManager
import com.prireria.lively.application.ILivelyConfiguration
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.squareup.moshi.Moshi
import java.io.ByteArrayInputStream
import java.io.StringWriter
import java.security.cert.Certificate
import kotlinx.coroutines.CoroutineDispatcher
import org.bouncycastle.jcajce.provider.asymmetric.x509.CertificateFactory
import org.bouncycastle.openssl.jcajce.JcaMiscPEMGenerator
import org.bouncycastle.util.io.pem.PemWriter
import retrofit2.HttpException
import timber.log.Timber

class CertificateAuthentication(
    componentDispatcher: CoroutineDispatcher,
    preferenceStorage: IPreferenceStorage,
    config: ILivelyConfiguration,
    override val certificateBasedKeyExchangeStatusPublisher: AuthenticationComponent.CertificateBasedKeyExchangeStatusPublisher,
    private val sessionKeysManager: SessionKeysManager,
) : AuthenticationComponent(componentDispatcher, preferenceStorage, config) {

    /**
     * Only Error subclasses are caught here, so an Exception from the constructor still escapes
     * the first access. After a caught Error the value stays null, and every later ?. call yields
     * null.
     */
    private val miscCryptoManager: MisccryptoManager? by lazy {
        try {
            MisccryptoManager(null)
        } catch (e: Error) {
            Timber.e("Cannot init miscCryptoManager for cert based auth, $e")
            null
        }
    }

    companion object {
        private const val PEM_FORMAT = "pem"
    }

    /**
     * Both defaults only log, so an implementer that overrides neither still receives the calls
     * safely.
     */
    interface Observer {
        fun onStep(step: Step) {
            Timber.i("Certificate Based KeyExchange step: '${step.description}'")
        }

        fun onFailure() {
            Timber.i("Certificate Based KeyExchange failed")
        }
    }

    sealed class Step(val description: String) {
        object CertificateKeyExchangeStart : Step("Certificate Based Key Exchange")
        object CertificateKeyExchangeGetCertificateChain :
            Step("Get Certificate Chain")
        object KeyExchangeKeyGeneration :
            Step("Session Keys Generation")
        object CertificateKeyExchangeBuildPostPayload :
            Step("Build Certificate Authentication POST Payload")
        object CertificateKeyExchangeSendCertificatesPost :
            Step("Send Certificates (POST)")
        object CertificateKeyExchangeBuildPutPayload :
            Step("Build Certificate Authentication PUT Payload")
        object CertificateKeyExchangeSendKeysPut :
            Step("Send Keys (PUT)")
    }

    /**
     * Each stage returns early with its own reason. Success is reached only when every stage
     * completes and sendKeys returns true.
     */
    suspend fun authenticate(): CertificateAuthenticationCompleteReason {
        certificateBasedKeyExchangeStatusPublisher.onStep(Step.CertificateKeyExchangeStart)

        // A constructor failure is swallowed without logging, and no step has been published for
        // it beyond the start step.
        val deviceCertificateKeyExchange = try {
            DeviceCertificateKeyExchange(
                config.keyStoreUri,
                sessionKeysManager
            )
        } catch (e: Exception) {
            return CertificateAuthenticationCompleteReason.FailureCreatingDeviceCertificateKeyExchange
        }

        certificateBasedKeyExchangeStatusPublisher.onStep(Step.CertificateKeyExchangeGetCertificateChain)
        val certificateChain = getCertificateChain()
            ?: return CertificateAuthenticationCompleteReason.FailureGettingCertificateChain

        // Create Certificates Payload
        certificateBasedKeyExchangeStatusPublisher.onStep(Step.CertificateKeyExchangeBuildPostPayload)
        val json: String? = try {
            val adapter = Moshi.Builder().build().adapter(CertificateRequestJson::class.java)
            adapter.toJson(
                CertificateRequestJson(
                    preferenceStorage.getAccountStatus().serialId,
                    PEM_FORMAT,
                    certificateChain
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
            return CertificateAuthenticationCompleteReason.FailureBuildingPOSTPayload
        }

        // json cannot be null at this point because the catch above returns, so the !! only
        // narrows the type.
        val certificatesPayload = json!!.toByteArray()

        // A null here means there was no crypto manager or the fresh signature failed its own
        // verification.
        val signedCertificateJsonData = signData(certificatesPayload)
            ?: return CertificateAuthenticationCompleteReason.FailureSigningCertificateRequestJson

        // Exchange certificates for nonce
        certificateBasedKeyExchangeStatusPublisher.onStep(Step.CertificateKeyExchangeSendCertificatesPost)
        // Only an HttpException with code 403 becomes FailureRetiredDevice. Other HTTP codes and
        // all other exceptions become FailureSendingCertificates.
        val postCertificatesResponse = try {
            deviceCertificateKeyExchange.sendCertificates(
                json, signedCertificateJsonData)
        } catch (e: Exception) {
            Timber.e("Certificate Based Auth failed POST device-certificate: $e")

            if (e is HttpException) {
                // 403 => cert service returns 403 => Terminated device
                if (e.code() == 403) {
                    return CertificateAuthenticationCompleteReason.FailureRetiredDevice
                }
            }

            return CertificateAuthenticationCompleteReason.FailureSendingCertificates
        }
        // The nonce from the POST is what ties the following keys payload to this certificate
        // exchange.
        val nonce = postCertificatesResponse.nonce

        // KEYS EXCHANGE
        // Create Keys payload using session keys and nonce
        certificateBasedKeyExchangeStatusPublisher.onStep(Step.CertificateKeyExchangeBuildPutPayload)
        val keysPayload: String? = try {
            deviceCertificateKeyExchange.createKeysJson(nonce)
        } catch (e: Exception) {
            Timber.e(e)
            return CertificateAuthenticationCompleteReason.FailureBuildingPUTPayload
        }

        // keysPayload is known to be non-null here because the catch returns, as with json above.
        val keysPayloadBytes = keysPayload!!.toByteArray()

        val signedKeysPayloadJsonData = signData(keysPayloadBytes)
            ?: return CertificateAuthenticationCompleteReason.FailureSigningKeysRequestJson

        // Exchange certificate for keys
        certificateBasedKeyExchangeStatusPublisher.onStep(Step.CertificateKeyExchangeSendKeysPut)
        try {
            // A false return from sendKeys and a thrown exception both produce FailureSendingKeys.
            // They differ only in whether anything is logged.
            if (!deviceCertificateKeyExchange.sendKeys(
                keysPayload,
                signedKeysPayloadJsonData,
                preferenceStorage.getAccountStatus().serialId
            )) return CertificateAuthenticationCompleteReason.FailureSendingKeys
        } catch (e: Exception) {
            Timber.e("Certificate Based Auth API failed PUT device-certificate/{serialId}: $e")
            return CertificateAuthenticationCompleteReason.FailureSendingKeys
        }

        return CertificateAuthenticationCompleteReason.Success
    }

    /**
     * Collects the device certificate followed by the mPKI chain certificates as PEM strings.
     * Returns null when no certificate is available.
     */
    @Throws
    private fun getCertificateChain(): List<String>? {
        // The device certificate goes at index 0 and the chain entries follow it in stream order.
        val certificateChain: MutableList<String> = mutableListOf()

        val deviceCertificate = miscCryptoManager?.getDeviceCertificate()
        if (deviceCertificate != null) {
            // The raw bytes are decoded as text with the platform default charset and are not
            // re-encoded, unlike the chain entries below.
            val deviceCertificateString = String(deviceCertificate)
            certificateChain.add(0, deviceCertificateString)
        }

        val mPKIchain = miscCryptoManager?.getCertificateChain()
        if (mPKIchain != null && mPKIchain.isNotEmpty()) {
            // The Bouncy Castle engine reads every certificate concatenated in the byte stream,
            // not just the first one.
            val factory = CertificateFactory()

            val certificates = ByteArrayInputStream(mPKIchain).use { ims ->
                factory.engineGenerateCertificates(ims)
            }

            // Each parsed certificate is rewritten as PEM text so that all list entries share the
            // format named by PEM_FORMAT.
            certificateChain.addAll(certificates!!.map { convertToBase64PEMString(it as Certificate) })
        }

        // The result is null only when both sources give nothing. For example, a device
        // certificate with an empty chain returns a list of size 1.
        return if (certificateChain.size == 0)
            null
        else
            certificateChain
    }

    private fun convertToBase64PEMString(cert: Certificate): String {
        val sw = StringWriter()
        // Closing the writer through use flushes it, which is why sw is read only after this
        // block.
        PemWriter(sw).use {
            it.writeObject(JcaMiscPEMGenerator(cert))
        }
        return sw.toString()
    }

    /**
     * The data is signed with the device key and the signature is checked against the same data
     * before it is returned. Base64.DEFAULT inserts line breaks, so the string can contain
     * newlines. If the manager is null, verifySignature is not called and the function returns
     * null.
     */
    private fun signData(data: ByteArray): String? {
        val rawSignedJsonData: ByteArray? = miscCryptoManager?.getSignWithDeviceKey(data)

        return if (miscCryptoManager?.verifySignature(data, rawSignedJsonData) == true) {
            Base64.encodeToString(rawSignedJsonData, Base64.DEFAULT)
        } else {
            null
        }
    }

    // ----------------------------------------------------------------------------------------------------------------------------

    override fun start() {
        // not implemented
    }
}
