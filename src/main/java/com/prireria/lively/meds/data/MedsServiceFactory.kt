/*
 * Builds Retrofit service proxies for the medication endpoints, each on a new OkHttp client.
 * create makes an interceptor that adds the Authorization header and passes it to makeRetrofit.
 * makeRetrofit sets the base URL and the Moshi converter, and asks makeHttpClient for a client
 * with fixed JSON headers, the token interceptor and a logging interceptor. Every call to
 * createMedsSignUpService builds a fresh client and Retrofit instance, and nothing is shared
 * between them.
 */
package com.prireria.lively.meds.data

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

class MedsServiceFactory {

    companion object: ILoggable {

        private fun <T> create(serviceClass: Class<T>): T {

            trace()
            val interceptor = accessTokenProvidingInterceptor()
            val retrofit = makeRetrofit(interceptor)
            return retrofit.create(serviceClass)
        }

        fun createMedsSignUpService(): MedsSignUpService {
            return create(MedsSignUpService::class.java)
        }

        private fun makeRetrofit(vararg interceptor: Interceptor): Retrofit {
            return Retrofit.Builder()
                    .baseUrl(WebResources.getMedStatus())
                    .client(makeHttpClient(interceptor))
                    .addConverterFactory(MoshiConverterFactory.create(JsonUtil.getMoshi()))
                    .build()
        }

        /**
         * Requests the cached token and logs the header value only as missing or present. A null
         * value throws at the !!, while an empty one is returned as it is.
         */
        private fun getAuthenticationHeader(useCachedToken: Boolean): String {
            debug("Getting authorization header (cached = $useCachedToken)")
            val header = CredentialsFactory.getAuthorizationHeader(useCachedToken).value
            debug("Authorization header: ${if (header.isNullOrEmpty()) "missing" else "present"}")
            return header!!
        }

        /**
         * Interceptors run in the order they are added: fixed headers first, then the passed-in
         * ones such as the token interceptor, then logging. This way logging sees the request with
         * all its headers. Connect and read timeouts are 60 seconds each.
         */
        private fun makeHttpClient(interceptors: Array<out Interceptor>): OkHttpClient {

            val builder = OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(headersInterceptor())

            builder.interceptors().addAll(interceptors)

            return builder
                    .addInterceptor(loggingInterceptor())
                    .build()
        }

        private fun loggingInterceptor(): HttpLoggingInterceptor {

            val loggingInterceptor = HttpLoggingInterceptor()

            // Level NONE means this interceptor logs no request or response data.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

            return loggingInterceptor
        }

        private fun accessTokenProvidingInterceptor(): Interceptor {

            // The header is fetched on every request, not once when the client is built.
            return Interceptor { chain ->

                val authHeaderValue = getAuthenticationHeader(true)

                val request = chain.request().newBuilder()
                        .addHeader("Authorization", authHeaderValue)
                        .build()

                chain.proceed(request)
            }
        }

        private fun headersInterceptor(): Interceptor {

            return Interceptor { chain ->
                val original = chain.request()
                val request = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Accept-Language", "en")
                        .addHeader("Content-Type", "application/json")
                        .build()

                chain.proceed(request)
            }
        }

    }
}
