/*
 * Runs a two-call enrollment handshake. sendKeys uploads the session manager's RSA public key and
 * its symmetric key as JSON Web Keys for a mobile number, and confirmCode then submits a one-time
 * code and returns the serial id the server confirms. A Method decides which API client the
 * Implementation builds and how the code string is turned into a OneTimeCode. Each call reports
 * its steps and its final Result to an Observer. Any exception is caught and mapped to a typed
 * Failure from the HTTP status, the error body, the Method and the step recorded in the shared
 * currentStep field.
 */
package com.cydatia.handsets.auth.keyexchange

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.cydatia.handsets.auth.crypto.base64Encode
import com.cydatia.handsets.auth.keyexchange.api.ApplicationKeys
import com.cydatia.handsets.auth.keyexchange.api.BYODDeviceKeys
import com.cydatia.handsets.auth.keyexchange.api.DeviceKeys
import com.cydatia.handsets.auth.keyexchange.api.KeyExchangeApi

import java.security.interfaces.RSAPublicKey

import retrofit2.HttpException

import timber.log.Timber

/**
 * Provides automated implementations of key-exchange logic via [Method].
 */
public interface KeyExchange {

    /**
     * Performs first-step of device enrollment.
     *
     * Sends the session keys for the given mobile number. The One-Time-Code received
     * afterwards is passed to [confirmCode] to complete the key-exchange process.
     *
     * @param mdn the mobile number the keys are sent for.
     */
    public suspend fun sendKeys(mdn: String): Result

    /**
     * Performs last step of device enrollment.
     *
     * @param code the One-Time-Code to confirm
     * @param serialId optional serial id used by the BYOD flow
     */
    public suspend fun confirmCode(code: String, serialId: String? = null): Result

    /**
     * Abstraction of control-flow steps in key-exchange.
     */
    public sealed class Step(public val description: String) {
        /**
         * sendKeys reports LegacyKeyExchangeStart, SendKeys and ReceiveOneTimeCode in that order,
         * and confirmCode reports ProcessOneTimeCode and then ConfirmOneTimeCode.
         */
        public object KeyGeneration : Step("Key Generation")
        public object LegacyKeyExchangeStart : Step("Start Legacy Key Exchange")
        public object SendKeys : Step("Send Keys (PUT)")
        public object ReceiveOneTimeCode : Step("Receive One-time Code")
        public object ProcessOneTimeCode : Step("Process One-time Code")
        public object ConfirmOneTimeCode : Step("Confirm One-time Code (POST)")
    }

    /**
     * The description is the text the default Observer logs for this result.
     */
    public sealed class Result(public val description: String) {

        public sealed class Success(description: String) : Result(description) {
            /**
             * serialId keeps its empty default unless the API client is a BYODDeviceKeys.
             */
            public data class SendKeys(
                val mdn: String,
                val serialId: String = ""
            ) : Success("Successfully sent keys")

            public data class ConfirmCode(
                val serialId: String
            ) : Success("Successfully confirmed OTC")
        }

        /**
         * step is the step that was current when the exception was caught, not necessarily the
         * step that started the call.
         */
        public sealed class Failure(
            public open val step: Step,
            public open val reason: Exception,
            description: String
        ) : Result(description) {

            public data class BadMdn(
                override val step: Step,
                override val reason: Exception
            ) : Failure(step, reason, "Key exchange failed: MDN was rejected: $reason")

            public data class BadCode(
                override val step: Step,
                override val reason: Exception
            ) : Failure(step, reason, "Key exchange failed: OTC was rejected: $reason")

            public data class ExpiredCode(
                override val step: Step,
                override val reason: Exception
            ) : Failure(step, reason, "Key exchange failed: OTC has expired: $reason")

            /**
             * errorCode is the string chosen in failure, for example "3" for a BYOD 404 whose body
             * is not the "not enabled" message.
             */
            public data class GeneralError(
                override val step: Step,
                override val reason: Exception,
                val errorCode: String
            ) : Failure(step, reason, "SIM Card Kit error occurred: $reason")

            public data class Other(
                override val step: Step,
                override val reason: Exception
            ) : Failure(step, reason, "Key exchange failed: $reason")
        }
    }

