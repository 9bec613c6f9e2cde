package com.cydatia.handsets.auth.token

import com.cydatia.handsets.auth.crypto.Keys
import java.security.PrivateKey
import java.time.Duration
import java.time.Instant
import okhttp3.Interceptor

/**
 * Repository for API OAuth tokens.
 */
interface TokenRepository {
    /** [Interceptor] for requests using a user-scoped token. */
    fun authorizationInterceptor(): Interceptor =
        AuthorizationInterceptor(userScope)

    /**
     * Handler for user-scoped tokens.
     * @see [get]
     * @see [invalidate]
     */
    val userScope: TokenCache

    /**
     * Handler for device-scoped tokens.
     * @see [get]
     * @see [invalidate]
     */
    val deviceScope: TokenCache

    /**
     * A [TokenCache] can retrieve and invalidate scoped tokens.
     */
    interface TokenCache {
        /**
         * Retrieves a cached token for the scope. Tokens will be cached and refreshed on-demand.
         *
         * @return [Result.Success] with Bearer token, or [Result.Failure]
         */
        suspend fun get(): Result

        /**
         * Invalidates a scoped token, forcing the next [get] call to retrieve a new token.
         */
        fun invalidate()
    }

    /**
     * Result of a [TokenRepository] retrieval.
     * @see Success
     * @see Failure
     */
    sealed class Result(val description: String) {
        data class Success(
            val token: String,
            val cached: Boolean = false
        ) : Result("Token retrieved successfully")

        sealed class Failure(description: String) : Result(description) {
            /** Private key not available. */
            object NoPrivateKey : Failure("Token retrieval failed: no private key")

            /** No scope configuration found. */
            object NoConfiguration : Failure("Token retrieval failed: no configuration for chosen scope")

            /**
             * Failure during the JWT encoding or API OAuth token retrieval process.
             *
             * @property reason thrown exception during process
             */
            data class RetrievalFailure(val reason: Exception) : Failure("Token retrieval failed: '$reason'")
        }
    }

    /**
     * Implementation of [TokenRepository].
     *
     * @property getConfig [TokenConfiguration] provider
     * @property getPrivateKey [PrivateKey] provider
     * @property tokenRetriever [TokenRetriever] to handle JWT encoding and OAuth token retrieval based on [TokenConfiguration]
     */
    class Implementation internal constructor(
        private val getConfig: () -> TokenConfiguration,
        private val getPrivateKey: () -> PrivateKey?,
        private val tokenRetriever: TokenRetriever
    ) : TokenRepository {
        override fun authorizationInterceptor(): Interceptor =
            AuthorizationInterceptor(userScope)

        /**
         * Handler for user-scoped tokens.
         * @see [get]
         * @see [invalidate]
         */
        override val userScope: TokenCache = Scope(TokenConfiguration::userScope)

        /**
         * Handler for device-scoped tokens.
         * @see [get]
         * @see [invalidate]
         */
        override val deviceScope: TokenCache = Scope(TokenConfiguration::deviceScope)

        /**
         * A [Scope] handles retrieval/caching of a scoped token.
         */
        inner class Scope(private val scope: (TokenConfiguration) -> TokenConfiguration.Scope?) : TokenCache {
            // Starts empty with an expiry of EPOCH, so the first get always goes to the retriever.
            private var cache: String? = null
            private var expires: Instant = Instant.EPOCH

            // A token counts as expired from the instant now reaches expires; equality is already
            // a miss.
            private fun getCached(): String? =
                cache.takeIf { Instant.now() < expires }

            private fun setCached(token: Token) {
                cache = token.accessToken
                // Expiry is measured from when the response is stored. An expiresIn of 3600 serves
                // the token from cache for the next hour; 0 or a negative value means it is never
                // served from cache.
                expires = Instant.now() + Duration.ofSeconds(token.expiresIn)
            }

            override suspend fun get(): Result {
                // The key is checked before the cache, so a null key yields NoPrivateKey even
                // while a cached token is still valid.
                val key = getPrivateKey() ?: return Result.Failure.NoPrivateKey
                getCached()?.let { return Result.Success(it, cached = true) }
                val config = getConfig()
                // Configuration is read on every cache miss, so changed settings apply at the next
                // refresh.
                val scopeConfig = scope(config) ?: return Result.Failure.NoConfiguration
                return try {
                    val token = tokenRetriever.get(
                        config.issuer,
                        scopeConfig.subject,
                        config.endpoint,
                        scopeConfig.scope,
                        key
                    )
                    // The cache is only written after a successful retrieval; a failure leaves it
                    // as it was.
                    setCached(token)
                    Result.Success(token.accessToken)
                } catch (e: Exception) {
                    // Every Exception from JWT encoding or the request is returned as a failure
                    // rather than thrown to the caller.
                    Result.Failure.RetrievalFailure(e)
                }
            }

            override fun invalidate() {
                // Only the token is cleared; the stale expires value is harmless because getCached
                // needs a non-null cache and setCached rewrites both.
                cache = null
            }
        }
    }

    /**
     * The public factory builds a new Keys on every key lookup, which happens on every get call.
     */
    companion object {
        /**
         * Creates a [TokenRepository].
         *
         * @param getConfig [TokenConfiguration] provider
         */
        fun create(
            getConfig: () -> TokenConfiguration
        ): TokenRepository =
            Implementation(
                getConfig,
                getPrivateKey = { Keys().privateKey },
                TokenRetriever.create()
            )

        /**
         * Creates a [TokenRepository].
         *
         * @param getConfig [TokenConfiguration] provider
         * @param getPrivateKey [PrivateKey] provider
         * @param tokenRetriever [TokenRetriever] to handle JWT encoding and OAuth token retrieval based on [TokenConfiguration]
         */
        internal fun create(
            getConfig: () -> TokenConfiguration,
            getPrivateKey: () -> PrivateKey?,
            tokenRetriever: TokenRetriever
        ): TokenRepository =
            Implementation(
                getConfig,
                getPrivateKey,
                tokenRetriever
            )
    }
}
