/*
 * Retrofit interface that posts a form-encoded grant type, scope and assertion to a URL the caller
 * supplies, and decodes the reply into a Token.
 */
package com.cydatia.handsets.auth.token

import com.cydatia.handsets.auth.utils.retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

internal interface TokenApi {

    @POST
    @FormUrlEncoded
    suspend fun getToken(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("assertion") assertion: String
    ): Token

    companion object {

        fun create(): TokenApi {
            // An absolute @Url argument on each call replaces this base URL.
            return retrofit("http://dummy_url/").create(TokenApi::class.java)
        }
    }
}