    public companion object {
        /**
         * The two overloads take method and baseUrl in opposite orders, but both pass them to
         * Implementation as method first and baseUrl second.
         */
        public fun create(
            baseUrl: String,
            method: Method,
            observer: Observer = Observer(),
            sessionKeysManager: SessionKeysManager
        ): KeyExchange = Implementation(method, baseUrl, observer, sessionKeysManager)

        /**
         * Lets the caller replace the base64 encoder used when building the JSON Web Keys.
         */
        internal fun create(
            method: Method,
            baseUrl: String,
            observer: Observer,
            sessionKeysManager: SessionKeysManager,
            base64Encoder: (ByteArray) -> String
        ): KeyExchange = Implementation(method, baseUrl, observer, sessionKeysManager, base64Encoder)
    }

    public class Implementation(
        private val method: Method,
        private val baseUrl: String,
        private val observer: Observer,
        private val sessionKeysManager: SessionKeysManager,
        private val base64Encoder: (ByteArray) -> String = ByteArray::base64Encode
    ) : KeyExchange {

        /**
         * Written by step() and read by failure(), so a failure is classified by the last step
         * announced before the exception.
         */
        private lateinit var currentStep: Step

        /**
         * Built once per Implementation, so a BYOD serialID stored on this client during sendKeys
         * is still there for confirmCode.
         */
        internal val api: KeyExchangeApi = method.getApi(baseUrl)
        /**
         * A bound reference to the Method's decoding: Device decrypts the code, while Application
         * and ByodDevice take it raw.
         */
        val getOneTimeCode = method::getOneTimeCode

        override suspend fun sendKeys(mdn: String): Result {
            // Reported before the try block. SendKeys is set at once afterwards, so any failure in
            // this call carries at least that step.
            step(Step.LegacyKeyExchangeStart) // Step signifying start, before getting into process

            val result = try {
                step(Step.SendKeys)

                // publicKey is cast to RSAPublicKey inside the try. A key of another type throws
                // ClassCastException, which failure maps to Other because it is not an
                // HttpException.
                api.sendKeys(
                    mdn,
                    PublicJsonWebKey.of(sessionKeysManager.publicKey as RSAPublicKey, base64Encoder),
                    SymmetricJsonWebKey.of(sessionKeysManager.symmetricKey, base64Encoder)
                )

                step(Step.ReceiveOneTimeCode)

                // Only the BYOD client exposes a serialID after sending keys; the other clients
                // yield the empty default.
                when (api) {
                    is BYODDeviceKeys -> Result.Success.SendKeys(mdn, api.serialID)
                    else -> Result.Success.SendKeys(mdn)
                }

            } catch (e: Exception) {
                failure(e, method)
            } as Result

            observer.onResult(result)

            return result
        }

        override suspend fun confirmCode(code: String, serialId: String?): Result {
            val result = try {
                // Decoding runs before ProcessOneTimeCode is announced, so a failure here is
                // attributed to whatever step was current before this call.
                val oneTimeCode = getOneTimeCode(code)
                step(Step.ProcessOneTimeCode)
                val otc = oneTimeCode.get()

                step(Step.ConfirmOneTimeCode)

                // A null or blank serialId leaves the BYOD client's existing serialID unchanged.
                // For other clients the argument is ignored.
                if (!serialId.isNullOrBlank()) {
                    when (api) {
                        is BYODDeviceKeys -> api.serialID = serialId
                    }
                }
                // The serial id returned by the server becomes the success value.
                val confirmedSerialId = api.confirmCode(otc)
                Result.Success.ConfirmCode(confirmedSerialId)

            } catch (e: Exception) {
                failure(e, method)
            }

            observer.onResult(result)
            return result
        }

        /**
         * Records the current step and notifies the observer of it.
         */
        private fun step(step: Step) {
            currentStep = step
            observer.onStep(step)
        }

        /**
         * The predicates are tested in a fixed order and the first match wins, so BadMdn and
         * BadCode take precedence over the BYOD error-code mapping.
         */
        private fun failure(e: Exception, method: Method): Result {
            var errorCode: String? = null
            // The error body is read as text with all double quotes removed, so a JSON string body
            // such as "Incorrect OTC" matches the plain literals below. A missing body becomes the
            // text "null".
            val errResponse = if (e is HttpException) {
                (e.response()?.errorBody()?.string()).toString().replace("\"", "")
            } else {
                ""
            }

            // Applies only to non-BYOD methods while sending keys. For example, a Device method
            // that gets a 404 at SendKeys yields BadMdn.
            fun isBadMdn() = if (e is HttpException && method !is Method.ByodDevice
                                 && currentStep is Step.SendKeys) {
                (e.code() == 400) || (e.code() == 404)
            } else {
                false
            }

            // BYOD needs a 401 with the exact "Incorrect OTC" body, while other methods accept any
            // 401 or 404 during confirmation.
            fun isBadCode() = if (e is HttpException && currentStep is Step.ConfirmOneTimeCode) {
                (method is Method.ByodDevice && e.code() == 401 && errResponse == "Incorrect OTC"
                 || method !is Method.ByodDevice && (e.code() == 401 || e.code() == 404))
            } else false

            // Only BYOD with a 401 and this exact body during confirmation. The body differs from
            // BadCode's BYOD message, so the two cannot both match.
            fun isExpiredCode() =
                e is HttpException
                && currentStep is Step.ConfirmOneTimeCode
                && method is Method.ByodDevice
                && e.code() == 401
                && errResponse == "User SMS Key Exchange saga not found or expired."

            // Maps BYOD HTTP failures to an error code; no code means it is not a general error.
            fun isGeneralError() = when {
                // This sets errorCode as a side effect, so it must run before errorCode is read
                // when GeneralError is built.
                e is HttpException && method is Method.ByodDevice -> {
                    // The first matching branch wins. A BYOD 401 whose body contains "Wrong
                    // SerialId" gives "0", and any 401 not matched here gives null.
                    errorCode = when {
                        (e.code() == 400 ||
                         (e.code() == 401 && errResponse.contains("Wrong SerialId"))) -> "0"

                        (e.code() == 401 && errResponse == "Device needs feature mask update") -> "2"

                        e.code() == 403 -> "2"

                        (e.code() == 404 && errResponse == "User SMS Key Exchange not enabled " +
                                                            "in this environment.") -> "10"

                        // Reached only after the specific 404 "not enabled" body has been checked,
                        // so that body maps to "10" and every other 404 maps to "3".
                        e.code() == 404 -> "3"

                        e.code() == 500 -> "10"

                        e.code() == 502 -> "11"

                        else -> null
                    }
                    // A null code means the status is not a general error, and the exception falls
                    // through to Other.
                    !errorCode.isNullOrEmpty()
                }
                else -> false
            }

            return when {
                isBadMdn() -> Result.Failure.BadMdn(currentStep, e)
                isBadCode() -> Result.Failure.BadCode(currentStep, e)
                isExpiredCode() -> Result.Failure.ExpiredCode(currentStep, e)
                // The "0" fallback is never reached when isGeneralError returns true, because it
                // returns true only with a non-empty code.
                isGeneralError() -> Result.Failure.GeneralError(currentStep, e, errorCode ?: "0")
                else -> Result.Failure.Other(currentStep, e)
            }
        }
    }

