/*
 * Attaches a bearer token from the shared TokenCache to each outgoing request. On a 401 it
 * invalidates the cache, reloads a token and resends the request once. If no token can be had, the
 * request goes out without the header, and if the refresh fails the original 401 is returned.
 */
package com.cydatia.handsets.auth.token

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

internal class AuthorizationInterceptor(private val tokenCache: TokenRepository.TokenCache) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = getToken() ?: return chain.proceed(chain.request())

        val response = chain.proceed(
            chain.request().newBuilder()
                .addHeader(Header.key, Header.value(token))
                .build()
        )

        if (response.code == 401) {
            val refreshedToken = getToken(refresh = true) ?: return response
            // The unauthorized response is discarded before retrying with a fresh token.
            response.close()
            return chain.proceed(
                response.request.newBuilder()
                    .removeHeader(Header.key)
                    .addHeader(Header.key, Header.value(refreshedToken))
                    .build()
            )
        }

        return response
    }

    private fun getToken(refresh: Boolean = false): String? {
        if (refresh) tokenCache.invalidate()
        // runBlocking holds the OkHttp calling thread until the cache gives a result.
        return when (val result = runBlocking { tokenCache.get() }) {
            is TokenRepository.Result.Success -> result.token
            else -> {
                Timber.w(result.description)
                null
            }
        }
    }

    private object Header {
        const val key = "Authorization"
        fun value(token: String) = "Bearer $token"
    }
}
