/*
 * Hilt module that builds the account networking stack: two interceptors feed one OkHttpClient,
 * which backs a Retrofit instance aimed at the account base URL with a converter choosing JSON or
 * XML, and Retrofit then generates the ApiService. It also supplies the IO dispatcher and an email
 * validation use case, both unscoped, so each injection calls their provider again.
 */
package com.prireria.lively.account.di

import com.prireria.lively.WebResources
import com.prireria.lively.account.core.ApiService
import com.prireria.lively.account.core.BaseUrlInterceptor
import com.prireria.lively.account.domain.EmailValidationUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Each timeout is counted in seconds through TimeUnit.SECONDS in provideOkHttpClient, so 20
     * means twenty seconds.
     */
    private const val DEFAULT_CONNECT_TIMEOUT = 20L
    private const val DEFAULT_WRITE_TIMEOUT = 20L
    private const val DEFAULT_READ_TIMEOUT = 20L
    private val TAG = NetworkModule::class.simpleName

    @Provides
    @Singleton
    fun provideBaseUrlInterceptor(): BaseUrlInterceptor = BaseUrlInterceptor()

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BASIC logs only the request and response lines, without headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }

    /**
     * Provides the single Instance of [OkHttpClient]
     *
     * @param baseUrlInterceptor
     * @return OkHttpClient Instance
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        baseUrlInterceptor: BaseUrlInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order added, so the base URL interceptor acts before
        // logging sees the request.
        return OkHttpClient.Builder()
            .addInterceptor(baseUrlInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(
                DEFAULT_CONNECT_TIMEOUT,
                TimeUnit.SECONDS
            )
            .writeTimeout(
                DEFAULT_WRITE_TIMEOUT,
                TimeUnit.SECONDS
            )
            .readTimeout(
                DEFAULT_READ_TIMEOUT,
                TimeUnit.SECONDS
            )
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit rejects a base URL whose path does not end in a slash, throwing when the
        // builder is configured.
        return Retrofit.Builder()
            .baseUrl(WebResources.getAccountBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(
                RetrofitConverter()
            )
            .build()
    }

    @Provides
    @Singleton
    fun provideRepository(retrofit: Retrofit): ApiService {
        // The returned proxy sends each call through the client and converter configured above.
        return retrofit.create(ApiService::class.java)
    }

    /**
     * Provides the IO dispatcher
     */
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    fun emailValidationUseCase(): EmailValidationUseCase {
        return EmailValidationUseCase()
    }
}