    /**
     * Specialized implementation used when executing key exchange in various contexts or flows.
     */
    public sealed class Method {
        /**
         * Each Method supplies both the API client for the base URL and the way a code string
         * becomes a OneTimeCode.
         */
        internal abstract fun getApi(url: String): KeyExchangeApi
        internal abstract fun getOneTimeCode(otc: String): OneTimeCode

        /**
         * Uses device key-exchange flow.
         */
        public class Device(private val deviceId: String) : Method() {
            override fun getApi(url: String) = DeviceKeys(deviceId, url)
            override fun getOneTimeCode(otc: String) = OneTimeCode.fromEncrypted(otc)
        }

        /**
         * Uses application key-exchange flow.
         */
        public class Application(private val appType: String) : Method() {
            override fun getApi(url: String) = ApplicationKeys(appType, url)
            override fun getOneTimeCode(otc: String) = OneTimeCode.fromRaw(otc)
        }

        /**
         * Uses BYOD key-exchange flow.
         */
        public class ByodDevice : Method() {
            override fun getApi(url: String) = BYODDeviceKeys(url)
            override fun getOneTimeCode(otc: String) = OneTimeCode.fromRaw(otc)
        }
    }

    /**
     * Logs through Timber by default; subclasses can override either callback to react to progress
     * or outcomes.
     */
    public open class Observer {
        public open fun onStep(step: Step) {
            Timber.i("On KeyExchange step: '${step.description}'")
        }

        public open fun onResult(result: Result) {
            val description = result.description
            // Successes are logged at info level and every failure at warning level.
            if (result is Result.Success) Timber.i(description) else Timber.w(description)
        }
    }
}
