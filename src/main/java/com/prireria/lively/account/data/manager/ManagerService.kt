/*
 * Runs three account network calls (sign-in, account overview and forgot password) on the injected
 * I/O dispatcher and returns each outcome as a Resource instead of throwing. Each method calls
 * ApiService and turns a successful response into Resource.Success. Otherwise it builds a
 * Resource.Error from the HTTP message, the error body and the status code. Any exception raised
 * inside is caught and reported as an error carrying its text. Sign-in also writes the response
 * body into the shared RepositoryProvider.signIn, which other code can read later.
 */
package com.prireria.lively.account.data.manager

import com.prireria.lively.account.core.ApiService
import com.prireria.lively.account.data.model.SignInResponse
import com.prireria.lively.account.data.model.forgotpassword.ForgotPasswordResponse
import com.prireria.lively.account.data.utils.ErrorText
import com.prireria.lively.account.data.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import retrofit2.Response

class ManagerService @Inject constructor(
    private val apiService: ApiService,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * A 2xx response with a body becomes Success. A 2xx response with no body, or a non-2xx
     * response, becomes an Error carrying the status code.
     */
    suspend fun accountAuthRequest(user: RequestBody): Resource<SignInResponse> = withContext(ioDispatcher) {
        try {

            val response: Response<SignInResponse>? = apiService.signIn(body = user)
            if (response != null) {
                if (response.isSuccessful) {
                    val genericResponse = response.body()
                    // This runs before the null check, so a successful response with no body sets
                    // the shared signIn to null.
                    RepositoryProvider.signIn = response.body()
                    if (genericResponse != null) {
                        return@withContext Resource.Success(genericResponse)
                    } else {
                        return@withContext Resource.Error(ErrorText.ServiceError(response.message() + " " + response?.errorBody()?.source()
                            .toString()),response.code())
                    }

                }
            }
            // Reached for non-2xx responses. If the response is null, the !! throws and the catch
            // returns the exception text with no code.
            Resource.Error(ErrorText.ServiceError(response?.message()!! + " " + response?.errorBody()?.string()
                .toString()),response?.code())

        } catch (ex: Exception) {
            Resource.Error(ErrorText.ServiceError(ex.toString()))
        }
    }

    suspend fun accountOverviewRequest(accountId: String, tokenAccount: String): Resource<Any> = withContext(ioDispatcher) {
        try {
            // Prefixes the token with the Bearer scheme before handing it to accountOverview.
            val tokenValue = "Bearer $tokenAccount"
            val response: Response<*>? = apiService.accountOverview(accountId,tokenValue)
            if (response != null) {
                if (response.isSuccessful) {
                    val genericResponse = response.body()
                    if (genericResponse != null) {
                        return@withContext Resource.Success(genericResponse)
                    } else {
                        return@withContext Resource.Error(ErrorText.ServiceError(response.message() + " " + response?.errorBody()?.source()
                            .toString()),response.code())
                    }

                }
            }
            // If the response is null, this builds the message "null null" with a null code
            // instead of throwing.
            Resource.Error(ErrorText.ServiceError(response?.message() + " " + response?.errorBody()?.string()
                .toString()),response?.code())

        } catch (ex: Exception) {
            Resource.Error(ErrorText.ServiceError(ex.toString()))
        }
    }

    suspend fun onForgotPassword (emailEncoded: String): Resource<ForgotPasswordResponse> = withContext(ioDispatcher) {
        try {

            // Response<Void> carries no body to read, so success depends on the status alone.
            val response: Response<Void>? = apiService.forgotPassword(email = emailEncoded)
            if (response != null) {
                if (response.isSuccessful) {
                    // The response body is dropped, so success carries an empty response.
                    return@withContext Resource.Success(ForgotPasswordResponse())
                }
            }
            // A missing response yields an empty error message
            Resource.Error(ErrorText.ServiceError(response?.let { it.message() + " " + it.errorBody()?.string()
                .toString() } ?: ""),response?.code())

        }catch (e:Exception) {
            Resource.Error(ErrorText.ServiceError(e.toString()))
        }
    }
}
