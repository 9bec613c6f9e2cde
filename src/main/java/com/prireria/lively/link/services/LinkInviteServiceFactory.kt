/*
 * Builds Retrofit clients for the accepted-invite, pending-invite and grants services against the
 * smartphones base URL, using Moshi from JsonUtil for bodies. Each request passes through
 * interceptors in a fixed order: first the JSON and language headers, then an Authorization header
 * fetched from CredentialsFactory, then a logging interceptor that is set to log nothing.
 */
package com.prireria.lively.link.services

import com.prireria.lively.WebResources
import com.prireria.lively.remote.authentication.CredentialsFactory
import com.prireria.lively.utilities.JsonUtil
import com.prireria.logging.ILoggable
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class LinkInviteServiceFactory {
    companion object : ILoggable {
        fun createAcceptedInviteService(): AcceptedInvitesService {
            trace()
            return create(AcceptedInvitesService::class.java)
        }

        fun createPendingInviteService(): PendingInviteService {
            trace()
            return create(PendingInviteService::class.java)
        }

        fun createGrantsService(): GrantsService {
            trace()
            return create(GrantsService::class.java)
        }

        /**
         * Each call builds a new OkHttpClient and Retrofit instance, and nothing is cached between
         * services.
         */
        private fun <T> create(serviceClass: Class<T>): T {
            trace()
            return makeRetrofit(accessTokenProvidingInterceptor())
                    .create(serviceClass)
        }

        @Suppress("SameParameterValue")
        private fun getAuthenticationHeader(useCachedToken: Boolean = true): String {
            trace()

            debug("Getting authorization header (cached = $useCachedToken)")
            val headerValue = CredentialsFactory
                    .getAuthorizationHeader(useCachedToken)
                    .value

            debug("Authorization header obtained")

            return headerValue
        }

        private fun getUrl(): String {
            trace()
            return WebResources.getSmartphonesUrl()
        }

        private fun makeRetrofit(vararg interceptors: Interceptor): Retrofit =
                Retrofit.Builder()
                        .baseUrl(getUrl())
                        .client(makeHttpClient(interceptors))
                        .addConverterFactory(MoshiConverterFactory.create(JsonUtil.getMoshi()))
                        .build()

        private fun makeHttpClient(interceptors: Array<out Interceptor>): OkHttpClient {
            val builder = OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(headersInterceptor())

            // These are added after headersInterceptor and before the logger, which fixes the
            // order in which OkHttp runs them.
            builder.interceptors().addAll(interceptors.asList())

            return builder.addInterceptor(loggingInterceptor())
                    .build()
        }

        private fun loggingInterceptor(): HttpLoggingInterceptor {
            val logger = HttpLoggingInterceptor()

            trace()
            // Level NONE keeps the interceptor in the chain but logs no requests or responses.
            logger.level = HttpLoggingInterceptor.Level.NONE

            return logger
        }

        private fun accessTokenProvidingInterceptor(): Interceptor {
            // The header is fetched again for every request, so the token lookup runs inside each
            // call.
            return Interceptor {
                trace()
                val accessToken = getAuthenticationHeader()

                it.proceed(it.request()
                        .newBuilder()
                        .addHeader("Authorization", accessToken)
                        .build())
            }
        }

        private fun headersInterceptor(): Interceptor {
            return Interceptor {
                trace()
                // Content-Type is set on every request, including bodiless GETs.
                it.proceed(it.request()
                        .newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Accept-Language", "en")
                        .addHeader("Content-Type", "application/json")
                        .build()
                )
            }
        }
    }
}
