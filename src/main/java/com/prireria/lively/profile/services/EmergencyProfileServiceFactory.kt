/*
 * Builds Retrofit clients for the profile web services, one per service interface. Every public
 * create method goes through create, which builds a new Retrofit instance with its own OkHttp
 * client on each call. The base URL comes from the stored account id at that moment. Each request
 * then passes through interceptors that add JSON headers, then an Authorization header, then a
 * logging step. A service kept by a caller therefore keeps the base URL it was built with, and
 * must be recreated to follow a later account change.
 */
package com.prireria.lively.profile.services

import com.prireria.lively.WebResources
import com.prireria.lively.remote.authentication.CredentialsFactory
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.utilities.JsonUtil
import com.prireria.logging.ILoggable
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class EmergencyProfileServiceFactory {

    companion object : ILoggable {

        /**
         * Each of these methods only names the interface; all the building is done in create.
         */
        fun createEmergencyContactService(): EmergencyContactService {
            return create(EmergencyContactService::class.java)
        }

        fun createBasicInfoService(): BasicInfoService {
            return create(BasicInfoService::class.java)
        }

        fun createAddressService(): AddressService {
            return create(AddressService::class.java)
        }

        fun createLocationService(): NoteService {
            return create(NoteService::class.java)
        }

        fun createAutomobileService(): AutomobileService {
            return create(AutomobileService::class.java)
        }

        fun createMedicationService(): MedicationService {
            return create(MedicationService::class.java)
        }

        fun createPhysicianService(): PhysicianService {
            return create(PhysicianService::class.java)
        }

        fun createConditionService(): ConditionService {
            return create(ConditionService::class.java)
        }

        /**
         * Nothing is cached: each call reads the URL again and builds a new client.
         */
        private fun <T> create(service: Class<T>): T {
            this.trace()
            return makeRetrofit(accessTokenProvidingInterceptor()).create(service)
        }

        /**
         * Recomputed on every read from the account id in the current preference storage.
         */
        private val url: String
            get() {
                this.trace()
                val preferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
                val url = WebResources.getBaseProfileUrl(preferenceStorage.accountStatus.accountId)
                return url
            }

        private fun makeRetrofit(vararg interceptors: Interceptor): Retrofit {
            return Retrofit.Builder()
                .baseUrl(url)
                .client(makeHttpClient(interceptors))
                .addConverterFactory(MoshiConverterFactory.create(JsonUtil.getMoshi()))
                .build()
        }

        /**
         * Returns the Authorization header value, optionally based on the cached token.
         */
        private fun getAuthenticationHeader(useCachedToken: Boolean): String {
            debug("Getting authorization header (cached = $useCachedToken)")

            val header = CredentialsFactory.getAuthorizationHeader(useCachedToken)
            val result = header.value
            debug("Authorization header retrieved")
            // Throws if the credentials return a header with no value, so the request fails inside
            // the interceptor instead of being sent without authorization.
            return result!!
        }

        /**
         * Both timeouts are 60 seconds. OkHttp runs application interceptors in the order they
         * were added, so the fixed headers are set first, then the interceptors passed in, such as
         * the Authorization one, and the logging interceptor sees the request last.
         */
        private fun makeHttpClient(interceptors: Array<out Interceptor>): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(headersInterceptor())

            builder.interceptors().addAll(interceptors)
            return builder.addInterceptor(loggingInterceptor()).build()
        }

        private fun loggingInterceptor(): HttpLoggingInterceptor {
            val loggingInterceptor = HttpLoggingInterceptor()
            // At level NONE this interceptor records nothing; higher levels would also print
            // request headers, including Authorization.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            return loggingInterceptor
        }

        /**
         * A network transforming function that injects the Authorization header.
         */
        private fun accessTokenProvidingInterceptor(): Interceptor {
            // Runs on every request and asks for the header with the cached token allowed, so
            // calls may reuse a stored token rather than obtaining a new one each time.
            return Interceptor { chain ->
                val header = getAuthenticationHeader(true)
                chain.proceed(chain.request().newBuilder().addHeader("Authorization", header).build())
            }
        }

        /**
         * addHeader appends rather than replaces, so a request that already carries one of these
         * headers ends up with two values for it.
         */
        private fun headersInterceptor(): Interceptor {
            return Interceptor { chain ->
                chain.proceed(
                    chain.request()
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
