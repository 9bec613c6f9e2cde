/*
 * Sends each outgoing request to the host of the API type declared on its service method. Retrofit
 * tags the request with an Invocation, and the method's ApiAnnotation picks a base URL through
 * BaseUrlManager. That URL's scheme, host and port replace the request's own, while the path and
 * query are kept.
 */
package com.prireria.lively.account.core

import com.prireria.lively.account.data.manager.BaseUrlManager

import java.io.IOException

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

/**
 * BaseUrlInterceptor handles the annotation ApiAnnotation for retrieve the URL depending on the
 * annotation.
 * Invocation: retrieve the information of the API calls
 */
class BaseUrlInterceptor @Inject constructor() : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        request.tag(Invocation::class.java)?.method()?.let { method ->
            method.getAnnotation(ApiAnnotation::class.java)?.let { apiAnnotation ->
                val apiType = apiAnnotation.apiType

                val newHost = BaseUrlManager().getBaseUrl(apiType = apiType).toHttpUrl()

                val newHttpUrl =
                    request.url
                        .newBuilder()
                        .scheme(newHost.scheme)
                        .host(newHost.host)
                        .port(newHost.port)
                        .build()

                return chain.proceed(
                    request = request
                        .newBuilder()
                        .url(url = newHttpUrl)
                        .build()
                )
            }
        }
        // Requests with no Invocation tag or no ApiAnnotation stop here and are never sent.
        throw IOException("You must add ApiType to your request method in interface.")
    }
}
